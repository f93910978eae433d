// Part of the backend stand-in (see Backend): what the server works out for the shop (routes.txt rows
// "PATH shop OPERATION [ID-PARAM [NAME=VALUE...]]", the NAME=VALUE columns taken as sent): goods with their store's fields, a user's cart and addresses, orders that move
// only as the server's do (no payment succeeds; only a test's own call sets one paid), reviews, and a
// store's figures and money from its orders. It plays the operators' review of a store's certificate:
// a complete one is approved.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Answers a shop request by first copying each NAME=VALUE column from the fifth column on into
 * params (a value sent under the same name is overwritten), then completing any received order
 * whose deadline has passed, and only then switching on the operation; operations not handled here
 * fall through buyer, then seller, then addresses, and the last throws on an unknown name. All
 * state lives in Store collections (goods, carts, addresses, orders, reviews, stores,
 * storeWaters), whose records are changed in place, so a store's figures are worked out again from
 * its orders and water rows on each view.
 */
final class Shop {

    static final int UNPAID = 0, PAID = 1, SHIPPED = 2, RECEIVED = 3, COMPLETED = 4, CLOSED = 5, REFUNDED = 6;
    private static final long DAY = 24 * 3600_000L;

    private final Store store;
    private final Accounts accounts;

    Shop(Store store, Accounts accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    Object answer(String[] row, Map<String, String> params, String token) {
        for (String fixed : Arrays.copyOfRange(row, Math.min(4, row.length), row.length)) {
            params.put(fixed.substring(0, fixed.indexOf('=')), fixed.substring(fixed.indexOf('=') + 1));
        }
        settle();
        switch (row[2]) {
            case "goods":
                return goods(params);
            case "product":
                return product(store.find("goods", params.get("id")), params.get("myStoreId"));
            case "agent":
                return agent(user(token), params);
            case "store":
                return storeView(one("stores", "circleId", params.get("circleId")));
            case "open":
                JsonObject shop = owned(user(token), params.get("id"));
                shop.addProperty("enabledFlag", !(shop.has("enabledFlag") && shop.get("enabledFlag").getAsBoolean()));
                return storeView(shop);
            case "cert":
                boolean complete = List.of("organizationName", "uniformCodeCertificate", "uniformCodeCertificateImg", "idCardName",
                        "idCardNum", "idCardFrontPic", "idCardBackPic").stream().noneMatch(f -> params.getOrDefault(f, "").isEmpty());
                params.put("status", complete ? "2" : "3");
                params.put("reason", complete ? "" : "资料不完整");
                owned(user(token), params.get("storeId")).addProperty("status", complete ? 2 : 3);
                return store.create("storeCerts", user(token), params);
            case "withdraw":
                return withdraw(user(token), params);
            case "waters":
                return by("storeWaters", "storeId", params);
            case "income":
                return income(params);
            default:
                return buyer(row[2], user(token), params);
        }
    }

    private JsonObject user(String token) {
        return accounts.user(token);
    }

    /** What a buyer does: the cart, the addresses, orders and reviews. */
    private Object buyer(String operation, JsonObject user, Map<String, String> params) {
        switch (operation) {
            case "cartAdd":
                JsonObject goods = onSale(params.get("productId"));
                JsonObject item = cart(user).stream().filter(i -> i.get("productId").getAsString().equals(params.get("productId")))
                        .findFirst().orElse(null);
                if (item == null) {
                    store.create("carts", user, Map.of("productId", params.get("productId"), "storeId", goods.get("storeId").getAsString(),
                            "quantity", params.get("quantity"), "chooseFlag", "false"));
                } else {
                    item.addProperty("quantity", item.get("quantity").getAsInt() + Integer.parseInt(params.get("quantity")));
                }
                return null;
            case "cart":
                return groups(user, i -> true);
            case "choose":
                JsonObject picked = cartItem(user, params.get("id"));
                picked.addProperty("chooseFlag", params.get("chooseFlag"));
                return groups(user, i -> i.get("storeId").equals(picked.get("storeId"))).get(0);
            case "chooseStore":
                cart(user).stream().filter(i -> i.get("storeId").getAsString().equals(params.get("storeId")))
                        .forEach(i -> i.addProperty("chooseFlag", params.get("chooseAllFlag")));
                return groups(user, i -> i.get("storeId").getAsString().equals(params.get("storeId"))).get(0);
            case "chooseAll":
                cart(user).forEach(i -> i.addProperty("chooseFlag", params.get("chooseAllFlag")));
                return groups(user, i -> true);
            case "quantity":
                item = cartItem(user, params.get("id"));
                item.addProperty("quantity", Math.max(1, Integer.parseInt(params.get("quantity"))));
                return Store.view(item);
            case "cartDelete":
                cart(user).stream().filter(Shop::isChosen).forEach(i -> store.delete("carts", i.get("id").getAsString()));
                return groups(user, i -> true);
            case "total":
                JsonObject total = new JsonObject();
                List<JsonObject> cart = cart(user);
                total.addProperty("totalMoney", money(cart.stream().filter(Shop::isChosen).map(this::cost).reduce(BigDecimal.ZERO, BigDecimal::add)));
                total.addProperty("chooseAllFlag", !cart.isEmpty() && cart.stream().allMatch(Shop::isChosen));
                return total;
            case "checkout":
                JsonObject settlement = new JsonObject();
                List<JsonObject> chosen = chosen(user);
                settlement.addProperty("totalMoney", money(chosen.stream().map(this::cost).reduce(BigDecimal.ZERO, BigDecimal::add)));
                JsonArray groups = new JsonArray();
                groups(user, Shop::isChosen).forEach(groups::add);
                settlement.add("itemList", groups);
                return settlement;
            case "one":
                JsonObject one = new JsonObject();
                goods = onSale(params.get("productId"));
                one.addProperty("quantity", Integer.parseInt(params.get("quantity")));
                one.addProperty("totalMoney", money(price(goods).multiply(new BigDecimal(params.get("quantity")))));
                one.add("product", product(goods, null));
                return one;
            case "orderOne":
                onSale(params.get("productId"));
                return orders(user, params.get("consigneeId"), List.of(Map.of("productId", params.get("productId"), "quantity", params.get("quantity"))));
            case "orderCart":
                chosen = chosen(user);
                JsonObject made = orders(user, params.get("consigneeId"), chosen.stream().map(i -> Map.of("productId",
                        i.get("productId").getAsString(), "quantity", i.get("quantity").getAsString())).collect(Collectors.toList()));
                chosen.forEach(i -> store.delete("carts", i.get("id").getAsString()));
                return made;
            case "myOrders":
                return orderPage(params, o -> o.get("userId").equals(user.get("id")), null);
            case "order":
                JsonObject order = order(params.get("sn"));
                if (!order.get("userId").equals(user.get("id"))) {
                    owned(user, storeOf(order, params.get("storeId")));
                }
                return orderView(order, params.get("storeId"));
            case "cancel":
                return orderView(move(mine(user, params.get("sn")), UNPAID, CLOSED), null);
            case "receive":
                order = move(mine(user, params.get("sn")), SHIPPED, RECEIVED);
                order.addProperty("completeDeadLineTime", System.currentTimeMillis() + 7 * DAY);
                return orderView(order, null);
            case "review":
                order = mine(user, params.get("sn"));
                if (order.get("orderStatus").getAsInt() < RECEIVED || order.get("orderStatus").getAsInt() > COMPLETED || order.get("reviewFlag").getAsBoolean()) {
                    throw new Backend.Failure(Backend.FAILED, "该订单不能评价");
                }
                for (JsonElement review : JsonParser.parseString(params.get("jsonArray")).getAsJsonArray()) {
                    JsonObject blank = store.create("goodsReviews", user, Map.of());
                    JsonObject record = store.find("goodsReviews", blank.get("id").getAsString());
                    review.getAsJsonObject().entrySet().forEach(field -> record.add(field.getKey(), field.getValue()));
                    record.add("productId", orderItem(order, review.getAsJsonObject().get("orderItemId").getAsString()).get("productId"));
                }
                order.addProperty("reviewFlag", true);
                return null;
            case "reviews":
                return by("goodsReviews", "productId", params);
            default:
                return seller(operation, user, params);
        }
    }

    /** What a store's owner does with the store's orders and addresses' book keeping of a user. */
    private Object seller(String operation, JsonObject user, Map<String, String> params) {
        switch (operation) {
            case "storeOrders":
                owned(user, params.get("storeId"));
                return orderPage(params, o -> params.get("storeId").equals(o.get("storeId").getAsString())
                        || params.get("storeId").equals(string(o, "agentStoreId")), params.get("storeId"));
            case "ownStoresOrders":
                return orderPage(params, o -> sells(user, o), null);
            case "orderCount":
                JsonObject counts = new JsonObject();
                counts.addProperty("myCount", store.all("orders").values().stream().filter(o -> o.get("userId").equals(user.get("id"))).count());
                counts.addProperty("storeCount", store.all("orders").values().stream().filter(o -> sells(user, o)).count());
                return counts;
            case "deliver":
                JsonObject order = ownOrder(user, params);
                move(order, PAID, SHIPPED);
                order.addProperty("shippingCompany", params.get("shippingCompany"));
                order.addProperty("shippingCode", params.get("shippingCode"));
                order.addProperty("receiptDeadLineTime", System.currentTimeMillis() + 10 * DAY);
                return orderView(order, params.get("storeId"));
            case "storeClose":
                return orderView(move(ownOrder(user, params), UNPAID, CLOSED), params.get("storeId"));
            case "storeCancel":
                return orderView(move(ownOrder(user, params), PAID, REFUNDED), params.get("storeId"));
            case "refund":
                order = store.all("orders").values().stream().filter(o -> o.getAsJsonArray("orderItemList").toString()
                        .contains("\"id\":\"" + params.get("orderItemId") + "\"")).findFirst().orElseThrow(() -> new Backend.Failure(Backend.FAILED, "订单不存在"));
                params.put("sn", order.get("sn").getAsString());
                ownOrder(user, params);
                int status = order.get("orderStatus").getAsInt();
                if (status < PAID || status > RECEIVED) {
                    throw new Backend.Failure(Backend.FAILED, "订单状态已改变");
                }
                orderItem(order, params.get("orderItemId")).addProperty("refundFlag", true);
                if (order.getAsJsonArray("orderItemList").asList().stream().allMatch(i -> i.getAsJsonObject().has("refundFlag"))) {
                    order.addProperty("orderStatus", REFUNDED);
                }
                return orderView(order, params.get("storeId"));
            default:
                return addresses(operation, user, params);
        }
    }

    private Object addresses(String operation, JsonObject user, Map<String, String> params) {
        switch (operation) {
            case "addressAdd":
            case "addressUpdate":
                JsonObject area = store.all("regions").get(params.get("provinceId"));
                JsonObject city = area == null ? null : area.getAsJsonArray("cityList").asList().stream().map(JsonElement::getAsJsonObject)
                        .filter(c -> c.get("id").getAsString().equals(params.get("cityId"))).findFirst().orElse(null);
                if (city == null) {
                    throw new Backend.Failure(Backend.FAILED, "请选择城市");
                }
                params.put("provinceName", area.get("pickerViewText").getAsString());
                params.put("cityName", city.get("pickerViewText").getAsString());
                if (operation.equals("addressUpdate")) {
                    mineAddress(user, params.get("id"));
                }
                JsonObject address = operation.equals("addressAdd") ? store.create("addresses", user, params) : store.update("addresses", "id", params);
                if (Boolean.parseBoolean(params.get("isDefault")) || store.all("addresses").values().stream().filter(a -> a.get("userId").equals(user.get("id"))).count() == 1) {
                    makeDefault(user, address.get("id").getAsString());
                }
                return null;
            case "addressDelete":
                mineAddress(user, params.get("addressId"));
                return store.delete("addresses", params.get("addressId"));
            case "addressDefault":
                mineAddress(user, params.get("addressId"));
                makeDefault(user, params.get("addressId"));
                return null;
            case "defaultAddress":
                return store.all("addresses").values().stream().filter(a -> a.get("userId").equals(user.get("id"))
                        && a.get("isDefault").getAsBoolean()).findFirst().map(Store::view).orElse(null);
            default:
                throw new IllegalStateException("routes.txt: unknown shop operation " + operation);
        }
    }

    private JsonObject mineAddress(JsonObject user, String id) {
        JsonObject address = store.find("addresses", id);
        if (!address.get("userId").equals(user.get("id"))) {
            throw new Backend.Failure(Backend.FAILED, "不存在或已删除");
        }
        return address;
    }

    private void makeDefault(JsonObject user, String id) {
        store.all("addresses").values().stream().filter(a -> a.get("userId").equals(user.get("id")))
                .forEach(a -> a.addProperty("isDefault", a.get("id").getAsString().equals(id)));
    }

    /** A page of goods that agree with what was sent; with myStoreId, the market: other stores' goods. */
    private JsonObject goods(Map<String, String> params) {
        String mine = params.remove("myStoreId");
        boolean openOnly = params.remove("openStores") != null;
        List<JsonObject> found = store.all("goods").values().stream().filter(g -> Store.agrees(g, params))
                .filter(g -> !openOnly || storeOf(g).has("enabledFlag") && storeOf(g).get("enabledFlag").getAsBoolean())
                .filter(g -> mine == null || params.containsKey("storeId") || !mine.equals(g.get("storeId").getAsString()))
                .map(g -> product(g, mine)).collect(Collectors.toList());
        return Store.page(found, params);
    }

    private JsonObject storeOf(JsonObject goods) {
        return store.find("stores", goods.get("storeId").getAsString());
    }

    /** A goods record as the app reads it: its cover, its store's fields, its source when agented, its counts. */
    private JsonObject product(JsonObject goods, String myStoreId) {
        JsonObject view = Store.view(goods);
        if (view.has("coverImagesInfo") && !view.getAsJsonArray("coverImagesInfo").isEmpty()) {
            view.add("coverImageInfo", view.getAsJsonArray("coverImagesInfo").get(0));
        }
        JsonObject shop = storeView(storeOf(goods));
        view.add("storeName", shop.get("name"));
        view.add("storeAvatarInfo", shop.get("avatarInfo"));
        view.add("storeIntroduction", shop.get("storeIntroduction"));
        view.add("storeMobile", shop.get("mobile"));
        view.add("storeStatus", shop.get("status"));
        view.add("circleId", shop.get("circleId"));
        String id = goods.get("id").getAsString();
        if (goods.has("agentProductId")) {
            view.add("agentProduct", product(store.find("goods", goods.get("agentProductId").getAsString()), null));
        }
        if (goods.has("costPrice")) {
            view.addProperty("profitMoney", money(price(goods).subtract(new BigDecimal(goods.get("costPrice").getAsString()))));
        }
        List<JsonObject> agents = store.all("goods").values().stream().filter(g -> id.equals(string(g, "agentProductId"))).collect(Collectors.toList());
        view.addProperty("agentStoreCount", agents.size());
        view.addProperty("agentFlag", agents.stream().anyMatch(g -> g.get("storeId").getAsString().equals(myStoreId)));
        view.addProperty("productCount", store.all("goods").values().stream().filter(g -> g.get("storeId").equals(goods.get("storeId"))).count());
        view.addProperty("agentProductStoreCount", store.all("goods").values().stream().filter(g -> g.has("agentProductId")
                && store.find("goods", g.get("agentProductId").getAsString()).get("storeId").equals(goods.get("storeId")))
                .map(g -> g.get("storeId")).distinct().count());
        view.addProperty("salesVolume", store.all("orders").values().stream().filter(o -> paid(o.get("orderStatus").getAsInt()))
                .flatMap(o -> o.getAsJsonArray("orderItemList").asList().stream()).map(JsonElement::getAsJsonObject)
                .filter(i -> i.get("productId").getAsString().equals(id)).mapToInt(i -> i.get("quantity").getAsInt()).sum());
        return view;
    }

    /** The source goods taken into the agent's own store (storeId), on sale at the source's price. */
    private Object agent(JsonObject user, Map<String, String> params) {
        owned(user, params.get("storeId"));
        JsonObject source = onSale(params.get("agentProductId"));
        if (!source.has("allowConsignmentFlag") || !source.get("allowConsignmentFlag").getAsBoolean()) {
            throw new Backend.Failure(Backend.FAILED, "该商品不可代理");
        }
        if (product(source, params.get("storeId")).get("agentFlag").getAsBoolean() || source.get("storeId").getAsString().equals(params.get("storeId"))) {
            throw new Backend.Failure(Backend.FAILED, "已代理该商品");
        }
        JsonObject made = store.create("goods", user, Map.of("storeId", params.get("storeId"), "agentProductId", params.get("agentProductId"),
                "productType", "1", "name", source.get("name").getAsString(), "price", source.get("price").getAsString(), "shelfFlag", "true"));
        return product(store.find("goods", made.get("id").getAsString()), null);
    }

    private JsonObject onSale(String productId) {
        JsonObject goods = store.find("goods", productId);
        if (!goods.has("shelfFlag") || !goods.get("shelfFlag").getAsBoolean()) {
            throw new Backend.Failure(Backend.FAILED, "商品已下架");
        }
        return goods;
    }

    private List<JsonObject> cart(JsonObject user) {
        return store.all("carts").values().stream().filter(i -> i.get("userId").equals(user.get("id"))).collect(Collectors.toList());
    }

    private List<JsonObject> chosen(JsonObject user) {
        List<JsonObject> chosen = cart(user).stream().filter(Shop::isChosen).collect(Collectors.toList());
        if (chosen.isEmpty()) {
            throw new Backend.Failure(Backend.FAILED, "未选择商品");
        }
        return chosen;
    }

    private JsonObject cartItem(JsonObject user, String id) {
        JsonObject item = store.find("carts", id);
        if (!item.get("userId").equals(user.get("id"))) {
            throw new Backend.Failure(Backend.FAILED, "不存在或已删除");
        }
        return item;
    }

    private static boolean isChosen(JsonObject item) {
        return item.get("chooseFlag").getAsBoolean();
    }

    /** The cart by store: each store's items that pass the filter, and the count and sum of those chosen. */
    private List<JsonObject> groups(JsonObject user, Predicate<JsonObject> filter) {
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        cart(user).stream().filter(filter).forEach(i -> byStore.computeIfAbsent(i.get("storeId").getAsString(), s -> new ArrayList<>()).add(i));
        List<JsonObject> groups = new ArrayList<>();
        byStore.forEach((storeId, items) -> {
            JsonObject group = new JsonObject();
            group.add("store", storeView(store.find("stores", storeId)));
            group.addProperty("chooseAllFlag", items.stream().allMatch(Shop::isChosen));
            JsonArray list = new JsonArray();
            items.forEach(i -> {
                JsonObject view = Store.view(i);
                view.add("product", product(store.find("goods", i.get("productId").getAsString()), null));
                list.add(view);
            });
            group.add("cartItemList", list);
            group.addProperty("subQuantity", items.stream().filter(Shop::isChosen).mapToInt(i -> i.get("quantity").getAsInt()).sum());
            group.addProperty("subTotal", money(items.stream().filter(Shop::isChosen).map(this::cost).reduce(BigDecimal.ZERO, BigDecimal::add)));
            groups.add(group);
        });
        return groups;
    }

    private BigDecimal cost(JsonObject item) {
        return price(store.find("goods", item.get("productId").getAsString())).multiply(new BigDecimal(item.get("quantity").getAsString()));
    }

    private static BigDecimal price(JsonObject goods) {
        return new BigDecimal(goods.get("price").getAsString());
    }

    /** Unpaid orders, one a store, of the items ({productId, quantity}) sent to the user's address. */
    private JsonObject orders(JsonObject user, String consigneeId, List<Map<String, String>> items) {
        if (consigneeId == null || consigneeId.isEmpty()) {
            throw new Backend.Failure(Backend.FAILED, "未选择收货地址");
        }
        JsonObject address = mineAddress(user, consigneeId);
        Map<String, List<Map<String, String>>> byStore = new LinkedHashMap<>();
        items.forEach(i -> byStore.computeIfAbsent(store.find("goods", i.get("productId")).get("storeId").getAsString(), s -> new ArrayList<>()).add(i));
        JsonArray orders = new JsonArray();
        BigDecimal all = BigDecimal.ZERO;
        for (Map.Entry<String, List<Map<String, String>>> entry : byStore.entrySet()) {
            JsonObject order = store.find("orders", store.create("orders", user, Map.of()).get("id").getAsString());
            order.addProperty("sn", order.get("createTime").getAsLong() + order.get("id").getAsString());
            order.addProperty("storeId", entry.getKey());
            order.addProperty("orderStatus", UNPAID);
            order.addProperty("reviewFlag", false);
            order.addProperty("expiredTime", order.get("createTime").getAsLong() + 1800_000L);
            order.add("consignee", address.get("consigneeName"));
            order.add("phone", address.get("consigneePhone"));
            order.addProperty("areaName", address.get("provinceName").getAsString() + address.get("cityName").getAsString());
            order.add("address", address.get("consigneeDetail"));
            JsonArray list = new JsonArray();
            BigDecimal price = BigDecimal.ZERO;
            int quantity = 0;
            for (Map<String, String> i : entry.getValue()) {
                JsonObject goods = store.find("goods", i.get("productId"));
                JsonObject item = new JsonObject();
                item.addProperty("id", order.get("sn").getAsString() + "-" + list.size());
                item.addProperty("productId", i.get("productId"));
                item.addProperty("quantity", Integer.parseInt(i.get("quantity")));
                item.add("product", product(goods, null));
                list.add(item);
                price = price.add(price(goods).multiply(new BigDecimal(i.get("quantity"))));
                quantity += Integer.parseInt(i.get("quantity"));
                if (goods.has("agentProductId")) {
                    JsonObject source = store.find("goods", goods.get("agentProductId").getAsString());
                    order.addProperty("productType", 1);
                    order.add("agentStoreId", source.get("storeId"));
                    order.addProperty("profitMoney", money(price(goods).subtract(new BigDecimal(source.get("costPrice").getAsString()))));
                }
            }
            order.add("orderItemList", list);
            order.addProperty("price", money(price));
            order.addProperty("quantity", quantity);
            orders.add(orderView(order, null));
            all = all.add(price);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("allMoney", money(all));
        bean.add("orderList", orders);
        bean.add("addressInfo", Store.view(address));
        bean.add("expiredTime", orders.get(0).getAsJsonObject().get("expiredTime"));
        return bean;
    }

    private JsonObject order(String sn) {
        return store.all("orders").values().stream().filter(o -> o.get("sn").getAsString().equals(sn)).findFirst()
                .orElseThrow(() -> new Backend.Failure(Backend.FAILED, "订单不存在"));
    }

    private JsonObject mine(JsonObject user, String sn) {
        JsonObject order = order(sn);
        if (!order.get("userId").equals(user.get("id"))) {
            throw new Backend.Failure(Backend.FAILED, "订单不存在");
        }
        return order;
    }

    /** The order sn, of the store storeId that the user owns (as seller or as the agented goods' source). */
    private JsonObject ownOrder(JsonObject user, Map<String, String> params) {
        JsonObject order = order(params.get("sn"));
        owned(user, storeOf(order, params.get("storeId")));
        return order;
    }

    private static String storeOf(JsonObject order, String storeId) {
        return storeId != null && storeId.equals(string(order, "agentStoreId")) ? storeId : order.get("storeId").getAsString();
    }

    private JsonObject owned(JsonObject user, String storeId) {
        JsonObject shop = store.find("stores", storeId);
        if (!user.get("id").equals(shop.get("userId"))) {
            throw new Backend.Failure(Backend.FAILED, "无权操作该店铺");
        }
        return shop;
    }

    /** Whether the order is one of the user's stores' (sold or agented there). */
    private boolean sells(JsonObject user, JsonObject order) {
        return user.get("id").equals(store.find("stores", order.get("storeId").getAsString()).get("userId"))
                || order.has("agentStoreId") && user.get("id").equals(store.find("stores", order.get("agentStoreId").getAsString()).get("userId"));
    }

    /** An order goes from status from to status to, and from no other. */
    private JsonObject move(JsonObject order, int from, int to) {
        if (order.get("orderStatus").getAsInt() != from) {
            throw new Backend.Failure(Backend.FAILED, "订单状态已改变");
        }
        order.addProperty("orderStatus", to);
        return order;
    }

    private static JsonObject orderItem(JsonObject order, String id) {
        return order.getAsJsonArray("orderItemList").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(i -> i.get("id").getAsString().equals(id)).findFirst().orElseThrow(() -> new Backend.Failure(Backend.FAILED, "订单不存在"));
    }

    /** Orders that pass the filter, with orderStatus sent (-1: the buyer's received and not reviewed, or all for a store; -2 all). */
    private JsonObject orderPage(Map<String, String> params, Predicate<JsonObject> filter, String storeId) {
        String status = params.getOrDefault("orderStatus", "-2");
        Predicate<JsonObject> shown = status.equals("-2") || storeId != null && status.equals("-1") ? o -> true
                : status.equals("-1") ? o -> o.get("orderStatus").getAsInt() >= RECEIVED && o.get("orderStatus").getAsInt() <= COMPLETED
                && !o.get("reviewFlag").getAsBoolean() : o -> o.get("orderStatus").getAsString().equals(status);
        List<JsonObject> found = store.all("orders").values().stream().filter(filter).filter(shown)
                .map(o -> orderView(o, storeId)).collect(Collectors.toList());
        return Store.page(found, params);
    }

    /** An order with its store (and the agented goods' source store), as seen by the store storeId when sent. */
    private JsonObject orderView(JsonObject order, String storeId) {
        JsonObject view = Store.view(order);
        view.add("store", storeView(store.find("stores", order.get("storeId").getAsString())));
        if (order.has("agentStoreId")) {
            view.add("agentStore", storeView(store.find("stores", order.get("agentStoreId").getAsString())));
        }
        view.addProperty("sourceFlag", !order.has("agentStoreId") || order.get("agentStoreId").getAsString().equals(storeId));
        return view;
    }

    /**
     * A store (named and pictured as its circle until its owner sets its own) with its figures: takings and
     * orders today and yesterday, orders to ship, money settled and not.
     */
    private JsonObject storeView(JsonObject shop) {
        JsonObject view = Store.view(shop);
        JsonObject circle = Store.view(store.find("circles", shop.get("circleId").getAsString()));
        if (!view.has("name")) {
            view.add("name", circle.get("circleName"));
        }
        if (!view.has("avatarInfo")) {
            view.add("avatarInfo", circle.get("circleAvatarInfo"));
        }
        String id = shop.get("id").getAsString();
        List<JsonObject> sold = store.all("orders").values().stream().filter(o -> o.get("storeId").getAsString().equals(id)
                && paid(o.get("orderStatus").getAsInt())).collect(Collectors.toList());
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonObject> ofToday = sold.stream().filter(o -> o.get("payTime").getAsLong() >= today).collect(Collectors.toList());
        List<JsonObject> ofYesterday = sold.stream().filter(o -> o.get("payTime").getAsLong() < today && o.get("payTime").getAsLong() >= today - DAY)
                .collect(Collectors.toList());
        view.addProperty("todayMoney", money(sum(ofToday)));
        view.addProperty("todayOrderCount", ofToday.size());
        view.addProperty("yesterdayMoney", money(sum(ofYesterday)));
        view.addProperty("yesterdayOrderCount", ofYesterday.size());
        view.addProperty("shippedOrderCount", sold.stream().filter(o -> o.get("orderStatus").getAsInt() == PAID).count());
        BigDecimal unsettled = sum(sold.stream().filter(o -> o.get("orderStatus").getAsInt() < COMPLETED).collect(Collectors.toList()));
        BigDecimal balance = store.all("storeWaters").values().stream().filter(w -> w.get("storeId").getAsString().equals(id))
                .map(w -> new BigDecimal(w.get("amount").getAsString()).multiply(BigDecimal.valueOf(w.get("capitalStatu").getAsInt() == 0 ? -1 : 1)))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        view.addProperty("unsettledBalance", money(unsettled));
        view.addProperty("balance", money(balance));
        view.addProperty("totalBalance", money(balance.add(unsettled)));
        if (!view.has("enabledFlag")) {
            view.addProperty("enabledFlag", false);
        }
        return view;
    }

    private static boolean paid(int status) {
        return status >= PAID && status <= COMPLETED;
    }

    private static BigDecimal sum(List<JsonObject> orders) {
        return orders.stream().map(o -> new BigDecimal(o.get("price").getAsString())).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** Received orders past their deadline are completed and their money settled to the store. */
    private void settle() {
        long now = System.currentTimeMillis();
        store.all("orders").values().stream().filter(o -> o.get("orderStatus").getAsInt() == RECEIVED
                && o.get("completeDeadLineTime").getAsLong() < now).forEach(o -> {
                    o.addProperty("orderStatus", COMPLETED);
                    water(o.get("storeId").getAsString(), o.get("userId"), 1, o.get("price").getAsString(), "订单收入 " + o.get("sn").getAsString());
                });
    }

    private void water(String storeId, JsonElement userId, int capitalStatu, String amount, String payBody) {
        store.create("storeWaters", store.find("users", userId.getAsString()), Map.of("storeId", storeId,
                "capitalStatu", String.valueOf(capitalStatu), "amount", amount, "payBody", payBody));
    }

    /** The store's settled money (money, up to its balance) goes to its owner's balance. */
    private Object withdraw(JsonObject user, Map<String, String> params) {
        JsonObject shop = owned(user, params.get("storeId"));
        BigDecimal money = new BigDecimal(params.get("money"));
        if (money.signum() <= 0 || money.compareTo(new BigDecimal(storeView(shop).get("balance").getAsString())) > 0) {
            throw new Backend.Failure(Backend.FAILED, "店铺余额不足");
        }
        water(params.get("storeId"), user.get("id"), 0, money(money), "转入商联会余额");
        user.addProperty("availableAmount", money(new BigDecimal(user.get("availableAmount").getAsString()).add(money)));
        user.addProperty("totalAmount", money(new BigDecimal(user.get("totalAmount").getAsString()).add(money)));
        store.create("capitalLogs", user, Map.of("capitalStatu", "1", "amount", money(money), "payBody", "店铺余额转入"));
        return null;
    }

    /** A store's paid orders, settled (completed) or not, as {orderSn, money, createTime}. */
    private JsonObject income(Map<String, String> params) {
        boolean settled = params.remove("settled").equals("true");
        List<JsonObject> found = store.all("orders").values().stream().filter(o -> o.get("storeId").getAsString().equals(params.get("storeId"))
                && paid(o.get("orderStatus").getAsInt()) && (o.get("orderStatus").getAsInt() == COMPLETED) == settled).map(o -> {
                    JsonObject line = new JsonObject();
                    line.add("orderSn", o.get("sn"));
                    line.add("money", o.get("price"));
                    line.add("createTime", o.get("payTime"));
                    return line;
                }).collect(Collectors.toList());
        return Store.page(found, params);
    }

    /** Test hook (Backend.pay): the order's payment has come in. */
    void pay(String sn) {
        JsonObject order = move(order(sn), UNPAID, PAID);
        order.addProperty("payTime", System.currentTimeMillis());
    }

    /** A page of the records of the collection whose field is the value sent under its name. */
    private JsonObject by(String collection, String field, Map<String, String> params) {
        return Store.page(store.all(collection).values().stream().filter(r -> params.get(field).equals(string(r, field)))
                .map(Store::view).collect(Collectors.toList()), params);
    }

    private JsonObject one(String collection, String field, String value) {
        return store.all(collection).values().stream().filter(r -> value != null && value.equals(string(r, field))).reduce((a, b) -> b)
                .orElseThrow(() -> new Backend.Failure(Backend.FAILED, "不存在"));
    }

    private static String string(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsString() : null;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
