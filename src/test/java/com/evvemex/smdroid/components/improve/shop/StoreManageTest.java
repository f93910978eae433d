/*
 * Covers a circle owner's store management screen, which manage reaches through the circle's 更多
 * page. The tests open the store and publish goods through the form, ship and cancel a paid order
 * from 待发货, list another store's goods as an agent, and try a transfer with nothing settled. The
 * order tests use toShip, which marks the order paid, logs the seller back in and opens the 待发货
 * list. Results are checked by reading the order status or the sale goods through the API.
 */
package com.evvemex.smdroid.components.improve.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.AgentMarketActivity;
import com.evvemex.smdroid.components.improve.shop.activity.FahuoActivity;
import com.evvemex.smdroid.components.improve.shop.activity.ManageGoodsActivity;
import com.evvemex.smdroid.components.improve.shop.activity.OrderManageActivity;
import com.evvemex.smdroid.components.improve.shop.activity.PubGoodsActivity;
import com.evvemex.smdroid.components.improve.shop.activity.StoreIncomeActivity;
import com.evvemex.smdroid.components.improve.shop.activity.StoreManageActivity;
import com.evvemex.smdroid.components.improve.shop.activity.StoreMoneyActivity;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.net.Api;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class StoreManageTest extends ShopCase {

    @Test
    public void aCircleOwnerOpensTheStoreAndPutsGoodsOnSale() throws Exception {
        circle("龙井茶社");
        StoreManageActivity manage = manage();
        tap(manage, R.id.ll_add_goods);
        // Adding goods is refused until the store is opened; once it is, the toggle must read
        // 关闭店铺.
        assertTrue(tip().contains("店铺未启用，请先启用店铺"));
        tap(manage, R.id.llOpenStore);
        assertTrue(texts(manage).contains("关闭店铺"));
        tap(manage, R.id.ll_add_goods);
        tapDialogText("发布商品");
        PubGoodsActivity pub = next(manage, PubGoodsActivity.class);
        type(pub, R.id.edt_name, "明前龙井");
        type(pub, R.id.edt_sale_price, "168");
        tap(pub, R.id.ll_check_pub);
        type(pub, R.id.edt_introduce, "西湖产区");
        // Each picture call supplies one PNG to a grid, first the cover grid and then the detail
        // grid.
        picture(pub, R.id.gw_tou);
        picture(pub, R.id.gw_detail);
        tap(pub, R.id.btn_enter);
        // The form finishes after a successful publish.
        assertTrue(pub.isFinishing());
        tap(manage, R.id.ll_goods_manage);
        assertTrue(texts(next(manage, ManageGoodsActivity.class)).contains("明前龙井"));
    }

    @Test
    public void theOwnerShipsAPaidOrder() {
        Order order = order(publish(openStore("祁门茶社"), "祁门红茶", "99"));
        // toShip switches the logged-in user from the buyer that order left to the seller.
        OrderManageActivity orders = toShip(order);
        tapText(orders, "发货");
        FahuoActivity ship = next(orders, FahuoActivity.class);
        type(ship, R.id.edtLogicCompany, "顺丰");
        type(ship, R.id.edtLogicSn, "SF200");
        tap(ship, R.id.rl_menu);
        assertTrue(ship.isFinishing());
        // After shipping, the store-side status must read 2.
        assertEquals(2, status(order));
        tap(orders, R.id.rl_back);
    }

    @Test
    public void theOwnerCancelsAPaidOrderWhichRefundsTheBuyer() {
        Order order = order(publish(openStore("安吉茶社"), "安吉白茶", "77"));
        OrderManageActivity orders = toShip(order);
        tapText(orders, "取消订单");
        // Cancelling from 待发货 must set the store-side status to 6.
        assertEquals(6, status(order));
        tap(orders, R.id.rl_back);
    }

    /** The seller's 待发货 orders once the order is paid. */
    private OrderManageActivity toShip(Order order) {
        // paid runs while the buyer is still logged in, before the switch to the seller.
        paid(order.getSn());
        logIn(seller, "pw1234");
        StoreManageActivity manage = manage();
        tap(manage, R.id.ll_order_manage);
        OrderManageActivity orders = next(manage, OrderManageActivity.class);
        tapText(orders, "待发货");
        return orders;
    }

    @Test
    public void anotherOwnerSellsTheGoodsAsTheirAgent() {
        // The source goods belong to the first store. openStore then makes a second owner and
        // store, and that owner stays logged in, so manage opens the second store.
        String source = publish(openStore("黄山茶社"), "黄山毛峰", "66");
        String storeId = openStore("茶商小铺");
        StoreManageActivity manage = manage();
        tap(manage, R.id.ll_add_goods);
        tapDialogText("代理市场");
        AgentMarketActivity market = next(manage, AgentMarketActivity.class);
        // Tapping 代理 in the market must add goods to the current store and show 代理成功.
        tapText(market, "代理");
        assertTrue(shownTip("代理成功"));
        List<GoodsItem> onSale = Api.getApiImprove().shopSaleGoods(token(), Map.of("storeId", storeId, "pageNum", "1", "pageSize", "10"))
                .blockingFirst().getResult().getList();
        // The current store's first sale item must point back to the source goods through its
        // agent product id.
        assertEquals(source, onSale.get(0).getAgentProduct().getId());
    }

    @Test
    public void nothingSettledCannotBeTransferred() {
        // The store has just been opened and has sold nothing when the transfer is tried.
        openStore("云南茶社");
        StoreManageActivity manage = manage();
        tap(manage, R.id.ll_money);
        StoreMoneyActivity money = next(manage, StoreMoneyActivity.class);
        tap(money, R.id.ll_income);
        StoreIncomeActivity income = next(money, StoreIncomeActivity.class);
        tap(income, R.id.btn_enter);
        assertTrue(tip().contains("店铺余额不足"));
    }

    /** The order's status as its store sees it. */
    private static int status(Order order) {
        // The order is read with its store id, so the status is the one the store side sees after
        // the screen's action.
        return Api.getApiImprove().orderDetail(token(), Map.of("sn", order.getSn(), "storeId", order.getStoreId()))
                .blockingFirst().getResult().getOrderStatus();
    }

    /** The last circle's 店铺管理, from its 更多 page as its owner opens it. */
    static StoreManageActivity manage() {
        // Uses circleName, so it opens the store of whichever circle was made last; that circle's
        // owner must be the one logged in.
        return circleMore(circleName, R.id.ll_shop_manage, StoreManageActivity.class);
    }

    private static void picture(PubGoodsActivity pub, int grid) throws Exception {
        ((GridView) pub.findViewById(grid)).performItemClick(null, 0, 0);
        // After the grid's first cell is clicked, a LocalMedia whose path is a file URL to a
        // generated PNG is passed to pick as the chosen picture.
        LocalMedia media = new LocalMedia();
        media.setPath("file://" + png().getPath());
        pick(pub, media);
    }
}
