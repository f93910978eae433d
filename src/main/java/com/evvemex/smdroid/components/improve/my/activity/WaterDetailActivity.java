/*
 * Shows the details of one wallet transaction passed in as a Water object. launch() puts the Water
 * in the intent, and initData() reads it back, fills in the labels and the signed amount, and
 * chooses which sections are visible from its amount source. For sources 19 to 22 it also asks the
 * PImprove presenter for related data keyed by payOrderNo. The replies come back through
 * showData(), which picks the reply type by tag and stores the result in circleItem, reward or
 * orderList. The tap handlers see() and showBottom() read those fields, so they do nothing until
 * the matching reply has arrived.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.my.model.Reward;
import com.evvemex.smdroid.components.improve.my.model.RewardResult;
import com.evvemex.smdroid.components.improve.my.model.Water;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.activity.OrderDetailActivity;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.components.improve.shop.model.OrderResult;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterDetailActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * The extra key "Water" must match the one read in initData(); without it water stays null and
     * initData() fails at its first getAmountSource() call.
     */
    public static void launch(Activity activity, Water orderWater) {
        Router.newIntent(activity)
                .to(WaterDetailActivity.class)
                .putSerializable("Water", orderWater)
                .launch();
    }

    /**
     * Only these three ids reach click(), and initData() hides llSee and llSource22 for sources
     * that have nothing to open.
     */
    @OnClick({R.id.rl_back, R.id.llSee, R.id.llSource22})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.llSee:
                see();
                break;
            case R.id.llSource22:
                showBottom();
                break;
        }
    }

    /**
     * For source 19, the full circle page opens if isJoinFlag() is true and the preview page opens
     * otherwise; a tap before the sn2circle reply, while circleItem is still null, does nothing.
     */
    private void see() {
        if (water.getAmountSource() == 19) {
            if (circleItem != null) {
                if (circleItem.isJoinFlag()){
                    CircleActivity.launch(context,circleItem.getCircleId());
                }else {
                    CirclePreviewActivity.launch(context,circleItem.getCircleId());
                }
            }
        }
        // For sources 20 and 21 this opens only once the reward lookup has returned.
        if ((water.getAmountSource() == 20 || water.getAmountSource() == 21) && reward != null) {
            RewardPayDetailActivity.launch(context,reward);
        }
    }

    /**
     * One row is added per order in list order, so the tapped position indexes straight back into
     * orderList; for example, with two orders the rows are 0 and 1, and tapping row 1 opens the
     * second order's sn.
     */
    public void showBottom() {
        // orderList stays null until a tag -1 reply succeeds, so the sheet cannot open earlier or
        // after a failed lookup.
        if (orderList == null) {
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        for (Order innerItem : orderList) {
            builder.addItem("订单：" + innerItem.getSn());
        }
        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            dialog.dismiss();
            OrderDetailActivity.launch(context,orderList.get(position).getSn());
        }).build().show();
    }

    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.llSee)
    LinearLayout llSee;
    @BindView(R.id.llSn)
    LinearLayout llSn;
    @BindView(R.id.tv_get_account)
    TextView tvGetAccount;
    @BindView(R.id.tv_get_account_name)
    TextView tvGetAccountName;
    @BindView(R.id.llSource11)
    LinearLayout llSource11;
    @BindView(R.id.llSource22)
    LinearLayout llSource22;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * Read once in initData() from the intent; every other method assumes it is set.
     */
    private Water water;

    /**
     * These three are filled only by showData() and read by see() or showBottom().
     */
    private List<Order> orderList;
    private CircleItem circleItem;
    private Reward reward;

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("交易详情");

        water = (Water) getIntent().getSerializableExtra("Water");

        // Each branch sets the type label and the visibility of the three optional sections; only
        // 19 to 22 request extra data, and the tag passed along is what showData() checks to cast
        // the reply.
        switch (water.getAmountSource()) {
            case 11:
                tvType.setText("用户提现");
                llSee.setVisibility(View.GONE);
                llSource11.setVisibility(View.VISIBLE);
                llSource22.setVisibility(View.GONE);

                tvGetAccount.setText(water.getCashAccount());
                tvGetAccountName.setText(water.getCashName());
                break;
            case 18:
                tvType.setText("邀请注册");
                llSee.setVisibility(View.GONE);
                llSource11.setVisibility(View.GONE);
                llSource22.setVisibility(View.GONE);
                break;
            case 19:
                tvType.setText("商圈付费");
                llSee.setVisibility(View.VISIBLE);
                llSource11.setVisibility(View.GONE);
                llSource22.setVisibility(View.GONE);

                Map<String, String> params19 = new HashMap<>();
                params19.put("payOrderNo", water.getPayOrderNo());
                // Tag -2 marks a CircleDetail reply.
                getP().sn2circle(-2, params19);
                break;
            case 20:
                tvType.setText("动态打赏");
                llSee.setVisibility(View.VISIBLE);
                llSource11.setVisibility(View.GONE);
                llSource22.setVisibility(View.GONE);

                Map<String, String> params20 = new HashMap<>();
                params20.put("payOrderNo", water.getPayOrderNo());
                // Both reward requests share tag -3 because each reply is a RewardResult handled
                // by the same branch of showData().
                getP().rewardDynamic(-3, params20);
                break;
            case 21:
                tvType.setText("文章打赏");
                llSee.setVisibility(View.VISIBLE);
                llSource11.setVisibility(View.GONE);
                llSource22.setVisibility(View.GONE);

                Map<String, String> params21 = new HashMap<>();
                params21.put("payOrderNo", water.getPayOrderNo());
                getP().rewardArticle(-3, params21);
                break;
            case 22:
                tvType.setText("商品交易");
                llSee.setVisibility(View.GONE);
                llSource11.setVisibility(View.GONE);

                // The order sheet can be opened only when isMeFlag() is true; otherwise the orders
                // are still fetched but nothing can show them.
                if (water.isMeFlag()) {
                    llSource22.setVisibility(View.VISIBLE);
                } else {
                    llSource22.setVisibility(View.GONE);
                }

                Map<String, String> params22 = new HashMap<>();
                params22.put("payOrderNo", water.getPayOrderNo());
                // Tag -1 marks an OrderResult reply.
                getP().sn2order(-1, params22);
                break;
            case 23:
                tvType.setText("店铺提现");
                llSee.setVisibility(View.GONE);
                llSource11.setVisibility(View.GONE);
                llSource22.setVisibility(View.GONE);
                break;
            case 24:
                tvType.setText("充值苹果币");
                llSee.setVisibility(View.GONE);
                llSource11.setVisibility(View.GONE);
                llSource22.setVisibility(View.GONE);
                break;
            case 25:
                tvType.setText("购买道具");
                llSee.setVisibility(View.GONE);
                llSource11.setVisibility(View.GONE);
                llSource22.setVisibility(View.GONE);
                break;
            default:
                tvType.setText("其他交易");
                llSee.setVisibility(View.GONE);
                llSource11.setVisibility(View.GONE);
                llSource22.setVisibility(View.GONE);
                break;
        }

        // Any pay type outside 0 to 7 falls to the default label.
        switch (water.getPayType()) {
            //支付类型 0 微信 1 支付宝 2 余额 3 小程序 4 苹果内购 5 苹果币 6 微信H5 7 公众号
            case 0:
                tvPayWay.setText("微信");
                break;
            case 1:
                tvPayWay.setText("支付宝");
                break;
            case 2:
                tvPayWay.setText("余额");
                break;
            case 3:
                tvPayWay.setText("小程序");
                break;
            case 4:
                tvPayWay.setText("苹果内购");
                break;
            case 5:
                tvPayWay.setText("苹果币");
                break;
            case 6:
                tvPayWay.setText("微信H5");
                break;
            case 7:
                tvPayWay.setText("公众号");
                break;
            default:
                tvPayWay.setText("系统内部");
                break;
        }

        tvTime.setText(water.getCreateTime());
        tvOrderNo.setText(water.getPayOrderNo());
        tvPayContent.setText(water.getPayBody());

        // Any status other than 0 is shown as income; for example, an amount whose string form is
        // 12.5 shows "- ¥12.5" with status 0 and "+ ¥12.5" with status 1.
        if (water.getCapitalStatu() == 0) { //资金状态 0 扣减  1 收入
            tvMoney.setText("- ¥" + water.getAmount());
        } else {
            tvMoney.setText("+ ¥" + water.getAmount());
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The tag is ignored, so failed order, circle and reward lookups all show the same tip
        // with the error message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {
        // The tag chosen in initData() decides the cast; a reply with code 200 stores its result,
        // and any other code shows the server message and leaves the field unchanged, so the
        // related tap stays inert.
        if (tag == -1) {
            OrderResult model = (OrderResult) object;
            if (model.getCode() == 200) {
                orderList = model.getResult();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2) {
            CircleDetail model = (CircleDetail) object;
            if (model.getCode() == 200) {
                circleItem = model.getResult();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -3) {
            RewardResult result = (RewardResult) object;
            if (result.getCode() == 200) {
                reward = result.getResult();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
