/*
 * Container screen that hosts a CircleInnerFragment for one circle in the content area. The title
 * comes from the name extra. The circle id passed at launch goes to the fragment's factory method.
 * Only the back button is handled here; the presenter callbacks have no bodies.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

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
import com.evvemex.smdroid.components.improve.circle.fragment.CircleInnerFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

public class CircleInnerWrapActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Both extras are read in initData: the name becomes the title and the circleId is passed to
     * the fragment.
     */
    public static void launch(Activity from, String name,String circleId) {
        Router.newIntent(from)
                .to(CircleInnerWrapActivity.class)
                .putString("circleId", circleId)
                .putString("name", name)
                .launch();
    }

    /**
     * The hosted fragment, either created on first start or found again by its tag after
     * recreation.
     */
    private Fragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String circleId = getIntent().getStringExtra("circleId");
        String name = getIntent().getStringExtra("name");
        tvTitle.setText(name);
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager restores the fragment it already held, so it is
        // looked up by the "tag" tag instead of added twice.
        if(savedInstanceState != null){
            fragment = getSupportFragmentManager().findFragmentByTag("tag");
        }
        else {
            // Added under the tag "tag", the same string the recreation branch searches for.
            fragment = CircleInnerFragment.instantiate(circleId);
            mFragmentTransaction.add(R.id.content, fragment,"tag");
        }
        mFragmentTransaction.commit();
        mFragmentTransaction.show(fragment);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showData(int type, Object data) {

    }

}
