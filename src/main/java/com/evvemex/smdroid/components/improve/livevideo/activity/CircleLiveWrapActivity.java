/*
 * Hosts LiveVideoFragment for one circle under a toolbar showing the circle's name. launch passes
 * the name and circleId as extras. On a fresh start initData builds the fragment for that circleId
 * and adds it to R.id.content under the tag "tag". On recreation it looks the fragment up by that
 * tag instead of adding a second copy. The activity makes no requests of its own, so showData and
 * showError do nothing.
 */
package com.evvemex.smdroid.components.improve.livevideo.activity;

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
import com.evvemex.smdroid.components.improve.livevideo.fragment.LiveVideoFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

public class CircleLiveWrapActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * name becomes the toolbar title; circleId is handed to the fragment.
     */
    public static void launch(Activity activity, String name, String circleId) {
        Router.newIntent(activity)
                .to(CircleLiveWrapActivity.class)
                .putString("circleId", circleId)
                .putString("name", name)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * The fragment shown in R.id.content; either created here or found again by its "tag" after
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

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // 重建时复用已有的 fragment
        if (savedInstanceState != null) {
            fragment = fm.findFragmentByTag("tag");
        } else {
            // Created only on a first start; added under "tag" so the lookup above can find it
            // after recreation.
            fragment = LiveVideoFragment.instantiate(circleId);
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
