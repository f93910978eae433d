/*
 * Shows shop goods in a paged two-column grid and lets the user re-sort by sales or price, pick a
 * category, or narrow results through a drop-down filter popup. Every request goes through the
 * PBlend presenter with a tag, and showData tells results apart by their type and by that tag: a
 * page number for goods lists, 0 for filter options and -1 for the category list. A single shared
 * map carries the query across calls. Sort, category, filter and paging values set by one control
 * therefore stay in every later request until another control overwrites them. The filter popup is
 * built lazily on the first filter tap, once its option data has arrived.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.evvemex.smdroid.components.blend.adapter.GoodsAdapter;
import com.evvemex.smdroid.components.blend.model.Goods;
import com.evvemex.smdroid.components.blend.model.Identity;
import com.evvemex.smdroid.components.blend.model.PersonFilter;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.main.model.GoodsType;
import com.evvemex.smdroid.components.my.model.Area;
import com.evvemex.smdroid.components.my.model.Sex;
import com.evvemex.smdroid.components.my.model.Trade;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends XActivity<PBlend>  implements IntfBlendV, CommonPopupWindow.ViewInterface {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.iv_sale_up)
    ImageView ivSaleUp;
    @BindView(R.id.iv_sale_down)
    ImageView ivSaleDown;
    @BindView(R.id.iv_price_up)
    ImageView ivPriceUp;
    @BindView(R.id.iv_price_down)
    ImageView ivPriceDown;
    /**
     * Each flag holds the current direction of its own column and is kept while the other column
     * is active, so returning to a column flips from where it was left.
     */
    private boolean isSaleUp = false;
    private boolean ispriceUp = false;
    private TextView tvSex;
    private TextView tvTrade;
    private TextView tvArea;
    /**
     * Holds only the most recent loading dialog; each new request replaces the reference, and
     * showData or showError dismisses it.
     */
    private QMUITipDialog tipDialog;
    private  List<Identity> identityList;
    private List<Trade> tradeList;
    /**
     * Stays null until filter options have been received, and that null is what makes the filter
     * button fetch options instead of showing the popup.
     */
    private CommonPopupWindow popupWindow;
    private List<Area> regionList;
    private List<Sex> sexList;
    OptionsPickerView pvType;
    OptionsPickerView pvSex;
    OptionsPickerView pvTrade;
    OptionsPickerView pvArea;
    OptionsPickerView pvSkill;
    StateView errorView;
    EmptyLayout emptyView;

    @OnClick({R.id.btn_filter,R.id.rl_sale,R.id.rl_price,R.id.rl_category})
    public void clcik(View v) {
        switch (v.getId()) {
            case R.id.btn_filter:
                // The first tap requests options with tag 0, and showData then builds the popup
                // under the toolbar; later taps reuse the same popup without fetching again.
                if(popupWindow == null){
                    getP().getPersonFilter(0);
                }else{
                    popupWindow.showAsDropDown(toolbar);
                }
                break;
            case R.id.rl_sale:
                tvSale.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                ivPriceUp.setImageResource(R.drawable.shape_filter_up0);
                ivPriceDown.setImageResource(R.drawable.shape_filter_down0);
                tvCategory.setText("分类");
                // Toggle example: isSaleUp starts false, so the first tap sets it true, lights the
                // up arrow and sends sales_asc; a second tap sends sales_desc.
                if (!isSaleUp) {
                    isSaleUp = true;
                    ivSaleUp.setImageResource(R.drawable.shape_filter_up);
                    ivSaleDown.setImageResource(R.drawable.shape_filter_down0);
                } else {
                    isSaleUp = false;
                    ivSaleUp.setImageResource(R.drawable.shape_filter_up0);
                    ivSaleDown.setImageResource(R.drawable.shape_filter_down);

                }
                if (isSaleUp) {
                    map.put("orderBy", "sales_asc");
                } else {
                    map.put("orderBy", "sales_desc");
                }
                // A sort clears any chosen category, and resetting pageNum with tag 1 makes
                // showData replace the list instead of appending to it.
                map.put("categoryId", "");
                map.put("pageNum","1");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getGoodsList(1, map);
                break;
            case R.id.rl_price:
                tvSale.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                ivSaleUp.setImageResource(R.drawable.shape_filter_up0);
                ivSaleDown.setImageResource(R.drawable.shape_filter_down0);
                tvCategory.setText("分类");
                // Same toggle as the sale tab, with its own flag: tapping sale, then price, then
                // sale sends sales_asc, price_asc, then sales_desc.
                if (!ispriceUp) {
                    ispriceUp = true;
                    ivPriceUp.setImageResource(R.drawable.shape_filter_up);
                    ivPriceDown.setImageResource(R.drawable.shape_filter_down0);
                } else {
                    ispriceUp = false;
                    ivPriceUp.setImageResource(R.drawable.shape_filter_up0);
                    ivPriceDown.setImageResource(R.drawable.shape_filter_down);
                }
                if (ispriceUp) {
                    map.put("orderBy", "price_asc");
                } else {
                    map.put("orderBy", "price_desc");
                }
                map.put("categoryId", "");
                map.put("pageNum","1");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getGoodsList(1, map);
                break;
            case R.id.rl_category:
                // A separate map keeps the category request apart from the goods query, and a page
                // size of 1000 is meant to fetch the whole category list in one response.
                Map<String,String> map1 = new HashMap<>();
                map1.put("pageNum","1");
                map1.put("pageSize","1000");
                tvSale.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                ivSaleUp.setImageResource(R.drawable.shape_filter_up0);
                ivSaleDown.setImageResource(R.drawable.shape_filter_down0);
                ivPriceUp.setImageResource(R.drawable.shape_filter_up0);
                ivPriceDown.setImageResource(R.drawable.shape_filter_down0);
                // The category is blanked here, but no goods reload happens until one is picked;
                // orderBy keeps its last value until the picker clears it.
                map.put("categoryId", "");
                // Tag -1 routes the reply to initType through showData.
                getP().goodsType(-1,map1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen; other items go to the default handling.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static void launch(Activity context) {
        Router.newIntent(context).to(GoodsListActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The action bar title is left empty because the custom titleBar view shows the text
        // instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("商城");
        // The adapter and state views must exist before the first request, since showData and
        // showError write into them.
        initAdapter();
        // The first load asks for page 1 with 10 items; pageSize stays in the map for all later
        // requests.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().getGoodsList(1, map);

    }
    /**
     * Shared query parameters sent with every goods request; each control overwrites only its own
     * keys.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Blanks the four filter keys; it is called from the popup's reset row, so any filter chosen
     * earlier stays in effect until then.
     */
    public void initFilterMap(){
        map.put("provinceId", "");
        map.put("cityId", "");
        map.put("tradeId", "");
        map.put("sex", "");
    }

    private void initAdapter() {

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current sort, category and filter.
                map.put("pageNum", "1");
                getP().getGoodsList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number serves as both the request parameter and the tag; for example
                // page 3 sends "3", and showData appends the result.
                map.put("pageNum", page + "");
                getP().getGoodsList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
        contentLayout.getRecyclerView().verticalDivider(R.color.background, R.dimen.dp_5);


        // The null checks keep the same state views if this runs again, so messages set on them
        // stay attached to the content layout.
        if(errorView == null){
            errorView = new StateView(context);
        }
        if(emptyView == null){
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    GoodsAdapter adapter = null;

    /**
     * Creates the adapter on first use; tapping an item opens its detail screen with the goods id
     * passed as a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Goods.ResultBean.ListBean, GoodsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Goods.ResultBean.ListBean model, int tag, GoodsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    GoodsDetailActivity.launch(context, model.getId() + "");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(this);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }


    @Override
    public void showError(int tag, NetError e) {
        // A null error is ignored completely: the loading dialog stays up and the error view is
        // not shown.
        if (e != null) {
            if (tipDialog != null)
                tipDialog.dismiss();
            // Error types not listed here leave whatever message the error view already had.
            switch (e.getType()) {
                case NetError.AuthError:
                    errorView.setMsg("身份验证异常");
                    break;
                case NetError.BusinessError:
                    errorView.setMsg("业务异常");
                    break;
                case NetError.NoConnectError:
                    errorView.setMsg("网络无连接");
                    break;
                case NetError.NoDataError:
                    errorView.setMsg("数据为空");
                    break;
                case NetError.OtherError:
                    errorView.setMsg("其他异常");
                    break;
                case NetError.ParseError:
                    errorView.setMsg("数据解析异常");
                    break;
            }

            contentLayout.showError();
            // Tapping the error view retries page 1 with the current query.
            contentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    map.put("pageNum", "1");
                    getP().getGoodsList(1, map);
                }
            });
        }
    }

    /**
     * Builds a new full-width popup on each call, with outside touches not dismissing it and the
     * background dimmed to 0.8; this activity is passed as its ViewInterface, and getChildView
     * wires the rows.
     */
    public void showDownPop(View dropDown){
        popupWindow =  new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down_shop)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popmenu_animation)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .setBackGroundLevel(0.8f)
                .create();
        popupWindow.showAsDropDown(dropDown);
    }

    @Override
    public void showData(int page, Object data) {

        // The dialog is dismissed first, whatever kind of data arrived.
        if (tipDialog != null)
            tipDialog.dismiss();
        // Filter options are stored and the popup is then built and shown below the toolbar.
        if (data instanceof  PersonFilter){
            initOptionsData((PersonFilter) data);
            showDownPop(toolbar);
        }

        if (data instanceof Goods) {
            Goods goods = (Goods) data;
            // Tag 1 replaces the list and any other page appends to it; setPage passes the current
            // and total page counts to the list's paging.
            if (page == 1) {
                getAdapter().setData(goods.getResult().getList());
            } else {
                getAdapter().addData(goods.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(page, goods.getResult().getPagination().getTotalPage());
            // The empty check counts every item in the adapter, so an empty later page still shows
            // content when earlier pages had items.
            if (getAdapter().getItemCount() <= 0) {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
            } else {
                contentLayout.showContent();
            }
        }

        // tag -1 carries the category list requested from the category tab
        if(page == -1){
            initType((GoodsType) data);
        }
        // The listener is set again on every result; its retry also restores pageSize to 10 before
        // reloading page 1.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                map.put("pageSize", "10");
                getP().getGoodsList(1, map);
            }
        });
    }

    /**
     * Builds a new picker each time the category list arrives, using that list as its data and
     * selecting the first entry by default.
     */
    public void initType(final GoodsType goodsType){
        pvType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the chosen category; its text becomes the tab label and
                // its id goes into the query, with orderBy blanked and page 1 reloaded.
                tvCategory.setText(goodsType.getResult().getList().get(options1).getPickerViewText());
                map.put("categoryId",goodsType.getResult().getList().get(options1).getId()+"");
                map.put("orderBy","");
                map.put("pageNum","1");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getGoodsList(1, map);
            }
        })

                .setTitleText("类型选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0)//设置默认选中项
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0x00000000) //设置外部遮罩颜色

                .build();
        pvType.setPicker(goodsType.getResult().getList());//添加数据源
        pvType.show();

    }


    /**
     * Keeps the sex, trade, region and identity lists from the filter response for the popup.
     */
    public void initOptionsData(PersonFilter persnoData){
        sexList = persnoData.getResult().getSex();
        tradeList = persnoData.getResult().getTradeList();
        regionList= persnoData.getResult().getRegionList();
        identityList= persnoData.getResult().getIdentityList();
    }

    /**
     * Finds the popup's rows by id; only the reset and confirm rows get listeners here.
     */
    @Override
    public void getChildView(View view, int layoutResId,Object data) {
        tvSex = view.findViewById(R.id.tv_sex);
        tvTrade= view.findViewById(R.id.tv_trade);
        tvArea= view.findViewById(R.id.tv_area);
        LinearLayout llSex = view.findViewById(R.id.ll_sex);
        LinearLayout llTrade= view.findViewById(R.id.ll_trade);
        LinearLayout llArea= view.findViewById(R.id.ll_area);
        RelativeLayout rlReset = view.findViewById(R.id.rl_reset);
        RelativeLayout rlOk = view.findViewById(R.id.rl_ok);


        rlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the filter keys and puts the labels back, but does not reload;
                // results change only after confirm.
                initFilterMap();
                tvArea.setText("请选择");
                tvSex.setText("请选择");
                tvTrade.setText("请选择");

            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the popup and reloads page 1 with whatever filter values the map
                // now holds.
                popupWindow.dismiss();
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                getP().getGoodsList(1, map);

            }
        });
    }

    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();


}
