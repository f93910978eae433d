/*
 * Previews an edited article and submits the change. initData loads the title, HTML body and
 * article id from the launch bundle into the shared parameter map and renders the body. A menu tap
 * sends that map to the presenter's articleUpdate with code -2. showData and showError dismiss the
 * loading tip set before the request. A code-200 reply shows a toast, closes the screen and posts
 * ArticleEvent(102). A block-picker bottom sheet can also publish the same map, and its first row
 * publishes without a block.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import java.util.List;
import java.util.Map;

public class ArticlePreviewUpdateActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.webview)
    BridgeWebView webView;

    private BottomSheetDialog blockDialog;

    BlockSelectAdapter adapter;

    private String title, content;

    /**
     * The rows shown by the block picker. showBlockDialog adds to it, so the list must be set
     * before that method runs.
     */
    private List<Block> blockList;


    //发布到圈子参数
    private boolean outsideCircleFlag;
    private String circleId;

    /**
     * Holds title, content and id for the update request. The picker may also add blockId, which
     * then stays for later requests.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * The current loading tip, kept so either callback can close it.
     */
    private QMUITipDialog tipDialog;


    @OnClick({R.id.rl_close, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.rl_menu:

                // Unlike the other preview screens, there is one path here: the whole map,
                // including id, goes to articleUpdate.
                tipDialog = QMUtil.showLoading(context, "发布中...");
                getP().articleUpdate(-2, map);

                break;
        }
    }

    /**
     * Puts params under "bundle", the key initData reads. Starting the activity without a Bundle
     * leaves initData with null.
     */
    public static void launch(Activity context, Bundle params) {
        Router.newIntent(context).to(ArticlePreviewUpdateActivity.class).putBundle("bundle", params).launch();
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
        String articleId = bundle.getString("id");

        tvTitle.setText(title);

        map.put("title", title);
        map.put("content", content);
        // The article id tells the update request which article to change.
        map.put("id", articleId);

        String css = "<link rel=\"stylesheet\" href=\"file:///android_asset/editor/" + "article.css" + "\" type=\"text/css\">";
        // content is inserted unescaped as the page body. Relative references resolve against the
        // editor asset folder.
        String html = "<html><head>" + css + "</head><body>" + content + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/editor/", html, "text/html", "charset=UTF-8", null);

    }

    /**
     * Lazily created and reused. Row 0 publishes with no blockId. Other rows add their block id.
     * All of these calls use -2 and then close the sheet.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BlockSelectAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Block, BlockSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Block model, int tag, BlockSelectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // Row 0 is the placeholder that showBlockDialog inserts at index 0, so picking
                    // it publishes without a block.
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


    private void showBlockDialog() {
        // A placeholder Block with only a name and no id. Inserting it at index 0 makes it the row
        // the adapter callback treats as position 0.
        Block model = new Block();
        model.setBlockName("文章");
        blockList.add(0, model);

        // The sheet, its RecyclerView and the adapter data are set up only on the first call.
        // Later calls just show the existing sheet.
        if (blockDialog == null) {
            blockDialog = new BottomSheetDialog(this);
            final View view = LayoutInflater.from(this).inflate(R.layout.popup_circle_pub_article_block, null);
            // Cancel closes the sheet without publishing.
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                blockDialog.dismiss();
            });
            RecyclerView recyclerView = view.findViewById(R.id.recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(getAdapter());
            getAdapter().setData(blockList);
            blockDialog.setContentView(view);
        }
        blockDialog.show();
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
                    webView.loadUrl("javascript:ZSSEditor.insertImage('" + image.getSource() + "','图片发自商联会App',false,true,'" + image.getWidth() + "','" + image.getWidth() + "')");
                }
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (what == -2) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                // finish schedules the close. The bus post on the next line still runs before this
                // method returns.
                finish();
                BusProvider.getBus().post(new ArticleEvent(102));
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
