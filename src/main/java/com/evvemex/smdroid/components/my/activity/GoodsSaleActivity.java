/*
 * Shows the sales of one of the user's goods as a paged list under a header for that goods, and
 * lets the seller ship an order by entering a courier company and tracking number in a popup.
 * initData reads the goods id and goods item from the intent, builds the list, fills the shared
 * request map and asks the presenter for page 1. Refresh and load-more only change pageNum. A
 * row's ship callback opens the popup through showFahuo. Its view is handed to getChildView, which
 * wires the buttons and sends delivery with tag -1. showData handles both sale pages and that -1
 * result, which closes the popup and reloads page 1.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.my.adapter.GoodsSaleAdapter;
import com.evvemex.smdroid.components.my.model.GoodsMy;
import com.evvemex.smdroid.components.my.model.GoodsSale;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品销售
 */
public class GoodsSaleActivity extends XActivity<PMy> implements IntfMyV,CommonPopupWindow.ViewInterface {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created in initAdapter only if still null, then attached to the content layout as its empty
     * and error views.
     */
    EmptyLayout emptyView;
    StateView errorView;
    GoodsSaleAdapter adapter = null;


    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * The toolbar home item finishes the screen; any other item falls through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Used for the header and for the header's tap to goods detail. The list request uses the
     * separate goodsId extra instead.
     */
    private GoodsMy.ResultBean.ListBean data;
    /**
     * goods_id goes into the extra "goodsId" and the row object into "data"; initData reads both
     * keys back.
     */
    public static void launch(Activity activity, String goods_id, GoodsMy.ResultBean.ListBean data) {
        Router.newIntent(activity).to(GoodsSaleActivity.class)
                .putString("goodsId",goods_id)
                .putSerializable("data",data)
                .launch();
    }

    private ImageView ivPic;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvGoodsYun;
    private TextView tvSale;
    private TextView tvTime;
    private TextView tvOldPrice;

