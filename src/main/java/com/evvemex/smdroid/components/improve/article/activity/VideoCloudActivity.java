/*
 * Shows the user's uploaded videos in a paged, refreshable list. From here the user can upload a
 * new video from the gallery, delete a video, or return a checked video to the caller. initData
 * inflates a header holding upload progress, registers for upload callbacks, sets up the list and
 * requests page 1. Presenter results come back in showData, where tagOrPage carries the page
 * number for list loads and -3 for deletes. The upload callbacks add the header with a thumbnail
 * and progress bar, and remove it on success or failure.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.adapter.VideoCloudAdapter;
import com.evvemex.smdroid.components.improve.article.model.MyVideo;
import com.evvemex.smdroid.components.improve.article.model.MyVideoList;
import com.evvemex.smdroid.components.improve.article.service.UploadVideoNotificationManager;
import com.evvemex.smdroid.components.improve.article.service.UploadVideoService;
import com.evvemex.smdroid.components.improve.model.Video;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频云选择
 */
public class VideoCloudActivity extends XActivity<PImprove> implements IntfImproveV,
        UploadVideoNotificationManager.UploadVideoNotify {

    /**
     * Paging parameters shared by every list request. pageSize is set to 15 by initRequest, and
     * pageNum is overwritten before each call. Deletes use their own local map instead.
     */
    Map<String,String> map = new HashMap<>();
    VideoCloudAdapter adapter;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * These header views are not bound by annotation; initData looks them up from head, so they
     * are null until initData has run.
     */
    TextView tvPubHint,tvPubHintMin;
    private TextView tvOp;
    LinearLayout llPubBoard;
    ProgressBar progressPub;
    ImageView ivThumb;
    private View head;
    private QMUITipDialog tipDialog;
    /**
     * List position of the video being deleted, recorded when the user confirms.
     */
    private int po;

    /**
     * Starts the screen for a result; a chosen video comes back under the "video" extra with
     * RESULT_OK.
     */
    public static void launch(Activity activity,int requestCode){
        Router.newIntent(activity)
                .to(VideoCloudActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("视频库");
        head = LayoutInflater.from(context).inflate(R.layout.layout_video_cloud_head, null);
        tvPubHint = head.findViewById(R.id.tv_pub_hint);
        progressPub = head.findViewById(R.id.progress_pub);
        llPubBoard = head.findViewById(R.id.ll_pub_board);
        tvPubHintMin = head.findViewById(R.id.tv_pub_hint_min);
        ivThumb = head.findViewById(R.id.iv_thumb);
        tvOp = head.findViewById(R.id.tv_op);

        // Registers this activity to receive the onUpload* callbacks below.
        UploadVideoNotificationManager.bindNotify(context,this);

        initAdapter();

        initRequest();

    }

    /**
     * Requests page 1 at 15 per page. The result arrives in showData with tag 1, which replaces
     * the adapter's data.
     */
    public void initRequest(){
        map.put("pageSize","15");
        map.put("pageNum","1");
        getP().myVideo(1,map);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // On refresh, pageNum is reset to 1. On load more, the page number is used both as pageNum
        // and as the tag. For example, page 3 sends pageNum "3" with tag 3, so showData appends
        // instead of replacing.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().myVideo(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",page+"");
                getP().myVideo(page,map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Creates the adapter only once. Its delete action opens a confirm dialog, and confirming
     * sends a delete request with tag -3, records the position and shows a loading dialog. Both
     * showData and showError dismiss that loading dialog.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VideoCloudAdapter(context);
            adapter.setOnDeleteListener((item,position) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("是否要删除该视频？")
                        .addAction(0,"取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                        .addAction(0,"确定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            Map<String,String> map = new HashMap<>();
                            map.put("id",item.getId()+"");
                            getP().videoDelete(-3,map);
                            po = position;
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
            });
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Opens the gallery for a single video, with the camera allowed. The request code 1106 is
     * matched in onActivityResult.
     */
    private void selectVideo() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)// xml设置主题
                .maxSelectNum(1)
                .imageSpanCount(4)
                .previewVideo(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .forResult(1106);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 1106 result is handled. Each selected item whose MIME type is video
        // starts the upload service, with its path under the key that onUploadStart reads back.
        if (requestCode == 1106) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    if(PictureMimeType.getMimeType(media.getMimeType())==PictureMimeType.ofVideo()){
                        long duration = media.getDuration();
                        Bundle bundle = new Bundle();
                        bundle.putString("com.evvemex.smdroid.up_video.UPLOAD_VIDEO_PATH",media.getPath());
                        UploadVideoService.startActionUploadVideo(context,bundle);
                    }
                }
            }
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_chat, R.id.tv_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_chat:
                selectVideo();
                break;
            case R.id.tv_choose:
                // If several videos are checked, the last one wins. If none is checked, a message
                // is shown and the screen stays open. If the adapter was never created, the tap
                // does nothing.
                if(adapter!=null){
                    Video video = null;
                    for(MyVideo item:adapter.getDataSource()){
                        if(item.isChecked()){
                            video = item.getVideoInfo();
                        }
                    }
                    if(video==null){
                        QMUtil.showMsg(context,"未选择",QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("video", video);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_cloud;
    }

    @Override
    public void onUploadStart(Bundle bundle) {
        // Ignores upload callbacks that arrive after the activity is gone or finishing.
        if (ObjectUtil.isEmpty(context)) return;
        if (context.isFinishing()) return;
        llPubBoard.setVisibility(View.VISIBLE);
        contentLayout.getRecyclerView().addHeaderView(head);
        String path = bundle.getString("com.evvemex.smdroid.up_video.UPLOAD_VIDEO_PATH");
        // On Android Q and later the path is parsed as a Uri string; on older versions it is
        // treated as a file path.
        if(SdkVersionUtils.checkedAndroid_Q()){
            Glide.with(context)
                    .load(Uri.parse(path))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.color.c10)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .override(300, 300)
                    .into(ivThumb);
        }else{
            Glide.with(context)
                    .load(Uri.fromFile(new File(path)))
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
        // Reloads page 1 so the new video appears, then removes the header after 500 ms.
        initRequest();
        progressPub.postDelayed(() -> {
            contentLayout.getRecyclerView().removeHeaderView(head);
        },500);
    }

    @Override
    public void onUploadFailed(String msg) {
        ToastUtils.showShort(msg);
        contentLayout.getRecyclerView().removeHeaderView(head);
    }

    @Override
    public void onPublish(Bundle bundle) {

    }

    @Override
    public void onUploadProgress(String progressContent, int progress) {
        llPubBoard.setVisibility(View.VISIBLE);
        // The bar is capped at 90% of the reported progress; for example, 50 becomes 45 and 100
        // becomes 90.
        progressPub.setProgress((int) (progress * 0.9));
        tvPubHint.setText(progressContent);
        tvOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Any result dismisses a pending delete loading dialog.
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        // Page 1 replaces the list and later pages append. setPage receives the total page count,
        // so the list knows whether more pages can load.
        if (o instanceof MyVideoList) {
            MyVideoList vModel = (MyVideoList) o;
            if(vModel.getCode()==200){
                if(tagOrPage==1){
                    adapter.setData(vModel.getResult().getList());
                }else{
                    adapter.addData(vModel.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tagOrPage, vModel.getResult().getPagination().getTotalPage());
            }else{
                QMUtil.showMsg(context,vModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // After a successful delete, pageNum is reset and page 1 is reloaded, so the list reflects
        // the removal.
        if(tagOrPage==-3){
            BaseModel bModel = (BaseModel) o;
            if(bModel.getCode()==200){
                map.put("pageNum","1");
                getP().myVideo(1,map);
                ToastUtils.showShort("删除成功");
            }else{
                QMUtil.showMsg(context,bModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
