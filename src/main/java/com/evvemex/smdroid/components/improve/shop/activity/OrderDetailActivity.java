/*
 * Shows one shop order, looked up by its serial number, and offers the actions that suit its
 * status. The serial arrives as the "sn" intent extra and is stored in sn. Each onResume asks the
 * presenter for the detail with tag -1, and cancelling or confirming receipt send requests with
 * tags -2 and -3. showData routes each reply by its tag, stores the returned Order in the shared
 * order field and calls initInfo, which fills the address, serial, time, progress steps, payment
 * line, countdown and action buttons. Clicks on order actions do nothing until the first detail
 * has loaded.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evvemex.smdroid.components.improve.shop.adapter.OrderDetailAdapter;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.components.improve.shop.model.OrderDetail;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The PImprove presenter comes from newP and is reached through getP(); its replies come back
 * through showData and showError.
 */
public class OrderDetailActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.buy_addr)
    TextView tvAddr;
    @BindView(R.id.buy_user_name)
    TextView tvUsername;
    @BindView(R.id.buy_user_tel)
    TextView tvTel;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tvStep1)
    TextView tvStep1;
    @BindView(R.id.tvStep2)
    TextView tvStep2;
    @BindView(R.id.tvStep3)
    TextView tvStep3;
    @BindView(R.id.ivStep1)
    ImageView ivStep1;
    @BindView(R.id.ivStep2)
    ImageView ivStep2;
    @BindView(R.id.lin1)
    View lin1;
    @BindView(R.id.lin2)
    View lin2;
    @BindView(R.id.ivStep3)
    ImageView ivStep3;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvLogicCompany)
    TextView tvLogicCompany;
    @BindView(R.id.tvLogicSn)
    TextView tvLogicSn;
    @BindView(R.id.tvStatusContent)
    TextView tvStatusContent;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.llLogic)
    LinearLayout llLogic;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvReceive)
    TextView tvReceive;
    @BindView(R.id.tvEvaluate)
    TextView tvEvaluate;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.shopping_car)
    RecyclerView recyclerView;
    /**
     * Stays null until a detail, cancel or receive reply with code 200 arrives; every action
     * branch in click checks it first.
     */
    private Order order;

    /**
     * Holds the most recent loading dialog, so showData or showError can dismiss it when the reply
     * for that request arrives.
     */
    private QMUITipDialog tipDialog;

    /**
     * Obtained in initData and used only by the copy-waybill menu item.
     */
    ClipboardManager myClipboard;

    /**
     * The order serial read from the intent; every request sends it under the key "sn".
     */
    private String sn;

    public static final int SELECT_ADDRESS = 12;

    /**
     * One handler serves the back button and all order actions. Every branch except back returns
     * early while order is null, so taps made before the first successful detail reply are
     * ignored.
     */
    @OnClick({R.id.rl_back,R.id.llLogic,R.id.tvClose,R.id.tvPay,R.id.tvReceive,R.id.tvEvaluate,2131231610})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.llLogic:
                if(order==null){
                    return;
                }
                // Opens a one-item menu that copies the order's shipping code to the clipboard as
                // plain text and then confirms with a toast.
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制运单号", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData clip = ClipData.newPlainText("text", order.getShippingCode());
                                myClipboard.setPrimaryClip(clip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                break;
            case R.id.tvClose:
                if(order==null){
                    return;
                }
                closeOrder();
                break;
            case R.id.tvReceive:
                if(order==null){
                    return;
                }
                receiveOrder();
                break;
            case R.id.tvPay:
                if(order==null){
                    return;
                }
                // Pay hands the loaded order to the pre-pay screen and finishes this one, so Back
                // from payment does not return to this detail page.
                PrePayOrderActivity.launch(context,order);
                finish();
                break;
            case R.id.tvEvaluate:
                if(order==null){
                    return;
                }
                // This screen stays open here, so the onResume refetch on return re-renders it,
                // and initInfo hides the evaluate button once the order's review flag is set.
                GoodsEvaluateActivity.launch(context,order);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the serial with tag -3. The reply is handled by the -3 branch of showData, which
     * re-renders the order and posts ShopEvent(107). The loading dialog is stored before the
     * request so that either callback can dismiss it.
     */
    private void receiveOrder() {
        Map<String,String> map = new HashMap<>();
        map.put("sn",sn);
        tipDialog = QMUtil.showLoading(context,"请稍后...");
        getP().receiveProduct(-3,map);
    }

    /**
     * Asks for confirmation first. Only the "取消订单" action sends the cancel request with tag -2,
     * whose reply re-renders the order and posts ShopEvent(106). The other action only closes the
     * dialog, and no request is made.
     */
    private void closeOrder() {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("订单还未付款，您确定取消吗？")
                .addAction("取消订单", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Map<String,String> map = new HashMap<>();
                        map.put("sn",sn);
                        tipDialog = QMUtil.showLoading(context,"请稍后...");
                        getP().orderCancelUser(-2,map);
                    }
                })
                .addAction("再考虑下", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Starts this screen for one order; the extra key "sn" must match the key read back in
     * initData.
     */
    public static void launch(Activity activity,String sn){
        Router.newIntent(activity).to(OrderDetailActivity.class).putString("sn",sn).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Caches the clipboard service and the serial, and builds the list adapter; initInfo later
     * writes into that adapter through the adapter field.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        myClipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        sn = getIntent().getStringExtra("sn");
        titleBar.setText("订单详情");
        initAdapter();
    }

    /**
     * Renders a loaded order into the views. The adapter receives a one-element list holding just
     * this order. The progress steps and payment line are set before the status switch, and the
     * switch then decides the status text, countdown, logistics row and which buttons show. A
     * status outside 0 to 6 matches no case, so those views keep whatever they showed before.
     */
    public void initInfo(Order order) {
        List<Order> orders = new ArrayList<>();
        orders.add(order);
        adapter.setData(orders);
        tvUsername.setText(order.getConsignee());
        tvTel.setText(order.getPhone());
        tvAddr.setText(order.getAreaName()+order.getAddress());
        tvSn.setText("订单号："+order.getSn());
        // The creation time goes through Long.valueOf and is formatted by TimeUtil with the given
        // date-time pattern.
        tvCreateTime.setText("创建时间："+ TimeUtil.timeStamp2Date(Long.valueOf(order.getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
        setOrderProgress(order.getOrderStatus());
        setPayType(order.getOrderStatus(),order.getPayType());
        // Status 0 offers pay and cancel with a close countdown. Status 2 shows the carrier and
        // waybill with a receive button. Statuses 3 and 4 show the carrier and waybill and offer
        // evaluation. Statuses 1, 5 and 6 hide the bottom bar entirely.
        switch (order.getOrderStatus()){
            case 0:
                tvStatus.setText("待付款");
                setStatusContent(order.getOrderStatus(),order.getExpiredTime(),"订单将自动关闭");
                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvEvaluate.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
                tvPayWay.setVisibility(View.GONE);
                break;
            case 1:
                tvStatus.setText("待发货");
                setStatusContent(order.getOrderStatus(),0,"");
                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case 2:
                tvStatus.setText("已发货");
                // For a shipped order the countdown runs to the receipt deadline, after which the
                // text says receipt is confirmed automatically.
                setStatusContent(order.getOrderStatus(),order.getReceiptDeadLineTime(),"订单将自动确认收货");
                llLogic.setVisibility(View.VISIBLE);
                tvLogicCompany.setText(order.getShippingCompany());
                tvLogicSn.setText("运单号："+order.getShippingCode());
                llLogic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                tvReceive.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
                break;
            case 3:
                tvStatus.setText("已收货");
                tvLogicCompany.setText(order.getShippingCompany());
                // After receipt the countdown runs to the completion deadline instead.
                setStatusContent(order.getOrderStatus(),order.getCompleteDeadLineTime(),"订单将自动结算无法受理退款");
                tvLogicSn.setText("运单号："+order.getShippingCode());
                llLogic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                // The evaluate button made visible just above is kept only when the order has not
                // been reviewed yet; otherwise it is hidden again.
                if(order.isReviewFlag()){
                    tvEvaluate.setVisibility(View.GONE);
                }else{
                    tvEvaluate.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                setStatusContent(order.getOrderStatus(),0,"");
                tvStatus.setText("已完成");
                tvLogicCompany.setText(order.getShippingCompany());
                tvLogicSn.setText("运单号："+order.getShippingCode());
                llLogic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                if(order.isReviewFlag()){
                    tvEvaluate.setVisibility(View.GONE);
                }else{
                    tvEvaluate.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                setStatusContent(order.getOrderStatus(),0,"");
                tvStatus.setText("已关闭");
                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case 6:
                setStatusContent(order.getOrderStatus(),0,"");
                llLogic.setVisibility(View.GONE);
                tvStatus.setText("商家取消并退款");
                llBottom.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 0=微信,1=支付宝,2=余额,3=微信小程序,4=苹果内购。
     * @param orderStatus
     * @param payType
     */
    public void setPayType(int orderStatus,int payType) {
        // The payment line is shown only for statuses 1, 2, 3, 4 and 6, that is, orders already
        // paid, and is hidden for unpaid (0), closed (5) and any other status. A payType outside 0
        // to 4 makes the line visible but leaves its text as it was.
        if(orderStatus==6||orderStatus==4||orderStatus==3||orderStatus==2||orderStatus==1){
            tvPayWay.setVisibility(View.VISIBLE);
            switch (payType){
                case 0:
                    tvPayWay.setText("支付方式："+"微信");
                    break;
                case 1:
                    tvPayWay.setText("支付方式："+"支付宝");
                    break;
                case 2:
                    tvPayWay.setText("支付方式："+"余额");
                    break;
                case 3:
                    tvPayWay.setText("支付方式："+"微信小程序");
                    break;
                case 4:
                    tvPayWay.setText("支付方式："+"苹果内购买");
                    break;
            }
        }else{
            tvPayWay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a "超过 <time> <content>" notice only for statuses 0, 2 and 3 and hides it otherwise.
     * The remaining milliseconds are split into days, hours, minutes and seconds by integer
     * division. For example, 90,061,000 ms gives day 1, hour 25-24=1, min 1501-1440-60=1, s
     * 90061-86400-3600-60=1, so the text reads "1天1小时1分1秒". The value is computed once per render
     * and does not count down on screen.
     */
    public void setStatusContent(int orderStatus,long expriredTime,String content) {
        if(orderStatus==0||orderStatus==2||orderStatus==3){
            tvStatusContent.setVisibility(View.VISIBLE);
            Date date = new Date(expriredTime);
            Date currentDate = new Date(System.currentTimeMillis());
            Long l = date.getTime()-currentDate.getTime()  ;
            Long day = l / (24 * 60 * 60 * 1000);
            Long hour = l / (60 * 60 * 1000) - day * 24;
            Long min = l / (60 * 1000) - day * 24 * 60 - hour * 60;
            Long s = l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            String timeStr = day+"天"+hour+"小时"+min+"分"+s+"秒";
            String text = "超过 " + timeStr+" "+content;
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);

            // Colours only the time part orange through a touchable span whose click handler does
            // nothing. Because the text begins with "超过 ", the first indexOf match of timeStr is
            // the time itself, so the span covers exactly that part.
            stringBuilder.setSpan(new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_orange),
                    ContextCompat.getColor(context, R.color.color_orange),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, text.indexOf(timeStr), text.indexOf(timeStr)+ timeStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvStatusContent.setText(stringBuilder);
        }else{
            tvStatusContent.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the three-step progress bar. A step shows the completed icon and primary-colour label
     * once reached, and a connector turns primary once both of its ends are reached. Statuses 0
     * and 5 leave everything grey, 1 and 6 mark step one, 2 marks steps one and two with the first
     * connector, and 3 and 4 mark all of them.
     */
    public void setOrderProgress(int status) {
        switch (status){
            case 0:
                ivStep1.setImageResource(R.drawable.shape_circle_gray);
                ivStep2.setImageResource(R.drawable.shape_circle_gray);
                ivStep3.setImageResource(R.drawable.shape_circle_gray);
                lin1.setBackgroundResource(R.color.text_disabled);
                lin2.setBackgroundResource(R.color.text_disabled);
                tvStep1.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                tvStep2.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                tvStep3.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                break;
            case 1:
                ivStep1.setImageResource(R.mipmap.icon_complted);
                ivStep2.setImageResource(R.drawable.shape_circle_gray);
                ivStep3.setImageResource(R.drawable.shape_circle_gray);
                lin1.setBackgroundResource(R.color.text_disabled);
                lin2.setBackgroundResource(R.color.text_disabled);
                tvStep1.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                tvStep2.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                tvStep3.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                break;
            case 2:
                ivStep1.setImageResource(R.mipmap.icon_complted);
                ivStep2.setImageResource(R.mipmap.icon_complted);
                ivStep3.setImageResource(R.drawable.shape_circle_gray);
                lin1.setBackgroundResource(R.color.colorPrimary);
                lin2.setBackgroundResource(R.color.text_disabled);
                tvStep1.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                tvStep2.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                tvStep3.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                break;
            case 3:
            case 4:
                ivStep1.setImageResource(R.mipmap.icon_complted);
                ivStep2.setImageResource(R.mipmap.icon_complted);
                ivStep3.setImageResource(R.mipmap.icon_complted);
                lin1.setBackgroundResource(R.color.colorPrimary);
                lin2.setBackgroundResource(R.color.colorPrimary);
                tvStep1.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                tvStep2.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                tvStep3.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                break;
            case 5:
                ivStep1.setImageResource(R.drawable.shape_circle_gray);
                ivStep2.setImageResource(R.drawable.shape_circle_gray);
                ivStep3.setImageResource(R.drawable.shape_circle_gray);
                lin1.setBackgroundResource(R.color.text_disabled);
                lin2.setBackgroundResource(R.color.text_disabled);
                tvStep1.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                tvStep2.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                tvStep3.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                break;
            case 6:
                ivStep1.setImageResource(R.mipmap.icon_complted);
                ivStep2.setImageResource(R.drawable.shape_circle_gray);
                ivStep3.setImageResource(R.drawable.shape_circle_gray);
                lin1.setBackgroundResource(R.color.text_disabled);
                lin2.setBackgroundResource(R.color.text_disabled);
                tvStep1.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                tvStep2.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                tvStep3.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                break;
        }
    }

    /**
     * The detail is fetched again every time the screen resumes, so returning from evaluation or
     * another screen refreshes the status and buttons. Its reply arrives with tag -1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String,String> map = new HashMap<>();
        map.put("sn",sn);
        getP().orderDetail(-1,map);
    }

    OrderDetailAdapter adapter;

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context,10));
    }

    /**
     * Creates the adapter lazily and reuses it afterwards, so initAdapter and initInfo both work
     * on the same instance.
     */
    public OrderDetailAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrderDetailAdapter(context);
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * The loading dialog is dismissed before anything else, so it never stays on screen after a
     * failure. A null error only dismisses; otherwise the error message appears in a failure tip.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null){
            tipDialog.dismiss();;
        }
        if(error==null){
            return;
        }
        QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Tags map to requests: -1 is the detail fetch, -2 is the cancel and -3 is confirm receipt.
     * Each reply with code 200 replaces order and re-renders the screen. The cancel and receive
     * replies also post ShopEvent 106 or 107 on the shared bus for other subscribers. Any other
     * code shows the server message and keeps the previously shown order.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog!=null){
            tipDialog.dismiss();;
        }
        if(tagOrPage==-1){
            OrderDetail orderDetail = (OrderDetail) data;
            if(orderDetail.getCode()==200) {
                order = orderDetail.getResult();
                initInfo(order);
            }else{
                QMUtil.showMsg(context,orderDetail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(tagOrPage==-2){
            OrderDetail orderDetail = (OrderDetail) data;
            if(orderDetail.getCode()==200) {
                order = orderDetail.getResult();
                initInfo(order);
                BusProvider.getBus().post(new ShopEvent(106));
            }else{
                QMUtil.showMsg(context,orderDetail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tagOrPage==-3){
            OrderDetail orderDetail = (OrderDetail) data;
            if(orderDetail.getCode()==200) {
                order = orderDetail.getResult();
                initInfo(order);
                BusProvider.getBus().post(new ShopEvent(107));
            }else{
                QMUtil.showMsg(context,orderDetail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Spaces the order cards in the list. The spacing is converted from dp to pixels once, in the
     * constructor.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets the gap below it, so the gap between consecutive cards comes from
            // the bottom offset alone.
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
