/*
 * Hosts the home screen: a sticky header with shortcut rows, a scrolling tip marquee and a filter
 * popup, above a two-page tab pager whose first page receives filter criteria. initData requests
 * system messages and builds the tabs and pager; replies come back through showData keyed by an
 * integer tag. Pull-to-refresh talks to the pages only through the event bus: it posts
 * HomeRefreshEvent and stops its spinner when a DynamicLoadEndEvent arrives. The filter popup, its
 * sex and trade pickers and the shared map field together build the criteria that the popup's
 * confirm button hands to the first page.
 */
package com.evvemex.smdroid.components.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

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
import com.evvemex.smdroid.components.blend.activity.OtherDynamicActivity;
import com.evvemex.smdroid.components.blend.activity.RevealListActivity;
import com.evvemex.smdroid.components.blend.activity.SearchActivity;
import com.evvemex.smdroid.components.blend.activity.ZhaoListActivity;
import com.evvemex.smdroid.components.home.event.DynamicLoadEndEvent;
import com.evvemex.smdroid.components.home.event.HomeRefreshEvent;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.main.present.IntfMainV;
import com.evvemex.smdroid.components.main.present.PMain;
import com.evvemex.smdroid.components.my.model.Sex;
import com.evvemex.smdroid.components.my.model.Trade;
import com.evvemex.smdroid.components.my.model.TradeList;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.MarqueeTipView;
import com.evvemex.smdroid.widget.StateView;
import com.gxz.library.StickyNavLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentStick extends XFragment<PMain> implements IntfMainV, CommonPopupWindow.ViewInterface{

    StateView errorView;
    /**
     * Filter criteria handed to the first page on confirm. The keys are "tradeId" and "sex":
     * initFilterMap sets both to empty strings, and the picker callbacks overwrite them, always as
     * strings (for example "0", "1" or a trade id turned into text).
     */
    Map<String,String> map = new HashMap<>();
    @BindView(R.id.tab_home)
    QMUITabSegment mTabSegment;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mContentViewPager;
    private List<Fragment> mFragmentList;

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.id_stick)
    StickyNavLayout stickyNavLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tip)
    MarqueeTipView advTip;
    private static final String TIP_PREFIX = "this is tip No.";

    /**
     * One handler for all the header's clickable rows. Each listed id either opens its screen
     * through that activity's static launch with this fragment's context, or, for tv_filter,
     * toggles the filter popup.
     */
    @OnClick({R.id.rl_zhao,R.id.rl_shanghui,R.id.rl_sju,R.id.rl_mi,R.id.rl_ask,R.id.rl_reveal,R.id.rl_article,
            R.id.rl_person,R.id.rl_shop,R.id.tv_filter,R.id.rl_search,R.id.rl_love})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_zhao:
                ZhaoListActivity.launch(context);
                break;
            case R.id.rl_shanghui:
                AssoListActivity.launch(context);
                break;
            case R.id.rl_sju:
                ActiveActivity.launch(context);
                break;
            case R.id.rl_mi:
                OtherDynamicActivity.launch(context);
                break;
            case R.id.rl_reveal:
                RevealListActivity.launch(context);
                break;
            case R.id.rl_article:
                ArticleListActivity.launch(context);
                break;
            case R.id.rl_person:
                FindPersonActivity.launch(context);
                break;
            case R.id.rl_shop:
                GoodsListActivity.launch(context);
                break;
            case R.id.tv_filter:
                // Tapping the filter a second time while the popup is up closes it, so the control
                // works as an open/close toggle.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                } else {
                    showDownPop(v);
                }
                break;
            case R.id.rl_search:
                SearchActivity.launch(context);
                break;
            case R.id.rl_love:
                FindLoveActivity.launch(context);
                break;
        }
    }
    /**
     * 行业选择
     */
    OptionsPickerView pvTrade;
    /**
     * Each picker is rebuilt every time its row is tapped. The popup's outside-touch check reads
     * both fields, so either may still be null at that point.
     */
    OptionsPickerView pvSex;
    private TextView tvSex,tvTrade;

    private List<Sex> sexList;

    /**
     * Holds the DynamicLoadEndEvent subscription from initData. onDestroyView disposes it so the
     * callback no longer touches refreshLayout once the view is gone.
     */
    private Disposable loadEndDisposable;

    /**
     * Built on the first filter tap and then reused. Its content views are wired once, in
     * getChildView, so picker text and the map carry over between openings.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Kept across view recreation: initTabAndPager reuses it if present and only swaps in the new
     * fragment and title lists.
     */
    protected BaseFragmentAdapter stateAdapter;
    /**
     * Builds the popup only when popupWindow is still null, registering this fragment as its view
     * callback, then drops it below the given view at full width and wrap-content height.
     */
    public void showDownPop(View v){
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(context)
                    .setView(R.layout.popup_down_home)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.popmenu_animation)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(false)
                    .setBackGroundLevel(0.8f)
                    .create();
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Touches outside the popup close it, except while both pickers report
                    // showing, in which case the event is passed on. If only one picker is open,
                    // or neither, an outside touch dismisses the popup.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        if (pvTrade != null && pvSex != null && pvTrade.isShowing()&&pvSex.isShowing()) {
                            return false;
                        }
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }

        popupWindow.showAsDropDown(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass always receives null here: a non-null saved state is replaced with null,
        // and a null one stays null. The superclass therefore never restores saved state.
        super.onCreate(savedInstanceState != null?null:savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Requests system messages with type "0". The tag -1 is the value showData checks to route
        // the reply to the tip marquee.
        Map<String,String> params = new HashMap<>();
        params.put("type","0");
        getP().getSysMsg(params,-1);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh is only announced on the bus. The spinner keeps turning until some
                // page posts DynamicLoadEndEvent, which the subscription below receives.
                refreshLayout.setEnabled(true);
                BusProvider.getBus().post(new HomeRefreshEvent());
            }
        });
        loadEndDisposable = BusProvider.getBus().toFlowable(DynamicLoadEndEvent.class).subscribe(new Consumer<DynamicLoadEndEvent>() {
            @Override
            public void accept(DynamicLoadEndEvent updateInfoEvent) throws Exception {
                // The refreshing check means load-end events that arrive with no refresh in
                // progress have no effect.
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        initTabAndPager();
        stickyNavLayout.setOnStickStateChangeListener(new StickyNavLayout.onStickStateChangeListener() {
            @Override
            public void isStick(boolean stick) {
                Log.e("isStick",""+stick);
            }

            @Override
            public void scrollPercent(float percent) {
                // Pull-to-refresh is enabled only when the sticky layout reports a scroll percent
                // of exactly 0. Any other value, for example 0.3 partway through collapsing the
                // header, disables it so a downward swipe scrolls the layout instead.
                if (percent == 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Control is handed back to the sticky layout on each resume; the log line prints its four
        // state flags.
        stickyNavLayout.setInControl(true);
        Log.e("isStick1",stickyNavLayout.isStickNav()+":"+
                        stickyNavLayout.isSticky()+":"+
                        stickyNavLayout.ismDragging()+":"+
                        stickyNavLayout.isInControl());
    }

    private void initTabAndPager() {
        // Titles are matched to pages by index: title i labels mFragmentList entry i. Both lists
        // must therefore have the same length, since the tab loop reads list.get(i) for every
        // fragment.
        List<String> list = new ArrayList<>();
        list.add("商脉");
        list.add("我的关注");

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new DynamicFragment());
        mFragmentList.add(new CenterFcousDynamicFragment());

        // On a rebuilt view the existing adapter gets the new fragments and titles through the
        // child fragment manager, rather than a second adapter being created.
        if (stateAdapter == null){
            stateAdapter = new BaseFragmentAdapter(getChildFragmentManager(),mFragmentList,list);
        }else {
            stateAdapter.setFragments(getChildFragmentManager(),mFragmentList,list);
        }
        mContentViewPager.setAdapter(stateAdapter);
        mContentViewPager.setCurrentItem(0,false);
        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        for (int i = 0; i < mFragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(
                    list.get(i)
            );
            mTabSegment.addTab(tab);
        }
        // 25 dp converted to pixels is used both as the scroll-mode item spacing and as the left
        // and right padding of the tab strip.
        int space = QMUIDisplayHelper.dp2px(context, 25);
        mTabSegment.setHasIndicator(true);
        mTabSegment .setIndicatorWidthAdjustContent(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        // The false argument keeps the tabs added in the loop above as the tab source, rather than
        // taking titles from the adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView so the subscription ends while the view fields it
        // reads still exist.
        if (loadEndDisposable != null) {
            loadEndDisposable.dispose();
            loadEndDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public PMain newP() {
        return new PMain();
    }

    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        // Callback registered through setViewOnclickListener(this): it receives the popup's
        // content view and wires its controls once, since the popup is built only once. It keeps
        // the two label views so the picker callbacks can update them.
        tvSex = view.findViewById(R.id.tv_sex);
        tvTrade = view.findViewById(R.id.tv_trade);
        LinearLayout llSex = view.findViewById(R.id.ll_sex);
        LinearLayout llTrade = view.findViewById(R.id.ll_trade);
        RelativeLayout rlReset = view.findViewById(R.id.rl_reset);
        RelativeLayout rlOK = view.findViewById(R.id.rl_ok);
        rlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears both criteria to empty strings and puts the placeholder text back
                // on both labels; the popup stays open.
                initFilterMap();
                tvSex.setText("请选择");
                tvTrade.setText("请选择");
            }
        });
        rlOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the popup and passes the shared map to page 0. The cast relies on
                // initTabAndPager placing a DynamicFragment first.
                popupWindow.dismiss();
                ((DynamicFragment)mFragmentList.get(0)).filter(map);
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
                // The trade picker opens only after data arrives. This request's tag 2 makes
                // showData call initTrade with the TradeList it returns.
                getP().getTrade(2);
            }
        });
    }

    /**
     * Called only by the reset button, so before the first reset the map holds just the keys the
     * pickers have set.
     */
    public void initFilterMap(){
        map.put("tradeId","");
        map.put("sex","");
    }

    public void initSex(){
        // The list order is female then male, so picker index 0 is the female entry with type 0
        // and index 1 is the male entry with type 1.
        sexList = new ArrayList<>();
        Sex male = new Sex();
        male.setType(1);
        male.setName("男");
        Sex female = new Sex();
        female.setType(0);
        female.setName("女");
        sexList.add(female);
        sexList.add(male);

        // The selection callback hard-codes that order: index 0 stores sex "0", and any other
        // index stores "1". It does not read the type from sexList.
        pvSex = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                if (options1 == 0){
                    tvSex.setText("女");
                    map.put("sex","0");
                }else {
                    tvSex.setText("男");
                    map.put("sex","1");
                }
            }
        }).setTitleText("性别选择")//标题文字
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0)//设置默认选中项
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();

        pvSex.setPicker(sexList);
        pvSex.show();
    }

    /**
     * 网络请求成功初始化数据
     *
     * @param tradeList => 行业数据
     */
    public void initTrade(TradeList tradeList) {

        // Builds and shows a single-column picker over tradeList.getResult(). The callback uses
        // the selected index on that same list for both the label and the id. For example,
        // choosing row 3 stores the id of getResult().get(3) as text under "tradeId".
        pvTrade = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                map.put("tradeId",tradeList.getResult().get(options1).getId()+"");

            }
        }).setTitleText("行业选择")//标题文字
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0)//设置默认选中项
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();

        pvTrade.setPicker(tradeList.getResult());
        pvTrade.show();
        // The layout and window adjustments run only when the picker is backed by a dialog. They
        // pin its container to the bottom at full width with no side margins, using a slide
        // animation.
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
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Replies are routed by request tag: 2 is the trade list from the trade row, and -1 is the
        // system messages requested in initData. Other tags are ignored.
        if (tagOrPage == 2){
            TradeList list = (TradeList) data;
            initTrade(list);
        }
        if (tagOrPage == -1){
            SysMsg msg = (SysMsg)data;
            // The marquee is updated only when the reply's code is 200; any other code keeps the
            // current tips.
            if (msg.getCode() == 200){
                List<SysMsg.ResultBean> sysmsg = msg.getResult();
                advTip.setTipList(generateTips(sysmsg));
            }
        }
    }

    /**
     * Produces one tip string per message, taken from its content, in the same order; an empty
     * message list gives an empty tip list.
     */
    private List<String> generateTips(List<SysMsg.ResultBean> msgList) {
        List<String> data = new ArrayList<String>();

        for (SysMsg.ResultBean msg:msgList
             ) {
            data.add(msg.getContent());
        }
        return data;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_stick;
    }

    /**
     * No error handling: a failed request opens no picker and leaves the marquee unchanged.
     */
    @Override
    public void showError(int errorLode, NetError error) {

    }

    /**
     * 是否使用event
     */
    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment into the base class's event bus handling.
        return true;
    }
}
