/*
 * Shows one shop order to the store side and lets a supplier ship it, cancel it with a refund,
 * close it, or refund a single item. launch passes the order number and store id as extras,
 * initData reads them and sets up the item list, and every onResume requests the order detail with
 * tag -1. Each request carries a negative tag, and showData branches on that tag, storing the
 * returned order and redrawing it through initInfo when the reply code is 200. The action handlers
 * do nothing until an order has loaded, and only an order whose source flag is set gets past the
 * supplier-only prompt.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.OrderDetailManageChildAdapter;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.components.improve.shop.model.OrderDetail;
import com.evvemex.smdroid.components.improve.shop.model.OrderGoodsItem;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * showData handles the tags -1 to -4 that the requests in this screen are sent with, and showError
 * closes any loading dialog and shows the error text.
 */
public class OrderDetailManageActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.buy_user_name)
    TextView tvUsername;
    @BindView(R.id.buy_user_tel)
    TextView tvTel;

    @BindView(R.id.buy_addr)
    TextView tvAddr;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvStatusContent)
    TextView tvStatusContent;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;

    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.shopping_car)
    RecyclerView recyclerView;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @BindView(R.id.tv_xj)
    TextView  tvXj;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tvProfit)
    TextView tvProfit;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Created on first use by getAdapter; initInfo reads this field directly, so initAdapter must
     * have run before any reply is drawn.
     */
    OrderDetailManageChildAdapter adapter;
    /**
     * Null until a reply with code 200 arrives, and replaced by every later successful detail,
     * close, cancel or refund reply; the action handlers check it for null first.
     */
    private Order order;

    @BindView(R.id.llLogic)
    LinearLayout llLogic;
    @BindView(R.id.tvFahuo)
    TextView tvFahuo;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvLogicCompany)
    TextView tvLogicCompany;
    @BindView(R.id.tvLogicSn)
    TextView tvLogicSn;

    /**
     * Loading dialog opened just before the cancel, close and refund requests; showData and
     * showError dismiss it on any reply.
     */
    private QMUITipDialog tipDialog;

    /**
     * Both come from the launch extras; sn is sent with the detail, cancel and close requests, and
     * storeId only with the detail request.
     */
    private String sn;
    private String storeId;

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the page also redraws after returning from
        // FahuoActivity, since the order it shows is replaced by the fresh reply.
        Map<String,String> params = new HashMap<>();
        params.put("sn",sn);
        params.put("storeId",storeId);
        // Tag -1 is the branch in showData that stores and draws the order.
        getP().orderDetail(-1,params);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keys match the ones launch puts into the intent; if they are absent, both fields stay
        // null and are sent as null values.
        sn = getIntent().getStringExtra("sn");
        storeId = getIntent().getStringExtra("storeId");
        titleBar.setText("订单详情");
        // initAdapter assigns the adapter field through getAdapter, which initInfo later depends
        // on.
        initAdapter();
    }

    @OnClick({2131232169, 2131232203, 2131232517, 2131232512, 2131232513})
    public void click(View view) {
        // Back closes the screen; the other three buttons each open their own confirmation flow.
        switch (view.getId())
        {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tvFahuo://发货
                fahuo();
                break;
            case R.id.tvCancel: //取消订单
                cancelOrder();
                break;
            case R.id.tvClose: //关闭订单
                closeOrder();
                break;
        }
    }

    /**
     * Supplier-side orders go straight to FahuoActivity with the loaded order; any other order
     * only gets a one-button notice that the supplier must handle it.
     */
    private void fahuo() {
        if(order != null)
        {
            // The same source-flag check, with the same notice, guards cancelOrder, closeOrder and
            // refoundGoods.
            if(!order.isSourceFlag())
            {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("该操作只能由供货商处理！")
                        .addAction("确定", (dialog, index) -> dialog.dismiss())
                        .create(R.style.QMUI_Dialog).show();
            }
            else
            {
                FahuoActivity.launch(context,order);
            }
        }
    }

    /**
     * Asks for confirmation, warning that cancelling refunds the customer at once, and only on
     * confirm sends the cancel request with tag -4.
     */
    private void cancelOrder() {
        if(order != null)
        {
            if(!order.isSourceFlag())
            {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("该操作只能由供货商处理！")
                        .addAction("确定", (dialog, index) -> dialog.dismiss())
                        .create(R.style.QMUI_Dialog).show();
            }
            else
            {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("取消订单将立即退款给客户")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();

                            Map<String,String> params = new HashMap<>();
                            params.put("sn",sn);
                            // Store id rule: product type 0 sends the order's storeId; any other
                            // type sends agentStoreId when the source flag is set, otherwise
                            // storeId. For example, type 1 with the flag set sends agentStoreId.
                            if(order.getProductType() == 0)//自有商品
                            {
                                params.put("storeId",order.getStoreId());
                            }
                            else
                            {
                                if(order.isSourceFlag()) //代理提供
                                {
                                    params.put("storeId",order.getAgentStoreId());
                                }
                                else
                                {
                                    params.put("storeId",order.getStoreId());
                                }
                            }
                            // The loading dialog stays up until showData or showError dismisses
                            // it.
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                            getP().orderCancelStore(-4,params);
                        })
                        .create(R.style.QMUI_Dialog).show();
            }
        }
    }

    /**
     * Warns that a closed order cannot be restored; the first action closes with tag -3, and the
     * second just dismisses.
     */
    private void closeOrder() {
        if(order != null)
        {
            if(!order.isSourceFlag())
            {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("该操作只能由供货商处理！")
                        .addAction("确定", (dialog, index) -> dialog.dismiss())
                        .create(R.style.QMUI_Dialog).show();
            }
            else
            {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("订单关闭将不再恢复，您确定取消吗？")
                        .addAction("关闭订单", (dialog, index) -> {
                            dialog.dismiss();

                            Map<String,String> params = new HashMap<>();
                            params.put("sn",sn);
                            // Unlike cancel and refund, closing always sends the order's own
                            // storeId, whatever the product type.
                            params.put("storeId",order.getStoreId());
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                            getP().orderCloseStore(-3,params);
                        })
                        .addAction("再考虑下", (dialog, index) -> dialog.dismiss())
                        .create(R.style.QMUI_Dialog).show();
            }
        }
    }

    /**
     * Called from the adapter's refund click with the tapped item; it sends that item's id as
     * orderItemId with tag -2, and picks the store id by the same rule as cancelOrder.
     */
    private void refoundGoods(OrderGoodsItem item) {
        if(order != null)
        {
            if(!order.isSourceFlag())
            {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("该操作只能由供货商处理！")
                        .addAction("确定", (dialog, index) -> dialog.dismiss())
                        .create(R.style.QMUI_Dialog).show();
            }
            else
            {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("退款将立即退款给客户")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();

                            Map<String,String> params = new HashMap<>();
                            params.put("orderItemId",item.getId());
                            if(order.getProductType() == 0)//自有商品
                            {
                                params.put("storeId",order.getStoreId());
                            }
                            else
                            {
                                if(order.isSourceFlag()) //代理提供
                                {
                                    params.put("storeId",order.getAgentStoreId());
                                }
                                else
                                {
                                    params.put("storeId",order.getStoreId());
                                }
                            }
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                            getP().refoundProduct(-2,params);
                        })
                        .create(R.style.QMUI_Dialog).show();
            }
        }
    }


    /**
     * Fills every view from the given order and then sets which status texts, logistics block and
     * action buttons are visible; each successful reply in showData calls it again with the new
     * order.
     */
    public void initInfo(Order o)
    {
        adapter.setOrder(o);
        adapter.setData(o.getOrderItemList());
        tvUsername.setText(o.getConsignee());
        tvTel.setText(o.getPhone());
        tvAddr.setText(o.getAreaName()+o.getAddress());
        tvSn.setText("订单号："+o.getSn());
        tvCreateTime.setText("创建时间："+ TimeUtil.timeStamp2Date(Long.valueOf(o.getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
        // For example, quantity 3 and price 59.90 render as "共3件，小计：¥59.90".
        tvXj.setText("共"+o.getQuantity()+"件，小计：¥"+o.getPrice());

        String storeName;
        
        // Product type 0 takes its name from the order's own store and hides profit; other types
        // take the agent store's name and show profit only when the source flag is not set.
        if(o.getProductType() == 0)
        {
            tvProfit.setVisibility(View.GONE);
            storeName = o.getStore().getName();
        }
        else
        {
            if(o.isSourceFlag()) //自己的货源
            {
                tvProfit.setVisibility(View.GONE);
                
            }
            else
            {
                tvProfit.setVisibility(View.VISIBLE);
                tvProfit.setText("利润：¥"+o.getProfitMoney().toString());
            }

            storeName = o.getAgentStore().getName();
        }

        // For store name "ABC" the text is "由提供商 ABC 单独配送", and the span covers indexes 5 to 8, so
        // only the name is coloured.
        String storeNameContent = "由提供商 "+storeName+" 单独配送";
        SpannableStringBuilder ssb2 = new SpannableStringBuilder(storeNameContent);
        // Normal and pressed colours are both colorPrimary, and the click handler is empty, so the
        // span only colours the name.
        QMUITouchableSpan span2 = new QMUITouchableSpan(ContextCompat.getColor(context,R.color.colorPrimary)
                ,ContextCompat.getColor(context,R.color.colorPrimary), -1, -1) {
            @Override
            public void onSpanClick(View widget) {

            }
        };
        ssb2.setSpan(span2, storeNameContent.indexOf(storeName), storeNameContent.indexOf(storeName)+storeName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvStoreName.setText(ssb2);



        // setPayType decides from the status alone whether the payment line is shown.
        setPayType(o.getOrderStatus(),o.getPayType());

        // A status outside 0 to 6 matches no case, so the status text and visibilities keep
        // whatever an earlier call set.
        switch (o.getOrderStatus())
        {
            case 0: //待付款
                tvStatus.setText("待付款");
                setStatusContent(o.getOrderStatus(),o.getExpiredTime(),"订单将自动关闭");

                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
                break;
            // Paid orders show both the ship and cancel buttons to everyone; the supplier check
            // happens only when one is tapped.
            case 1: //已付款
                if(o.isSourceFlag())
                {
                    tvStatus.setText("待发货");
                }
                else
                {
                    tvStatus.setText("等待供货商发货");
                }

                setStatusContent(o.getOrderStatus(),0,"");

                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                tvFahuo.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
                break;
            // Shipped and received orders show the carrier and waybill, plus a countdown to the
            // automatic receipt or settlement deadline.
            case 2: //已发货
                tvStatus.setText("已发货");


                llLogic.setVisibility(View.VISIBLE);
                setStatusContent(o.getOrderStatus(),o.getReceiptDeadLineTime(),"订单将自动确认收货");
                tvLogicCompany.setText(o.getShippingCompany());
                tvLogicSn.setText("运单号："+o.getShippingCode());
                llBottom.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case 3: //已收货
                tvStatus.setText("已收货");
                tvLogicCompany.setText(o.getShippingCompany());
                tvLogicSn.setText("运单号："+o.getShippingCode());
                setStatusContent(o.getOrderStatus(),o.getCompleteDeadLineTime(),"订单将自动结算无法受理退款");
                llLogic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case 4: //已完成
                tvStatus.setText("已完成");
                setStatusContent(o.getOrderStatus(),0,"");
                tvLogicCompany.setText(o.getShippingCompany());
                tvLogicSn.setText("运单号："+o.getShippingCode());
                llLogic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);

                break;
            // Closed and refunded orders hide the logistics block and every action.
            case 5: //已关闭
                setStatusContent(o.getOrderStatus(),0,"");
                tvStatus.setText("已关闭");
                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case 6: //已退款
                setStatusContent(o.getOrderStatus(),0,"");
                llLogic.setVisibility(View.GONE);
                tvStatus.setText("商家取消并已退款");
                llBottom.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The payment line is shown for statuses 1, 2, 3, 4 and 6 and hidden for the others; a type
     * code outside 0 to 4 keeps the line visible but leaves its earlier text.
     */
    public void setPayType(int status, int type)
    {
        if(status ==1 || status==2 || status==3 || status==4 || status==6)
        {
            tvPayWay.setVisibility(View.VISIBLE);
            switch (type)
            {
                case 0: //微信
                    tvPayWay.setText("支付方式：微信");
                    break;
                case 1: //支付宝
                    tvPayWay.setText("支付方式：支付宝");
                    break;
                case 2: //余额
                    tvPayWay.setText("支付方式：余额");
                    break;
                case 3://小程序
                    tvPayWay.setText("支付方式：微信小程序");
                    break;
                case 4://苹果内购
                    tvPayWay.setText("支付方式：苹果内购买");
                    break;
            }
        }
        else
        {
            tvPayWay.setVisibility(View.GONE);
        }
    }

    /**
     * The countdown appears only for statuses 0, 2 and 3, where time is a deadline in epoch
     * milliseconds; other statuses are passed 0 and an empty text and just hide the line.
     */
    public void setStatusContent(int status,long time, String content)
    {
        if(status == 0 || status == 2 || status ==3) //待付款、已发货、已收货
        {
            tvStatusContent.setVisibility(View.VISIBLE);
            Date d1 =new Date(time);
            Date d2 =new Date(System.currentTimeMillis());
            // Milliseconds left until the deadline, measured against the device clock at the time
            // of drawing; the text is not updated afterwards.
            Long diff = d1.getTime() - d2.getTime();
            // Each unit subtracts the larger units already counted. For diff = 90061000: days = 1,
            // hours = 25 - 24 = 1, minutes = 1501 - 1440 - 60 = 1, seconds = 90061 - 86400 - 3600
            // - 60 = 1, giving "1天1小时1分1秒".
            Long days = diff / (1000 * 60 * 60 * 24);
            Long hours = (diff / (1000 * 60 * 60)) - (days * 24);
            Long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
            Long seconds = (diff / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
            String countDown = days+"天"+hours+"小时"+minutes+"分"+seconds+"秒";

            String statusContent = "超过 "+countDown +" "+content;
            SpannableStringBuilder ssb2 = new SpannableStringBuilder(statusContent);
            QMUITouchableSpan span2 = new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_orange)
                    ,ContextCompat.getColor(context,R.color.color_orange), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }
            };
            // Only the countdown part is coloured orange; the span has no click action.
            ssb2.setSpan(span2, statusContent.indexOf(countDown), statusContent.indexOf(countDown)+countDown.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvStatusContent.setText(ssb2);
        }
        else
        {
            tvStatusContent.setVisibility(View.GONE);
        }
    }


    /**
     * Vertical list of order items with the scrollbar hidden and 10 dp gaps from
     * SpaceItemDecoration.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 10));
    }

    /**
     * Builds the adapter once and routes its per-item refund clicks to refoundGoods, so the list's
     * refund buttons use the same supplier check and confirmation as the other actions.
     */
    public OrderDetailManageChildAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrderDetailManageChildAdapter(context);
            adapter.setOnRefoundMoneyClickListener((position, item) -> {
                refoundGoods(item);
            });
        }
        return adapter;
    }

    /**
     * Puts equal gaps between list items and at both ends of the list.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(Context context, int space) {
            // The spacing is given in dp and converted to pixels once here.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets the gap below it, and only the item at layout position 0 also gets
            // it above, so no two gaps stack between neighbours.
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * A null error only closes the loading dialog, with no message.
     */
    @Override
    public void showError(int tagOfPage, NetError error) {
        if(tipDialog!=null)
        {
            tipDialog.dismiss();
        }
        if(error!=null)
        {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Every reply is cast to OrderDetail, whatever the tag; code 200 means success and any other
     * code shows the reply's message.
     */
    @Override
    public void showData(int tagOfPage, Object date) {
        if(tipDialog!=null)
        {
            tipDialog.dismiss();
        }

        if(tagOfPage == -1)//订单详情
        {
            OrderDetail detail = (OrderDetail) date;
            if (detail.getCode() == 200) {
                 // Stores the fetched order so the action handlers can use it.
                 order  = detail.getResult();
                initInfo(order);
            }
            else
            {
                QMUtil.showMsg(context, detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
        if(tagOfPage == -3) //订单关闭
        {
            OrderDetail detail = (OrderDetail) date;
            if (detail.getCode() == 200) {
                order  = detail.getResult();
                initInfo(order);

                // Event 103 is posted on the shared bus after a successful close.
                BusProvider.getBus().post(new ShopEvent(103));
            }
            else
            {
                QMUtil.showMsg(context, detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

        if(tagOfPage == -4) //取消订单退款
        {
            OrderDetail detail = (OrderDetail) date;
            if (detail.getCode() == 200) {
                order  = detail.getResult();
                initInfo(order);
                // Event 104 is posted after a successful cancel; the refund-item branch below
                // posts no event.
                BusProvider.getBus().post(new ShopEvent(104));
            }
            else
            {
                QMUtil.showMsg(context, detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

        if(tagOfPage == -2) //商品退款
        {
            OrderDetail detail = (OrderDetail) date;
            if (detail.getCode() == 200) {
                // Only the item refund shows a success toast before redrawing with the returned
                // order.
                QMUtil.showMsg(context, "退款成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                 order  = detail.getResult();
                initInfo(order);
            }
            else
            {
                QMUtil.showMsg(context, detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_manage;
    }

    public static final int SELECT_ADDRESS = 12;

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Opens this screen with the order number and store id that initData reads back.
     */
    public static void launch(Activity from, String sn, String storeId) {
        Router.newIntent(from)
                .to(OrderDetailManageActivity.class)
                .putString("sn",sn)
                .putString("storeId",storeId)
                .launch();

    }
}
