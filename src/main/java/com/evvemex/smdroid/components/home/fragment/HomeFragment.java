/*
 * Builds a home screen whose tab strip and pager show two DynamicFragment pages, plus shortcut
 * tiles that open other activities and a drop-down filter panel. Pull-to-refresh posts a
 * HomeRefreshEvent on the shared bus. The subscription made in initData ends the spinner when a
 * DynamicLoadEndEvent arrives, and onDestroyView disposes that subscription. The filter panel's
 * views are wired in getChildView. The sex picker is built locally, while the trade picker waits
 * for the getTrade(2) result to come back through showData with tag 2. Choices collect in the
 * shared map, which the confirm row passes to the first page's filter method.
 */
package com.evvemex.smdroid.components.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xstatecontroller.XStateController;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.blend.activity.ActiveActivity;
import com.evvemex.smdroid.components.blend.activity.ArticleListActivity;
import com.evvemex.smdroid.components.blend.activity.AssoListActivity;
import com.evvemex.smdroid.components.blend.activity.FindLoveActivity;
import com.evvemex.smdroid.components.blend.activity.FindPersonActivity;
import com.evvemex.smdroid.components.blend.activity.GoodsListActivity;
import com.evvemex.smdroid.components.blend.activity.RevealListActivity;
import com.evvemex.smdroid.components.blend.activity.SearchActivity;
import com.evvemex.smdroid.components.blend.activity.ZcouActivity;
import com.evvemex.smdroid.components.home.event.DynamicLoadEndEvent;
import com.evvemex.smdroid.components.home.event.HomeRefreshEvent;
import com.evvemex.smdroid.components.main.present.IntfMainV;
import com.evvemex.smdroid.components.main.present.PMain;
import com.evvemex.smdroid.components.my.model.Sex;
import com.evvemex.smdroid.components.my.model.Trade;
import com.evvemex.smdroid.components.my.model.TradeList;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.StateView;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for PMain, which delivers results to showData and showError. It is also the
 * popup's ViewInterface, so the filter panel's inner views are bound in getChildView.
 */