    /**
     * The header views are kept in fields for initHead and showData. Tapping the header opens
     * goods detail with the id from data.
     */
    private void initAdapter() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_goods_sale_header, null, false);
        ivPic = view.findViewById(R.id.iv_pic);
        tvGoodsName =  view.findViewById(R.id.tv_goods_name);
        tvGoodsPrice =  view.findViewById(R.id.tv_price);
        tvOldPrice =  view.findViewById(R.id.tv_old_price);
        tvGoodsYun =  view.findViewById(R.id.tv_yun);
        tvTime =  view.findViewById(R.id.tv_time);
        tvSale =  view.findViewById(R.id.tv_sale);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.launch(context,data.getId()+"");
            }
        });
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView()
                .setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView()
                .horizontalDivider(R.color.background, R.dimen.dp_5);
        contentLayout.getRecyclerView().addHeaderView(view);

        // Refresh asks for page 1 and load-more for the page the recycler gives. Each writes
        // pageNum into the shared map and passes the same number as the presenter tag, so showData
        // knows whether to replace or append.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

                map.put("pageNum", "1");
                getP().goodsSaleList(1, map);
            }

            @Override
            public void onLoadMore(final int page) {
                map.put("pageNum", page + "");
                getP().goodsSaleList(page, map);
            }
        });
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Built only once. The ship callback hands over the sale row and the tapped view, and the
     * popup is opened against that view.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsSaleAdapter(context);
            adapter.setOnFaListener(new GoodsSaleAdapter.OnFaListener() {
                @Override
                public void onfa(GoodsSale.ResultBean.ListBean item, int position, View v) {

                    showFahuo(v,item);
                }
            });
        }

        return adapter;
    }

    /**
     * Paging parameters created in initData and reused by refresh, load-more and the reload after
     * shipping.
     */
    private Map<String,String>map;
    /**
     * The request uses its own map, with orderId taken from the sale row's id. The tag -1 is how
     * showData spots the answer.
     */
    private void delivery(GoodsSale.ResultBean.ListBean item,String logisticsCompany,String courierNumber){
        Map<String,String>map=new HashMap<>();
        map.put("orderId",item.getId()+"");
        map.put("logisticsCompany",logisticsCompany);
        map.put("courierNumber",courierNumber);
        getP().delivery(-1,map);
    }


    /**
     * Replaced by getChildView each time a popup is built, so they always point at the latest
     * popup.
     */
    private EditText etName;
    private EditText etNo;
    private CommonPopupWindow popupWindow;
    public void showFahuo(View v,GoodsSale.ResultBean.ListBean item){
        // A new popup is built on each tap. getChildView casts its item argument back to a sale row,
        // so the object given to setData must be that row.
        popupWindow = new CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_fahuo)
                .setData(item)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.7f)
                .create();

        // v supplies the window to attach to, and the popup is centred with no offset.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error is ignored.
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * For example, page 2 appends its rows, then setPage(2, totalPage) lets the recycler decide
     * whether more can load. The header is refilled on each page.
     */
    @Override
    public void showData(int page, Object o) {
        if (o instanceof GoodsSale) {
            GoodsSale sale= (GoodsSale) o;
            if (page == 1) {
                getAdapter().clearData();
                getAdapter().setData(sale.getResult().getList());
            }
            else getAdapter().addData(sale.getResult().getList());
            initHead(data);
            contentLayout.getRecyclerView().setPage(page, sale.getResult().getPagination().getTotalPage());
            // The total sales count is shown in brackets; a totalCount of 8 shows "(8)".
            tvSale.setText("("+sale.getResult().getPagination().getTotalCount()+")");
        }

        // A ship success closes the popup that showFahuo last opened and reloads the list from
        // page 1; a refused one shows the server's message.
        if(-1==page){
            BaseModel model = (BaseModel) o;
            if(model.getCode()==200){
                QMUtil.showMsg(context,"发货成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // popupWindow is the last one built by showFahuo. The success message shows before
                // it closes.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                map.put("pageNum", "1");
                getP().goodsSaleList(1, map);
            }else{
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
    /**
     * The goods id for the request comes from its own extra, separate from the data object used
     * for the header.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("销售动态");
        String goods_id=getIntent().getStringExtra("goodsId");
        data=(GoodsMy.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        initAdapter();
         map = new HashMap<>();
        map.put("goodsId", goods_id);
        map.put("pageNum", "1");
        map.put("pageSize", "10");

        getP().goodsSaleList(1, map);
    }


    /**
     * The cover loads through Glide without animation and with the source cached on disk. The
     * prices and freight get their labels before display.
     */
    private void initHead(GoodsMy.ResultBean.ListBean data) {

        Glide.with(context)
                .load(data.getGoodsCover())
                .dontAnimate()
                .skipMemoryCache( false )
                .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                .into( new GlideDrawableImageViewTarget( ivPic ) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady( drawable, anim );
                    }
                } );
        tvGoodsName.setText(data.getGoodsName());
        tvGoodsPrice.setText(data.getSellingPrice()+"");
        tvOldPrice.setText("产品价 ¥"+data.getProductPrice());
        tvGoodsYun.setText("运费 ¥"+data.getGoodsFreight());
        tvTime.setText(data.getCreateTime());
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Runs only for the popup_fahuo layout. item is the sale row given to setData, and the
     * listeners below capture it.
     */
    @Override
    public void getChildView(View view, int layoutResId, final Object item) {

        if(R.layout.popup_fahuo==layoutResId){

            TextView btnCancel=view.findViewById(R.id.btn_enter);
            etName=view.findViewById(R.id.et_name);
            etNo=view.findViewById(R.id.et_no);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            };
            // The close icon only dismisses the popup; nothing is sent.
            view.findViewById( R.id.iv_close ).setOnClickListener( listener );
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The company is checked first, so with both fields empty only the company
                    // prompt appears and the popup stays open.
                    if (TextUtils.isEmpty(etName.getText().toString()	)) {
                        QMUtil.showMsg(context,"请填写快递公司",QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    if (TextUtils.isEmpty(etNo.getText().toString()	)) {
                        QMUtil.showMsg(context,"请填写快递单号",QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    // The popup stays open while the request runs. showData closes it only when
                    // the server answers with code 200.
                    delivery((GoodsSale.ResultBean.ListBean)item,etName.getText().toString(),etNo.getText().toString());
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }
}
