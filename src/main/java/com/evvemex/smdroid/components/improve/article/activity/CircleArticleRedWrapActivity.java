/*
 * Shows a CircleArticleRedFragment under a toolbar titled with the name passed to launch. launch
 * packs the circle id, block flag and id, admin flag and name into a bundle. initData unpacks
 * them, sets the title, and builds the fragment from the other four values. On a fresh start the
 * fragment is added under the tag "tag"; after recreation the existing one is looked up by that
 * tag. The presenter callbacks are empty, and the back button only finishes.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.fragment.CircleArticleRedFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

public class CircleArticleRedWrapActivity extends XActivity<PImprove> implements IntfImproveV {


    private Fragment fragment;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @OnClick(R.id.rl_back)
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Keys written here must match those read in initData.
     */
    public static void launch(Activity activity, String circleId, boolean isBlock, String blockId, boolean isAdminFlag,String name) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId",circleId);
        bundle.putBoolean("isBlock",isBlock);
        bundle.putString("blockId",blockId);
        bundle.putBoolean("isAdminFlag",isAdminFlag);
        bundle.putString("name",name);
        Router.newIntent(activity).to(CircleArticleRedWrapActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Values come from the bundle written by launch; both booleans default to false when
        // absent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String circleId = bundle.getString("circleId");
        boolean isBlock = bundle.getBoolean("isBlock",false);
        String blockId = bundle.getString("blockId");
        boolean isAdminFlag = bundle.getBoolean("isAdminFlag",false);
        String name = bundle.getString("name");
        tvTitle.setText(name);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With saved state, the fragment manager has already restored the fragment, so it is
        // fetched by tag instead of added again, which would stack a duplicate.
        if (null != savedInstanceState) {
            fragment = getSupportFragmentManager().findFragmentByTag("tag");
        } else {
            fragment = CircleArticleRedFragment.instantiate(circleId,isBlock,blockId,isAdminFlag);
            transaction.add(R.id.content, fragment, "tag");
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
        return R.layout.activity_in_fragment;
    }

    @Override
    public void showData(int tagOrPage, Object o) {

    }

    @Override
    public void showError(int tag, NetError error) {

    }


    @Override
    public boolean useEventBus() {
        return true;
    }
}
