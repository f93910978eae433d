/*
 * Hosts one circle page fragment for the circle id passed in the launch intent, under a fixed
 * toolbar title with a back button. launch stores the id under the "circleId" extra, and initData
 * reads the same key. On a fresh start initData adds the fragment with tag "shop". After
 * recreation it looks the fragment up by that tag instead. showData and showError leave presenter
 * results unhandled here.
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
import com.evvemex.smdroid.components.improve.circle.fragment.CirclePageFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

public class CirclePageActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * Starts this activity with circleId stored under the "circleId" extra that initData reads
     * back.
     */
    public static void launch(Activity from, String circleId) {
        Router.newIntent(from).to(CirclePageActivity.class)
                .putString("circleId",circleId)
                .launch();
    }

    /**
     * Only the back row is bound to this handler, so any other id falls through with no action.
     */
    @OnClick(R.id.rl_back)
    public void click(View view){
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } 
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read on every start but used only when a new fragment is created below.
        String circleId = getIntent().getStringExtra("circleId");

        tvTitle.setText("介绍");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (savedInstanceState != null) {
            // reuse the fragment restored by the fragment manager
            fragment = fm.findFragmentByTag("shop");
        } else {
            fragment = CirclePageFragment.instantiate(circleId);
            // Goes into the R.id.content container of activity_in_fragment under tag "shop", the
            // same tag the restore branch searches for.
            ft.add(R.id.content, fragment, "shop");
        }
        ft.commit();
        ft.show(fragment);

    }

    /**
     * Set in initData on both branches, before the transaction shows it.
     */
    private Fragment fragment;

    @Override
    public void showData(int tagOrPage, Object o) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_fragment;
    }
}
