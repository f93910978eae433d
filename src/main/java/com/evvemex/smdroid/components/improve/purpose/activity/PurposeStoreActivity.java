/*
 * Item store screen with two tabs, the shop list and the user's own items, held in a ViewPager and
 * labelled by a SlidingTabLayout. launch passes a "type" extra, and initData reads it after
 * building the pages to pick the starting tab: "USE" gives the second page, and any other value,
 * including none, gives the first. The presenter from newP only affects what showError shows,
 * because showData ignores every result.
 */
package com.evvemex.smdroid.components.improve.purpose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.fragment.PurposeMyFragment;
import com.evvemex.smdroid.components.improve.purpose.fragment.PurposeStoreFragment;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

public class PurposeStoreActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    private Store store;

    private BottomSheetDialog pubDialog;
    protected BaseFragmentAdapter stateAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("道具商城");

        // Null when the activity is started without the extra; the comparison below is written as
        // "USE".equals(type), so null falls to page 0.
        String type = getIntent().getStringExtra("type");


        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PurposeStoreFragment.instantiate());
        fragments.add(PurposeMyFragment.instantiate());
        List<String> titles = new ArrayList<>();
        titles.add("道具商店");
        titles.add("我的道具");
        // An existing adapter is reused and given the new pages rather than replaced, so the
        // ViewPager always receives the same adapter object.
        if (this.stateAdapter == null) {
            this.stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }
        // Keeps up to four neighbouring pages alive, which covers both tabs, so switching tabs
        // does not recreate either fragment's list.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(this.stateAdapter);
        tabLayout.setTabSpaceEqual(true);
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter
        // and titles.
        tabLayout.setViewPager(viewPager);

        // Page indexes follow the order of the fragments list: 0 is PurposeStoreFragment and 1 is
        // PurposeMyFragment.
        if ("USE".equals(type)) {
            viewPager.setCurrentItem(1);
        }else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purpose_store;
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The type string travels as the "type" intent extra that initData reads to choose the
     * starting page.
     */
    public static void launch(Activity activity, String type) {
        Router.newIntent(activity)
                .to(PurposeStoreActivity.class)
                .putString("type", type)
                .launch();
    }
}
