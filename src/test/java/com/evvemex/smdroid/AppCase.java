// Shared by the tests: the backend stand-in (one for the run, as Api reads its address once), the
// app's requests run where they are made, and the steps a user takes on a screen.
package com.evvemex.smdroid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.login.net.ApiLogin;
import com.evvemex.smdroid.net.Api;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
// A tall screen, so that lists show their rows without scrolling.
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public abstract class AppCase {

    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static final Random RANDOM = new Random();
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            System.setOut(new PrintStream(new FilterOutputStream(System.out) {
                @Override
                public void write(int b) throws IOException {
                    super.write(b);
                    LOG.write(b);
                }
            }, true));
            backend = Backend.start();
        }
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /** The payment of the order sn comes in, as only a test may make it (no payment succeeds against the stand-in). */
    protected static void paid(String sn) {
        backend.pay(sn);
    }

    /** The order that the stand-in last said waits for its payment (the app is not told its number). */
    protected static String awaitedOrder() {
        Matcher said = Pattern.compile("order (\\w+) waits for its payment").matcher(LOG.toString());
        String sn = null;
        while (said.find()) {
            sn = said.group(1);
        }
        return sn;
    }

    /** The last SMS code the stand-in wrote to its log for the phone. */
    protected static String smsCode(String phone) {
        Matcher sent = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(LOG.toString());
        String code = null;
        while (sent.find()) {
            code = sent.group(1);
        }
        return code;
    }

    protected static String phone() {
        return "139" + (10_000_000 + RANDOM.nextInt(90_000_000));
    }

    /** A new account, made through the app's own service as RegisterActivity makes one. */
    protected static String account(String password) {
        String phone = phone();
        ApiLogin api = Api.getApiLogin();
        api.verify(Map.of("phoneNumber", phone)).blockingFirst();
        api.register(Map.of("account", phone, "verifyCode", smsCode(phone), "password", password)).blockingFirst();
        return phone;
    }

    protected static void logIn(String phone, String password) {
        UserInfo user = Api.getApiLogin().login(Map.of("account", phone, "password", password)).blockingFirst().getResult();
        AccountManager.getInstance().saveToken(user.getToken());
        AccountManager.getInstance().saveUser(user);
    }

    /** A new account that passed the real-name check (sent through the app's own service, as RpActivity sends it), logged in. */
    protected static String verifiedAccount(String password) {
        String phone = account(password);
        logIn(phone, password);
        okhttp3.MediaType text = okhttp3.MediaType.parse("text/plain");
        okhttp3.RequestBody picture = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), new byte[4]);
        Api.getApiMy().realVerify(token(), Map.of("realName", okhttp3.RequestBody.create(text, "王五"),
                        "idCard", okhttp3.RequestBody.create(text, "110101199001011234")),
                okhttp3.MultipartBody.Part.createFormData("facePicFile", "face.png", picture),
                okhttp3.MultipartBody.Part.createFormData("idCardFrontPicFile", "front.png", picture),
                okhttp3.MultipartBody.Part.createFormData("idCardBackPicFile", "back.png", picture)).blockingFirst();
        logIn(phone, password);
        return phone;
    }

    /** The screen that a button of Main's + panel opens, for a new user who passed the real-name check. */
    protected static <T extends Activity> T fromPublishPanel(int button, Class<T> type) {
        return next(publishPanel(button), type);
    }

    /** Main, where a new user who passed the real-name check tapped the button of its + panel. */
    protected static com.evvemex.smdroid.components.main.activity.MainActivity publishPanel(int button) {
        verifiedAccount("pw1234");
        com.evvemex.smdroid.components.main.activity.MainActivity main = mainTab(R.id.rl_my, null);
        tap(main, R.id.rl_release);
        tap(main, button);
        return main;
    }

    /** A new user, logged in, who follows the user with the uniqueId. */
    protected static void newFollower(String uniqueId) {
        logIn(account("pw1234"), "pw1234");
        Api.getApiImprove().focusUser(token(), Map.of("uniqueId", uniqueId)).blockingFirst();
    }

    protected static int passwordLogin(String phone, String password) {
        return Api.getApiLogin().login(Map.of("account", phone, "password", password)).blockingFirst().getCode();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The next screen that from started, past the expired-login screens that screens left open by earlier tests open. */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent().getClassName().endsWith(".AuthErrorActivity")) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** The screen that from started last, opened as the host opens it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = type.getSimpleName().equals("AuthErrorActivity") ? shadowOf(from).getNextStartedActivity() : started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** What the slider page reports through the screen's bridge once the user has slid it. */
    protected static void slide(Activity screen) throws Exception {
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.webView)).getJavascriptInterface("slideJsInterface");
        bridge.getClass().getMethod("getSlideData", String.class)
                .invoke(bridge, "{\"sessionid\":\"s1\",\"sig\":\"g1\",\"nc_token\":\"t1\"}");
    }

    /** The text of the dialog shown last (the tip dialogs of QMUtil). */
    protected static String tip() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder(shown(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    protected static String token() {
        return AccountManager.getInstance().getUserToken();
    }

    /** All the text the screen shows, once the main looper has settled. */
    protected static String texts(Activity screen) {
        shadowOf(getMainLooper()).idle();
        return text(screen.getWindow().getDecorView());
    }

    /** The text that the view of the screen shows, once the main looper has settled. */
    protected static String text(Activity screen, int id) {
        shadowOf(getMainLooper()).idle();
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps what shows the text (a list row, say): the nearest view up from it that takes taps. */
    protected static void tapText(Activity screen, String text) {
        shadowOf(getMainLooper()).idle();
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The list row that shows the text, once the main looper has settled. */
    protected static View rowOf(Activity screen, String text) {
        shadowOf(getMainLooper()).idle();
        View view = find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the text in the dialog or sheet shown last (a choice in a list, say). */
    protected static void tapDialogText(String text) {
        shadowOf(getMainLooper()).idle();
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (text.contentEquals(shown(view))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text a view shows: a text view's, or a QMUIQQFaceView's (the feed rows draw their text with it). */
    private static CharSequence shown(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof com.qmuiteam.qmui.qqface.QMUIQQFaceView ? ((com.qmuiteam.qmui.qqface.QMUIQQFaceView) view).getText() : null;
        return text == null ? "" : text;
    }

    /** A new small PNG file, as a picture on the phone. */
    protected static java.io.File png() throws IOException {
        java.io.File file = java.io.File.createTempFile("pic", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picture picker the screen started last with what the user chose (it opens again 800 ms on). */
    protected static void pick(Activity screen, com.luck.picture.lib.entity.LocalMedia... chosen) {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector
                .putIntentResult(new java.util.ArrayList<>(java.util.Arrays.asList(chosen))));
        shadowOf(getMainLooper()).idle();
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view that opens the picture picker and picks a new picture, cropped (the picker opens at most once in 800 ms). */
    protected static void pickCropped(Activity screen, int id) throws IOException, InterruptedException {
        Thread.sleep(800);
        tap(screen, id);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setCut(true);
        media.setCutPath(png().getPath());
        pick(screen, media);
    }

    /** A new circle of the user logged in, named and described, with a logo, as the creation steps make it; its id. */
    protected static String newCircle(String name, String info) {
        Api.getApiImprove().createCircle(token(), Map.of("circleName", name, "circleInfo", info,
                "circleAvatar", "{\"source\":\"logo.png\",\"thumb\":\"logo.png\"}")).blockingFirst();
        return Api.getApiImprove().myCircle(token(), Map.of()).blockingFirst().getResult().getList().get(0).getCircleId();
    }

    /** MainActivity as the app starts it, on the bottom tab (R.id.rl_*) and the sub-tab that shows the title. */
    protected static com.evvemex.smdroid.components.main.activity.MainActivity mainTab(int bottomTab, String subTab) {
        com.evvemex.smdroid.components.main.activity.MainActivity main = open(com.evvemex.smdroid.components.main.activity.MainActivity.class);
        tap(main, bottomTab);
        if (subTab != null) {
            tapText(main, subTab);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        return main;
    }

    /** The screen that a row of the My tab (我的) opens, as MainActivity opens it. */
    protected static <T extends Activity> T myRow(int row, Class<T> type) {
        com.evvemex.smdroid.components.main.activity.MainActivity main = mainTab(R.id.rl_my, null);
        main.getSupportFragmentManager().getFragments().stream().filter(com.evvemex.smdroid.components.my.fragment.MyFragmentSq.class::isInstance)
                .findFirst().get().getView().findViewById(row).performClick();
        shadowOf(getMainLooper()).idle();
        return next(main, type);
    }

    /** What the host does when it starts the app: the content providers that the manifest declares. */
    @org.junit.Before
    public void startProviders() throws Exception {
        installProviders();
    }

    @SuppressWarnings("unchecked")
    static void installProviders() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<android.content.ContentProvider>) Class.forName(info.name), info.authority);
        }
    }

    /** Long-presses what shows the text: the nearest view up from it that takes long presses. */
    protected static void longPressText(Activity screen, String text) {
        shadowOf(getMainLooper()).idle();
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Whether a dialog shown in this test (a tip, say) showed the text, even if another came after it. */
    protected static boolean shownTip(String text) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> text(d.getWindow().getDecorView()).contains(text));
    }

    /** Types the text into the edit dialog shown last and confirms it. */
    protected static void answer(String text) {
        edit(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(text);
        tapDialogText("确定");
    }

    private static android.widget.EditText edit(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The home of the circle with the name, opened from Main's 首页 › 商圈 (the user's own circles first, then the newest). */
    protected static com.evvemex.smdroid.components.improve.circle.activity.CircleActivity circleHome(String name) {
        return fromTab(R.id.rl_home, "商圈", name, com.evvemex.smdroid.components.improve.circle.activity.CircleActivity.class);
    }

    /** The screen that the row with the text opens, on the page of one of Main's tabs. */
    private static <T extends Activity> T fromTab(int tab, String page, String text, Class<T> type) {
        Activity main = mainTab(tab, page);
        tapText(main, text);
        return next(main, type);
    }

    /** The screen that a row (R.id.ll_*) of the circle's 更多 page opens, the page opened from the circle's home. */
    protected static <T extends Activity> T circleMore(String name, int row, Class<T> type) {
        Activity circle = circleHome(name);
        tap(circle, R.id.float_btn);
        Activity more = next(circle, com.evvemex.smdroid.components.improve.circle.activity.CircleMoreActivity.class);
        tap(more, row);
        return next(more, type);
    }

    /** The screen that a row of the circle's 营销工具 (更多 › 营销工具) opens. */
    protected static <T extends Activity> T circleTool(String name, int row, Class<T> type) {
        Activity tools = circleMore(name, R.id.ll_tool, com.evvemex.smdroid.components.improve.circle.activity.CircleToolActivity.class);
        tap(tools, row);
        return next(tools, type);
    }

    /** Pulls the screen's list (content_layout) to refresh, and tells whether its spinner stopped once the reply came. */
    protected static boolean pulledListStops(Activity screen) throws Exception {
        cn.droidlover.xrecyclerview.XRecyclerContentLayout content = screen.findViewById(R.id.content_layout);
        content.refreshState(true);
        java.lang.reflect.Method pull = cn.droidlover.xrecyclerview.XRecyclerView.class.getDeclaredMethod("refresh");
        pull.setAccessible(true);
        pull.invoke(content.getRecyclerView());
        texts(screen);
        return !content.getSwipeRefreshLayout().isRefreshing();
    }

    /** Taps the view with the id that shows on screen (on the page a ViewPager was paged to, not on those beside it). */
    protected static void tapShown(Activity screen, int id) {
        shown(screen.getWindow().getDecorView(), id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View shown(View view, int id) {
        view.computeScroll();
        View found = view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect()) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shown(((ViewGroup) view).getChildAt(i), id);
        }
        return found;
    }

    /** The page of the user with the nickname, opened from the home tab's 人脉 list. */
    protected static com.evvemex.smdroid.components.improve.user.activity.UserPageActivity userPage(String nickname) {
        return fromTab(R.id.rl_home, "人脉", nickname, com.evvemex.smdroid.components.improve.user.activity.UserPageActivity.class);
    }

    /** A new account, logged in, that goes by the nickname; its phone. */
    protected static String nicknamed(String nickname) {
        String phone = account("pw1234");
        logIn(phone, "pw1234");
        Api.getApiMy().updateInfo(token(), Map.of("nickname", nickname)).blockingFirst();
        return phone;
    }

    /** The detail of the explosive that reads the text, opened from the 爆料 tab. */
    protected static com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity explosive(String text) {
        return fromTab(R.id.rl_blend, "爆料", text, com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity.class);
    }

    /** Types the text into the comment sheet shown last and sends it. */
    protected static void comment(String text) {
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_chat)).setText(text);
        sheet.findViewById(R.id.btn_send).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A three-second 640x360 video file, as the picker hands it on. */
    protected static com.luck.picture.lib.entity.LocalMedia clip() throws IOException {
        java.io.File clip = java.io.File.createTempFile("clip", ".mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[300_000]);
        String copy = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null), clip.getName()).getPath();
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(copy, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(copy, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(copy, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        com.luck.picture.lib.entity.LocalMedia video = new com.luck.picture.lib.entity.LocalMedia();
        video.setPath(android.net.Uri.fromFile(clip).toString());
        video.setMimeType("video/mp4");
        return video;
    }

    /** Runs the publishing service that the screen started, until the text shows on main. */
    protected static void published(Activity main, Activity screen, String text) throws InterruptedException {
        Robolectric.buildService(com.evvemex.smdroid.components.improve.dynamic.service.PubDynamicService.class,
                shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !texts(main).contains(text); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
