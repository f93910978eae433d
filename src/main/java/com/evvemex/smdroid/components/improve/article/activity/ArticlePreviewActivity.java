/*
 * Shows a read-only preview of an article's title and HTML body, and publishes it when the menu
 * button is tapped. initData copies the launch bundle into fields and into the shared parameter
 * map, then renders the body in the web view. A menu tap shows a loading tip and sends that map to
 * one of three PImprove publish methods, chosen by isCircle and blockId. The view callbacks
 * showData and showError first dismiss that tip. On a code-200 reply, showData posts an
 * ArticleEvent on the bus and closes the screen.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleDetail;
import com.evvemex.smdroid.components.improve.article.adapter.BlockSelectAdapter;
import com.evvemex.smdroid.components.improve.circle.model.Block;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class ArticlePreviewActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.webview)
    BridgeWebView webView;

    /**
     * The adapter's item callback dismisses this sheet after a block row is picked.
     */
    private BottomSheetDialog blockDialog;

    BlockSelectAdapter adapter;

    private String title, content;

    /**
     * Read once from the launch bundle. It decides which publish method a menu tap calls, and
     * whether circle fields go into map.
     */
    private boolean isCircle;


    //发布到圈子参数
    private boolean outsideCircleFlag;
    private String circleId;

    /**
     * The parameters for every publish request. initData fills them and the publish paths may add
     * blockId. The map lives as long as the activity, so a key put once stays for every later
     * request.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Only read when isCircle is true. A null or empty value sends the request through
     * pubArticleIn, with no blockId key.
     */
    private String blockId;

    /**
     * Holds the most recent loading tip so showData or showError can dismiss it. Each publish tap
     * replaces it.
     */
    private QMUITipDialog tipDialog;


    @OnClick({R.id.rl_close, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.rl_menu:
                // Circle posts go to the block method when the bundle named a block, and to the
                // circle-wide method otherwise. Both use code -2, so showData reads their reply as
                // a BaseModel. The non-circle path uses -3, so its reply is read as an
                // ArticleDetail.
                if (isCircle) {
                    Log.e("hshhs", String.valueOf(blockId));
                    if (!TextUtils.isEmpty(blockId)) {
                        tipDialog = QMUtil.showLoading(context, "发布中...");
                        map.put("blockId", blockId);
                        getP().pubArticleInBlock(-2, map);
                    } else {
                        tipDialog = QMUtil.showLoading(context, "发布中...");
                        getP().pubArticleIn(-2, map);
                    }

                } else {
                    tipDialog = QMUtil.showLoading(context, "发布中...");
                    getP().pubArticleOut(-3, map);
                }
                Log.e("mappppp", map.toString());
                break;
        }
    }

    /**
     * Stores params under the key "bundle", which is the key initData reads back with
     * getBundleExtra. The activity must be started this way with a non-null Bundle, or initData
     * gets null.
     */
    public static void launch(Activity context, Bundle params) {
        Router.newIntent(context).to(ArticlePreviewActivity.class).putBundle("bundle", params).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_article;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        title = bundle.getString("title");
        content = bundle.getString("content");
        isCircle = bundle.getBoolean("isCircle", false);

        tvTitle.setText(title);


        map.put("title", title);
        map.put("content", content);

        if (isCircle) {
            blockId = bundle.getString("blockId");
            circleId = bundle.getString("circleId");
            outsideCircleFlag = bundle.getBoolean("outsideCircleFlag", false);
            map.put("circleId", circleId);
            // map holds only strings, so the flag is sent as its text form, "true" or "false".
            map.put("outsideCircleFlag", outsideCircleFlag + "");
        }


        // The body is inserted into the page unescaped, so content must already be HTML. The base
        // URL is the editor asset folder, so relative references in content resolve against it.
        String css = "<link rel=\"stylesheet\" href=\"file:///android_asset/editor/" + "article.css" + "\" type=\"text/css\">";
        String html = "<html><head>" + css + "</head><body>" + content + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/editor/", html, "text/html", "charset=UTF-8", null);

    }

    /**
     * Creates the adapter once and reuses it. In its click callback, row 0 publishes without a
     * block, and any other row adds that row's block id to map before publishing to that block.
     * Either way the sheet is then closed.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BlockSelectAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Block, BlockSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Block model, int tag, BlockSelectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    if (position == 0) {
                        tipDialog = QMUtil.showLoading(context, "发布中...");
                        getP().pubArticleIn(-3, map);
                    } else {
                        tipDialog = QMUtil.showLoading(context, "发布中...");
                        map.put("blockId", model.getId());
                        getP().pubArticleInBlock(-2, map);
                    }
                    blockDialog.dismiss();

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
    public void showError(int what, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int what, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (what == -1) {
            FileImages fileImages = (FileImages) data;
            if (fileImages.getCode() == 200) {
                for (Image image : fileImages.getResult()) {
                    // Loads one javascript: URL per returned image, in the order getResult() gives
                    // them. Each URL hands the image source and width to the page's
                    // ZSSEditor.insertImage.
                    webView.loadUrl("javascript:ZSSEditor.insertImage('" + image.getSource() + "','图片发自商联会App',false,true,'" + image.getWidth() + "','" + image.getWidth() + "')");
                }
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (what == -2) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                ArticleEvent event = new ArticleEvent(101);
                // Position 1 marks the -2 publish path. The -3 path below uses position 3 and also
                // attaches the returned article.
                event.setPosition(1);
                BusProvider.getBus().post(event);
                finish();

            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (what == -3) {
            ArticleDetail model = (ArticleDetail) data;
            if (model.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                ArticleEvent event = new ArticleEvent(101);
                event.setArticleItem(model.getResult());
                event.setPosition(3);
                BusProvider.getBus().post(event);
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }
}
