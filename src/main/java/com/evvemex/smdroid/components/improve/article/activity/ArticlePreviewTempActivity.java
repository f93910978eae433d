/*
 * Previews an article and publishes it through the PImprove presenter. Every publish request in
 * this class uses code -2, so every reply is read as a BaseModel. initData copies the launch
 * bundle into fields and the shared parameter map, then renders the HTML body in the web view. A
 * menu tap sends that map to pubArticleTemp for circle posts and to pubArticleOut otherwise.
 * showData and showError first dismiss the loading tip shown before the request. A code-200 reply
 * closes the screen and posts ArticleEvent(101).
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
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

public class ArticlePreviewTempActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.webview)
    BridgeWebView webView;

    private BottomSheetDialog blockDialog;

    BlockSelectAdapter adapter;

    private String title, content;

    /**
     * Read once from the launch bundle. It picks the publish method and decides whether circleId
     * goes into map.
     */
    private boolean isCircle;


    //发布到圈子参数
    private boolean outsideCircleFlag;
    private String circleId;

    /**
     * The request parameters: title and content, plus circleId for circle posts. A blockId added
     * by the picker stays in the map for later requests.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * The latest loading tip, replaced on each publish, so the callbacks can dismiss it.
     */
    private QMUITipDialog tipDialog;


    @OnClick({R.id.rl_close, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.rl_menu:
                // Both branches pass -2, so the reply reaches the single BaseModel branch of
                // showData.
                if (isCircle) {
                    tipDialog = QMUtil.showLoading(context, "发布中...");
                    getP().pubArticleTemp(-2, map);
                } else {
                    tipDialog = QMUtil.showLoading(context, "发布中...");
                    getP().pubArticleOut(-2, map);
                }
                break;
        }
    }

    /**
     * Wraps params under "bundle", the key initData reads. The activity needs a non-null Bundle
     * there.
     */
    public static void launch(Activity context, Bundle params) {
        Router.newIntent(context).to(ArticlePreviewTempActivity.class).putBundle("bundle", params).launch();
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
        // Null unless the activity was started through launch with a Bundle.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        title = bundle.getString("title");
        content = bundle.getString("content");
        isCircle = bundle.getBoolean("isCircle", false);

        tvTitle.setText(title);


        map.put("title", title);
        map.put("content", content);

        if (isCircle) {
            circleId = bundle.getString("circleId");
            outsideCircleFlag = bundle.getBoolean("outsideCircleFlag", false);
            // Circle posts add circleId to the parameters. Non-circle posts send only title and
            // content.
            map.put("circleId", circleId);
        }


        String css = "<link rel=\"stylesheet\" href=\"file:///android_asset/editor/" + "article.css" + "\" type=\"text/css\">";
        // content goes into the body as raw HTML. The editor asset folder serves as the base URL
        // for the stylesheet and for relative references.
        String html = "<html><head>" + css + "</head><body>" + content + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/editor/", html, "text/html", "charset=UTF-8", null);

    }

    /**
     * Built on first call and reused after that. Row 0 publishes without a block. Other rows put
     * that row's block id into map and publish to it. Both paths use code -2, then close the
     * sheet.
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
                        getP().pubArticleIn(-2, map);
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
                // One javascript: URL per returned image, passing its source and width to
                // ZSSEditor.insertImage.
                for (Image image : fileImages.getResult()) {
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
                // finish only asks the framework to close the activity, so the bus post below
                // still runs during this call.
                finish();
                BusProvider.getBus().post(new ArticleEvent(101));
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }
}
