// The start: runs the app under Robolectric the way its host would, against the backend stand-in.
//   mvn -q test -Dtest=LaunchApp [-Dactivity=CLASS] [-Dsteps=FILE]
// Launches the manifest's launcher activity (or CLASS), then carries out the steps of FILE (else of
// standard input), one a line: tap ID-NAME|TEXT, hold ID-NAME|TEXT, type ID-NAME TEXT, pick FILE...,
// page METHOD ARG..., slide, back, shot FILE.png. After each it prints the top activity, its visible
// texts, its popups and dialogs, any toast, and what the app's services report. It grants the permissions
// the app asks for, as a user who allows them, runs the services the app starts, answers pickers and the
// camera with the files picked, and starts the app again when a step follows its close.
package com.evvemex.smdroid;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
public class LaunchApp {

    private static Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> screens = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int serviceStarts;
    private int broadcastsShown;
    private Toast shownToast;
    /** The request to a picker or the camera that waits for `pick` (or `back`), and the screen that made it. */
    private ShadowActivity.IntentForResult picker;
    private Activity pickerCaller;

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
        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                for (String read; (read = steps.readLine()) != null; ) {
                    lines.add(Optional.of(read));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add(Optional.empty());
        });
        reader.setDaemon(true);
        reader.start();
        for (String line = ""; line != null; line = next(lines)) {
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

    /** The next line of the steps (null at their end); while it has not come, the app runs on as on a device. */
    private String next(BlockingQueue<Optional<String>> lines) throws Exception {
        Optional<String> line;
        while ((line = lines.poll(30, TimeUnit.MILLISECONDS)) == null) {
            settle();
        }
        return line.orElse(null);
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
        if (words[0].equals("back") && picker != null) {
            answer(Activity.RESULT_CANCELED, null);
        } else if (words[0].equals("back")) {
            View window = windows().get(0);
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (words[0].equals("pick") && words.length > 1 && picker != null) {
            pick(line.substring(4).trim().split("\\s+"));
        } else if (picker != null && !words[0].equals("shot")) {
            System.out.println("the picker is open: pick FILE... or back");
        } else if (words[0].equals("slide")) {
            page("page getSlideData {\"sessionid\":\"s1\",\"sig\":\"g1\",\"nc_token\":\"t1\"}");
        } else if (words[0].equals("page") && words.length > 1) {
            page(line);
        } else if (words[0].equals("shot") && words.length == 2) {
            shot(words[1]);
        } else if (words[0].matches("tap|hold") && words.length > 1 && (view = find(line.substring(4).trim())) != null) {
            press(view, words[0].equals("hold"));
        } else if (words[0].equals("type") && words.length > 1 && (view = find(words[1])) instanceof TextView) {
            ((TextView) view).setText(words.length > 2 ? words[2] : "");
        } else {
            System.out.println("no such view or step: " + line);
        }
    }

    /** Taps (or long-presses) like a finger: the innermost view around it that takes it, or the list its row. */
    private static void press(View view, boolean hold) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (hold ? v.isLongClickable() : v.isClickable()) {
                if (v.isEnabled() && hold) {
                    v.performLongClick();
                } else if (v.isEnabled()) {
                    v.performClick();
                }
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                if (!hold) {
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                }
                return;
            }
        }
    }

    /**
     * What a web page on screen calls once the user has done their part there: METHOD of the JavaScript
     * interface that its screen added to it, with the ARGs (the last takes the rest of the line).
     */
    private void page(String line) throws Exception {
        String method = line.split("\\s+")[1];
        for (View window : windows()) {
            for (View view : views(window, new ArrayList<>())) {
                Map<String, Object> bridges = view instanceof WebView
                        ? ReflectionHelpers.getField(Shadow.extract(view), "javascriptInterfaces") : Map.of();
                for (Object bridge : bridges.values()) {
                    for (Method call : bridge.getClass().getMethods()) {
                        if (call.getName().equals(method) && call.isAnnotationPresent(JavascriptInterface.class)) {
                            String[] words = line.split("\\s+", 2 + call.getParameterCount());
                            Object[] args = new Object[call.getParameterCount()];
                            for (int i = 0; i < args.length && i + 2 < words.length; i++) {
                                args[i] = call.getParameterTypes()[i] == int.class ? Integer.valueOf(words[i + 2]) : words[i + 2];
                            }
                            call.invoke(bridge, args);
                            return;
                        }
                    }
                }
            }
        }
        System.out.println("no page on screen offers " + method);
    }

    /** Draws the screen as it shows: the activity, then its dialogs and popups where their windows sit. */
    private void shot(String file) throws Exception {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect place = new Rect();
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), params.x, params.y, place);
            canvas.save();
            canvas.translate(place.left, place.top);
            window.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The view named by ID-NAME, else the view that reads TEXT, in the front window first; one on screen
     * before one scrolled or paged away (a ViewPager's shown page before the others).
     */
    private View find(String target) {
        if (target.matches("\\w+/.+")) {
            View outer = find(target.substring(0, target.indexOf('/')));
            List<View> inner = outer == null ? new ArrayList<>() : views(outer, new ArrayList<>());
            String name = target.substring(target.indexOf('/') + 1);
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            return inner.stream().filter(v -> id != 0 ? v.getId() == id : text(v) != null && name.equals(text(v).toString()))
                    .reduce((first, last) -> last).orElse(null);
        }
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        Rect seen = new Rect();
        for (boolean onScreen : new boolean[] {true, false}) {
            for (View window : windows()) {
                for (View view : views(window, new ArrayList<>())) {
                    if ((id != 0 ? view.getId() == id : text(view) != null && target.equals(text(view).toString()))
                            && (!onScreen || view.getGlobalVisibleRect(seen))) {
                        return view;
                    }
                }
            }
        }
        return null;
    }

    /** The view and the visible views inside it, in tree order. */
    private static List<View> views(View view, List<View> into) {
        if (view.getVisibility() == View.VISIBLE) {
            into.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The text a view shows: a text view's, or what a view that draws its own text (QMUIQQFaceView) holds. */
    private static CharSequence text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        try {
            Object text = view instanceof ViewGroup ? null : view.getClass().getMethod("getText").invoke(view);
            return text instanceof CharSequence ? (CharSequence) text : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void open(Intent intent, int requestCode) {
        String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (asked != null) {
            shadowOf(app).grantPermissions(asked);
            // The answer goes back as the permission screen's result, so that the activity takes a request again.
            shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]));
            System.out.println("permissions granted: " + String.join(", ", asked));
            return;
        }
        ComponentName component = intent.getComponent() != null
                ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
        if (component != null && component.getClassName().startsWith("com.luck.picture.lib.")
                || Arrays.asList(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_CHOOSER,
                        MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE).contains(intent.getAction())) {
            picker = new ShadowActivity.IntentForResult(intent, requestCode);
            pickerCaller = top();
            return;
        }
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

    /**
     * Answers the picker or camera with the files, in the form that each gives back: the camera writes the
     * picture to the output it was handed, PictureSelector returns its list of media, the system picker Uris.
     */
    private void pick(String[] files) throws IOException {
        Intent request = picker.intent;
        Intent answer;
        if (String.valueOf(request.getAction()).endsWith("_CAPTURE")) {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : app.getContentResolver().openOutputStream(output)) {
                Files.copy(new File(files[0]).toPath(), out);
            }
            answer = new Intent().setData(output);
        } else if (request.getAction() == null) {
            List<LocalMedia> chosen = new ArrayList<>();
            for (String file : files) {
                chosen.add(media(new File(file).getAbsoluteFile()));
            }
            answer = PictureSelector.putIntentResult(chosen);
        } else {
            answer = new Intent().setData(Uri.fromFile(new File(files[0]).getAbsoluteFile()));
            answer.setClipData(ClipData.newRawUri("picked", answer.getData()));
            for (int i = 1; i < files.length; i++) {
                answer.getClipData().addItem(new ClipData.Item(Uri.fromFile(new File(files[i]).getAbsoluteFile())));
            }
        }
        answer(Activity.RESULT_OK, answer);
    }

    /** A picture or video as PictureSelector describes it, cropped and compressed as the request asked. */
    private static LocalMedia media(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        boolean image = bounds.outMimeType != null;
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        LocalMedia media = new LocalMedia();
        media.setPath(SdkVersionUtils.checkedAndroid_Q() ? Uri.fromFile(file).toString() : file.getPath());
        media.setRealPath(file.getPath());
        media.setFileName(file.getName());
        media.setSize(file.length());
        media.setMimeType(image ? bounds.outMimeType : "video/" + file.getName().replaceAll(".*\\.", ""));
        // What the phone's media framework reads from a video (here it decodes none), where the app reads it:
        // the file picked, and the copy that the uploaders make in the app's external files folder.
        for (String path : image ? new String[0] : new String[] {file.getPath(),
                new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), file.getName()).getPath()}) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        }
        media.setWidth(bounds.outWidth);
        media.setHeight(bounds.outHeight);
        media.setCut(image && config.enableCrop);
        media.setCutPath(image && config.enableCrop ? file.getPath() : null);
        media.setCompressed(image && config.isCompress);
        media.setCompressPath(image && config.isCompress ? file.getPath() : null);
        media.setAndroidQToPath(config.isAndroidQTransform ? file.getPath() : null);
        return media;
    }

    private void answer(int resultCode, Intent data) {
        shadowOf(pickerCaller).receiveResult(picker.intent, resultCode, data);
        picker = null;
    }

    /**
     * Until nothing moves: lets the app and the network finish, opens what was started, runs the services
     * started, ends those that stopped themselves, and closes what finished.
     */
    private void settle() throws Exception {
        while (!screens.isEmpty()) {
            idle();
            services.values().removeIf(service -> shadowOf(service.get()).isStoppedBySelf() && service.destroy() != null);
            ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
            Intent service = started == null ? shadowOf(app).getNextStartedService() : null;
            if (started != null) {
                open(started.intent, started.requestCode);
            } else if (service != null) {
                run(service);
            } else if (!closeFinished()) {
                return;
            }
        }
    }

    /** Runs a service the app started as the host does: created once, then a start command for each start. */
    private void run(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        if (!services.containsKey(name)) {
            services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
        }
        services.get(name).withIntent(intent).startCommand(0, ++serviceStarts);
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
    private void idle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
            for (View view : views(top().getWindow().getDecorView(), new ArrayList<>())) {
                view.computeScroll();
            }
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

    /** The top activity's shown windows, the front one first: its popups and dialogs, then its own. */
    private List<View> windows() {
        View own = top().getWindow().getDecorView();
        List<View> windows = new ArrayList<>(List.of(own));
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(top().getWindowManager())).getViews()) {
            Context owner = window.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (window != own && window.isShown() && owner == top()) {
                windows.add(0, window);
            }
        }
        return windows;
    }

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(screens.isEmpty() ? "(no activity)" : "activity: " + top().getClass().getName());
        List<View> windows = screens.isEmpty() ? List.of() : windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) {
                System.out.println(windows.get(i).getClass().getName().startsWith("android.widget.PopupWindow") ? "popup:" : "dialog:");
            }
            texts(windows.get(i));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            System.out.println("toast:");
            if (toast.getView() != null) {
                texts(toast.getView());
            } else {
                System.out.println("  " + ShadowToast.getTextOfLatestToast());
            }
        }
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (; broadcastsShown < broadcasts.size(); broadcastsShown++) {
            if (broadcasts.get(broadcastsShown).getStringExtra("msg") != null) {
                System.out.println("notice: " + broadcasts.get(broadcastsShown).getStringExtra("msg"));
            }
        }
        if (picker != null) {
            System.out.println("picker open (pick FILE... or back): " + (picker.intent.getAction() != null
                    ? picker.intent.getAction() : picker.intent.getComponent().getShortClassName()));
        }
    }

    /** Prints each view's text (or a text view's hint, in brackets) and id name, in tree order. */
    private static void texts(View window) {
        for (View view : views(window, new ArrayList<>())) {
            CharSequence text = text(view);
            boolean empty = text == null || text.length() == 0;
            if (empty && view instanceof TextView) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                System.out.println("  " + (empty ? "(" + text + ")" : text) + idName(view));
            }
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
