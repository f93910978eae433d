// Part of the backend stand-in (see Backend): accounts, their tokens, and the SMS gateway, whose codes
// are made at random, written to the server's log and checked when used.
package stubs.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

final class Accounts {

    private static final Set<String> KEPT = Set.of("id", "userId", "createTime", "account", "password");

    private final Store store;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(Store store) {
        this.store = store;
    }

    Object sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Backend.Failure(Backend.FAILED, "验证码错误");
        }
        codes.remove(phone);
    }

    private JsonObject byAccount(String account) {
        for (JsonObject user : store.all("users").values()) {
            if (user.get("account").getAsString().equals(account)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject existing(String account) {
        JsonObject user = byAccount(account);
        if (user == null) {
            throw new Backend.Failure(Backend.FAILED, "账号不存在");
        }
        return user;
    }

    /** The user the token was given to; 10004 when there is none. */
    JsonObject user(String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null) {
            throw new Backend.Failure(Backend.LOGIN_EXPIRED, "登录失效,请重新登录");
        }
        return store.find("users", id);
    }

    Object register(Map<String, String> params) {
        String account = params.get("account");
        if (byAccount(account) != null) {
            throw new Backend.Failure(Backend.FAILED, "该手机号已注册");
        }
        checkCode(account, params.get("verifyCode"));
        JsonObject inviter = params.containsKey("yid") ? store.find("users", params.get("yid")) : null;
        JsonObject user = store.create("users", null, Map.of("account", account, "password", params.get("password"), "availableAmount", "0.00", "totalAmount", "0.00"));
        JsonObject identity = new JsonObject();
        identity.addProperty("identityId", -1);
        store.find("users", user.get("id").getAsString()).add("userIdentity", identity);
        if (inviter != null) {
            List<JsonObject> settings = new ArrayList<>(store.all("invitationSettings").values());
            store.create("invitations", inviter, Map.of("zaccount", account, "ztime", user.get("createTime").getAsString(),
                    "money", settings.get(settings.size() - 1).getAsJsonObject("insetting").get("inviterAmount").getAsString()));
        }
        return null;
    }

    /** The users who invited someone, who invited last first: how many they invited (each registered) and the money it earned them. */
    List<JsonObject> invitations() {
        Map<String, JsonObject> inviters = new LinkedHashMap<>();
        for (JsonObject invitation : store.all("invitations").values()) {
            JsonObject user = store.find("users", invitation.get("userId").getAsString());
            JsonObject inviter = Objects.requireNonNullElseGet(inviters.remove(user.get("id").getAsString()), JsonObject::new);
            int number = inviter.has("ynumber") ? inviter.get("ynumber").getAsInt() + 1 : 1;
            inviter.add("id", user.get("id"));
            inviter.add("yid", user.get("id"));
            inviter.addProperty("ynickname", user.has("nickname") ? user.get("nickname").getAsString()
                    : user.get("account").getAsString().replaceFirst("(\\d{3})\\d{4}", "$1****"));
            inviter.addProperty("ynumber", number);
            inviter.addProperty("ysnumber", number);
            inviter.addProperty("ymoney", (inviter.has("ymoney") ? inviter.get("ymoney").getAsBigDecimal() : new BigDecimal("0.00"))
                    .add(invitation.get("money").getAsBigDecimal()));
            inviter.add("lasttime", invitation.get("createTime"));
            inviters.put(user.get("id").getAsString(), inviter);
        }
        List<JsonObject> recent = new ArrayList<>(inviters.values());
        Collections.reverse(recent);
        return recent;
    }

    JsonObject login(String account, String password) {
        JsonObject user = byAccount(account);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            throw new Backend.Failure(Backend.FAILED, "账号或密码错误");
        }
        return signIn(user);
    }

    JsonObject codeLogin(String account, String code) {
        checkCode(account, code);
        return signIn(existing(account));
    }

    /** A new token for the user; the one given before stops working. */
    private JsonObject signIn(JsonObject user) {
        String id = user.get("id").getAsString();
        tokens.values().remove(id);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        return self(user, token);
    }

    private static JsonObject self(JsonObject user, String token) {
        JsonObject view = Store.view(user);
        view.addProperty("token", token);
        view.add("uniqueId", user.get("id"));
        return view;
    }

    Object resetPassword(Map<String, String> params) {
        JsonObject user = existing(params.get("account"));
        checkCode(params.get("account"), params.get("verifyCode"));
        user.addProperty("password", params.get("password"));
        return null;
    }

    /** A new password, proved by the old one or by an SMS code sent to the account's phone. */
    Object changePassword(String token, Map<String, String> params) {
        JsonObject user = user(token);
        if (params.containsKey("verifyCode")) {
            checkCode(user.get("account").getAsString(), params.get("verifyCode"));
        } else if (!user.get("password").getAsString().equals(params.get("password"))) {
            throw new Backend.Failure(Backend.FAILED, "原密码错误");
        }
        user.addProperty("password", params.get("newPassword"));
        return null;
    }

    /**
     * Binds a new phone (newPhoneNumber, else phoneNumber) proved by its SMS code, and by the old phone
     * (phoneNumber, sent with a new one) and the password if sent.
     */
    JsonObject changePhone(String token, Map<String, String> params) {
        JsonObject user = user(token);
        String phone = params.getOrDefault("newPhoneNumber", params.get("phoneNumber"));
        if (params.containsKey("newPhoneNumber") && params.containsKey("phoneNumber")
                && !user.get("account").getAsString().equals(params.get("phoneNumber"))) {
            throw new Backend.Failure(Backend.FAILED, "原手机号与账号不符");
        }
        if (params.containsKey("password") && !user.get("password").getAsString().equals(params.get("password"))) {
            throw new Backend.Failure(Backend.FAILED, "密码错误");
        }
        JsonObject other = byAccount(phone);
        if (other != null && other != user) {
            throw new Backend.Failure(Backend.FAILED, "该手机号已注册");
        }
        checkCode(phone, params.get("verifyCode"));
        user.addProperty("account", phone);
        return self(user, token);
    }

    /** The token's user, after taking in the fields sent (not its id, account or password). */
    JsonObject update(String token, Map<String, String> params) {
        JsonObject user = user(token);
        Store.merge(user, params, KEPT);
        return self(user, token);
    }
}
