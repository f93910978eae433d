/*
 * Hosts a single BusinessCompanyFragment under the tag "shop" and titles the toolbar with the
 * "name" extra. The fragment is built from the "circleId" extra the first time, and after
 * recreation the existing one is looked up by tag. The back button finishes the screen, and the
 * presenter callbacks showData and showError do nothing here.
 */
package com.evvemex.smdroid.components.improve.business.activity;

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
import com.evvemex.smdroid.components.improve.business.fragment.BusinessCompanyFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

public class BusinessCompanyWrapActivity extends XActivity<PImprove> implements IntfImproveV {

    private Fragment fragment;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * Both extras are read back in initData: name becomes the title and circleId goes to the
     * fragment.
     */
    public static void launch(Activity context,String name,String circleId) {
        Router.newIntent(context)
                .to(BusinessCompanyWrapActivity.class)
                .putString("circleId",circleId)
                .putString("name",name)
                .launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View v) {
        if(v.getId()==R.id.rl_back){
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String circleId = getIntent().getStringExtra("circleId");
        String name = getIntent().getStringExtra("name");
        tvTitle.setText(name);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With saved state the fragment manager has already restored the fragment, so adding it
        // again would stack a second copy; it is found by the same "shop" tag it was added with.
        if(savedInstanceState!=null){
            fragment = getSupportFragmentManager().findFragmentByTag("shop");
        } else {
            fragment = BusinessCompanyFragment.instantiate(circleId);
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
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int tag, NetError error) {

    }

    @Override
    public void showData(int tagOrPage, Object o) {

    }

}
