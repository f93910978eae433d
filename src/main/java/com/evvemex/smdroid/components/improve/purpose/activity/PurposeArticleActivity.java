/*
 * Shows the signed-in user's own article list as a paged, pull-to-refresh feed and lets them
 * publish new articles. Layout loading, the presenter and event-bus registration come from the
 * XActivity base class. initData builds the adapter, fills the shared query map and asks the
 * presenter for page 1. The presenter's reply comes back through showData, which replaces or
 * appends list pages, or opens a circle when the reply is tagged -100. Bus events can push a new
 * article to the top of the list or force a reload. Video-upload callbacks show or hide a progress
 * board with a thumbnail.
 */
package com.evvemex.smdroid.components.improve.purpose.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticlePublishVideoActivity;
import com.evvemex.smdroid.components.improve.article.activity.ArticleRecommendActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleAdapter;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.article.service.PubVideoNotificationManager;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.event.PurposeEvent;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PurposeArticleActivity extends XActivity<PImprove> implements IntfImproveV, PubVideoNotificationManager.PubVideoNotify {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    /**
     * Built on first use by showPubDialog and kept for the life of the activity, so later opens
     * reuse the same sheet.
     */
    private BottomSheetDialog pubDialog;

    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Query parameters for the list request, shared by the first load, refresh, load-more and bus
     * reloads; pageNum is overwritten before each request.
     */
    private Map<String, String> map;
    ArticleAdapter adapter;
    @BindView(R.id.progress_pub)
    ProgressBar progressPub;
    @BindView(R.id.tv_pub_hint)
    TextView tvPubHint;
    @BindView(R.id.ll_pub_board)
    LinearLayout llPubBoard;
    @BindView(R.id.tv_pub_hint_min)
    TextView tvPubHintMin;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;

    private int pubState;

    /**
     * Holds every bus subscription made in receiveBus so onDestroy can cancel them all at once.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @Override
    public void onUploadStart(Bundle bundle) {
        // The upload notifier can call back after the activity is gone, so updates are dropped
        // when there is no context or it is finishing.
        if (ObjectUtil.isEmpty(context))
            return;

        if (context.isFinishing())
            return;
        llPubBoard.setVisibility(View.VISIBLE);
        String path = bundle.getString("com.evvemex.smdroid.pub_video.UPLOAD_VIDEO_PATH");

        // On Android Q and later the upload path is parsed as a URI string; on older versions it
        // is treated as a plain file path and wrapped with Uri.fromFile.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            Glide.with(context).load(Uri.parse(path))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .override(300, 300)
                    .into(ivThumb);
        } else {
            Glide.with(context).load(Uri.fromFile(new File(path)))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .override(300, 300)
                    .into(ivThumb);
        }

    }

    @Override
    public void onUploadSuccess() {
        ToastUtils.showShort("上传成功");
        // The board is hidden after a 500 ms delay, posted through the progress bar's handler, so
        // the finished state stays on screen briefly.
        progressPub.postDelayed(() -> llPubBoard.setVisibility(View.GONE), 500);
    }

    @Override
    public void onUploadFailed(String msg) {
        ToastUtils.showShort(msg);
        llPubBoard.setVisibility(View.GONE);
    }
    @Override
    public void onPublish(Bundle bundle) {

    }
    @Override
    public void onUploadProgress(String progressContent, int pro) {
        llPubBoard.setVisibility(View.VISIBLE);
        // The reported progress is scaled to 90 percent and truncated, for example 50 becomes 45
        // and 99 becomes 89 (89.1 cut down).
        progressPub.setProgress((int) (pro * 0.9));
        tvPubHint.setText(progressContent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list_purpose;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(PurposeArticleActivity.class).launch();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                // Nothing happens for a logged-out user; for a logged-in user the publish sheet
                // opens only when checkPub lets it through.
                if (AccountManager.getInstance().isLogin(context)) {
                    if(checkPub())
                        return;

                    showPubDialog();
                }
                break;
        }
    }

    /**
     * Returns true when publishing is blocked and a prompt was shown, false when the user may
     * publish. A missing account is checked first, so a user lacking both an account and
     * verification sees only the binding prompt.
     */
    public boolean checkPub() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }

        // Any verify status other than 2 blocks publishing and offers the verification screen
        // instead.
        if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2)
        {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    /**
     * Each of the three publish buttons dismisses the sheet before launching its screen, always
     * passing isCircle=false.
     */
    private void showPubDialog() {
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pub_article_board, null);
            contentView.findViewById(R.id.btn_video).setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", false);
                ArticlePublishVideoActivity.launch(context, bundle);
            });
            contentView.findViewById(R.id.btn_pub).setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", false);
                ArticlePublishActivity.launch(context, bundle);
            });
            contentView.findViewById(R.id.btn_recommend).setOnClickListener(v -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCircle", false);
                ArticleRecommendActivity.launch(context, bundle);
            });
            contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                pubDialog.dismiss();
            });
            pubDialog.setContentView(contentView);
            ((View) pubDialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
            contentView.measure(0, 0);//主要是这行，使用时注意放在setPeekHeight方法前面
            // The peek height is set to the board's full measured height, so the whole board shows
            // as soon as the sheet opens.
            mBehavior.setPeekHeight(contentView.getMeasuredHeight());
        }
        pubDialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的文章");
        tvMenu.setText("发布");
        PubVideoNotificationManager.bindNotify(context, this);

        // initAdapter must run before showLoading because it is what installs the loading view on
        // contentLayout.
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("propTopFlag", "false");
        // Page 1 makes showData replace the adapter's contents rather than append to them.
        getP().articleListMy(1, map);

        // Subscriptions start after the adapter and map exist, because the handlers use both.
        receiveBus();
    }

    private void receiveBus() {
        busDisposables.add(BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent bean) throws Exception {
                int tag = bean.getTag();

            }
        }));

        busDisposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context))
                return;

            if (context.isFinishing())
                return;

            // tag 101 pushes a newly published article, position 3 is the "my articles" list
            if (event.getTag() == 101 && event.getArticleItem() != null && event.getPosition() == 3) {
                Log.e("ssss", "" + event.getPosition());

                // The item is inserted directly at index 0 without a new request, and the list
                // scrolls to the top so it is visible.
                adapter.getDataSource().add(0, event.getArticleItem());
                adapter.notifyDataSetChanged();
                contentLayout.getRecyclerView().scrollToPosition(0);

            }
        }));

        busDisposables.add(BusProvider.getBus().toFlowable(PurposeEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context))
                return;

            if (context.isFinishing())
                return;

            // Tag 103 resets paging and reloads from page 1, which replaces the whole list.
            if (event.getTag() == 103) {
                map.put("pageNum", "1");
                getP().articleListMy(1, map);
            }
        }));
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh always restarts at page 1; load-more writes the requested page number into the
        // shared map before the request, so the map and the page argument agree.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().articleListMy(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().articleListMy(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

        // The error and empty views are created once and kept for later calls.
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public ArticleAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            adapter.setShowOption(false);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", model.getId());
                    bundle.putInt("sourceFlag",model.getSourceFlag());
                    bundle.putSerializable("articleItem", model);
                    // Only a source flag of 1 adds the circle's join state to the bundle, read
                    // from the item's business circle.
                    if(model.getSourceFlag()==1)
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });

            adapter.setOnCircleClickListener((position, mData) -> {
                // A separate local map is used here, so the circle request does not change the
                // paging parameters in the field map.
                Map<String, String> map = new HashMap<>();
                map.put("circleId", mData.getBusinessCircle().getCircleId());

                // Tag -100 marks the reply so showData sends it to the circle-opening branch
                // instead of the list branch.
                getP().circleDetail(-100, map);
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    protected void onDestroy() {
        // Cancels the bus subscriptions before teardown, so no handler runs against a destroyed
        // activity.
        busDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void showError(int type, NetError error) {
        // A null error is ignored entirely; otherwise the loading view is swapped back for the
        // content and a failure tip shows the message.
        if (error != null) {
            if (contentLayout != null)
                contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null)
            contentLayout.showContent();

        // List replies are matched by type, not by tag. tagOrPage is the page that was requested,
        // for example 1 on first load or refresh and 2 or more on load-more.
        if (o instanceof ArticleList) {
            ArticleList mData = (ArticleList) o;

            if (mData.getCode() == 200) {
                if (tagOrPage == 1) {
                    adapter.setData(mData.getResult().getList());
                } else {
                    adapter.addData(mData.getResult().getList());
                }
                // Tells the recycler view which page was loaded and how many exist, for example
                // page 2 of 5, so it knows whether more pages can be loaded.
                contentLayout.getRecyclerView().setPage(tagOrPage, mData.getResult().getPagination().getTotalPage());

                // The empty view appears only when the adapter is still empty after the update,
                // for example when page 1 returns an empty list.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if (mData.getCode() != 200) {
                QMUtil.showMsg(context, mData.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(tagOrPage== -100){
            CircleDetail mData = (CircleDetail)o;
            if (mData.getCode() != 200) {
                QMUtil.showMsg(context, mData.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }

            CircleItem circleItem = mData.getResult();
            // Members open the full circle screen; everyone else gets the preview screen for the
            // same circle id.
            if(circleItem.isJoinFlag()){
                CircleActivity.launch(context,circleItem.getCircleId());
            }
            else
                CirclePreviewActivity.launch(context,circleItem.getCircleId());
        }
    }
}
