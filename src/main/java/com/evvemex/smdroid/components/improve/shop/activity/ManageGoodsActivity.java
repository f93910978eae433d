/*
 * Shows a store's goods in two tabs, on sale and warehouse, and offers a menu for adding goods.
 * The store arrives as a serializable "store" extra set by launch. initData reads it, passes its
 * id to both tab fragments and wires the pager to the sliding tab bar. The same store field gates
 * the add menu: a menu tap opens a bottom sheet only when a store is present and enabled, and the
 * sheet's two buttons pass the store id on to the goods publishing screen or the agent market
 * screen.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.evvemex.smdroid.components.improve.shop.fragment.ShopSaleGoodsFragment;
import com.evvemex.smdroid.components.improve.shop.fragment.ShopUnSaleGoodsFragment;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

//商品管理

public class ManageGoodsActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Kept across initData calls: if it already exists, it is refilled through setFragments
     * instead of being rebuilt.
     */
    protected BaseFragmentAdapter stateAdapter;

    private BottomSheetDialog pubDialog;
    /**
     * Set in initData from the intent. It is null until then, which is why the menu handler checks
     * it before opening the sheet.
     */
    private Store store;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_menu)
    TextView tvMenu;


    /**
     * Both ids come here; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.rl_back,R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                if(store == null) return;
                showPubDialog();
                break;
        }
    }

    /**
     * The extra key "store" must match the key that initData reads back.
     */
    public static void launch(Activity activity, Store store) {
        Router.newIntent(activity)
                .to(ManageGoodsActivity.class)
                .putSerializable("store", store)
                .launch();
    }



    /**
     * Builds the sheet on first use and reuses it afterwards. The button listeners read the store
     * field when clicked, so they always use the current store.
     */
    private void showPubDialog() {
        // A disabled store gets an info tip and no sheet.
        if(!store.isEnabledFlag()) {
            QMUtil.showMsg(context,"店铺未启用，请先启用店铺",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(this,R.style.BottomSheetEdit);
            View v = LayoutInflater.from(this).inflate(R.layout.layout_pub_goods_board, null);
            v.findViewById(R.id.btn_goods).setOnClickListener(vv -> {
                pubDialog.dismiss();
                Bundle b = new Bundle();
                b.putString("storeId",store.getId());
                b.putBoolean("isEdt",false);
                PubGoodsActivity.launch(context,b);});
            v.findViewById(R.id.btn_ange).setOnClickListener(vv -> {
                pubDialog.dismiss();
                AgentMarketActivity.launch(context,store.getId());});
            pubDialog.setContentView(v);
            ((View)pubDialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) v.getParent());
            // Measuring with zero specs (UNSPECIFIED) gives the content's natural height. Using
            // that as the peek height makes the sheet open with all of its content visible instead
            // of a partial peek.
            v.measure(0,0);
            behavior.setPeekHeight(v.getMeasuredHeight());
        }
        pubDialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        store = (Store) getIntent().getSerializableExtra("store");
        String storeId = store.getId();
        titleBar.setText("商品管理");
        tvMenu.setText("添加商品");

        // Both fragments get the same Bundle instance, so they read the same storeId.
        ShopSaleGoodsFragment saleFragment = new ShopSaleGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        saleFragment.setArguments(bundle);

        ShopUnSaleGoodsFragment unSaleFragment = new ShopUnSaleGoodsFragment();
        unSaleFragment.setArguments(bundle);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(saleFragment);
        fragmentList.add(unSaleFragment);

        // Titles are matched to fragments by index, so this order must follow fragmentList: index
        // 0 is on sale and index 1 is warehouse.
        List<String> titles = new ArrayList<>();
        titles.add("销售中");
        titles.add("仓库");

        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragmentList, titles);
        }

        // There are only two pages, so a limit of 4 keeps both fragments alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);
        // The screen always opens on the on-sale tab.
        viewPager.setCurrentItem(0);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * This screen sends no presenter request of its own, so there are no results to handle.
     */
    @Override
    public void showData(int tag, Object o) {
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_goods;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
