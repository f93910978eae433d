/*
 * Lets a store manage its orders in six status tabs, each an OderGoodsManageFragment given a
 * status code and the store id. launch passes the store id as the "storeId" extra, and initData
 * reads it back and hands it to every fragment. Titles and fragments are added in matching order
 * and joined through BaseFragmentAdapter, the ViewPager and the SlidingTabLayout. showData ignores
 * its input, and showError shows a failure tip.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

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
import com.evvemex.smdroid.components.improve.shop.fragment.OderGoodsManageFragment;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */

public class OrderManageActivity extends XActivity<PImprove> implements IntfImproveV {

    private BottomSheetDialog pubDialog;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    protected BaseFragmentAdapter stateAdapter;//状态适配器

    private Store store;

    /**
     * Callers must supply the store id here, because every tab's fragment is built from it.
     */
    public static void launch(Activity from, String storeId) {
        Router.newIntent(from)
                .to(OrderManageActivity.class)
                .putString("storeId",storeId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("订单管理");

        // This is null when the extra is absent, and it is passed on unchanged to all six
        // fragments.
        String storeId = getIntent().getStringExtra("storeId");

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Index pairing with tableTitles: "-1" goes with 全部, "0" with 待付款, "1" with 待发货, "2" with
        // 已发货, "4" with 已完成 and "5" with 已关闭. No tab uses "3".
        fragments.add(OderGoodsManageFragment.instantiate("-1",storeId));
        fragments.add(OderGoodsManageFragment.instantiate("0",storeId));
        fragments.add(OderGoodsManageFragment.instantiate("1",storeId));
        fragments.add(OderGoodsManageFragment.instantiate("2",storeId));
        fragments.add(OderGoodsManageFragment.instantiate("4",storeId));
        fragments.add(OderGoodsManageFragment.instantiate("5",storeId));

        List<String> tableTitles = new ArrayList<>();
        tableTitles.add("全部");
        tableTitles.add("待付款");
        tableTitles.add("待发货");
        tableTitles.add("已发货");
        tableTitles.add("已完成");
        tableTitles.add("已关闭");

        // An existing adapter has its contents swapped rather than being recreated.
        if(stateAdapter==null)
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, tableTitles);
        else
            stateAdapter.setFragments(getSupportFragmentManager(),fragments,tableTitles);
        // With six pages a limit of 4 does not keep them all. From page 0, page 5 is five steps
        // away, so it may be torn down and rebuilt when revisited.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(stateAdapter);
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_goods;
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
    public void showData(int tag, Object data) {

    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Errors without an object are ignored; otherwise the message is shown with the fail icon.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
