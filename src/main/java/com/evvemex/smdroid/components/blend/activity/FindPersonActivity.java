/*
 * Shows a paged list of people with identity "4" and lets the user narrow it by area, sex, trade
 * and identity through option pickers and a drop-down popup. All filters live in one shared query
 * map. Each pick writes its key into the map, resets pageNum to "1" and asks the PBlend presenter
 * for the list again. Replies come back through showData, which tells them apart by object type
 * and by the tag or page number sent with the request. Page numbers fill the list, while -1 brings
 * trade options and -2 and -3 bring follow results. The sex, area and identity pickers read option
 * lists that only the PersonFilter reply stores, so they need that reply first.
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.Identity;
import com.evvemex.smdroid.components.blend.model.Person;
import com.evvemex.smdroid.components.blend.model.PersonFilter;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.user.adapter.PersonListAdapter;
import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.Sex;
import com.evvemex.smdroid.components.my.model.Trade;
import com.evvemex.smdroid.components.my.model.TradeList;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.ScrollTextView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindPersonActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter, so the recycler view and showData share one instance.
     */
    PersonListAdapter adapter = null;
    /**
     * Query parameters sent with every list request, all as strings. It holds pageNum, pageSize
     * and identityId, plus sex, tradeId, provinceId and cityId once they are chosen.
     */
    Map<String, String> map=new HashMap<>();
    private CommonPopupWindow popupWindow;
    @BindView(R.id.tv_place)
    TextView tvArea;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    private TextView tvSkill;
    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;

    private List<Sex> sexList;
    private List<Trade> tradeList;
    private List<Area> regionList;
    private List<Identity> identityList;

    /**
     * Each filter row colours its own label with the primary colour, greys the other two and opens
     * its picker. The area and sex pickers open at once from cached options, while trade first
     * requests its options.
     */
    @OnClick({R.id.rl_back, R.id.rl_place, R.id.rl_sex, R.id.rl_trade})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_place:
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                initArea();
                break;
            case R.id.rl_sex:
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                initSex();
                break;
            case R.id.rl_trade:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                // The trade picker opens only when showData receives the reply with tag -1.
                getP().getTrade(-1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens this screen from the given activity without extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(FindPersonActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("商人");
        initAdapter();
        // Asks for the first page of ten, limited to identity "4". Refresh and the filter pickers
        // keep these keys and change only pageNum and their own filters.
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("identityId","4");
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        getP().getSrList(map,1);
        // The filter pickers read the options that this reply fills in.
        getP().getPersonFilter(0);
        Map<String, String> msgmap=new HashMap<>();
        msgmap.put("type", "3");
        // showData recognises this reply by its SysMsg type, not by the -18 tag.
        getP().getSysMsg(msgmap, -18 );
    }

    private void initAdapter() {

        // Wires pull-to-refresh and load-more to the shared map, so every page request carries the
        // current filters.
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView()
                .setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh goes back to page 1 and keeps the current filters.
                        map.put("pageNum","1");
                        getP().getSrList(map,1);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        // Load more passes the page number both in the map and as the tag, so
                        // showData appends instead of replacing. For example, page 3 sends pageNum
                        // "3", and the reply comes back with tagOrPage 3.
                        map.put("pageNum",""+page);
                        getP().getSrList(map,page);
                    }
                });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
    }

    /**
     * Builds the adapter on first use and returns the same instance afterwards.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter =new PersonListAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    /**
     * Does nothing when error is null. Otherwise it closes any loading dialog, leaves the loading
     * state so the list can be used again, and shows the error message.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(error!=null){
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Builds a new full-width popup below the given view on each call. Passing this activity as
     * the view listener makes the popup hand its inflated layout to getChildView.
     */
    public void showDownPop(View view) {
        popupWindow = new CommonPopupWindow.Builder(FindPersonActivity.this).setView(R.layout.popup_down).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popmenu_animation).setViewOnclickListener(this).setOutsideTouchable(true).setBackGroundLevel(0.8f).create();

        // 点击弹窗外部时关闭
        popupWindow.setTouchInterceptor((v, event) -> {
            // Touches outside the popup close it and are consumed. Any other event returns false
            // and is handled normally.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        popupWindow.showAsDropDown(view);
    }

    /**
     * Loading dialog shown while a filtered request runs. showData and showError dismiss it, and
     * only the dialog assigned last can be closed this way.
     */
    private QMUITipDialog tipDialog;

    /**
     * The checks are separate ifs, so a reply is matched by its type and by its tag independently.
     * Any loading dialog is closed first, whatever the reply is.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }

        if(o instanceof PersonFilter){
            initOptionsData((PersonFilter) o);
        }
        if(o instanceof UserList){
            if(contentLayout!=null){
                contentLayout.showContent();
            }
            UserList vo=(UserList)o;
            // Tag 1 means a new first page and replaces the list, while any other page is
            // appended. setPage then gives the recycler the current and total page counts, so on
            // page 2 of 2 load more has nothing further to fetch.
            if(tagOrPage==1){
                getAdapter().setData(vo.getResult().getList());
            }else{
                getAdapter().addData(vo.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage,vo.getResult().getPagination().getTotalPage());
        }
        if (o instanceof SysMsg) {
            SysMsg vo = (SysMsg) o;
            if (vo.getCode() == 200) {
                // Only the first message is shown, scrolling across the width that init sets up.
                // An empty result hides the marquee.
                if(vo.getResult().size()>0){
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(vo.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    //设置跑马灯宽度,默认是充满屏幕
                    scrollTextView.init(getWindowManager());
                    //设置跑马灯允许跑马
                    scrollTextView.startScroll();
                }else{
                    scrollTextView.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, vo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Tag -1 is the reply to getTrade(-1) in click; it is cast to TradeList and builds the
        // trade picker.
        if(tagOrPage==-1){
            initTrade((TradeList)o);
        }
        // On a successful follow, likeType 0 becomes 2 and 3 becomes 4. The second check cannot
        // match after the first one has changed 0 to 2.
        if(tagOrPage==-2){
            QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if(itemTag.getLikeType()==0){
                itemTag.setLikeType(2);
            }
            if(itemTag.getLikeType()==3){
                QMUtil.showMsg(context,"关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.setLikeType(4);
            }
        }
        // On a successful unfollow the follow mapping is reversed: 2 becomes 0 and 4 becomes 3.
        if(tagOrPage==-3){
            QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if(itemTag.getLikeType()==2){
                itemTag.setLikeType(0);
            }
            if(itemTag.getLikeType()==4){
                QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.setLikeType(3);
            }
        }
    }

    /**
     * Stores the four option lists for the pickers to use later; nothing is redrawn here.
     */
    public void initOptionsData(PersonFilter vo) {
        sexList = vo.getResult().getSex();
        tradeList = vo.getResult().getTradeList();
        regionList = vo.getResult().getRegionList();
        identityList = vo.getResult().getIdentityList();
    }

    /**
     * Picks an identity from identityList. The chosen id replaces identityId in the map, but no
     * request is sent until the popup's OK button is pressed.
     */
    public void initIdentity() {
        pvSkill = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                tvSkill.setText(identityList.get(options1).getPickerViewText());
                map.put("identityId",""+identityList.get(options1).getId());
            }
        })
                .setTitleText("身份选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0)//默认选中项
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0x00000000)
                .build();

        pvSkill.setPicker(identityList);//添加数据源
        pvSkill.show();
    }

    OptionsPickerView pvSkill;
    OptionsPickerView pvSex;
    /**
     * Index 0 sets sex "0" with the label 女, and any other index sets sex "1" with 男, whatever
     * text sexList holds. The new filter then reloads page 1 behind a loading dialog.
     */
    public void initSex() {
        pvSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                if(options1==0){
                    tvSex.setText("女");
                    map.put("sex","0");
                }else{
                    tvSex.setText("男");
                    map.put("sex","1");
                }
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum","1");
                getP().getSrList(map,1);
            }
        })
                .setTitleText("性别选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0)//默认选中项
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0x00000000)
                .build();

        pvSex.setPicker(sexList);//添加数据源
        pvSex.show();
    }

    OptionsPickerView pvTrade;
    /**
     * Reads the trade options from the reply passed in, not from the cached tradeList field. The
     * chosen item's id goes into tradeId, and the list reloads from page 1.
     */
    public void initTrade(TradeList tradeList) {
        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                map.put("tradeId",""+tradeList.getResult().get(options1).getId());
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum","1");
                getP().getSrList(map,1);
            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0)//默认选中项
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0x00000000)
                .build();
        pvTrade.setPicker(tradeList.getResult());//添加数据源
        pvTrade.show();
    }
    /**
     * Second picker column: entry i holds the cities of entry i in regionList.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    private int poTag = 0;
    /**
     * The person whose likeType the -2 and -3 replies update.
     */
    private Person.ResultBean.ListBean itemTag = null;
    OptionsPickerView pvArea;
    /**
     * Two-level picker: the first column lists provinces and the second lists the cities of the
     * selected province. It opens at province 0, city 1.
     */
    public void initArea() {
        pvArea = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                //返回的分别是三个级别的选中位置
                String province = regionList.get(options1).getPickerViewText();
                String city = regionList.get(options1).getCityList().get(options2).getPickerViewText();
                tvArea.setText(regionList.get(options1).getCityList().get(options2).getPickerViewText());
                // Both ids go into the map. For example, picking the third province and its first
                // city stores the id of regionList entry 2 and the id of city 0 in that province.
                map.put("provinceId",""+regionList.get(options1).getId());
                map.put("cityId",""+regionList.get(options1).getCityList().get(options2).getId());
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum","1");
                getP().getSrList(map,1);
            }
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0x00000000)
                .build();
        // Copies each province's cities, in order, into a row of options2Items, so options2
        // indexes getCityList() of the chosen province.
        for (int i = 0; i < regionList.size(); i++) {//遍历省份
            ArrayList<Area.CityListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            Area area = regionList.get(i);
            for (int k = 0; k < area.getCityList().size(); k++) {//遍历该省份的所有城市
                Area.CityListBean addCity = area.getCityList().get(k);
                cityList.add(addCity);
            }
            options2Items.add(cityList);
        }

        pvArea.setPicker(regionList, options2Items);//添加数据源
        pvArea.show();
    }
    /**
     * Receives the popup's layout. It points tvSex, tvTrade, tvArea and tvSkill at the popup's
     * labels, so picker choices show there, and wires the reset, OK and row buttons.
     */
    @Override
    public void getChildView(View view, int layoutResId,Object data) {
        tvSex = view.findViewById(R.id.tv_sex);
        tvTrade = view.findViewById(R.id.tv_trade);
        tvArea = view.findViewById(R.id.tv_area);
        tvSkill = view.findViewById(R.id.tv_skill);

        LinearLayout llSex= view.findViewById(R.id.ll_sex);
        LinearLayout llTrade = view.findViewById(R.id.ll_trade);
        LinearLayout llArea = view.findViewById(R.id.ll_area);
        RelativeLayout rlReset = view.findViewById(R.id.rl_reset);
        RelativeLayout rlOk = view.findViewById(R.id.rl_ok);
        // Reset clears the labels and the filter values in map, and identityId goes back to "4".
        rlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvArea.setText("请选择");
                tvSex.setText("请选择");
                tvTrade.setText("请选择");
                tvSkill.setText("请选择");
                map.remove("sex");
                map.remove("tradeId");
                map.remove("provinceId");
                map.remove("cityId");
                map.put("identityId","4");
            }
        });
        // OK closes the popup and reloads page 1 through getpersonList, using the map as the popup
        // left it.
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum","1");
                getP().getpersonList(map,1);
            }
        });


        llSex.setOnClickListener(view1 -> {
            initSex();
        });
        llTrade.setOnClickListener(view12 -> {
        });
        llArea.setOnClickListener(view13 -> {
            initArea();
        });

    }

    /**
     * Layout for this screen; it must contain every view id that the binding class looks up.
     */
    @Override
    public int getLayoutId() {

        return R.layout.activity_find_person;
    }


}
