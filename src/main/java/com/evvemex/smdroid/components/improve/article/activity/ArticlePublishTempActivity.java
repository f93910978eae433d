/*
 * Hosts a rich-text article editor page from the app assets in a BridgeWebView and turns its title
 * and body into a preview launch. Toolbar clicks drive the page through JavaScript calls: undo,
 * redo, and font commands picked from a bottom-sheet list. The page calls back into the nested
 * delegate registered as Js2Android. Its getTitle and getContent callbacks arrive off the main
 * thread, so they are passed as messages to the main-thread handler. The handler holds the two
 * values until both have come in, then opens the preview with them and any circle options. An
 * event-bus subscription closes the screen when an ArticleEvent with tag 101 is posted.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.adapter.FontSelectAdapter;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.Font;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图文
 */
public class ArticlePublishTempActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    /**
     * Read from the launch bundle only when isCircle is set; otherwise it stays null and is never
     * put into the preview bundle.
     */
    private String circleId;
    private boolean isCircle;
    private BottomSheetDialog fontDialog;
    private FontSelectAdapter adapter;
    Map<String, String> map = new HashMap<>();
    /**
     * Latest title delivered through the bridge; written only by the handler, which copies it into
     * the preview bundle.
     */
    private String title;
    private String content;
    /**
     * These two flags record which of title and content have arrived since the last preview
     * launch; the handler resets both together once it opens a preview.
     */
    private boolean msgTitle = false;
    private boolean msgContent = false;
    /**
     * Loading dialog shown while the editor is queried; it is dismissed by the handler once both
     * values are in, or by showError and showData.
     */
    private QMUITipDialog tipDialog;
    /**
     * Kept so onDestroy can dispose the bus subscription.
     */
    private Disposable busDisposable;

    @OnClick({R.id.rl_close, R.id.tv_add_img, R.id.rl_menu, R.id.tv_a, R.id.tv_backup, R.id.tv_restore})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.tv_add_img:
                selectImage(9);
                break;
            case R.id.tv_a:
                showFontDialog();
                break;
            case R.id.rl_menu:
                // The loading dialog stays up until the handler has both values. Nothing is taken
                // from the two callbacks below; the title and content that reach the preview come
                // through the delegate's getTitle and getContent calls into the handler.
                tipDialog = QMUtil.showLoading(context, "处理中...");
                webView.evaluateJavascript("javascript:Maleskine.getTitle()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String title) {
                        //此处title即是javascript方法return的值
                    }
                });
                webView.evaluateJavascript("javascript:Maleskine.getRichtextContent()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String content) {
                        //此处content即是javascript方法return的值
                    }
                });
                break;
            case R.id.tv_backup:
                // Undo and redo are one-way calls into the page's ZSSEditor object; no result
                // comes back to the activity.
                webView.loadUrl("javascript:ZSSEditor.undo()");
                break;
            case R.id.tv_restore:
                webView.loadUrl("javascript:ZSSEditor.redo()");
                break;
        }
    }

    /**
     * The caller's bundle should carry isCircle and, when that is true, circleId. initData reads
     * it back under the key bundle.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(ArticlePublishTempActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Precondition: the intent must carry the bundle extra under the key bundle, as launch
        // puts it. extras is used here without a null check.
        Bundle extras = getIntent().getBundleExtra("bundle");
        isCircle = extras.getBoolean("isCircle", false);
        // For circle posts the checkbox starts checked, and its state is later sent as
        // outsideCircleFlag. In both branches the row that holds it is hidden.
        if (isCircle) {
            circleId = extras.getString("circleId");

            llCheck.setVisibility(View.GONE);
            checkBox.setChecked(true);
        } else {
            llCheck.setVisibility(View.GONE);
        }

        // Loads the bundled editor page. JavaScript must be enabled for both the page's editor and
        // the Js2Android bridge registered below.
        webView.loadUrl("file:///android_asset/editor/editor.html");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new AndroidDelegate(), "Js2Android");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        receiveBus();
    }

    private void receiveBus() {
        // Any ArticleEvent with tag 101 closes this editor, and other tags are ignored. The
        // subscription lives until onDestroy disposes it.
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(articleEvent -> {
            if (articleEvent.getTag() == 101) {
                finish();
            }
        });
    }

    //暴露给js的类 ，所有方法都是在后台线程中被执行的，而且不一定是在同一个线程中，所以务必要考虑到多线程里的问题。
    public class AndroidDelegate {

        /**
         * Most callbacks in this delegate only log the event name or its argument; they do not
         * change activity state.
         */
        @JavascriptInterface
        public void init() {
            Log.e("Js2Android", "init");
        }

        /**
         * The toast is posted with runOnUiThread because bridge methods do not run on the UI
         * thread.
         */
        @JavascriptInterface
        public void onTapImage(String info) {
            //info 为传过来的参数
            runOnUiThread(() -> ToastUtils.showShort(info));
        }

        @JavascriptInterface
        public void log() {
            Log.e("Js2Android", "log");
        }

        @JavascriptInterface
        public void onNewField() {
            Log.e("Js2Android", "onNewField");
        }

        @JavascriptInterface
        public void onDomLoaded() {
            Log.e("Js2Android", "onDomLoaded");
        }

        @JavascriptInterface
        public void onInput() {
            Log.e("Js2Android", "onInput");
        }

        @JavascriptInterface
        public void onTap() {
            Log.e("Js2Android", "onTap");
        }

        @JavascriptInterface
        public void onTapLink(String info) {
            Log.e("Js2Android", info);
        }


        @JavascriptInterface
        public void onSelectionChanged() {
            Log.e("Js2Android", "onSelectionChanged");
        }

        @JavascriptInterface
        public void onPaste() {
            Log.e("Js2Android", "onPaste");
        }

        @JavascriptInterface
        public void onFocus(String target) {
            Log.e("Js2Android", "onFocus:" + target);
        }

        @JavascriptInterface
        public void onBlur(String target) {
            Log.e("Js2Android", "onBlur:" + target);
        }

        @JavascriptInterface
        public void onSelectionStyles(String styles) {
            Log.e("Js2Android", "onSelectionStyles:" + styles);
        }

        /**
         * Runs on a bridge thread, so the title is not stored here. It is posted to the
         * main-thread handler in a Message with what set to TITLE_MSG_WHAT, and the handler is the
         * only writer of title and msgTitle.
         */
        @JavascriptInterface
        public void getTitle(String title) {
            Message m = new Message();
            m.what = TITLE_MSG_WHAT;
            Bundle b = new Bundle();
            b.putString("title", title);
            m.setData(b);
            handler.sendMessage(m);
            Log.e("hhhhh1", title);
        }

        /**
         * Same hand-off as getTitle, but tagged CONTENT_MSG_WHAT so the handler stores the value
         * as content.
         */
        @JavascriptInterface
        public void getContent(String content) {
            Message m = new Message();
            m.what = CONTENT_MSG_WHAT;
            Bundle b = new Bundle();
            b.putString("content", content);
            m.setData(b);
            handler.sendMessage(m);

            Log.e("hhhhh2", content);
        }

        @JavascriptInterface
        public void onGetImageStatus(String imageStatus) {
            Log.e("Js2Android", "imageStatus:" + imageStatus);
        }

        @JavascriptInterface
        public void onGetImagesCount(int imageCount) {
            Log.e("Js2Android", "" + imageCount);
        }

        @JavascriptInterface
        public void onGetWordage(String wordage) {
            Log.e("Js2Android", "wordage");
        }

        @JavascriptInterface
        public void showKeyboard() {
            Log.e("Js2Android", "showKeyboard");
        }

        @JavascriptInterface
        public void hideKeyboard() {
            Log.e("Js2Android", "hideKeyboard");
        }
    }

    /**
     * Message codes that tell handleMessage which field a bridge message carries.
     */
    public static final int TITLE_MSG_WHAT = 1;
    public static final int CONTENT_MSG_WHAT = 2;

    /**
     * Created with the activity on the main thread, so handleMessage runs there. The flags and the
     * title and content fields are therefore touched from a single thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TITLE_MSG_WHAT:
                    msgTitle = true;
                    title = msg.getData().getString("title");
                    break;
                case CONTENT_MSG_WHAT:
                    msgContent = true;
                    content = msg.getData().getString("content");
                    break;
            }
            // Example: if title arrives first, msgTitle becomes true and nothing launches. When
            // content then arrives, both flags are true, so the dialog is dismissed, the flags
            // reset and the preview opens with both values. A later title on its own launches
            // nothing until a new content also arrives.
            if (msgTitle && msgContent) {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                msgTitle = false;
                msgContent = false;
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                // Circle keys are added only for circle posts. outsideCircleFlag carries the
                // checkbox state at the moment the preview opens.
                if (isCircle) {
                    bundle.putBoolean("isCircle", isCircle);
                    bundle.putString("circleId", circleId);
                    bundle.putBoolean("outsideCircleFlag", checkBox.isChecked());
                }
                Log.e("hhhhh", title + "        " + content);
                ArticlePreviewTempActivity.launch(context, bundle);
            }
        }
    };

    private void selectImage(int max) {
    }

    /**
     * The sheet and its list are built once and reused, so later calls only show it again. The dim
     * amount is set to zero after show so the editor behind the sheet is not darkened.
     */
    private void showFontDialog() {
        if (fontDialog == null) {
            fontDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_editor_font_select, null);
            view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
                fontDialog.dismiss();
            });
            RecyclerView recycler = ((RecyclerView) view.findViewById(R.id.recycler));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(getAdapter());
            fontDialog.setContentView(view);
        }
        fontDialog.show();
        fontDialog.getWindow().setDimAmount(0f);
    }

    /**
     * Creates the single FontSelectAdapter lazily and returns the same instance afterwards. Its
     * click handler keeps at most one font selected and then loads the clicked item's JavaScript
     * into the page. The script runs whether the click selected or deselected the item.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FontSelectAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Font, FontSelectAdapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, Font model, int tag, FontSelectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    List<Font> dataSource = adapter.getDataSource();
                    for (Font item : dataSource) {
                        // Example: with items A, B and C and A selected, tapping B selects B and
                        // clears A and C. Tapping B again clears B and leaves none selected.
                        if (item.equals(model)) {
                            if (model.isSelect()) {
                                model.setSelect(false);
                            } else {
                                model.setSelect(true);
                            }
                        } else {
                            item.setSelect(false);
                        }
                    }

                    adapter.notifyDataSetChanged();
                    webView.loadUrl(model.getJsFounction());
                }
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_article;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The bus subscription is disposed before super.onDestroy so no further event can call
        // finish on a destroyed activity.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Closes any loading dialog and shows the error message, if an error object is given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Tag -1 carries an image upload result, whose images are inserted into the editor. Tag -2
     * only reports a non-200 code. Any other tag just closes the loading dialog.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        switch (tagOrPage) {
            case -1:
                FileImages fileImages = (FileImages) data;
                if (fileImages.getCode() == 200) {
                    for (Image image : fileImages.getResult()) {
                        // One ZSSEditor.insertImage call per returned image, in list order, with
                        // each argument quoted as a JavaScript string.
                        webView.loadUrl("javascript:ZSSEditor.insertImage(\'" + image.getSource() + "\',\'图片发自商联会App\',false,true," + "\'" + image.getWidth() + "\'," + "\'" + image.getWidth() + "\')");
                    }
                } else {
                    QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;

        }

        switch (tagOrPage) {
            case -2:
                BaseModel baseModel = (BaseModel) data;
                // A code of 200 counts as success and shows nothing.
                if (baseModel.getCode() != 200) {
                    QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
        }
    }
}
