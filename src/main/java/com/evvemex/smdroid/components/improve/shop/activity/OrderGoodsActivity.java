/*
 * Shows the user's goods orders as five swipeable tabs, each an OderGoodsFragment created for one
 * status code. initData builds the fragment list and the title list in matching order, puts them
 * in a BaseFragmentAdapter, and hands the ViewPager to the SlidingTabLayout so the tabs and pages
 * stay in step. PImprove is the presenter. showData ignores its input, and showError only shows a
 * failure tip.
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
import com.evvemex.smdroid.components.improve.shop.fragment.OderGoodsFragment;
import com.evvemex.smdroid.components.improve.shop.fragment.ShopSaleGoodsFragment;
import com.evvemex.smdroid.components.improve.shop.fragment.ShopUnSaleGoodsFragment;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单
 */

public class OrderGoodsActivity extends XActivity<PImprove> implements IntfImproveV {

    private BottomSheetDialog pubDialog;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Only the back button is wired, and it simply closes the screen.
     */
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
     * Starts the screen with no extras; nothing in initData reads the intent.
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(OrderGoodsActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商品订单");

        ShopSaleGoodsFragment firstFragment = new ShopSaleGoodsFragment();
        Bundle firstBundle = new Bundle();
        firstBundle.putString("storeId", "29");
        firstFragment.setArguments(firstBundle);
        ShopUnSaleGoodsFragment secondFragment = new ShopUnSaleGoodsFragment();
        secondFragment.setArguments(firstBundle);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments pair with tableTitles by index: "-2" goes with 全部, "0" with 待付款, "1" with 待发货,
        // "2" with 待收货 and "-1" with 待评价. Reordering one list without the other mislabels the
        // tabs.
        fragments.add(OderGoodsFragment.instantiate("-2"));
        fragments.add(OderGoodsFragment.instantiate("0"));
        fragments.add(OderGoodsFragment.instantiate("1"));
        fragments.add(OderGoodsFragment.instantiate("2"));
        fragments.add(OderGoodsFragment.instantiate("-1"));

        List<String> tableTitles = new ArrayList<>();
        tableTitles.add("全部");
        tableTitles.add("待付款");
        tableTitles.add("待发货");
        tableTitles.add("待收货");
        tableTitles.add("待评价");

        // If an adapter already exists, its fragments and titles are replaced instead of building
        // a new one.
        if(stateAdapter==null)
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, tableTitles);
        else
            stateAdapter.setFragments(getSupportFragmentManager(),fragments,tableTitles);
        // A limit of 4 with five pages keeps every page alive. From page 0, pages 1 to 4 all lie
        // within four steps, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(stateAdapter);
        // Tabs are sized to their text instead of sharing the width equally.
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
        // A null error shows nothing; otherwise its message appears with the fail icon.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
