// Stands in for the app's backend server (AppUrl.BASE_URL), which can't be had: an HTTP server on a
// loopback port that keeps in memory what the app sends and answers from it in the envelope the models
// read, {"code":200,"msg":"...","result":...}. routes.txt beside it maps each path to an action.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class Backend {

    static final int OK = 200;
    static final int FAILED = 400;
    static final int LOGIN_EXPIRED = 10004;

    private final Map<String, String[]> routes = new HashMap<>();
    /** The `+ COLLECTION FIELD=RULE...` lines of routes.txt: the fields worked out on that collection's records. */
    private final Map<String, List<String>> rules = new HashMap<>();
    /** The `earn PATH RULE WHAT [day]` lines of routes.txt: the coins a path's call earns, by path. */
    private final Map<String, String[]> earnings = new HashMap<>();
    /** The paths of the `times PATH...` lines of routes.txt: their records' createTime answered as the text shown. */
    private final Set<String> timed = new java.util.HashSet<>();
    private final Store store = new Store();
    private final Accounts accounts = new Accounts(store);
    private final Shop shop = new Shop(store, accounts);
    private final List<Part> files = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();
    private final ObjectStorage storage;
    private final HttpServer server;
    private final String baseUrl;

    /** Starts a fresh server and points the app at it (the smdroid.baseUrl property). */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        System.setProperty("smdroid.baseUrl", backend.baseUrl);
        System.setProperty("smdroid.ossUrl", backend.storage.url());
        return backend;
    }

    private Backend() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Backend.class.getResourceAsStream("routes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] row = line.trim().split("\\s+");
                if (row[0].equals("+")) {
                    rules.computeIfAbsent(row[1], c -> new ArrayList<>()).addAll(Arrays.asList(row).subList(2, row.length));
                } else if (row[0].equals("earn")) {
                    earnings.put(path(row[1]), row);
                } else if (row[0].equals("times")) {
                    Arrays.stream(row).skip(1).map(Backend::path).forEach(timed::add);
                } else if (!row[0].isEmpty() && !row[0].startsWith("#")) {
                    routes.put(path(row[0]), row);
                }
            }
        }
        InputStream data = Backend.class.getResourceAsStream("data.json");
        if (data != null) {
            gson.fromJson(new InputStreamReader(data, StandardCharsets.UTF_8), JsonObject.class).entrySet().forEach(c -> c.getValue()
                    .getAsJsonArray().forEach(r -> store.all(c.getKey()).put(r.getAsJsonObject().get("id").getAsString(), r.getAsJsonObject())));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        storage = new ObjectStorage((name, content) -> {
            Part part = new Part();
            part.filename = name;
            part.type = java.util.Objects.requireNonNullElse(java.net.URLConnection.guessContentTypeFromName(name), part.type);
            part.content = content;
            return keep(part);
        });
    }

    public void stop() {
        server.stop(0);
        storage.stop();
    }

    /**
     * For tests only: the payment of the order sn has come in, as the payment's notice would tell the server.
     * A prop's order gives its buyer that many unused cards of the prop's type; a reward's order becomes their reward.
     */
    public synchronized void pay(String sn) {
        JsonObject reward = store.all("rewardOrders").values().stream().filter(o -> sn.equals(text(o.get("payOrderNo")))).findFirst().orElse(null);
        if (reward != null) {
            store.all("rewards").put(text(reward.get("id")), store.all("rewardOrders").remove(text(reward.get("id"))));
            return;
        }
        JsonObject order = store.all("propOrders").values().stream().filter(o -> sn.equals(text(o.get("sn")))).findFirst().orElse(null);
        if (order == null) {
            shop.pay(sn);
            return;
        }
        store.all("propOrders").remove(order.get("id").getAsString());
        JsonObject prop = store.find("props", text(order.get("propsId")));
        for (int i = 0; i < order.get("num").getAsInt(); i++) {
            store.create("myProps", store.all("users").get(owner(order)),
                    Map.of("type", text(prop.get("type")), "propType", text(prop.get("propType")), "usedFlag", "false"));
        }
    }

    private static String path(String raw) {
        return raw.replaceAll("/+", "/").replaceFirst("^/", "");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = path(exchange.getRequestURI().toString().replaceFirst("[?#].*", ""));
        if (path.startsWith("files/")) {
            int id = Integer.parseInt(path.split("/")[1]) - 1;
            Part file = id < files.size() ? files.get(id) : null;
            send(exchange, file == null ? 404 : 200, file == null ? "text/plain" : file.type,
                    file == null ? path.getBytes(StandardCharsets.UTF_8) : file.content);
            return;
        }
        if (path.equals("aliyunTokenServer/getInfo")) {
            send(exchange, 200, "application/json", ObjectStorage.credentials().getBytes(StandardCharsets.UTF_8));
            return;
        }
        int status = 200;
        JsonObject reply = new JsonObject();
        String[] row = routes.get(path);
        try {
            Call call = new Call(exchange);
            if (row == null) {
                status = 404;
                throw new Failure(404, "no row for " + path);
            }
            JsonElement result;
            synchronized (this) {
                JsonObject viewer = call.token == null || call.token.isEmpty() ? null : accounts.user(call.token);
                fixed(row, call.params, viewer);
                result = gson.toJsonTree(answer(row, call, viewer));
                workedAll(result, row.length > 2 && !row[2].equals("-") ? row[2] : "users", viewer);
                named(result, row, viewer);
                String[] detail = detailRow(row.length > 2 ? row[2] : "");
                if (detail != null && detail != row) {
                    named(result, detail, viewer);
                }
                withOwners(result, viewer);
                added(result, row, viewer);
                earn(earnings.get(path), result, viewer);
            }
            if (row.length > 4 && row[4].equals("parsed")) {
                parsed(result);
            }
            if (timed.contains(path)) {
                result.getAsJsonObject().getAsJsonArray("list").forEach(record -> record.getAsJsonObject().addProperty("createTime",
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(record.getAsJsonObject()
                                .get("createTime").getAsLong()).atZone(ZoneId.systemDefault()))));
            }
            reply.addProperty("code", OK);
            reply.addProperty("msg", "成功");
            reply.add("result", result);
        } catch (Failure failure) {
            reply.addProperty("code", failure.code);
            String message = row == null || failure.code != FAILED ? null
                    : Arrays.stream(row).filter(column -> column.startsWith("!")).findFirst().orElse(null);
            reply.addProperty("msg", message != null ? message.substring(1) : failure.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply.addProperty("code", 500);
            reply.addProperty("msg", String.valueOf(e));
        }
        if (status != 200) {
            System.out.println("backend: " + path + " -> " + reply);
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Object answer(String[] row, Call call, JsonObject viewer) {
        String collection = row.length > 2 ? row[2] : null;
        String keyName = row.length > 3 ? row[3] : "id";
        String key = Arrays.stream(keyName.split("\\|")).map(call::param).filter(Objects::nonNull).findFirst().orElse(null);
        switch (row[1]) {
            case "sms":
                return accounts.sendCode(call.param("phoneNumber"));
            case "register":
                return accounts.register(call.params);
            case "login":
                return accounts.login(call.param("account"), call.param("password"));
            case "codeLogin":
                return accounts.codeLogin(call.param("account"), call.param("verifyCode"));
            case "resetPassword":
                return accounts.resetPassword(call.params);
            case "password":
                return accounts.changePassword(call.token, call.params);
            case "phone":
                JsonObject changed = accounts.changePhone(call.token, call.params);
                return row.length > 4 ? linked(row, changed) : changed;
            case "me":
                return accounts.update(call.token, call.params);
            case "create":
                call.params.putAll(kept(call.files));
                JsonObject made = store.create(collection, accounts.user(call.token), call.params);
                also(row, viewer, made.get("id").getAsString(), null);
                return made;
            case "review":
                JsonObject applicant = accounts.user(call.token);
                call.params.putAll(kept(call.files));
                for (String needed : row[4].split(",")) {
                    if (call.params.getOrDefault(needed, "").isEmpty()) {
                        throw new Failure(FAILED, "资料不完整，审核未通过");
                    }
                }
                onUser(row, applicant);
                return store.create(collection, applicant, call.params);
            case "update":
                JsonObject editor = accounts.user(call.token);
                call.params.putAll(kept(call.files));
                JsonObject updated = store.update(collection, keyName, call.params);
                also(row, store.all("users").get(owner(updated)), null, updated);
                onUser(row, editor);
                return updated;
            case "delete":
                accounts.user(call.token);
                return store.delete(collection, store.find(collection, keyName, call.params).get("id").getAsString());
            case "detail":
                return Store.view(store.find(collection, key));
            case "list":
                List<JsonObject> fed = matching(collection, call.params, record -> true, viewer);
                if (Arrays.asList(row).contains("feed") && call.params.containsKey("createTime")) {
                    call.params.merge("pageNum", "1", (sent, one) -> String.valueOf(Integer.parseInt(sent) + 1));
                }
                return Store.page(fed, call.params);
            case "all":
                return matching(collection, call.params, record -> true, viewer);
            case "count":
                return matching(collection, call.params, record -> true, viewer).size();
            case "mine":
                String mine = accounts.user(call.token).get("id").getAsString();
                return Store.page(matching(collection, call.params, record -> mine.equals(owner(record)), viewer), call.params);
            case "tome":
                String me = accounts.user(call.token).get("id").getAsString();
                return Store.page(matching(collection, call.params, record -> me.equals(text(record.get("toUserId"))), viewer), call.params);
            case "friends":
                String follower = accounts.user(call.token).get("id").getAsString();
                Set<String> followed = store.all("follows").values().stream().filter(follow -> follower.equals(owner(follow)))
                        .map(follow -> text(follow.get("uniqueId"))).collect(Collectors.toSet());
                return Store.page(matching(collection, call.params, record -> followed.contains(owner(record)), viewer), call.params);
            case "one":
            case "one?":
            case "last":
                String last = row[1].equals("last") ? accounts.user(call.token).get("id").getAsString() : null;
                List<JsonObject> found = matching(collection, last == null ? call.params : Map.of(),
                        record -> last == null || last.equals(owner(record)), viewer);
                if (found.isEmpty() && row[1].equals("one?")) {
                    return null;
                }
                if (found.isEmpty()) {
                    throw new Failure(FAILED, "不存在");
                }
                return found.get(found.size() - 1);
            case "via":
                String[] link = row[4].split("\\.");
                String whose = key != null ? key : accounts.user(call.token).get("id").getAsString();
                return Store.page(store.all(link[0]).values().stream().filter(linking -> whose.equals(text(linking.get(link[1]))) && linking.has(link[2]))
                        .map(linking -> Store.view(store.find(collection, text(linking.get(link[2]))))).collect(Collectors.toList()), call.params);
            case "spend":
                JsonObject payer = accounts.user(call.token);
                String[] cost = row[5].split("=");
                int balance = payer.has(cost[0]) ? payer.get(cost[0]).getAsInt() : 0;
                if (balance < Integer.parseInt(cost[1])) {
                    throw new Failure(FAILED, "balance");
                }
                coins(payer, -Integer.parseInt(cost[1]), "解锁联系方式", key);
                return store.create(row[4], payer, Map.of(keyName, key));
            case "invitations":
                return accounts.invitations();
            case "talk":
                return talk(collection, keyName, accounts.user(call.token).get("id").getAsString(), key, call.params);
            case "join":
                JsonObject joined = store.find(collection, key);
                if (!Store.agrees(joined, call.params)) {
                    throw new Failure(FAILED, "不存在");
                }
                store.create(row[4], accounts.user(call.token), call.params);
                return Store.view(joined);
            case "batch":
                for (String id : key.split(",")) {
                    store.create(collection, store.all("users").get(owner(store.find(row[4], id))), call.params);
                }
                return null;
            case "counts":
                JsonObject counts = new JsonObject();
                for (String column : Arrays.copyOfRange(row, 4, row.length)) {
                    String[] listed = routes.get(path(column.substring(column.indexOf('=') + 1)));
                    Map<String, String> filter = new HashMap<>();
                    fixed(listed, filter, null);
                    counts.addProperty(column.substring(0, column.indexOf('=')),
                            matching(listed[2], filter, record -> key.equals(owner(record)), viewer).size());
                }
                return counts;
            case "upload":
                return upload(collection, call.files, row.length > 3 ? row[3] : null, accounts.user(call.token));
            case "mark":
            case "mark+":
            case "mark-":
                JsonObject target = store.find(collection, key);
                String marker = accounts.user(call.token).get("id").getAsString();
                List<String> marks = store.all(row[4]).values().stream()
                        .filter(mark -> marker.equals(owner(mark)) && key.equals(text(mark.get(keyName))))
                        .map(mark -> mark.get("id").getAsString()).collect(Collectors.toList());
                if (marks.isEmpty() && !row[1].equals("mark-")) {
                    Map<String, String> mark = new HashMap<>(Map.of(keyName, key));
                    if (!marker.equals(owner(target))) {
                        mark.put("toUserId", owner(target));
                    }
                    Arrays.stream(row).skip(5).filter(column -> column.contains("=")).map(column -> column.substring(0, column.indexOf('=')))
                            .filter(call.params::containsKey).forEach(name -> mark.put(name, call.params.get(name)));
                    store.create(row[4], viewer, mark);
                } else if (row[1].equals("mark+") && row[row.length - 1].startsWith("!")) {
                    throw new Failure(FAILED, "marked already");
                } else if (!row[1].equals("mark+")) {
                    marks.forEach(store.all(row[4])::remove);
                }
                return Store.view(target);
            case "toggle":
                accounts.user(call.token);
                JsonObject record = store.find(collection, key);
                record.addProperty(row[4], !(record.has(row[4]) && record.get(row[4]).getAsBoolean()));
                return Store.view(record);
            case "linked":
                return linked(row, accounts.user(call.token));
            case "miniCode":
                accounts.user(call.token);
                return miniCode(call.param("scene"));
            case "pick":
                List<JsonObject> picked = new ArrayList<>(store.all(collection).values());
                return text(picked.get(ThreadLocalRandom.current().nextInt(picked.size())).get(keyName));
            case "parse":
                return page(call.param("url"));
            case "pay":
                String source = String.valueOf(call.param("amountSource"));
                String sn = "P" + System.nanoTime();
                if ("25".equals(source)) {
                    store.create("propOrders", accounts.user(call.token),
                            Map.of("sn", sn, "propsId", call.param("othBiId"), "num", call.param("num")));
                } else if ("20".equals(source) || "21".equals(source)) {
                    // a reward (打赏) of a dynamic (composeType 1) or an article (2), to its author
                    JsonObject content = store.find(source.equals("20") ? "trends" : "shangmiArticles", call.param("othBiId"));
                    store.create("rewardOrders", accounts.user(call.token), Map.of("payOrderNo", sn, "composeId", call.param("othBiId"),
                            "composeType", source.equals("20") ? "1" : "2", "rewardMoney", call.param("amount"),
                            "payType", row[0].contains("wxpay") ? "0" : "1", "toUserId", owner(content)));
                }
                if (Set.of("20", "21", "25").contains(source)) {
                    System.out.println("backend: order " + sn + " waits for its payment");
                }
                throw new Failure(FAILED, "支付未开通");
            case "shop":
                return shop.answer(row, call.params, call.token);
            default:
                throw new IllegalStateException("routes.txt: unknown action " + row[1]);
        }
    }

    /**
     * An earn line's coins: the token's user gets the coins that the rule RULE of coinRules (data.json) promises,
     * once for the record answered (with `day`, once a day), with a coin log row saying WHAT.
     */
    private void earn(String[] earn, JsonElement result, JsonObject viewer) {
        if (earn == null || viewer == null) {
            return;
        }
        String target = earn.length > 4 ? LocalDate.now().toString() : text(result.getAsJsonObject().get("id"));
        if (store.all("coinLogs").values().stream().noneMatch(log -> owner(log).equals(owner(viewer))
                && earn[3].equals(text(log.get("payBody"))) && target.equals(text(log.get("targetId"))))) {
            List<JsonObject> coinRules = matching("coinRules", Map.of(), record -> true, null);
            coins(viewer, coinRules.get(coinRules.size() - 1).get(earn[2]).getAsInt(), earn[3], target);
        }
    }

    /** Adds the coins (takes them off, when less than 0) to the user's 蜜币 (coinNum), with a coin log row. */
    private void coins(JsonObject user, int coins, String what, String target) {
        user.addProperty("coinNum", (user.has("coinNum") ? user.get("coinNum").getAsInt() : 0) + coins);
        store.create("coinLogs", user, Map.of("payBody", what, "amount", String.valueOf(Math.abs(coins)),
                "capitalStatu", coins < 0 ? "0" : "1", "targetId", target));
    }

    /**
     * The &COLLECTION.KEY columns: a record of COLLECTION of owner whose KEY is id (the record made), or the
     * KEY of the record updated.
     */
    private void also(String[] row, JsonObject owner, String id, JsonObject updated) {
        for (String column : row) {
            if (column.startsWith("&")) {
                String key = column.substring(column.indexOf('.') + 1);
                store.create(column.substring(1, column.indexOf('.')), owner, Map.of(key, id != null ? id : text(updated.get(key))));
            }
        }
    }

    /**
     * The NAME=VALUE columns after column 3 of a row, set on what the call sends: NAME?=VALUE only where
     * nothing was sent; NAME<COLLECTION.PARAM: the owner of the record of COLLECTION whose id was sent as PARAM
     * (none when that is the token's user);
     * NAME<SENT: SENT is sent as NAME. A VALUE $P is what was sent as P ($me: the token's user's id;
     * $P:time: a time sent as yyyy/MM/dd HH:mm, in milliseconds), $P@COLL.FIELD that COLL record's FIELD; {code}
     * is a new random code; IF=V;COLUMN applies only when IF was sent as V. (user.NAME=VALUE: the review's.)
     */
    private void fixed(String[] row, Map<String, String> params, JsonObject me) {
        for (String fixed : Arrays.copyOfRange(row, Math.min(3, row.length), row.length)) {
            String[] when = fixed.split(";", 2);
            if (when.length == 2 && !when[0].equals(when[0].split("=")[0] + "=" + params.get(when[0].split("=")[0]))) {
                continue;
            }
            fixed = when[when.length - 1];
            String name = fixed.contains("=") && !fixed.contains(">") ? fixed.substring(0, fixed.indexOf('=')) : "";
            String value = fixed.substring(fixed.indexOf('=') + 1).replace("{code}", String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
            if (value.startsWith("$")) {
                String[] ref = value.substring(1).split("@");
                value = ref[0].equals("me") ? me.get("id").getAsString() : params.get(ref[0].replace(":time", ""));
                if (ref[0].endsWith(":time") && value != null && value.matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}")) {
                    value = String.valueOf(LocalDateTime.parse(value, DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                }
                if (ref.length > 1 && value != null) {
                    value = text(store.find(ref[1].split("\\.")[0], value).get(ref[1].split("\\.")[1]));
                }
            }
            String[] of = fixed.split("[<.]");
            if (name.isEmpty() && fixed.contains("<") && of.length == 3 && store.all(of[1]).containsKey(params.get(of[2]))) {
                String owner = owner(store.all(of[1]).get(params.get(of[2])));
                if (me == null || !text(me.get("id")).equals(owner)) {
                    params.put(of[0], owner);
                }
            } else if (name.startsWith("user.") || value == null) {
                continue;
            } else if (name.endsWith("?")) {
                params.merge(name.substring(0, name.length() - 1), value, (sent, given) -> sent.isEmpty() ? given : sent);
            } else if (!name.isEmpty()) {
                params.put(name, value);
            } else if (fixed.contains("<") && !fixed.contains(">") && params.containsKey(fixed.substring(fixed.indexOf('<') + 1))) {
                params.put(fixed.substring(0, fixed.indexOf('<')), params.remove(fixed.substring(fixed.indexOf('<') + 1)));
            }
        }
    }

    /** Fields sent as JSON text come back as JSON under their own name (NAMEInfo replaces NAME); empty ones as none. */
    private static void parsed(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(Backend::parsed);
        } else if (element.isJsonObject()) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("list")) {
                parsed(record.get("list"));
            }
            new ArrayList<>(record.keySet()).stream().filter(name -> name.endsWith("Info") && record.has(name.substring(0, name.length() - 4)))
                    .forEach(name -> record.add(name.substring(0, name.length() - 4), record.remove(name)));
            new ArrayList<>(record.keySet()).stream().filter(name -> record.get(name).isJsonPrimitive()
                    && record.get(name).getAsString().isEmpty()).forEach(record::remove);
        }
    }

    /**
     * The records answered (one, a list or a page) as the server names their fields: the id also under the
     * row's ID-PARAM (circleId, notifyId, ...; a user asked for by userId then comes with itself as owner),
     * and for each FROM>TO column after it, in order, field TO: FROM's value (JSON text parsed); with TO@COLL
     * the COLL record(s) that it names, TO@!COLL the other COLL records, TO@COLL.FIELD the COLL records whose
     * FIELD it is, each as COLL's answers are (its `+` fields and detail row). FROM may be a path a.b into a
     * field answered before (of a list, its first), and so may TO (the field b of the record a answered before).
     */
    private void named(JsonElement element, String[] row, JsonObject viewer) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> named(e, row, viewer));
        } else if (element.isJsonObject() && element.getAsJsonObject().has("list")) {
            named(element.getAsJsonObject().get("list"), row, viewer);
        } else if (element.isJsonObject()) {
            JsonObject record = element.getAsJsonObject();
            String keyName = (row.length > 3 ? row[3] : "id").split("[|+]")[0];
            if (record.has("id") && !record.has(keyName)) {
                record.addProperty(keyName, record.get("id").getAsString());
            }
            for (int i = 4; i < row.length; i++) {
                String[] alias = row[i].split(">");
                JsonElement from = record;
                for (String name : alias[0].split("\\.")) {
                    from = from != null && from.isJsonArray() && !from.getAsJsonArray().isEmpty() ? from.getAsJsonArray().get(0) : from;
                    from = from != null && from.isJsonObject() ? from.getAsJsonObject().get(name) : null;
                }
                String[] to = alias.length == 2 ? alias[1].split("@", 2) : null;
                String[] place = to == null ? new String[] {""} : to[0].split("\\.");
                JsonObject into = record;
                for (int j = 0; j < place.length - 1 && into != null; j++) {
                    into = into.get(place[j]) instanceof JsonObject ? into.getAsJsonObject(place[j]) : null;
                }
                String field = place[place.length - 1];
                if (to == null || from == null || into == null || into.has(field)) {
                    continue;
                }
                String value = text(from);
                if (to.length == 1) {
                    into.add(field, value.startsWith("{") || value.startsWith("[") ? JsonParser.parseString(value) : from.deepCopy());
                    continue;
                }
                String[] ref = to[1].replace("!", "").split("\\.");
                List<String> ids = Arrays.asList(value.split(","));
                Map<String, JsonObject> all = store.all(ref[0]);
                JsonArray found = new JsonArray();
                (ref.length == 2 ? all.values().stream().filter(r -> value.equals(text(r.get(ref[1]))))
                        : to[1].startsWith("!") ? all.values().stream().filter(r -> !ids.contains(text(r.get("id"))))
                        : ids.stream().filter(all::containsKey).map(all::get)).forEach(r -> {
                            JsonObject view = worked(Store.view(r), ref[0], viewer);
                            named(view, Objects.requireNonNullElse(detailRow(ref[0]), new String[0]), viewer);
                            found.add(view);
                        });
                if (ref.length == 2 || to[1].startsWith("!") || value.contains(",")) {
                    into.add(field, found);
                } else if (!found.isEmpty()) {
                    into.add(field, found.get(0));
                }
            }
        }
    }

    /** A review's or update's user.NAME=VALUE columns, set on the user. */
    private static void onUser(String[] row, JsonObject user) {
        Arrays.stream(row).filter(column -> column.startsWith("user.") && column.contains("="))
                .forEach(column -> user.addProperty(column.substring(5, column.indexOf('=')), column.substring(column.indexOf('=') + 1)));
    }

    /** The detail row of COLLECTION: its columns also name the records of COLLECTION that other rows answer. */
    private String[] detailRow(String collection) {
        return routes.values().stream().filter(r -> r.length > 2 && r[1].equals("detail") && r[2].equals(collection)).findFirst().orElse(null);
    }

    /**
     * The user's accounts on other platforms: for each TYPE column, the newest record of COLLECTION that the user
     * made with ID-PARAM = TYPE, else {}; a TYPE that is a field of the user's own (account: the phone) is linked as
     * {flag: true, name: its value}.
     */
    private JsonObject linked(String[] row, JsonObject user) {
        JsonObject linked = new JsonObject();
        for (String type : Arrays.copyOfRange(row, 4, row.length)) {
            List<JsonObject> found = matching(row[2], Map.of(row[3], type), record -> text(user.get("id")).equals(owner(record)), user);
            JsonObject own = new JsonObject();
            if (user.has(type)) {
                own.addProperty("flag", true);
                own.add("name", user.get(type));
            }
            linked.add(type, found.isEmpty() ? own : found.get(found.size() - 1));
        }
        return linked;
    }

    /**
     * What columns after column 4 add to an object answered: +COLLECTION, the fields of COLLECTION's newest record
     * (reference data) that it lacks; NAME:COLLECTION, how many records of COLLECTION the token's user made;
     * NAME:COLLECTION.FIELD, the sum of their FIELD.
     */
    private void added(JsonElement result, String[] row, JsonObject viewer) {
        for (String column : Arrays.copyOfRange(row, Math.min(4, row.length), row.length)) {
            if (column.startsWith("+")) {
                List<JsonObject> reference = matching(column.substring(1), Map.of(), record -> true, null);
                reference.get(reference.size() - 1).entrySet().stream().filter(field -> !result.getAsJsonObject().has(field.getKey()))
                        .forEach(field -> result.getAsJsonObject().add(field.getKey(), field.getValue()));
            } else if (column.contains(":") && !column.contains("=") && viewer != null) {
                String[] source = column.substring(column.indexOf(':') + 1).split("\\.");
                List<JsonObject> mine = matching(source[0], Map.of(), record -> text(viewer.get("id")).equals(owner(record)), viewer);
                result.getAsJsonObject().addProperty(column.substring(0, column.indexOf(':')), source.length == 1 ? mine.size()
                        : mine.stream().map(record -> record.get(source[1]).getAsBigDecimal()).reduce(new BigDecimal("0.00"), BigDecimal::add));
            }
        }
    }

    /**
     * Records come with their owner as user, and users with their uniqueId, their albums ({id, imgUrl}),
     * their work experiences (workList) and their follow state as the viewer sees it (likeType: 1 the viewer,
     * 2 followed, 3 following the viewer, 4 both, else 0), as the server sends them.
     */
    private void withOwners(JsonElement element, JsonObject viewer) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> withOwners(e, viewer));
        } else if (element.isJsonObject()) {
            JsonObject record = element.getAsJsonObject();
            JsonObject owner = record.has("userId") && !record.has("user")
                    ? store.all("users").get(record.get("userId").getAsString()) : null;
            if (owner != null) {
                record.add("user", Store.view(owner));
            }
            new ArrayList<>(record.entrySet()).forEach(field -> withOwners(field.getValue(), viewer));
            if (record.has("account") && record.has("id") && store.all("users").containsKey(record.get("id").getAsString())) {
                String user = record.get("id").getAsString();
                String me = viewer == null ? null : viewer.get("id").getAsString();
                boolean followed = follows(me, user);
                boolean following = follows(user, me);
                record.addProperty("uniqueId", user);
                record.addProperty("likeType", user.equals(me) ? 1 : followed && following ? 4 : followed ? 2 : following ? 3 : 0);
                JsonArray albums = new JsonArray();
                store.all("albums").values().stream().filter(album -> record.get("id").equals(album.get("userId"))).forEach(album -> {
                    JsonObject photo = new JsonObject();
                    photo.add("id", album.get("id"));
                    photo.add("imgUrl", album.get("source"));
                    albums.add(photo);
                });
                record.add("albums", albums);
                record.add("workList", gson.toJsonTree(matching("works", Map.of(), work -> text(record.get("id")).equals(owner(work)), viewer)));
            }
        }
    }

    private boolean follows(String follower, String user) {
        return store.all("follows").values().stream().anyMatch(f -> owner(f).equals(follower) && text(f.get("uniqueId")).equals(user));
    }

    /** Who made the record (its userId); a user is their own. */
    private static String owner(JsonObject record) {
        return record.has("userId") ? text(record.get("userId")) : record.has("account") ? text(record.get("id")) : "";
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** The records of the collection that are whose, as the viewer sees them, that agree with the fields sent; oldest first. */
    private List<JsonObject> matching(String collection, Map<String, String> params, Predicate<JsonObject> whose, JsonObject viewer) {
        return store.all(collection).values().stream().filter(whose).map(record -> worked(Store.view(record), collection, viewer))
                .filter(record -> Store.agrees(record, params)).collect(Collectors.toList());
    }

    /** The answer's records (one, a list or a page) with the fields worked out for their collection. */
    private void workedAll(JsonElement element, String collection, JsonObject viewer) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> workedAll(e, collection, viewer));
        } else if (element.isJsonObject() && element.getAsJsonObject().has("list")) {
            workedAll(element.getAsJsonObject().get("list"), collection, viewer);
        } else if (element.isJsonObject() && element.getAsJsonObject().has("id")) {
            worked(element.getAsJsonObject(), collection, viewer);
        }
    }

    /**
     * Works out the `+` lines' FIELD=RULE,RULE... for the record: own (the viewer made it), has:NAME (it has
     * a NAME that is not empty), COLLECTION.KEY (the viewer made a record of COLLECTION whose KEY is this
     * record's id; COLLECTION.KEY.FLAG: one whose FLAG is true), today:COLLECTION.KEY (one made today),
     * any:COLLECTION.KEY (anyone made one): true when one is, !RULE when it is not (N:RULE: N when it is, else 0;
     * FIELD>RULE: RULE on the record's FIELD instead of its id);
     * count:COLLECTION.KEY (how many records of COLLECTION have this record's id as KEY): their sum;
     * users:COLLECTION.KEY: the users who made those records.
     */
    private JsonObject worked(JsonObject record, String collection, JsonObject viewer) {
        String id = text(record.get("id"));
        String me = viewer == null ? "-" : viewer.get("id").getAsString();
        for (String rule : rules.getOrDefault(collection, List.of())) {
            boolean any = false;
            long count = 0;
            for (String column : rule.substring(rule.indexOf('=') + 1).split(",")) {
                String on = column.contains(">") ? text(record.get(column.replaceAll("^!|>.*", ""))) : id;
                String alternative = column.replaceFirst("^(!?)[^>]*>", "$1");
                String kind = alternative.replaceFirst("^!", "").replaceFirst(":.*|\\..*", "");
                String[] of = alternative.replaceFirst("^!?\\w+:", "").split("\\.");
                long n = kind.equals("own") ? (me.equals(owner(record)) ? 1 : 0)
                        : kind.equals("has") ? (Set.of("", "[]", "{}").contains(text(record.get(of[0]))) ? 0 : 1)
                        : store.all(of[0]).values().stream().filter(r -> on.equals(text(r.get(of[1])))
                                && (kind.equals("count") || kind.equals("any") || me.equals(owner(r))) && (of.length < 3 || Boolean.parseBoolean(text(r.get(of[2]))))
                                && (!kind.equals("today") || LocalDate.now().equals(Instant.ofEpochMilli(r.get("createTime").getAsLong())
                                        .atZone(ZoneId.systemDefault()).toLocalDate()))).count();
                any |= alternative.startsWith("!") ? n == 0 : n > 0;
                count += n;
            }
            String field = rule.substring(0, rule.indexOf('='));
            if (rule.contains("users:")) {
                String[] of = rule.replaceFirst(".*users:", "").split("\\.");
                JsonArray users = new JsonArray();
                store.all(of[0]).values().stream().filter(r -> id.equals(text(r.get(of[1])))).forEach(r -> users.add(Store.view(store.find("users", owner(r)))));
                record.add(field, users);
            } else if (rule.contains("count:")) {
                record.addProperty(field, count);
            } else if (rule.matches("\\w+=\\d+:.*")) {
                record.addProperty(field, any ? Integer.parseInt(rule.replaceFirst("\\w+=(\\d+):.*", "$1")) : 0);
            } else {
                record.addProperty(field, any);
            }
        }
        return record;
    }

    /** Reads the page at the URL, as the server does for a shared link: its title, picture, author, site, head and body. */
    private static JsonObject page(String url) {
        String html;
        try {
            java.net.URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            try (InputStream in = connection.getInputStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            throw new Failure(FAILED, "链接无法解析");
        }
        JsonObject page = new JsonObject();
        page.addProperty("url", url);
        page.addProperty("title", match(html, "<title[^>]*>(.*?)</title>"));
        page.addProperty("imageUrl", match(html, "<meta[^>]+property=\"og:image\"[^>]+content=\"([^\"]*)\""));
        page.addProperty("author", match(html, "<meta[^>]+name=\"author\"[^>]+content=\"([^\"]*)\""));
        page.addProperty("nickname", match(html, "<meta[^>]+property=\"og:site_name\"[^>]+content=\"([^\"]*)\""));
        page.addProperty("header", match(html, "<head[^>]*>(.*?)</head>"));
        page.addProperty("body", match(html, "<body[^>]*>(.*?)</body>"));
        return page;
    }

    private static String match(String text, String regex) {
        java.util.regex.Matcher found = java.util.regex.Pattern.compile(regex, java.util.regex.Pattern.DOTALL | java.util.regex.Pattern.CASE_INSENSITIVE).matcher(text);
        return found.find() ? found.group(1).trim() : null;
    }

    /**
     * The messages between the user me and the user other (a message's field to names whom it is for),
     * each with meFlag (me sent it) and the other side as toUser; with no other, the last message of each
     * of me's conversations.
     */
    private JsonObject talk(String collection, String to, String me, String other, Map<String, String> params) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject record : store.all(collection).values()) {
            String from = record.get("userId").getAsString();
            String party = from.equals(me) ? record.get(to).getAsString() : record.get(to).getAsString().equals(me) ? from : null;
            if (party != null && (other == null || other.equals(party))) {
                JsonObject message = Store.view(record);
                message.addProperty("meFlag", from.equals(me));
                message.add("toUser", Store.view(store.find("users", party)));
                message.getAsJsonObject("toUser").addProperty("uniqueId", party);
                String conversation = other == null ? party : message.get("id").getAsString();
                found.remove(conversation);
                found.put(conversation, message);
            }
        }
        return Store.page(new ArrayList<>(found.values()), params);
    }

    /**
     * Keeps each file and answers with its record (source, thumb, size, ...) or its URL, one or all; with
     * KEEP, each also becomes a record {source: url} of that collection.
     */
    private Object upload(String shape, List<Part> parts, String keep, JsonObject owner) {
        if (parts.isEmpty()) {
            throw new Failure(FAILED, "没有文件");
        }
        List<JsonObject> records = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (Part part : parts) {
            String name = part.filename.isEmpty() ? "file" : part.filename;
            String url = keep(part);
            JsonObject record = new JsonObject();
            record.addProperty("source", url);
            record.addProperty("thumb", url);
            record.addProperty("size", part.content.length);
            record.addProperty("suffix", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
            record.addProperty("contentType", part.type);
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(part.content));
                if (image != null) {
                    record.addProperty("width", image.getWidth());
                    record.addProperty("height", image.getHeight());
                }
            } catch (IOException ignored) {
                // not an image
            }
            records.add(record);
            urls.add(url);
            if (keep != null) {
                store.create(keep, owner, Map.of("source", url));
            }
        }
        switch (shape) {
            case "file":
                return records.get(0);
            case "files":
                return records;
            case "url":
                return urls.get(0);
            case "video":
                JsonObject video = new JsonObject();
                video.addProperty("videoUrl", urls.get(0));
                return video;
            default:
                return urls;
        }
    }

    /**
     * Stands in for WeChat's mini program codes: a QR code of the scene, kept as a PNG file; answers its URL.
     */
    private String miniCode(String scene) {
        try {
            BitMatrix code = new QRCodeWriter().encode("scene=" + scene, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) {
                    image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            Part part = new Part();
            part.filename = "code.png";
            part.type = "image/png";
            part.content = png.toByteArray();
            return keep(part);
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the file and answers the URL it is served at. */
    private String keep(Part part) {
        files.add(part);
        return baseUrl + "files/" + files.size() + "/" + URLEncoder.encode(part.filename.isEmpty() ? "file" : part.filename, StandardCharsets.UTF_8);
    }

    /** Files sent along with a record's fields: each kept, its URL under its part's name. */
    private Map<String, String> kept(List<Part> parts) {
        Map<String, String> urls = new HashMap<>();
        parts.forEach(part -> urls.put(part.name, keep(part)));
        return urls;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An answer other than success: its code and msg go into the envelope. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Part {
        String name = "";
        String filename = "";
        String type = "application/octet-stream";
        byte[] content;
    }

    /** One request: the token header, the query and form, JSON or multipart fields, and the files sent. */
    private static final class Call {
        final Map<String, String> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        final String token;

        Call(HttpExchange exchange) throws IOException {
            token = exchange.getRequestHeaders().getFirst("token");
            form(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json")) {
                JsonObject json = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                json.entrySet().forEach(e -> params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else if (type.startsWith("multipart/")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        String param(String name) {
            return params.get(name);
        }

        private void form(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] data = new byte[body.length + 2];
            data[0] = '\r';
            data[1] = '\n';
            System.arraycopy(body, 0, data, 2, body.length);
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(data, delimiter, 0);
            while (at >= 0 && data[at + delimiter.length] != '-') {
                int start = at + delimiter.length + 2;
                int end = indexOf(data, delimiter, start);
                int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                Part part = new Part();
                for (String header : new String(data, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = header.toLowerCase();
                    if (lower.startsWith("content-type:")) {
                        part.type = header.substring(13).trim();
                    } else if (lower.startsWith("content-disposition:")) {
                        part.name = header.replaceFirst(".*[; ]name=\"([^\"]*)\".*", "$1");
                        part.filename = header.contains("filename=") ? header.replaceFirst(".*filename=\"([^\"]*)\".*", "$1") : "";
                    }
                }
                part.content = Arrays.copyOfRange(data, headersEnd + 4, end);
                if (!part.filename.isEmpty()) {
                    files.add(part);
                } else {
                    params.put(part.name, new String(part.content, StandardCharsets.UTF_8));
                }
                at = end;
            }
        }

        private static int indexOf(byte[] data, byte[] sought, int from) {
            outer:
            for (int i = from; i <= data.length - sought.length; i++) {
                for (int j = 0; j < sought.length; j++) {
                    if (data[i + j] != sought[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
