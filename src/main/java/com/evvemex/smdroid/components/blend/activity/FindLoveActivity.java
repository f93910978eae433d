/*
 * Shows a paged, two-column grid of profile cards loaded through the PBlend presenter, and lets
 * the user narrow it by sex, trade and area from a drop-down popup. One shared map holds the
 * request parameters. initData sets the paging keys, the pickers add sex, tradeId, provinceId and
 * cityId, and the reset button removes them. Every fresh load sets pageNum back to 1 before
 * calling getLoveList. Results arrive in showData, which branches on the payload's runtime type,
 * and failures arrive in showError. The pickers read lists stored by initOptionsData, so a
 * PersonFilter result must have arrived before any picker opens.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.FindLoveAdapter;
import com.evvemex.smdroid.components.blend.model.Identity;
import com.evvemex.smdroid.components.blend.model.Love;
import com.evvemex.smdroid.components.blend.model.PersonFilter;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.Sex;
import com.evvemex.smdroid.components.my.model.Trade;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.ScrollTextView;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindLoveActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Not view-bound. initAdapter creates them if still null and hands them to contentLayout, and
     * showError and showData write their messages into them.
     */
    StateView errorView;
    EmptyLayout emptyView;

    FindLoveAdapter adapter = null;

    /**
     * Request parameters shared by every getLoveList call. Entries stay between requests, so a
     * refresh or load-more keeps whatever filters are currently set.
     */
    Map<String, String> map = new HashMap<>();
    
    @BindView(R.id.tv_sex)
    TextView tvSex;

    /**
     * Has no binding, so it stays null until getChildView finds it in the popup layout.
     */
    private TextView tvTrade;
    private List<Identity> identityList;
    private List<Area> regionList;
    /**
     * City lists indexed in the same order as regionList, so picker index options1 selects the
     * matching region's cities.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();

    private List<Trade> tradeList;

    private List<Sex> sexList;

    /**
     * Each picker is rebuilt every time its row in the popup is tapped.
     */
    OptionsPickerView pvSex, pvSkill, pvArea, pvTrade;

    @BindView(R.id.tv_place)
    TextView tvArea;

    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;

    private QMUITipDialog tipDialog;

    private CommonPopupWindow popupWindow;

    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @OnClick({R.id.rl_back})
    public void click(View view){
        if (view.getId() == R.id.rl_back){
            finish();
        }

    }

    //点击返回上一页面而不是退出应用
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts this screen from the given activity, passing no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(FindLoveActivity.class)
                .launch();
    }

    /**
     * The adapter and listeners must be installed before the first request, because its reply goes
     * to showData, which fills the adapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("商恋");

        initAdapter();

        map.put("pageNum", "1");
        map.put("pageSize", "10");

        if(contentLayout != null){
            contentLayout.showLoading();
        }
        //请求数据
        getP().getLoveList(map, 1);


        // The notice request uses tag -1 and type "2". Its reply is recognised by payload type,
        // not by tag.
        Map<String, String> pager = new HashMap<>();
        pager.put("type", "2");
        getP().getSysMsg(pager, -1);

    }

    /**
     * Sets up the grid, the pull-to-refresh and load-more callbacks, the dividers, and the empty
     * and error views.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        GridLayoutManager manager = new GridLayoutManager(context,2);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        // The page number is both written into map and passed as the tag. For example, loading
        // page 3 sends pageNum "3" with tag 3, so showData appends; refresh sends 1 and replaces.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getLoveList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", ""+page);
                getP().getLoveList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);
        contentLayout.getRecyclerView().verticalDivider(R.color.background, R.dimen.dp_10);

        // These are created here only if nothing set them earlier, so the same instances are
        // reused on later calls.
        if(errorView ==null)
            errorView = new StateView(context);
        if(emptyView ==null)
            emptyView = new EmptyLayout(context);
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }

    /**
     * Creates the adapter lazily, so initAdapter and showData share one instance. Tapping a card
     * opens LovePageActivity with the card's id as a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FindLoveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Love.ResultBean.ListBean, FindLoveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Love.ResultBean.ListBean model, int tag, FindLoveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    LovePageActivity.launch(context, model.getId()+"");

                }
            });
        }

        return adapter;
    }

    /**
     * Applies a vertical list layout to the given recycler, unlike the two-column grid that
     * initAdapter installs.
     */
    public void setLayoutManager(XRecyclerView recyclerView){
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_love;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Hides any loading tip and then switches contentLayout to its error view with a message that
     * depends on the error type. A type not listed keeps the previous message.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null){

            if (tipDialog != null){
                tipDialog.dismiss();
            }
            if(contentLayout != null)
                contentLayout.showContent();

            switch (error.getType()) {
                case NetError.ParseError: //数据解析错误
                    errorView.setMsg("数据解析异常");
                    break;
                case NetError.AuthError:  //身份验证错误
                    errorView.setMsg("身份验证异常");
                    break;
                case NetError.BusinessError: //业务错误
                    errorView.setMsg("业务异常");

                    break;
                case NetError.NoConnectError: //网络连接错误
                    errorView.setMsg("网络无连接");

                    break;
                case NetError.NoDataError: //数据为null
                    errorView.setMsg("数据为空");

                    break;
                case NetError.OtherError: //其它错误
                    errorView.setMsg("其他异常");
                    break;
            }
            contentLayout.showError();
            // Tapping the error view retries the first page with the current filters and shows a
            // loading tip, which showData or showError later dismisses.
            contentLayout.getErrorView().setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    map.put("pageNum", "1");
                    getP().getLoveList(map, 1);
                }
            });
        }

    }

    /**
     * Builds a new popup on every call. Passing this as the view listener makes the popup call
     * getChildView, which wires up the filter controls.
     */
    public void showDownPop(View v) {

        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down_love)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popmenu_animation)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.8f) //取值范围0.0f-1.0f 值越小越暗
                .create();

        // A touch outside the popup dismisses it and is consumed. Every other event returns false,
        // so the popup handles it normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        popupWindow.showAsDropDown(v);
    }

    /**
     * Any reply first dismisses the loading tip. The three instanceof checks are independent, so
     * each payload type is handled by its own block.
     */
    @Override
    public void showData(int tagOrPage, Object data) {

        if (tipDialog != null){
            tipDialog.dismiss();
        }

        // Only stores the filter lists; nothing is shown until a picker is opened.
        if (data instanceof PersonFilter){
            PersonFilter personFilter = (PersonFilter) data;
            initOptionsData(personFilter);

        }
        if (data instanceof SysMsg){
            SysMsg sysMsg = (SysMsg) data;

            // With code 200, the first notice scrolls in the banner, and an empty result hides the
            // banner. Any other code shows the server's message as a failure tip.
            if (sysMsg.getCode() == 200){
                if (sysMsg.getResult().size() > 0){
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(sysMsg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                }else {
                    scrollTextView.setVisibility(View.GONE);
                }

            }else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        
        if (data instanceof Love){

            if(contentLayout != null)
                contentLayout.showContent();

            Love pData = (Love)data;

            // Tag 1 means a fresh first page, so it replaces the data. Any other tag is a
            // load-more page number and is appended.
            if (tagOrPage == 1)
                getAdapter().setData(pData.getResult().getList());
            else
                getAdapter().addData(pData.getResult().getList());

            // Passes the current page and the server's total page count to the recycler, which
            // uses them for its load-more state.
            contentLayout.getRecyclerView().setPage(tagOrPage, pData.getResult().getPagination().getTotalPage());

            // The check runs after merging, so an empty first page shows the empty view, while an
            // empty later page leaves the existing cards visible.
            if (getAdapter().getItemCount()<=0){

                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
            }else {
                contentLayout.showContent();
            }
        }

    }

    /**
     * Stores the four lists that initSex, initTrade and initArea hand to their pickers.
     */
    public void initOptionsData(PersonFilter personFilter){
        sexList = personFilter.getResult().getSex();
        tradeList = personFilter.getResult().getTradeList();
        regionList = personFilter.getResult().getRegionList();
        identityList = personFilter.getResult().getIdentityList();
    }

    /**
     * Opens a one-level picker over sexList and reloads the first page as soon as an option is
     * chosen.
     */
    public void initSex(){
        pvSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The index is mapped directly: 0 sends sex "0" and any other index sends "1", so
                // this assumes sexList lists those two options in that order.
                if (options1 == 0){
                    tvSex.setText("女");
                    map.put("sex","0");
                }else {
                    tvSex.setText("男");
                    map.put("sex","1");

                }

                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getLoveList(map, 1);

            }
        })

                .setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)//设置外部遮罩颜色
                .build();

        pvSex.setPicker(sexList);//一级选择器
        pvSex.show();
    }

    /**
     * Only sets the label and tradeId; the new filter is sent when the confirm button in the popup
     * is tapped.
     */
    public void initTrade(){ //行业筛选

        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                tvTrade.setText(tradeList.get(options1).getPickerViewText());
                map.put("tradeId",tradeList.get(options1).getId()+"");
            }
        })

                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)//设置外部遮罩颜色
                .build();

        pvTrade.setPicker(tradeList);//一级选择器
        pvTrade.show();

    }

    /**
     * Opens a two-level region and city picker and reloads the first page as soon as a pair is
     * chosen.
     */
    public void initArea(){

        pvArea = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = regionList.get(options1).getPickerViewText()
                        + regionList.get(options1).getCityList().get(options2).getPickerViewText();
                // Only the city name is shown in the label, but both provinceId and cityId are
                // sent, each taken from the id of the selected item.
                tvArea.setText(regionList.get(options1).getCityList().get(options2).getPickerViewText());
                map.put("provinceId", regionList.get(options1).getId() + "");
                map.put("cityId", regionList.get(options1).getCityList().get(options2).getId() + "");


                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getLoveList(map, 1);

            }
        })

                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0,1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)//设置外部遮罩颜色
                .build();


        // 选项2
        for (int i = 0; i < regionList.size(); i++) {

            // Copies each region's cities into its own list. For example, regions A with 3 cities
            // and B with 2 give [[3 cities], [2 cities]].
            ArrayList<Area.CityListBean> msg = new ArrayList<>();

            Area area = regionList.get(i);
            for (int j = 0; j < area.getCityList().size(); j++) {
                msg.add(area.getCityList().get(j));
            }

            options2Items.add(msg);
        }

        // The two lists are passed together, so the picker shows options2Items.get(i) for region
        // i.
        pvArea.setPicker(regionList, options2Items);//二级选择器
        pvArea.show();
    }

    /**
     * Called while the popup is being built. It points tvSex, tvTrade and tvArea at the popup's
     * labels, so later picker callbacks update the popup rather than the activity's bound views.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object data) {
        tvSex = (TextView) view.findViewById(R.id.tv_sex);
        tvTrade = (TextView) view.findViewById(R.id.tv_trade);
        tvArea = (TextView) view.findViewById(R.id.tv_area);
        LinearLayout llSex= (LinearLayout) view.findViewById(R.id.ll_sex);
        LinearLayout llTrade= (LinearLayout) view.findViewById(R.id.ll_trade);
        LinearLayout llArea= (LinearLayout) view.findViewById(R.id.ll_area);
        RelativeLayout rlReset= (RelativeLayout) view.findViewById(R.id.rl_reset);
        RelativeLayout rlOk= (RelativeLayout) view.findViewById(R.id.rl_ok);
        rlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The labels are cleared and the sex, tradeId, provinceId and cityId entries are
                // removed from map, so the next request is unfiltered.
                map.remove("sex");
                map.remove("tradeId");
                map.remove("provinceId");
                map.remove("cityId");
                tvArea.setText("请选择");
                tvSex.setText("请选择");
                tvTrade.setText("请选择");
            }
        });

        // Closes the popup and reloads the first page with whatever filters are now in map.
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getLoveList(map, 1);

            }
        });

        // Each row opens its picker, which reads the lists stored by initOptionsData.
        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initSex();
            }
        });
        llTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTrade();
            }
        });
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initArea();
            }
        });


    }
}
