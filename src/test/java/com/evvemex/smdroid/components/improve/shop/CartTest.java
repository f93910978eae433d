/*
 * Follows the shop's two buying paths up to payment. In each test a seller opens a store and
 * publishes goods through ShopCase, and a buyer then finds the goods on the 商城 tab. The first test
 * goes through the cart, order creation with a newly entered address, and the collection and
 * payment screens. The second buys at once using the address that order made. Both end on the same
 * payment tip; the first also confirms through the API that the order stays listed at its price.
 */
package com.evvemex.smdroid.components.improve.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.improve.shop.activity.OrderCollectionPayActivity;
import com.evvemex.smdroid.components.improve.shop.activity.OrderCreateActivity;
import com.evvemex.smdroid.components.improve.shop.activity.OrderCreateSingleActivity;
import com.evvemex.smdroid.components.improve.shop.activity.PreCollectPayOrderActivity;
import com.evvemex.smdroid.components.improve.shop.activity.ShoppingCarActivity;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.my.activity.AddressActivity;
import com.evvemex.smdroid.components.my.activity.AddressNewActivity;
import com.evvemex.smdroid.net.Api;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CartTest extends ShopCase {

    @Test
    public void aBuyerChecksOutTheCartToAnOrderThatStaysUnpaidWhenThePaymentFails() {
        publish(openStore("龙井茶庄"), "明前龙井", "168");
        // A new buyer logs in after publish, so the cart starts empty and the buyer is not the
        // seller.
        logIn(account("pw1234"), "pw1234");
        MainActivity main = mainTab(R.id.rl_blend, "商城");
        tapText(main, "明前龙井");
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        tap(detail, R.id.tv_add_car);
        tap(detail, R.id.ll_car);
        ShoppingCarActivity cart = next(detail, ShoppingCarActivity.class);
        tap(cart, R.id.btn_enter);
        // Checking out with nothing ticked is refused. Ticking the row then shows the price with
        // two decimals, so "168" is shown as ¥168.00.
        assertTrue(tip().contains("未选择商品"));
        tap(cart, R.id.cb_child);
        assertTrue(texts(cart).contains("¥168.00"));
        tap(cart, R.id.btn_enter);

        OrderCreateActivity create = next(cart, OrderCreateActivity.class);
        tap(create, R.id.btn_enter);
        // Order creation refuses to continue until an address is chosen.
        assertTrue(tip().contains("未选择收货地址"));
        tap(create, R.id.ll_addr_click);
        AddressActivity book = next(create, AddressActivity.class);
        tap(book, R.id.add_address);
        AddressNewActivity form = next(book, AddressNewActivity.class);
        type(form, R.id.tv_name, "李四");
        type(form, R.id.tv_phone, "13912345678");
        type(form, R.id.tv_addr, "文三路 1 号");
        tap(form, R.id.ll_area);
        // The area dialog is confirmed without any change; the province and city expected below
        // come from that confirmation plus the typed street.
        tapDialogText("确定");
        tap(form, R.id.btn_enter);
        tapText(book, "李四");
        // The address book's result is delivered to the order screen by hand, with RESULT_OK and
        // the intent the book set when its row was tapped.
        shadowOf(create).receiveResult(book.getIntent(), Activity.RESULT_OK, shadowOf(book).getResultIntent());
        assertTrue(texts(create).contains("浙江省宁波市文三路 1 号"));
        tap(create, R.id.btn_enter);

        OrderCollectionPayActivity collection = next(create, OrderCollectionPayActivity.class);
        tap(collection, R.id.btn_enter);
        PreCollectPayOrderActivity pay = next(collection, PreCollectPayOrderActivity.class);
        tap(pay, R.id.ll_alipay);
        tap(pay, R.id.btn_enter);
        assertTrue(tip().contains("支付未开通"));
        // The first order listed with orderStatus "0" must be the one just made, carrying price
        // "168.00".
        List<Order> unpaid = Api.getApiImprove().orderListMy(token(), Map.of("orderStatus", "0", "pageNum", "1", "pageSize", "10"))
                .blockingFirst().getResult().getList();
        assertEquals("168.00", unpaid.get(0).getPrice());
    }

    @Test
    public void aBuyerWhoBuysNowAndPaysFromTheBalanceIsToldThePaymentFailed() {
        // order makes a new buyer with a default address and places an order through the API; this
        // test then buys the same goods again through the screens.
        order(publish(openStore("碧螺春茶庄"), "洞庭碧螺春", "98"));
        MainActivity main = mainTab(R.id.rl_blend, "商城");
        tapText(main, "洞庭碧螺春");
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        tap(detail, R.id.tv_buy);
        OrderCreateSingleActivity create = next(detail, OrderCreateSingleActivity.class);
        tap(create, R.id.btn_enter);
        OrderCollectionPayActivity collection = next(create, OrderCollectionPayActivity.class);
        tap(collection, R.id.btn_enter);
        PreCollectPayOrderActivity pay = next(collection, PreCollectPayOrderActivity.class);
        // Picks the ll_smpay option, which must end in the same tip as the first test.
        tap(pay, R.id.ll_smpay);
        tap(pay, R.id.btn_enter);
        assertTrue(tip().contains("支付未开通"));
    }
}
