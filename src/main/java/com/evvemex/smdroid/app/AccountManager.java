package com.evvemex.smdroid.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evvemex.smdroid.components.improve.article.model.ArticleDraft;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.model.TimesRecord;
import com.google.gson.Gson;

/**
 * The logged-in account, kept in the private preferences file "account": the token, the user as
 * JSON, the Rong token, the one-time notice flags and the article draft. Someone is logged in while
 * a token is stored.
 */
public class AccountManager {

    private static final String TOKEN = "token";
    private static final String USER = "user";
    private static final String RONG_TOKEN = "rongToken";
    private static final String NOTICE_TIMES = "noticeTimes";
    private static final String ARTICLE_DRAFT = "articleDraft";

    private static final AccountManager instance = new AccountManager();

    private final Gson gson = new Gson();

    public static AccountManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    private <T> T read(String key, Class<T> type) {
        return gson.fromJson(prefs().getString(key, null), type);
    }

    private void save(String key, Object value) {
        prefs().edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * Returns "" when nobody is logged in.
     */
    public String getUserToken() {
        return prefs().getString(TOKEN, "");
    }

    public void saveToken(String token) {
        prefs().edit().putString(TOKEN, token).apply();
    }

    /**
     * Returns null when no user is stored.
     */
    public UserInfo getUserInfo() {
        return read(USER, UserInfo.class);
    }

    public void saveUser(UserInfo user) {
        save(USER, user);
    }

    public void saveRongToken(String rongToken) {
        prefs().edit().putString(RONG_TOKEN, rongToken).apply();
    }

    /**
     * Returns null until a record is saved.
     */
    public TimesRecord getNoticeTimesRecord() {
        return read(NOTICE_TIMES, TimesRecord.class);
    }

    public void saveNoticeTimes(TimesRecord timesRecord) {
        save(NOTICE_TIMES, timesRecord);
    }

    public ArticleDraft getArticleDraft() {
        return read(ARTICLE_DRAFT, ArticleDraft.class);
    }

    public void saveArticleDraft(ArticleDraft draft) {
        save(ARTICLE_DRAFT, draft);
    }

    /**
     * True when someone is logged in. Otherwise opens LoginActivity and returns false; the callers
     * do nothing more on false.
     */
    public boolean isLogin(Context context) {
        if (!TextUtils.isEmpty(getUserToken())) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * Forgets the account. The article draft stays; it is matched to its author when read.
     */
    public void loginOut() {
        prefs().edit().remove(TOKEN).remove(USER).remove(RONG_TOKEN).remove(NOTICE_TIMES).apply();
    }
}
