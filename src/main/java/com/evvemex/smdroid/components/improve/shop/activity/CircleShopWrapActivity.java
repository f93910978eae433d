/*
 * Hosts one shop fragment under a title taken from the launching intent. launch packs a display
 * name, store id and circle id as string extras. initData reads them back and sets the toolbar
 * title. On a fresh start it creates the fragment from the store and circle ids and adds it under
 * the tag "shop"; when state is being restored, it looks up the fragment already kept under that
 * tag. The back view finishes the activity, and the data and error callbacks do nothing.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.fragment.CircleShopOscFragment;

public class CircleShopWrapActivity extends XActivity<PImprove> implements IntfImproveV{

    private Fragment fragment;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    public static void launch(Activity activity,String name,String storeId,String circleId) {
        Router.newIntent(activity)
                .to(CircleShopWrapActivity.class)
                .putString("circleId",circleId)
                .putString("storeId",storeId)
                .putString("name",name)
                .launch();
    }

    /**
     * Only the back view is bound here, so click just finishes the activity.
     */
    @OnClick({ R.id.rl_back})
    public void click(View v) {
        if(v.getId()==R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String circleId=getIntent().getStringExtra("circleId");
        String storeId=getIntent().getStringExtra("storeId");
        String name=getIntent().getStringExtra("name");
        tvTitle.setText(name);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // On recreation the fragment manager restores the fragment added earlier, so adding
        // another would put a second copy in the container. The "shop" tag is how the restored one
        // is found again.
        if (savedInstanceState != null) {
            fragment = fm.findFragmentByTag("shop");
        } else {
            fragment = CircleShopOscFragment.instantiate(storeId,circleId);
            transaction.add(R.id.content, fragment, "shop");
        }
        transaction.commit();
        transaction.show(fragment);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        // This layout must supply both the R.id.content container that the fragment is added to
        // and the toolbar title view bound to tvTitle.
        return R.layout.activity_in_fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int type, NetError error) {

    }

    @Override
    public void showData(int type, Object data) {

    }
}
