// The start: runs the app under Robolectric the way its host would, against the backend stand-in.
//   mvn -q test -Dtest=LaunchApp [-Dactivity=CLASS] [-Dsteps=FILE]
// Launches the manifest's launcher activity (or CLASS), then carries out the steps of FILE (else of
// standard input), one a line: tap ID-NAME|TEXT, type ID-NAME TEXT, slide, back, shot FILE.png. After
// each it prints the top activity, its visible texts, and any toast or dialog. It grants the permissions
// the app asks for, as a user who allows them, and starts the app again when a step follows its close.
package com.evvemex.smdroid;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    private static Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> screens = new ArrayDeque<>();
    private Toast shownToast;

    /** An activity on the back stack, with the intent and request code it was started with. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void launch() throws Exception {
        AppCase.installProviders();
        String name = System.getProperty("activity", "");
        Intent start = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        String file = System.getProperty("steps", "");
        BufferedReader steps = new BufferedReader(new InputStreamReader(
                file.isEmpty() || file.equals("-") ? commandInput() : new FileInputStream(file), StandardCharsets.UTF_8));
        for (String line = ""; line != null; line = steps.readLine()) {
            line = line.trim();
            if (line.startsWith("#")) {
                continue;
            }
            if (screens.isEmpty()) {
                open(start, -1);
                settle();
                show("start");
                if (screens.isEmpty()) {
                    return;
                }
            }
            if (!line.isEmpty()) {
                step(line);
                settle();
                show(line);
            }
        }
    }

    /** Standard input of the mvn command (surefire keeps the test JVM's own): that of the nearest java above. */
    private static InputStream commandInput() throws IOException {
        for (ProcessHandle p = ProcessHandle.current().parent().orElse(null); p != null; p = p.parent().orElse(null)) {
            if (p.info().command().orElse("").endsWith("/java")) {
                return new FileInputStream("/proc/" + p.pid() + "/fd/0");
            }
        }
        return System.in;
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        View view = null;
        Object bridge;
        if (words[0].equals("back")) {
            View window = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (words[0].equals("slide") && (bridge = slider(top().getWindow().getDecorView())) != null) {
            bridge.getClass().getMethod("getSlideData", String.class)
                    .invoke(bridge, "{\"sessionid\":\"s1\",\"sig\":\"g1\",\"nc_token\":\"t1\"}");
        } else if (words[0].equals("shot") && words.length == 2) {
            shot(words[1]);
        } else if (words[0].equals("tap") && words.length > 1 && (view = find(line.substring(4).trim())) != null) {
            tap(view);
        } else if (words[0].equals("type") && words.length > 1 && (view = find(words[1])) instanceof TextView) {
            ((TextView) view).setText(words.length > 2 ? words[2] : "");
        } else {
            System.out.println("no such view or step: " + line);
        }
    }

    /** Taps like a finger: the innermost clickable view around it takes the click, or the list its row. */
    private static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                if (v.isEnabled()) {
                    v.performClick();
                }
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /** What the slider page (AppUrl.SLIDE_PAGE) calls once slid: the interface its screen gave a web view. */
    private static Object slider(View view) {
        Object bridge = view instanceof WebView ? shadowOf((WebView) view).getJavascriptInterface("slideJsInterface") : null;
        for (int i = 0; bridge == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            bridge = slider(((ViewGroup) view).getChildAt(i));
        }
        return bridge;
    }

    private void shot(String file) throws Exception {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The shown view named by ID-NAME, else the shown text view that reads TEXT; a dialog's first. */
    private View find(String target) {
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        for (View window : dialog() != null
                ? new View[] {dialog().getWindow().getDecorView(), top().getWindow().getDecorView()}
                : new View[] {top().getWindow().getDecorView()}) {
            View found = find(window, id, target);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, int id, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (id != 0 ? view.getId() == id
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void open(Intent intent, int requestCode) {
        String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (asked != null) {
            shadowOf(app).grantPermissions(asked);
            top().onRequestPermissionsResult(requestCode, asked, new int[asked.length]);
            System.out.println("permissions granted: " + String.join(", ", asked));
            return;
        }
        ComponentName component = intent.getComponent() != null
                ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("started outside the app: " + intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("not in the build: " + component.getClassName());
            return;
        }
        Screen caller = screens.peek();
        if (caller != null) {
            caller.controller.pause();
        }
        screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        if (caller != null) {
            caller.controller.stop();
        }
    }

    /** Until nothing moves: lets the app and the network finish, opens what was started, closes what finished. */
    private void settle() throws Exception {
        while (!screens.isEmpty()) {
            idle();
            ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
            if (started != null) {
                open(started.intent, started.requestCode);
            } else if (!closeFinished()) {
                return;
            }
        }
    }

    private boolean closeFinished() {
        for (Screen screen : screens) {
            if (screen.activity().isFinishing()) {
                boolean wasTop = screen == screens.peek();
                screens.remove(screen);
                if (wasTop) {
                    screen.controller.pause().stop();
                }
                screen.controller.destroy();
                Screen caller = screens.peek();
                if (wasTop && caller != null && !caller.activity().isFinishing()) {
                    if (screen.requestCode >= 0) {
                        ShadowActivity finished = shadowOf(screen.activity());
                        shadowOf(caller.activity()).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
                    }
                    caller.controller.restart().resume();
                }
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper, its clock following real time, until it and the network are quiet for 300 ms (10 s at most). */
    private static void idle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
            quiet = networkBusy() || !shadowOf(getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    /** An OkHttp call is running, or RxJava's io threads are at work. */
    private static boolean networkBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("RxCachedThreadScheduler")
                    && thread.getKey().getState() == Thread.State.RUNNABLE
                    || Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("okhttp3.RealCall"))) {
                return true;
            }
        }
        return false;
    }

    private Activity top() {
        return screens.peek().activity();
    }

    /** The dialog shown last, if the top activity shows it (one behind it stays behind it). */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog != null && dialog.isShowing() ? dialog.getContext() : null;
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner != null && !screens.isEmpty() && owner == top() ? dialog : null;
    }

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(screens.isEmpty() ? "(no activity)" : "activity: " + top().getClass().getName());
        if (!screens.isEmpty()) {
            texts(top().getWindow().getDecorView(), true);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            System.out.println("toast:");
            if (toast.getView() != null) {
                texts(toast.getView(), false);
            } else {
                System.out.println("  " + ShadowToast.getTextOfLatestToast());
            }
        }
        if (dialog() != null) {
            System.out.println("dialog:");
            texts(dialog().getWindow().getDecorView(), true);
        }
    }

    /** Prints each text view's text (or its hint, in brackets) and id name, in tree order. */
    private static void texts(View view, boolean shownOnly) {
        if (shownOnly && !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            boolean empty = textView.getText().length() == 0;
            CharSequence text = empty ? textView.getHint() : textView.getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + (empty ? "(" + text + ")" : text) + idName(view));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), shownOnly);
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : "  #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
