/*
 * Screen that hosts one CircleDynamicOscFragment in R.id.content, with the title "动态" and a back
 * button. launch passes a circle id and an admin flag, with the boolean stored as int 1 or 0 under
 * "adm". initData decodes both and builds the fragment only on a fresh start. After recreation it
 * reuses the fragment the fragment manager restored under tag "tag". A PImprove presenter comes
 * from newP, while showData and showError are empty, so this screen ignores presenter results.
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
import com.evvemex.smdroid.components.improve.dynamic.fragment.CircleDynamicOscFragment;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;

public class CircleDynamicOscWrapActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;


    private Fragment fragment;

    /**
     * The admin flag travels as an int, and initData treats only the value 1 as true.
     */
    public static void launch(Activity act, String circleId, boolean isAdminFlag) {
        Router.newIntent(act)
                .to(CircleDynamicOscWrapActivity.class)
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
        // A missing "adm" extra defaults to 0, which reads as not admin.
        boolean isAdminFlag = getIntent().getIntExtra("adm", 0) == 1;

        tvTitle.setText("动态");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        String tag = "tag";
        // On recreation the fragment manager has already restored the fragment, so adding a new
        // one here would stack a second copy in the container. The fragment is found by tag
        // instead.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
        } else {
            // circleId and isAdminFlag reach the fragment only through this call, so they are read
            // only on a fresh start.
            fragment = CircleDynamicOscFragment.instantiate(circleId,isAdminFlag);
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
