/*
 * Checks that a buyer's order reaches the seller's store order messages. After ShopCase places the
 * order, the seller logs back in, and the list must show "订单 " followed by the order's serial
 * number.
 */
package com.evvemex.smdroid.components.improve.shop;

import static org.junit.Assert.assertTrue;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.components.main.activity.MainActivity;
import com.evvemex.smdroid.components.message.activity.MsgGoodsActivity;
import com.evvemex.smdroid.components.message.activity.MsgGoodsOrderActivity;

import org.junit.Test;

public class OrderMessagesTest extends ShopCase {

    @Test
    public void anOrderReachesTheSellersOrderMessages() {
        Order order = order(publish(openStore("安溪茶行"), "铁观音", "66"));
        // order leaves the buyer logged in, so the seller must log in again.
        logIn(seller, "pw1234");
        MainActivity main = mainTab(R.id.rl_msg, null);
        tap(main, R.id.rl_goods);
        MsgGoodsActivity messages = next(main, MsgGoodsActivity.class);
        tap(messages, R.id.ll_msg_store);
        assertTrue(texts(next(messages, MsgGoodsOrderActivity.class)).contains("订单 " + order.getSn()));
    }
}
