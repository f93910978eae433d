/*
 * Screen that wraps a single fragment from DouyinDynamicFragment in R.id.content, with the title
 * "推荐" and a back button. launch sends a circle id plus an admin flag, encoded as int 1 or 0 under
 * "adm". initData reads them back and creates the fragment only when there is no saved state. When
 * the activity is recreated it takes the fragment the fragment manager restored under tag "tag".
 * newP supplies a PImprove presenter, but showData and showError do nothing, so no presenter
 * output reaches this screen.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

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
import com.evvemex.smdroid.components.improve.dynamic.fragment.DouyinDynamicFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

public class DouyinDynamicWrapActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;


    private Fragment fragment;

    /**
     * Only an "adm" value of 1 is read back as admin in initData, so the boolean is sent as 1 or
     * 0.
     */
    public static void launch(Activity act, String circleId, boolean isAdminFlag) {
        Router.newIntent(act)
                .to(DouyinDynamicWrapActivity.class)
                .putString("circleId", circleId)
                .putInt("adm", isAdminFlag ? 1 : 0)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        String circleId = getIntent().getStringExtra("circleId");
        // Without the extra the default 0 gives false.
        boolean isAdminFlag = getIntent().getIntExtra("adm", 0) == 1;

        tvTitle.setText("推荐");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        String tag = "tag";
        // The restored fragment is looked up by tag, because adding a new one after recreation
        // would put two copies in the container.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
        } else {
            // This is the only place circleId and isAdminFlag are handed to the fragment. A
            // restored fragment keeps whatever values it was first built with.
            fragment = DouyinDynamicFragment.instantiate(circleId,isAdminFlag);
            ft.add(R.id.content, fragment, tag);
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

    @Override
    public void showData(int tagOrPage, Object o) {

    }

    @Override
    public void showError(int tagOrPage, NetError error) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
