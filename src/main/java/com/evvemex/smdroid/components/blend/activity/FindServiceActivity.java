/*
 * Shows a two-column, paged grid of people for the identity passed in at launch, plus a scrolling
 * notice above it. Every list request goes through the presenter's getpersonList with the shared
 * query map and a page tag, and all results come back through showData. In showData, tag 1
 * replaces the list and any other tag appends to it. A drop-down popup wires its sex, trade and
 * area filter controls in getChildView; those pickers read option lists that initOptionsData
 * stores when a PersonFilter result arrives. Filter choices are written into the same map, so they
 * stay in force for later refresh and load-more pages.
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
import com.evvemex.smdroid.components.blend.adapter.FindServiceAdapter;
import com.evvemex.smdroid.components.blend.model.Identity;
import com.evvemex.smdroid.components.blend.model.Person;
import com.evvemex.smdroid.components.blend.model.PersonFilter;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.Sex;
import com.evvemex.smdroid.components.my.model.Trade;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.ScrollTextView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IntfBlendV so the presenter can deliver results to showData and showError. Implements
 * CommonPopupWindow.ViewInterface so getChildView receives the layout that showDownPop inflates.
 */
public class FindServiceActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface {
    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;
    /**
     * Stays null until the first getAdapter call creates it; everything else reaches it through
     * getAdapter.
     */
    FindServiceAdapter adapter =null;
    /**
     * These are the shared query parameters for every list request: refresh, load more, the filter
     * pickers and the popup's OK button. A key put here stays for later requests, until the
     * popup's reset button removes the filter keys.
     */
    Map<String,String> map=new HashMap<>();
    /**
     * Holds the loading dialog opened by the most recent filter action, so showData or showError
     * can dismiss it. Each new showLoading overwrites the reference.
     */
    private QMUITipDialog tipDialog;

    //筛选框
    private CommonPopupWindow popupWindow;
    /**
     * Assigned only in getChildView, so it is null until the filter popup has been built once.
     */
    private TextView tvTrade;