public class HomeFragment extends XFragment<PMain> implements IntfMainV, CommonPopupWindow.ViewInterface {

    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.viewpager)
    ViewPager mContentViewPager;
    @BindView(R.id.content_layout)
    XStateController contentLayout;
    @BindView(R.id.tab_home)
    QMUITabSegment mTabSegment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    StateView errorView;

    /**
     * Holds the pager pages in tab order. Index 0 is the only page that receives filter requests
     * from the confirm row.
     */
    private List<Fragment> mFragmentList;
    protected BaseFragmentAdapter stateAdapter;

    /**
     * Built lazily on the first filter tap and then reused, so later taps show the same panel
     * instance.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Each picker is rebuilt on every tap of its row, so these fields always hold the most
     * recently shown picker.
     */
    OptionsPickerView pvTrade;
    OptionsPickerView pvSex;
    private TextView tvSex,tvTrade;

    private List<Sex> sexList;

    private Disposable loadEndDisposable;

    /**
     * Dispatches taps from the views listed in the annotation by view id. Each tile case launches
     * its activity with the fragment's context, and the filter case toggles the popup.
     */
    @OnClick({2131232187, 2131232258, 2131232167, 2131232182, 2131232260, 2131232166, 2131232246, 2131232164,
            2131232201, 2131232253, 2131232694})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_love:
                FindLoveActivity.launch(context);
                break;
            case R.id.rl_shanghui:
                AssoListActivity.launch(context);
                break;
            case R.id.rl_active:
                ActiveActivity.launch(context);
                break;
            case R.id.rl_cou:
                ZcouActivity.launch(context);
                break;
            case R.id.rl_find:
                FindPersonActivity.launch(context);
                break;
            case R.id.rl_shop:
                GoodsListActivity.launch(context);
                break;
            case R.id.rl_article:
                ArticleListActivity.launch(context);
                break;
            case R.id.rl_reveal:
                RevealListActivity.launch(context);
                break;
            case R.id.rl_search:
                SearchActivity.launch(context);
                break;
            case R.id.tv_filter:
                // A tap on the filter while the panel is open closes it instead of opening it
                // again.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else{
                    showDownPop(view);
                }
                break;
        }
    }


    /**
     * Filter criteria sent to page 0, keyed by tradeId and sex with string values. Reset, the sex
     * picker and the trade picker all write into this same map.
     */
    Map<String,String> map = new HashMap<>();

    /**
     * The popup is full width and content height, ignores outside touches and uses background
     * level 0.8. It is anchored directly below the tapped view each time it is shown.
     */
    public void showDownPop(View view) {
        if (popupWindow ==null)
            popupWindow  = new CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_down_home)
                .setWidthAndHeight( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popmenu_animation)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .setBackGroundLevel(0.8f)
                .create();
        popupWindow.showAsDropDown(view);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // Refresh does no loading here. It only broadcasts HomeRefreshEvent and relies on a later
        // DynamicLoadEndEvent to end the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                BusProvider.getBus().post(new HomeRefreshEvent());
            }
        });
        // The subscription is kept so onDestroyView can dispose it. Without that, it would outlive
        // the view and keep touching refreshLayout.
        loadEndDisposable = BusProvider.getBus().toFlowable(DynamicLoadEndEvent.class)
                .subscribe(new Consumer<DynamicLoadEndEvent>() {
                    @Override
                    public void accept(DynamicLoadEndEvent updateInfoEvent) throws Exception {
                        // The event can arrive when no refresh is running, so only an active
                        // refresh is finished.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });

        initTabAndPager();

    }

    /**
     * Titles and pages are paired by index. The tab loop walks mFragmentList and reads
     * mTitle.get(i), so both lists must stay the same length.
     */
    private void initTabAndPager(){
        List<String> mTitle = new ArrayList<>();
        mTitle.add("商脉");
        mTitle.add("商友圈");

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new DynamicFragment());
        mFragmentList.add(new DynamicFragment());

        // When the view is recreated, the existing adapter is reused with the fresh lists instead
        // of building a new one.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mFragmentList,mTitle);
        } else {
            stateAdapter.setFragments(getChildFragmentManager(), mFragmentList,mTitle);
        }
        mContentViewPager.setAdapter(stateAdapter);
        mContentViewPager.setCurrentItem(0,false);


        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // Adds one tab per page, each with a 40dp content width and a text size converted from
        // 16dp.
        for (int i = 0; i < mFragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(mTitle.get(i));
            tab.setContentWidth(QMUIDisplayHelper.dp2px(context, 40));
            tab.setTextSize(QMUIDisplayHelper.dp2px(context, 16));
            mTabSegment.addTab(tab);
        }

        // The same 25dp value serves as the gap between tabs and as the strip's left and right
        // padding.
        int space = QMUIDisplayHelper.dp2px(context, 25);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorWidthAdjustContent(false);
        mTabSegment.setMode(1);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second onDestroyView harmless. The next initData then
        // creates a fresh subscription.
        if (loadEndDisposable != null) {
            loadEndDisposable.dispose();
            loadEndDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean useEventBus() {

        return true;
    }

    @Override
    public PMain newP() {
        return new PMain();
    }

    @Override
    public void showError(int tag, NetError error) {

    }

    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        tvSex = view.findViewById(R.id.tv_sex);
        tvTrade = view.findViewById(R.id.tv_trade);
        LinearLayout llSex = view.findViewById(R.id.ll_sex);
        LinearLayout llTrade = view.findViewById(R.id.ll_trade);
        RelativeLayout rlReset = view.findViewById(R.id.rl_reset);
        RelativeLayout rlOk = view.findViewById(R.id.rl_ok);

        rlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both criteria and restores the placeholder text but does not
                // reapply the filter; the list changes only on confirm.
                initFilterMap();
                tvSex.setText("请选择");
                tvTrade.setText("请选择");
            }
        });

        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the panel and hands the shared map to page 0. The second
                // DynamicFragment is left as it is.
                popupWindow.dismiss();
                DynamicFragment dynamicFragment = (DynamicFragment) mFragmentList.get(0);
                dynamicFragment.filter(map);
            }
        });

        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSex();
            }
        });

        llTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trade options come from the presenter, so the picker opens only when the result
                // reaches showData with tag 2.
                getP().getTrade(2);
            }
        });
    }


    /**
     * Writes empty strings under both keys, so after a reset the map holds both tradeId and sex.
     */
    public void initFilterMap(){
        map.put("tradeId","");
        map.put("sex","");
    }

    /**
     * Female is added before male, so picker index 0 is female and index 1 is male. For example,
     * choosing the first row sets the label to 女 and puts "0" under sex. The callback's branch
     * relies on this list order, not on each Sex's type value.
     */
    public void initSex(){
        //选项选择器
        sexList = new ArrayList<>();
        Sex sex1 = new Sex();
        sex1.setType(1);
        sex1.setName("男");

        Sex sex2 = new Sex();
        sex2.setType(0);
        sex2.setName("女");

        sexList.add(sex2);
        sexList.add(sex1);

        pvSex = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if(options1 == 0){
                    tvSex.setText("女");
                    map.put("sex","0");
                }else {
                    tvSex.setText("男");
                    map.put("sex","1");
                }
            }
        }).setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label.
                .setBackgroundId(0)
                .build();

        pvSex.setPicker(sexList);//条件选择器
        pvSex.show();
    }

    /**
     * The callback reads the entry at options1 from tradeList.getResult(), shows its picker text
     * and stores its id as a string under tradeId. For example, choosing the third row stores
     * result.get(2).getId().
     */
    public void initTrade(TradeList tradeList){
        //选项选择器
        pvTrade = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                map.put("tradeId", tradeList.getResult().get(options1).getId() + "");
            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label.
                .setBackgroundId(0)
                .build();

        pvTrade.setPicker(tradeList.getResult());//条件选择器
        pvTrade.show();

        // When the picker runs as a dialog, its container is stretched to full width with zero
        // side margins and pinned to the bottom. The window also gets the picker_view_slide_anim
        // animation and bottom gravity.
        Dialog mDialog = pvTrade.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTrade.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    public void showData(int tag, Object o) {
        // Only tag 2, the trade request made from the trade row, is handled; any other tag is
        // ignored.
        if(tag == 2){
            initTrade((TradeList) o);
        }
    }

}
