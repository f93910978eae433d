/*
 * Hosts a single CircleMeetingOscFragment for one circle, under a toolbar that shows the name
 * passed at launch. On a fresh start the fragment is created with the circle id and added under
 * the tag "tag". After recreation, the instance the fragment manager restored is looked up by that
 * tag instead, so a second copy is not added. The presenter callbacks are empty because initData
 * issues no presenter request, so list data is handled by the fragment.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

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
import com.evvemex.smdroid.components.improve.meeting.fragment.CircleMeetingOscFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

public class CircleMeetingWrapActivity extends XActivity<PImprove>
        implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    private Fragment fragment;

    /**
     * Both extras are read back in initData, and name becomes the toolbar title.
     */
    public static void launch(Activity context, String name, String circleId){
        Router.newIntent(context)
                .to(CircleMeetingWrapActivity.class)
                .putString("circleId",circleId)
                .putString("name",name)
                .launch();
    }

    @OnClick({
            R.id.rl_back
    })
    public void click(View view) {
       if (view.getId() == R.id.rl_back){
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String circleId = getIntent().getStringExtra("circleId");
        String name = getIntent().getStringExtra("name");
        tvTitle.setText(name);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag used here must match the lookup below; a different tag would make
        // findFragmentByTag return null after recreation.
        if (savedInstanceState == null) {
            fragment = CircleMeetingOscFragment.instantiate(circleId);
            transaction.add(R.id.content, fragment, "tag");
        }else {
            fragment = fragmentManager.findFragmentByTag("tag");
        }
        transaction.commit();
        transaction.show(fragment);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_fragment;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * initData makes no presenter request, so neither callback has anything to handle.
     */
    @Override
    public void showError(int errorType, NetError error) {

    }

    @Override
    public void showData(int page, Object object) {

    }
}
