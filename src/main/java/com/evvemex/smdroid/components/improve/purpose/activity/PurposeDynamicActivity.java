/*
 * Shows a paged, pull-to-refresh list of dynamics loaded through the presenter's dynamicListMy
 * call, plus a banner that tracks a background publish. initData binds this activity to
 * PubDynamicNotificationManager, builds the adapter and requests page 1 with a request map shared
 * by every list load. The PImprove presenter answers through showData or showError, where the tag
 * is the page number for list loads and -4 for a like request. Event-bus subscriptions reload page
 * 1 or prepend a newly published item, and the DynamicPubNotify callbacks move the banner from
 * start through progress to success or failure; onDestroy releases the notify binding and the bus
 * subscriptions.
 */
package com.evvemex.smdroid.components.improve.purpose.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.PubDynamicActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForward;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.dynamic.service.PubDynamicNotificationManager;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableHashMap;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListFile;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListString;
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
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PurposeDynamicActivity extends XActivity<PImprove> implements IntfImproveV, PubDynamicNotificationManager.DynamicPubNotify {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_pub_hint)
    TextView tvPubHint;
    @BindView(R.id.progress_pub)
    ProgressBar progressPub;
    @BindView(R.id.ll_pub_board)
    LinearLayout llPubBoard;
    @BindView(R.id.tv_pub_hint_min)
    TextView tvPubHintMin;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;

    /**
     * Created once by getAdapter during initAdapter; showData and the bus handlers use the field
     * directly, so they depend on initData having run first.
     */
    DynamicMultTypeAdapter adapter;
    private QMUITipDialog tipDialog;
    /**
     * 空页面
     */
    EmptyLayout emptyView;

    /**
     * 网络连接失败错误页面
     */
    StateView errorView;

    /**
     * Adapter position of the last like click, read by showData when the tag -4 reply arrives; a
     * second like click before the first reply overwrites it, so that reply updates the newer row.
     */
    private int clickedPosition;
    /**
     * Paging parameters for every list request: pageSize stays "10" and propTopFlag "false", while
     * pageNum is rewritten before each call. Created in initData.
     */
    private Map<String, String> map;
    /**
     * Holds the three bus subscriptions made in receiveBus so onDestroy can dispose them with a
     * single call.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    /**
     * Starts this screen with no extras through the xdroidmvp Router.
     */
    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(PurposeDynamicActivity.class)
                .launch();
    }

    /**
     * Wired to the back and menu rows by the view binding. The menu row acts as the publish
     * button: it goes on only when isLogin returns true and checkPub returns false, then opens
     * PubDynamicActivity with "isCircle" set to false.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.rl_menu:
                if (AccountManager.getInstance().isLogin(context)) {
                    if (checkPub()) return;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCircle", false);
                    PubDynamicActivity.launch(context, bundle);
                }
                break;
        }
    }


    /**
     * Returns true when publishing must stop, after showing a dialog whose second button leads to
     * the fix. The account check comes first: an empty account string shows the bind-phone prompt
     * leading to BindSetActivity; otherwise any verify status other than 2 shows the real-name
     * prompt leading to UserVerifyActivity. Only when both checks pass does it return false; for
     * example, a set account with status 1 returns true and shows the verify dialog.
     */
    public boolean checkPub() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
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
     * Order matters here: the adapter and its loading view must exist before showLoading, and the
     * map must be filled before dynamicListMy reads it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的动态");
        tvMenu.setText("发布");
        // Registers this activity as the DynamicPubNotify target so the publish callbacks below
        // drive the banner.
        PubDynamicNotificationManager.bindNotify(context, this);
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("propTopFlag","false");

        // The first argument is the tag echoed back to showData; tag 1 makes showData replace the
        // rows instead of appending them.
        getP().dynamicListMy(1,map);

        receiveBus();

    }

    /**
     * Subscribes to three event types on the shared bus, adding each subscription to
     * busDisposables. The handlers return early once context is empty or finishing, because they
     * touch views and the presenter.
     */
    private void receiveBus() {
        busDisposables.add(BusProvider.getBus()
                .toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                        circleMsgEvent.getTag();
                    }
                }));

        busDisposables.add(BusProvider.getBus()
                .toFlowable(PurposeEvent.class)
                .subscribe(event1 -> {
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    int tag = event1.getTag();
                    // Tag 102 resets pageNum to "1" and reloads with tag 1, so the list is
                    // replaced rather than appended and later load-more calls restart from page 1.
                    if (tag == 102) {
                        map.put("pageNum", "1");
                        getP().dynamicListMy(1, map);
                    }
                }));

        busDisposables.add(BusProvider.getBus()
                .toFlowable(DynamicEvent.class)
                .subscribe(event12 -> {
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    int tag = event12.getTag();
                    // Tag 101 carries a newly published item; only one with sourceFlag 0 is
                    // inserted at the top, and the list scrolls to it. Items with other flags are
                    // not added here.
                    if (tag == 101) {
                        if (event12.getDynamicMultiple() != null) {
                            DynamicMultiple item = event12.getDynamicMultiple();
                            if (item.getSourceFlag() == 0) {
                                adapter.getDataSource().add(0, item);
                                // The data source was changed directly rather than through adapter
                                // methods, so a full dataset refresh is needed to show the new
                                // row.
                                adapter.notifyDataSetChanged();
                                contentLayout.getRecyclerView().scrollToPosition(0);
                            }
                        }
                    }
                }));
    }

    /**
     * Sets up contentLayout: loading view, vertical layout, the adapter, pull-to-refresh,
     * load-more with the default footer, and the empty and error views. Refresh writes pageNum "1"
     * and requests tag 1. Load-more writes the page number the view supplies and uses that number
     * as the tag; for example, onLoadMore(3) sets pageNum "3" and calls dynamicListMy(3, map),
     * which showData appends.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().dynamicListMy(1, map);
            }
            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page+"");
                getP().dynamicListMy(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

        //设置无网络空页面
        if (errorView == null) errorView = new StateView(context);
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Flattens a forward into a DynamicMultiple for the detail screen. Every content field,
     * including id and sourceFlag, comes from the forwarded body returned by getComposeTrends,
     * while the user comes from getToUser. A new object is built, so no adapter row is changed.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward dynamicForward) {
        DynamicForwardBody composeTrends = dynamicForward.getComposeTrends();
        DynamicMultiple dynamicMultiple = new DynamicMultiple();
        dynamicMultiple.setId( composeTrends.getId());
        dynamicMultiple.setBusinessCircle(composeTrends.getBusinessCircle());
        dynamicMultiple.setContent(composeTrends.getContent());
        dynamicMultiple.setCommentCount(composeTrends.getCommentCount());
        dynamicMultiple.setDemandInfo(composeTrends.getDemandInfo());
        dynamicMultiple.setSupplyInfo(composeTrends.getSupplyInfo());
        dynamicMultiple.setImagesInfo(composeTrends.getImagesInfo());
        dynamicMultiple.setType( composeTrends.getType());
        dynamicMultiple.setLinkInfo( composeTrends.getLinkInfo());
        dynamicMultiple.setCreateTime(composeTrends.getCreateTime());
        dynamicMultiple.setSourceFlag(composeTrends.getSourceFlag());
        dynamicMultiple.setVideoInfo(composeTrends.getVideoInfo());
        dynamicMultiple.setUser(dynamicForward.getToUser());
        return dynamicMultiple;
    }

    /**
     * On the first call, creates the adapter with options hidden and attaches all click listeners;
     * every later call returns that same instance at once, so the listeners are attached only
     * once.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setShowOption(false);
        } else {
            return adapter;
        }
        adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                bundle.putSerializable("DynamicItem", model);
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            }
        });
        // A forwarded row opens the forwarded body rather than the forwarding entry: id and
        // sourceFlag come from composeTrends, and the Serializable item is rebuilt by
        // getDynamicMultiple. The same sourceFlag 1 rule adds "isJoin".
        adapter.setOnForwardDynamicClickListener((position, item) -> {
            Bundle bundle = new Bundle();
            bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
            bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
            bundle.putSerializable("DynamicItem", getDynamicMultiple(item.getTrUserForward()));
            if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
            }
            DynamicDetailSqActivity.launch(context, bundle);
        });

        // A joined circle opens CircleActivity; any other circle opens the preview screen with the
        // same circle id.
        adapter.setOnDynamicCircleClickListener((position, model) -> {
            if (model.isJoinFlag())
                CircleActivity.launch(context, model.getCircleId());
            else
                CirclePreviewActivity.launch(context, model.getCircleId());
        });

        // Article rows go to ArticleDetailSqActivity with the id under "ID" rather than
        // "trendsId", using the same "isJoin" rule for sourceFlag 1.
        adapter.setOnArticleClickListener((position, model) -> {
            Bundle bundle = new Bundle();
            bundle.putString("ID", model.getId());
            bundle.putInt("sourceFlag", model.getSourceFlag());
            if (model.getSourceFlag() == 1) {
                bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
            }
            ArticleDetailSqActivity.launch(context, bundle);
        });
        // The position is stored before the request goes out so showData can find the row when the
        // reply arrives.
        adapter.setOnPriseClickListener((position, item) -> {
            clickedPosition = position;
            prise(item.getId());
        });

        return adapter;
    }

    /**
     * Sends a like request for one dynamic with its own map holding only trendsId, apart from the
     * paging map. The loading dialog is kept in tipDialog so showData or showError can dismiss it,
     * and tag -4 marks the reply.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Dismisses any loading dialog. For a non-null error it also leaves the loading state by
     * showing content, then shows the error message. The tag is not checked, so list and like
     * failures are handled the same way.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Handles replies by type and tag. A DynamicMultipleList with code 200 replaces the rows for
     * tag 1 or appends them for any other page tag, then passes the tag and total page count to
     * setPage; if the adapter is then empty, the empty view is shown. Tag -4 is a like reply: its
     * zanFlag and likeCount are copied onto the row at clickedPosition, and only that row is
     * redrawn. A code other than 200 shows the server message in both cases.
     */
    @Override
    public void showData(int tag, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (object instanceof DynamicMultipleList) {
            DynamicMultipleList dynamicMultipleList = (DynamicMultipleList) object;
            if (dynamicMultipleList.getCode() == 200) {
                if (tag == 1) {
                    adapter.setData(dynamicMultipleList.getResult().getList());
                } else {
                    adapter.addData(dynamicMultipleList.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tag, dynamicMultipleList.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, dynamicMultipleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -4) {
            DynamicMultipleDetail dynamicMultipleList = (DynamicMultipleDetail) object;
            if (dynamicMultipleList.getCode() == 200) {
                DynamicMultiple dynamicMultiple = dynamicMultipleList.getResult();
                adapter.getDataSource().get(clickedPosition).setZanFlag(dynamicMultiple.isZanFlag());
                adapter.getDataSource().get(clickedPosition).setLikeCount(dynamicMultiple.getLikeCount());
                adapter.notifyItemChanged(clickedPosition);
            } else {
                QMUtil.showMsg(context, dynamicMultipleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * The publish has started: shows the banner and fills it in preview mode, meaning isPublish is
     * false.
     */
    @Override
    public void onPubStart(Bundle bundle) {
        llPubBoard.setVisibility(View.VISIBLE);
        setPubBoard(bundle, false);
    }

    /**
     * Fills the banner from the bundle sent by the publish service; the request-params map is read
     * for every kind of post. Photo and video posts show the thumbnail and hide the small hint. On
     * the start call they load the first picked image, or the video, into ivThumb as a 300 by 300
     * center-cropped bitmap; on later calls they only set the publishing text. Text-only posts
     * hide the thumbnail, show the "content" parameter as the main hint, and set progress to 60
     * when isPublish is true.
     */
    private void setPubBoard(Bundle bundle, boolean isPublish) {
        SerializableHashMap rq = (SerializableHashMap) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS");
        Map<String, String> map = rq.getMap();
        boolean isPhoto = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO", false);
        boolean isVideo = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO", false);
        if (isPhoto) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublish) {
                tvPubHint.setText("正在发布中...");
            } else {
                ArrayList<File> fileList = ((SerializableListFile) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.FILE_LIST")).getFiles();
                ArrayList<String> pathList = ((SerializableListString) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.PATH_LIST")).getPaths();
                // On Android Q and above the stored path string is parsed as a Uri; below Q the
                // first File is converted with Uri.fromFile. The video branch follows the same
                // rule.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Glide.with(context).load(Uri.parse(pathList.get(0))).asBitmap().centerCrop().placeholder(R.color.c10)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .override(300, 300)
                            .into(ivThumb);
                } else {
                    Glide.with(context).load(Uri.fromFile(fileList.get(0))).asBitmap().centerCrop().placeholder(R.color.c10)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .override(300, 300)
                            .into(ivThumb);
                }
            }
        } else if (isVideo) {
            ivThumb.setVisibility(View.VISIBLE);
            tvPubHintMin.setVisibility(View.GONE);
            if (isPublish) {
                tvPubHint.setText("正在发布中...");
            } else {
                String videoPath = bundle.getString("com.evvemex.smdroid.components.improve.dynamic.service.receiver.VIDEO_PATH");
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Glide.with(context).load(Uri.parse(videoPath)).asBitmap().centerCrop().placeholder(R.color.c10)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .override(300, 300)
                            .into(ivThumb);
                } else {
                    Glide.with(context).load(Uri.fromFile(new File(videoPath))).asBitmap().centerCrop().placeholder(R.color.c10)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .override(300, 300)
                            .into(ivThumb);
                }
            }
        } else {
            if (isPublish) {
                progressPub.setProgress(60);
            }
            ivThumb.setVisibility(View.GONE);
            tvPubHintMin.setVisibility(View.VISIBLE);
            // Only the "content" entry is used; if that key is absent, the main hint keeps its
            // previous text.
            for (String key : map.keySet()) {
                if (key.equals("content")) {
                    tvPubHint.setText(map.get(key).toString());
                }
            }
            tvPubHintMin.setText("正在发布中...");
        }
    }

    /**
     * Publish phase: reuses setPubBoard with isPublish true, so media posts only change the hint
     * text and text posts jump to 60.
     */
    @Override
    public void onPublish(Bundle bundle) {
        setPubBoard(bundle, true);
    }

    /**
     * Fills the bar to 100, then hides the banner 500 ms later so the full bar is visible briefly.
     */
    @Override
    public void onPubSuccess() {
        ToastUtils.showShort("发布成功");
        progressPub.setProgress(100);
        progressPub.postDelayed(new Runnable() {
            @Override
            public void run() {
                llPubBoard.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * On failure the banner is hidden at once and the message is shown as a toast.
     */
    @Override
    public void onPubFailed(String msg) {
        ToastUtils.showShort(msg);
        llPubBoard.setVisibility(View.GONE);
    }

    /**
     * Scales the reported progress by 0.9, so progress reports reach at most 90 and onPubSuccess
     * fills the rest. For example, pro 50 gives 45, and pro 55 gives 49.5, which the int cast
     * truncates to 49. The thumbnail is made visible here even for text-only posts.
     */
    @Override
    public void onPubProgress(String progressContent, int pro) {
        Log.e("AAAA", pro + "");
        ivThumb.setVisibility(View.VISIBLE);
        tvPubHintMin.setVisibility(View.GONE);
        progressPub.setProgress((int) (pro * 0.9));
        tvPubHint.setText(progressContent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the publish callbacks set up by bindNotify in initData.
        PubDynamicNotificationManager.unBoundNotify(this);
        // Disposing the bus subscriptions stops their handlers from reaching this activity's views
        // after it is destroyed.
        busDisposables.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list_purpose;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
