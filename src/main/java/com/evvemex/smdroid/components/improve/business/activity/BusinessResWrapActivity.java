/*
 * Shows a toolbar with a launch-supplied title above a BusinessResFragment in the content area.
 * The circle id and project type from the intent are passed through to that fragment. On first
 * creation the fragment is added under the tag "shop". When the activity is recreated, the
 * existing fragment is looked up by that tag instead, so no second copy is added. The activity
 * ignores presenter callbacks and opts in to the framework's event bus.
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
import com.evvemex.smdroid.components.improve.business.fragment.BusinessResFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

public class BusinessResWrapActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    private Fragment fragment;

    /**
     * The title is stored as the "name" extra and shown in the toolbar; circleId and projectType
     * go to the fragment.
     */
    public static void launch(Activity activity, String title, String circleId, int projectType) {
        Router.newIntent(activity)
                .to(BusinessResWrapActivity.class)
                .putString("circleId", circleId)
                .putInt("projectType", projectType)
                .putString("name",title)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            this.finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        String circleId = getIntent().getStringExtra("circleId");
        int projectType = getIntent().getIntExtra("projectType",0);
        String name = getIntent().getStringExtra("name");

        tvTitle.setText(name);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A non-null saved state means the fragment manager has already restored the fragment, so
        // it is found by tag rather than added again.
        if (savedInstanceState != null){
            fragment = getSupportFragmentManager().findFragmentByTag("shop");
        }else {
            fragment = BusinessResFragment.instantiate(circleId,projectType);
            ft.add(R.id.content,fragment,"shop");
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
     * Returning true opts this screen in to the framework's event bus.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Both presenter callbacks are left empty, so any reply sent to this activity is ignored.
     */
    @Override
    public void showError(int tag, NetError error) {

    }

    @Override
    public void showData(int tagOrPage, Object o) {

    }
}
