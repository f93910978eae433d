/*
 * Hosts MembersFragment under a toolbar titled with the circle's name. launch packs circleId, name
 * and both role flags into a nested bundle, and initData unpacks it, defaulting missing flags to
 * false. On first creation a new fragment is added to R.id.content under the tag "tag". After
 * recreation the existing fragment is found by that tag instead, so no second copy is added.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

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
import com.evvemex.smdroid.components.improve.circle.fragment.MembersFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

public class CircleMembersWrapActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    private Fragment fragment;

    public static void launch(Activity activity,String name, String circleId,Boolean adminFlag,Boolean createFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putBoolean("createFlag", createFlag);
        // Stored under the key isAdminFlag, which is the key initData reads it back with, so the
        // two must stay matched.
        bundle.putBoolean("isAdminFlag", adminFlag);
        bundle.putString("name", name);
        Router.newIntent(activity)
                .to(CircleMembersWrapActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String circleId = bundle.getString("circleId");
        boolean createFlag = bundle.getBoolean("createFlag", false);
        boolean isAdminFlag = bundle.getBoolean("isAdminFlag", false);
        String name = bundle.getString("name");
        tvTitle.setText(name);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A saved state means the fragment manager already restored the fragment, so it is only
        // looked up here.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentByTag("tag");
        } else {
            fragment = MembersFragment.instantiate(circleId,isAdminFlag,createFlag);
            ft.add(R.id.content, fragment, "tag");
        }
        ft.commit();
        ft.show(fragment);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_fragment;
    }

    /**
     * This activity sends no requests of its own, so presenter results and errors are ignored.
     */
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
