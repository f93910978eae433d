/*
 * Drives a buyer's orders from 我的 › 我的订单. Orders come from ShopCase.order, and detail opens the
 * given tab and the row named after the order's store. One test cancels an unpaid order. The other
 * marks the order paid, switches to the seller to ship it through the API, then switches back to
 * the buyer to receive and review it and finds the review on the goods page.
 */
package com.evvemex.smdroid.components.improve.shop;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsEvaluateActivity;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsEvaluateListActivity;
import com.evvemex.smdroid.components.improve.shop.activity.OrderDetailActivity;
import com.evvemex.smdroid.components.improve.shop.activity.OrderGoodsActivity;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

import org.junit.Test;

public class MyOrdersTest extends ShopCase {

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetail() {
        Order order = order(publish(openStore("徽州茶行"), "太平猴魁", "88"));
        // Right after order the order is unpaid, so it is found under 待付款.
        OrderDetailActivity detail = detail(order, "待付款");
        assertTrue(texts(detail).contains("待付款"));
        tap(detail, R.id.tvClose);
        tapDialogText("取消订单");
        // Cancelling keeps the detail screen open and shows 已关闭.
        assertTrue(texts(detail).contains("已关闭"));
    }

    @Test
    public void aShippedOrderIsReceivedAndItsGoodsReviewed() {
        Order order = order(publish(openStore("武夷茶行"), "大红袍", "128"));
        // paid runs before the seller's deliverProduct, so the order is paid when it is shipped.
        paid(order.getSn());
        // seller and buyer are the phones ShopCase kept, which lets the test switch accounts with
        // the shared password.
        logIn(seller, "pw1234");
        Api.getApiImprove().deliverProduct(token(), Map.of("sn", order.getSn(), "storeId", order.getStoreId(),
                "shippingCompany", "顺丰", "shippingCode", "SF100")).blockingFirst();
        logIn(buyer, "pw1234");
        OrderDetailActivity detail = detail(order, "待收货");
        // The tracking code sent with deliverProduct must appear on the buyer's detail.
        assertTrue(texts(detail).contains("运单号：SF100"));
        tap(detail, R.id.tvReceive);
        assertTrue(texts(detail).contains("已收货"));
        tap(detail, R.id.tvEvaluate);
        GoodsEvaluateActivity review = next(detail, GoodsEvaluateActivity.class);
        type(review, R.id.et_content, "茶香浓郁");
        tap(review, R.id.rl_menu);
        assertTrue(review.isFinishing());

        MainActivity main = mainTab(R.id.rl_blend, "商城");
        tapText(main, "大红袍");
        GoodsDetailActivity goods = next(main, GoodsDetailActivity.class);
        tap(goods, R.id.ll_evaluate);
        assertTrue(texts(next(goods, GoodsEvaluateListActivity.class)).contains("茶香浓郁"));
    }

    /** 我的 › 我的订单, the tab, and the order's row. */
    private static OrderDetailActivity detail(Order order, String tab) {
        MainActivity main = mainTab(R.id.rl_my, null);
        tap(main, R.id.ll_goods_order);
        OrderGoodsActivity orders = next(main, OrderGoodsActivity.class);
        tapText(orders, tab);
        // The row is tapped by the name of the order's store.
        tapText(orders, order.getStore().getName());
        return next(orders, OrderDetailActivity.class);
    }
}
