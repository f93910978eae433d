/*
 * Edits an existing article in a WebView-hosted rich-text editor, preloading the article's title
 * and HTML body once the local editor page has finished loading. Toolbar clicks drive the page
 * through JavaScript URLs: undo, redo, font styles picked from a bottom sheet, and image
 * insertion. For images, the picked files are uploaded through the presenter and, on success, the
 * returned URLs are inserted in showData. The preview button shows a loading dialog and queries
 * the page. The delegate's getTitle and getContent callbacks pass their values through the
 * main-thread handler, and the preview activity opens only once both have arrived. A bus
 * subscription closes the screen on an event tagged 102 and is disposed in onDestroy.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.adapter.FontSelectAdapter;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.Font;
import com.evvemex.smdroid.components.improve.circle.model.Block;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleUpdateActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Codes that the delegate puts in msg.what, so the handler can tell a title reply from a
     * content reply.
     */
    public static final int TITLE_MSG_WHAT = 1;
    public static final int CONTENT_MSG_WHAT = 2;

    Map<String, String> map = new HashMap<>();
    private ArticleItem article;

    private List<Block> blockList;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.webview)
    BridgeWebView webView;

    private BottomSheetDialog fontDialog;

    private FontSelectAdapter adapter;

    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    @BindView(R.id.check_box)
    CheckBox checkBox;

    /**
     * Loading dialog for the preview and upload round trips. Each new request replaces it, and the
     * handler, showData or showError dismisses it.
     */
    private QMUITipDialog tipDialog;

    /**
     * Latest title and body HTML received by the handler. Each is overwritten if its callback
     * fires again before the other half arrives.
     */
    private String title, content;

    /**
     * Per-round flags, set as each half arrives and both cleared once the preview launches, so
     * every preview needs a fresh pair of replies.
     */
    private boolean msgTitle = false, msgContent = false;

    private boolean isCircle;
    /**
     * Subscription made in receiveBus, kept so onDestroy can end it.
     */
    private Disposable articleEventDisposable;

    private String circleId;

    // Opens the preview once both the title and the content have come back from the editor
    Handler handler = new Handler(){
        // The no-argument Handler is built during field initialisation, so it binds to the main
        // looper. JavaScript-interface callbacks run on a WebView thread and post here, so dialog
        // and launch work happens on the UI thread. Arrival order doesn't matter: if content comes
        // first it sets msgContent, and the later title message then triggers the launch.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case TITLE_MSG_WHAT:
                    msgTitle = true;
                    title = msg.getData().getString("title");
                    break;
                case CONTENT_MSG_WHAT:
                    msgContent = true;
                    content = msg.getData().getString("content");
                    break;
                default:
                    break;
            }
            // With both halves present, close the loading dialog from the menu click and reset the
            // flags for the next round. The article id is passed along so the preview refers to
            // the same article.
            if (msgTitle && msgContent){
                if (tipDialog!=null){
                    tipDialog.dismiss();
                }
                msgTitle = false;
                msgContent = false;
                Bundle bundle = new Bundle();
                bundle.putString("title",title);
                bundle.putString("content",content);
                bundle.putString("id",article.getId());
                ArticlePreviewUpdateActivity.launch(context,bundle);
            }
        }
    };

    /**
     * Single handler for all six toolbar views wired by the generated binding; it dispatches on
     * the view id.
     */
    @OnClick({R.id.rl_close,R.id.tv_add_img,R.id.rl_menu,R.id.tv_a,R.id.tv_backup,R.id.tv_restore})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_close:
                finish();
                break;
            case R.id.tv_add_img:
                // Allows up to 9 images per pick. The result returns to onActivityResult under
                // request code 1105.
                selectImage(9);
                break;
            case R.id.rl_menu:
                // The dialog stays up until the handler holds both title and content, or until
                // showData or showError dismisses it.
                tipDialog = QMUtil.showLoading(context,"处理中...");
                // The return values of these two calls are not used here; the title and content
                // reach the activity through the delegate's getTitle and getContent.
                webView.evaluateJavascript("javascript:Maleskine.getTitle()", value -> {

                });
                webView.evaluateJavascript("javascript:Maleskine.getRichtextContent()", value -> {

                });
                break;
            case R.id.tv_a:
                showFontDialog();
                break;
            case R.id.tv_backup:
                // Undo and redo run inside the page via javascript: URLs, and no result is read
                // back.
                webView.loadUrl("javascript:ZSSEditor.undo()");
                break;
            case R.id.tv_restore:
                webView.loadUrl("javascript:ZSSEditor.redo()");
                break;
        }
    }

    /**
     * Entry point whose bundle initData reads under the key "bundle". It expects a Serializable
     * ArticleItem under "article" and optionally an isCircle flag.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(ArticleUpdateActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改文章");

        Bundle bundle = getIntent().getBundleExtra("bundle");
        isCircle = bundle.getBoolean("isCircle",false);
        // article has to be present, because the page-load callback and the handler both
        // dereference it.
        article = (ArticleItem) bundle.getSerializable("article");

        // The publish layout is shared with this edit screen, and its checkbox row is hidden here.
        llCheck.setVisibility(View.GONE);

        webView.loadUrl("file:///android_asset/editor/editor.html");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Exposes AndroidDelegate's @JavascriptInterface methods to page scripts under the global
        // name Js2Android.
        webView.addJavascriptInterface(new AndroidDelegate(), "Js2Android");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The base client's page-finished handling still runs before the preload calls
                // below.
                super.onPageFinished(view, url);
                // Runs only after the page has finished loading, in this order: set the title,
                // focus the body, then insert the body HTML. Both strings go through jsString
                // because they are spliced into single-quoted JavaScript literals.
                webView.loadUrl("javascript:Maleskine.setTitle('"+ jsString(article.getTitle())+"')");
                webView.loadUrl("javascript:Maleskine.content().focus()");
                webView.loadUrl("javascript:ZSSEditor.insertHTML('"+jsString(article.getContent())+"')");
            }
        });

        receiveBus();
    }

    private static String jsString(Object value) {
        String text = String.valueOf(value);
        // Sixteen spare slots give room for a few escapes before the builder grows; each escaped
        // character expands to six.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '%'
                    || c == '&' || c < 0x20 || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void receiveBus() {
        // Any ArticleEvent tagged 102 closes this editor; events with other tags are ignored.
        articleEventDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(event->{
            if (event.getTag() == 102){
                finish();
            }
        });
    }

    /**
     * Opens the gallery for images, GIFs included, with a camera tile and no compression. Request
     * code 1105 must match the check in onActivityResult.
     */
    private void selectImage(int count){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(count)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(1105);
    }

    private void showFontDialog(){
        // The dialog and its list are built on first use and then reused, so the font selection
        // persists between openings.
        if (fontDialog == null) {
            fontDialog = new BottomSheetDialog(this,R.style.BottomSheetEdit);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.popup_editor_font_select, null);
            dialogView.findViewById(R.id.btn_sure).setOnClickListener(v->fontDialog.dismiss());
            {

                RecyclerView recyclerView =  dialogView.findViewById(R.id.recycler);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(getAdapter());
                fontDialog.setContentView(dialogView);
            }
        }

        fontDialog.show();
        // A dim amount of zero keeps the editor behind the sheet undimmed while a font is chosen.
        fontDialog.getWindow().setDimAmount(0);
    }

    /**
     * Lazily creates the font adapter. Its click callback keeps at most one font selected and
     * sends the tapped font's JavaScript to the editor.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FontSelectAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<Font,FontSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Font model, int tag, FontSelectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Tapping the selected font clears it, and tapping another selects it while
                    // clearing the rest, with matching done by Font.equals. Example: with B
                    // selected, tapping B leaves none selected; tapping C leaves only C.
                    for (Font font:adapter.getDataSource()){
                        if (font.equals(model)){
                            if (model.isSelect())
                                model.setSelect(false);
                            else
                                model.setSelect(true);
                        }else {
                            font.setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The font's script runs on every tap, whether the tap selected or cleared it.
                    webView.loadUrl(model.getJsFounction());
                }
            });
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Closes whichever loading dialog is up, preview or upload, then shows the error's message
        // if an error was given.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Any reply closes the loading dialog first, whatever its tag.
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        // Tag -1 is the image upload started in onActivityResult. On code 200, each returned image
        // is inserted in list order; otherwise the server message is shown.
        if (tagOrPage==-1){
            FileImages fileImages = (FileImages) data;
            if (fileImages.getCode()==200){
                for (Image image : fileImages.getResult()){
                    webView.loadUrl("javascript:ZSSEditor.insertImage('"+jsString(image.getSource())+"','图片发自商联会App',false,true,'"+jsString(image.getWidth())+"','"+jsString(image.getWidth())+"')");
                }
            }else {
                QMUtil.showMsg(context,fileImages.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Tag -2 carries a BaseModel, and only a non-200 code is reported.
        if (tagOrPage==-2){
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() != 200){
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_article;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with code 1105 and RESULT_OK go on; a cancel does nothing.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> fileList = new ArrayList<>();
            // A File list and a path list are built from the same picks; the version check below
            // picks which one is sent.
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0;i<localMediaList.size();i++){
                File file = new File(localMediaList.get(i).getPath());
                fileList.add(file);
                strings.add(localMediaList.get(i).getPath());
            }
            tipDialog = QMUtil.showLoading(context,"图片上传中...");
            // On Android Q and later the presenter gets the raw paths, otherwise File objects.
            // Both calls use tag -1, so showData handles the reply.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1,strings);
            } else {
                getP().uploadImageFiles(-1,fileList);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription before super.onDestroy, so no later tag-102 event reaches finish
        // on a destroyed activity.
        if (articleEventDisposable != null && !articleEventDisposable.isDisposed()) {
            articleEventDisposable.dispose();
        }
        super.onDestroy();
    }

    // 回调
    public class AndroidDelegate {

        /**
         * These methods are reachable from page scripts as Js2Android members and run on a WebView
         * thread, not the UI thread. Most of them only log.
         */
        @JavascriptInterface
        public void init() {
            Log.e("Js2Android", "init");
        }

        @JavascriptInterface
        public void onTapImage(String message) {
            // Posted to the UI thread because the toast and the WebView call must run there. The
            // message is split on '~', and its third field, minus the url= prefix, names the image
            // to remove; for example, a~b~url=x.png yields x.png.
            runOnUiThread(() -> {
                ToastUtils.showShort(message);
                Log.e("image", message.split("~")[2].replace("url=",""));
                webView.loadUrl("javascript:ZSSEditor.removeCurrentImage('"+jsString(message.split("~")[2].replace("url=",""))+"')");
            });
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
        public void onTapLink(String url) {
            Log.e("Js2Android", url);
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
        public void onFocus(String message) {
            Log.e("Js2Android", "onFocus:"+message);
        }

        @JavascriptInterface
        public void onBlur(String message) {
            Log.e("Js2Android", "onBlur:"+message);
        }

        @JavascriptInterface
        public void onSelectionStyles(String message) {
            Log.e("Js2Android", "onSelectionStyles:"+message);

        }

        @JavascriptInterface
        public void getTitle(String message) {

            // Wrapped in a Message so the value crosses to the main-thread handler. The what code
            // marks this as the title half.
            Message msg = new Message();
            msg.what = TITLE_MSG_WHAT;
            Bundle bundle = new Bundle();
            bundle.putString("title",message);
            msg.setData(bundle);

            handler.sendMessage(msg);
            Log.e("hhhhh1", message);
        }

        @JavascriptInterface
        public void getContent(String message) {

            // Same hand-off as getTitle, marked with CONTENT_MSG_WHAT to carry the body HTML.
            Message msg = new Message();
            msg.what = CONTENT_MSG_WHAT;
            Bundle bundle = new Bundle();
            bundle.putString("content",message);
            msg.setData(bundle);

            handler.sendMessage(msg);

            Log.e("hhhhh2", message);
        }

        @JavascriptInterface
        public void onGetImageStatus(String message) {

            Log.e("Js2Android", "imageStatus:" + message);
        }

        @JavascriptInterface
        public void onGetImagesCount(int count) {

           Log.e("Js2Android",""+count);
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
}
