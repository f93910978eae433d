// Shared by the shop's tests: a circle's owner whose store sells goods, and a buyer's address and order,
// made through the app's own services as its screens make them.
package com.evvemex.smdroid.components.improve.shop;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.net.Api;

import java.util.Map;

abstract class ShopCase extends AppCase {

    static final String PICTURE = "{\"source\":\"https://img.example/rice.png\",\"thumb\":\"https://img.example/rice.png\"}";

    /** The phones of the last circle's owner and the last buyer, and that circle's name. */
    static String seller, buyer, circleName;

    /** A new user's new circle; the user stays logged in. */
    static String circle(String name) {
        seller = account("pw1234");
        logIn(seller, "pw1234");
        circleName = name;
        return newCircle(name, name + "交流");
    }

    /** The store of a new circle, opened by its owner, who stays logged in. */
    static String openStore(String name) {
        String storeId = Api.getApiImprove().shopInfo(token(), Map.of("circleId", circle(name))).blockingFirst().getResult().getId();
        Api.getApiImprove().storeOpen(token(), Map.of("id", storeId)).blockingFirst();
        return storeId;
    }

    /** Goods on sale in the owner's store, as PubGoodsActivity publishes them; its id. */
    static String publish(String storeId, String name, String price) {
        Api.getApiImprove().pubGoods(token(), Map.of("storeId", storeId, "name", name, "price", price, "shelfFlag", "true",
                "allowConsignmentFlag", "true", "costPrice", price, "introduction", name + "，产地直供", "tips", "",
                "coverImages", "[" + PICTURE + "]", "detailImages", "[" + PICTURE + "]")).blockingFirst();
        return Api.getApiImprove().shopSaleGoods(token(), Map.of("storeId", storeId, "pageNum", "1", "pageSize", "10"))
                .blockingFirst().getResult().getList().get(0).getId();
    }

    /** A new buyer (logged in) with an address, who orders one of the goods: the unpaid order. */
    static Order order(String goodsId) {
        buyer = account("pw1234");
        logIn(buyer, "pw1234");
        Api.getApiMy().newAddress(token(), Map.of("consigneeName", "李四", "consigneePhone", "13912345678",
                "consigneeDetail", "文三路 1 号", "provinceId", "1", "cityId", "101", "isDefault", "true")).blockingFirst();
        String consigneeId = Api.getApiImprove().addressDefault(token()).blockingFirst().getResult().getId() + "";
        return Api.getApiImprove().orderCreateSingle(token(), Map.of("productId", goodsId, "quantity", "1", "consigneeId", consigneeId))
                .blockingFirst().getResult().getOrderList().get(0);
    }
}