    /**
     * Runs for each newly created popup. It reassigns tvSex and tvArea, which ButterKnife first
     * bound to activity views, to the popup's labels, so later picker selections write into the
     * popup.
     */
    @Override
    public void getChildView(View view, int i, Object o) {
        tvSex=view.findViewById(R.id.tv_sex);
        tvTrade=view.findViewById(R.id.tv_trade);
        tvArea=view.findViewById(R.id.tv_area);
        LinearLayout llSex=view.findViewById(R.id.ll_sex);
        LinearLayout llTrade=view.findViewById(R.id.ll_trade);
        LinearLayout llArea=view.findViewById(R.id.ll_area);
        RelativeLayout rlReset=view.findViewById(R.id.rl_reset);
        RelativeLayout rlOk=view.findViewById(R.id.rl_ok);


        // Reset only clears the labels and the four filter keys and sends no request. pageNum,
        // pageSize and identityId stay in the map, so the next OK or refresh fetches the
        // identity's list without filters.
        rlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvArea.setText("请选择");
                tvSex.setText("请选择");
                tvTrade.setText("请选择");
                map.remove("sex");
                map.remove("tradeId");
                map.remove("provinceId");
                map.remove("cityId");
            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests page 1 with tag 1, so showData replaces the grid instead of appending
                // the filtered results to stale rows.
                popupWindow.dismiss();
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum","1");
                getP().getpersonList(map,1);
            }
        });
        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new picker from the current option lists, so it reflects the
                // latest PersonFilter data.
                initSex();
            }
        });
        llTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTrade();
            }
        });
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initArea();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_love;
    }

    /**
     * The back view in the title bar closes the screen, the same as the toolbar home item below.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    /**
     * The two extras are read back by initData: identityId becomes a query key and title fills the
     * toolbar.
     */
    public static void launch(Activity activity, String identityId, String title) {
        Router.newIntent(activity)
                .to(FindServiceActivity.class)
                .putString("identityId",identityId)
                .putString("title",title)
                .launch();
    }
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.tv_place) TextView tvArea;
    @BindView(R.id.tv_sex) TextView tvSex;


    /**
     * The pickers are rebuilt on every open by initSex, initArea and initTrade; these fields only
     * keep the latest instance.
     */
    OptionsPickerView pvSex;
    OptionsPickerView pvArea;
    OptionsPickerView pvSkill;
    OptionsPickerView pvTrade;
    private List<Sex> sexList; //性别
    private List<Identity> identityList; //身份
    private List<Trade> tradeList; // 行业列表
    private List<Area> regionList; //地区
    /**
     * Entry i holds the cities of regionList entry i; the area picker needs this alignment to link
     * its two columns.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();  //所有子地区

    /**
     * The list and notice requests share the presenter. Their results are told apart in showData
     * by result class, not by tag, which is why the notice request can use tag -1 without
     * triggering replace or append logic.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String identityId = getIntent().getStringExtra("identityId");
        tvTitle.setText(title);
        initAdapter();
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("identityId",identityId);
        if (contentLayout != null) {
            // 显示加载进度框
            contentLayout.showLoading();
        }
        // Tag 1 makes showData call setData, so the first page fills an empty adapter.
        getP().getpersonList(map, 1);

        Map<String,String> mapMsg=new HashMap<>();
        mapMsg.put("type","1");
        getP().getSysMsg(mapMsg,-1);
    }

    /**
     * Builds the grid once: a custom loading view, two columns, a paging listener that edits the
     * shared map, and 10dp gaps in both directions.
     */
    private void initAdapter() {
        View v = View.inflate(context, R.layout.view_loading, null);
        contentLayout.loadingView(v);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setLayoutManager(layoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh drops back to page 1 but keeps any filter keys that are set.
                map.put("pageNum","1");
                getP().getpersonList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is both the query value and the tag. For example, page 3 sends
                // pageNum "3" with tag 3, and showData then appends because the tag is not 1.
                map.put("pageNum", "" + page);
                getP().getpersonList(map, page);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);
        contentLayout.getRecyclerView().verticalDivider(R.color.background, R.dimen.dp_10);
    }


    /**
     * Created lazily. A tap on an item opens BeautifulGirlPageActivity with the item's id
     * converted to a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter==null){
            adapter=new FindServiceAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Person.ResultBean.ListBean, FindServiceAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Person.ResultBean.ListBean model, int tag, FindServiceAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    BeautifulGirlPageActivity.launch(context, model.getId()+"");
                }
            });
        }
        return adapter;
    }

    //初始化布局模式
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    /**
     * Reacts only to a non-null error. It clears both the loading dialog and the list's loading
     * state so neither stays on screen, then shows the error message.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            if (contentLayout != null) {
                // 展示ContentView
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    /**
     * Builds a fresh popup on each call, so getChildView rewires new views each time. The labels
     * come from the layout, while earlier filter values remain in the map.
     */
    public void showDownPop(View view) {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down_love)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popmenu_animation) // 设置动画
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.8f)
                .create();
        //点击外部时关闭
        popupWindow.setTouchInterceptor(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup dismisses it and is consumed; every other touch passes
                // on to the popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        popupWindow.showAsDropDown(view);
    }

    //具体逻辑，接口数据结果
    @Override
    public void showData(int tag, Object data) {
        // Loading indicators are cleared before the result type is checked, so any arriving
        // result, even one with a non-200 code, ends the wait.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            // 展示ContentView
            contentLayout.showContent();
        }
        if (data instanceof PersonFilter){
            PersonFilter personFilter = (PersonFilter) data;
            initOptionsData(personFilter);
        }
        if (data instanceof Person) {
            Person bean = (Person) data;
            if (bean.getCode() == 200) {
                if (tag == 1) {
                    getAdapter().setData(bean.getResult().getList());
                } else {
                    getAdapter().addData(bean.getResult().getList());
                }
                // This gives the recycler the current page and the total page count so it can
                // decide whether more can load. For example, tag 2 with totalPage 2 marks the last
                // page.
                contentLayout.getRecyclerView().setPage(tag, bean.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (data instanceof SysMsg) {
            SysMsg sysMsg = (SysMsg) data;
            if (sysMsg.getCode() == 200) {
                // Only the first message is scrolled. An empty result hides the notice view.
                if (sysMsg.getResult().size()>0){
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(sysMsg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                }else {
                    scrollTextView.setVisibility(View.GONE);
                }

            } else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    //初始化筛选器数据
    public void initOptionsData(PersonFilter bean) {
        // Replaces the option lists wholesale; pickers opened after this read the new lists.
        sexList=bean.getResult().getSex();
        tradeList=bean.getResult().getTradeList();
        regionList=bean.getResult().getRegionList();
        identityList=bean.getResult().getIdentityList();
    }

    //性别选择器
    public void initSex() {
        // Only the selected index is used, not the sexList entries. Index 0 maps to 女 with sex
        // "0", and any other index maps to 男 with sex "1", so this depends on the server's list
        // order. A selection reloads page 1 straight away.
        pvSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1==0){
                    tvSex.setText("女");
                    map.put("sex","0");
                }else {
                    tvSex.setText("男");
                    map.put("sex","1");
                }
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum","1");
                getP().getpersonList(map, 1);
            }
        })
                .setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();
        pvSex.setPicker(sexList);
        pvSex.show();
    }


    //行业选择器
    public void initTrade() {
        // A trade selection only sets the label and tradeId. Unlike sex and area, it sends no
        // request until OK or a refresh.
        pvTrade  = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvTrade.setText(tradeList.get(options1).getPickerViewText());
                map.put("tradeId",tradeList.get(options1).getId()+"");
            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();
        pvTrade.setPicker(tradeList);
        pvTrade.show();
    }


    //地区选择器
    public void initArea() {
        // The selection stores both the province id and the city id, and reloads page 1 straight
        // away with tag 1. setSelectOptions(0,1) starts on the first province and its second city.
        pvArea = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String provinceName = regionList.get(options1).getPickerViewText();
                String cityName = regionList.get(options1).getCityList().get(options2).getPickerViewText();
                tvArea.setText(regionList.get(options1).getCityList().get(options2).getPickerViewText());
                map.put("provinceId",regionList.get(options1).getId()+"");
                map.put("cityId",regionList.get(options1).getCityList().get(options2).getId()+"");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum","1");
                getP().getpersonList(map, 1);
            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0,1)
                .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setBackgroundId(0) //设置外部遮罩颜色
                .build();
        //准备地区二级关联数据
        if (!ObjectUtil.isEmpty(regionList)) {
            // Copies each province's cities into its own list, in province order, to form the
            // picker's second column.
            for (int i = 0; i < regionList.size(); i++) {
                //该省的所有城市列表
                ArrayList<Area.CityListBean> options2Items_01 = new ArrayList<>();
                Area bean = regionList.get(i);

                for (int c = 0; c < bean.getCityList().size(); c++) {
                    options2Items_01.add(bean.getCityList().get(c));
                }
                options2Items.add(options2Items_01);
            }
            // Shown only when regionList has entries. With no filter data the tap opens nothing.
            pvArea.setPicker(regionList,options2Items);
            pvArea.show();
        }

    }
}
