/*
 * Shows one meeting's details. initData reads the meeting id, builds the video controller, then
 * asks the PImprove presenter for the detail under tag -1. The presenter answers through showData,
 * which stores the Meeting and fills the text views, image list and optional video player through
 * initInfo. A tap on the circle row needs that stored Meeting to request the circle detail under
 * tag -100, and the answer opens either the circle or its preview. The lifecycle and visibility
 * callbacks pause, resume or release the single VideoView so that playback stops when the page is
 * not on screen.
 */
package com.evvemex.smdroid.components.improve.meeting.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.ImageAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDetail;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.Video;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.tiktok.Utils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MettingMsgFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.tv_meeting_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.player)
    VideoView mVideoView;
    /**
     * Built once in initVideo. playVideo adds a PrepareView to it for each video, so it must exist
     * before the detail response arrives.
     */
    private StandardVideoController controller;
    private String id;
    /**
     * Null until a detail response with code 200 arrives. click reads the circle id from it.
     */
    private Meeting meeting;


    /**
     * Puts the meeting id in the fragment's arguments under "id", where initData reads it back. A
     * fragment created any other way has no arguments for initData to read.
     */
    public static Fragment instantiate(String id) {
        Bundle b=new Bundle();
        b.putString("id",id);
        Fragment fragment = new MettingMsgFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_metting_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getArguments().getString("id");
        // The controller is set up before the request is sent, so playVideo, which runs from the
        // response, can add its PrepareView to it.
        initVideo();
        requestDetail();
    }

    /**
     * 初始化视频
     */
    private void initVideo() {
        controller = new StandardVideoController(context);
        controller.setEnableOrientation(true);
        CompleteView completeView = new CompleteView(context);
        controller.addControlComponent(completeView);

        ErrorView errorView = new ErrorView(context);
        controller.addControlComponent(errorView);
        TitleView titleView = new TitleView(context);
        controller.addControlComponent(titleView);

        VodControlView vodControlView = new VodControlView(context);
        controller.addControlComponent(vodControlView);
        GestureView gestureView = new GestureView(context);
        controller.addControlComponent(gestureView);

        controller.setCanChangePosition(true);
        mVideoView.setVideoController(controller);
    }

    /**
     * Fills every view from a loaded meeting. It is called only from showData after a code-200
     * response.
     */
    private void initInfo( Meeting meetingInfo) {
        tvCircleName.setText(meetingInfo.getCircle().getCircleName());
        tvHost.setText(meetingInfo.getOrganizer());
        tvLocation.setText(meetingInfo.getAddress());
        tvTitle.setText(meetingInfo.getTitle());
        // Both times go through Long.valueOf and are formatted as yyyy/MM/dd HH:mm, then joined
        // into one range string with 至 between them.
        tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(meetingInfo.getBeginTime()),"yyyy/MM/dd HH:mm") + " 至 " + TimeUtil.timeStamp2Date(Long.valueOf(meetingInfo.getEndTime()),"yyyy/MM/dd HH:mm"));
        tvIntroduce.setText(meetingInfo.getContent());
        tvMember.setText(meetingInfo.getMemberCount() + "人报名");
        // Statuses 0 and 1 each get their own label and colour. Status 2 and any other value share
        // the ended label and the disabled colour, so an unknown status reads as ended.
        switch (meetingInfo.getStatus()){
            case 0:
                tvStatus.setText("报名中");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                break;
            case 1:
                tvStatus.setText("进行中");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                break;
            case 2:
                tvStatus.setText("已结束");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                break;
            default:
                tvStatus.setText("已结束");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                break;
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        List<Image> images=meetingInfo.getImagesInfo();
        // adapter is read here as a field, which works only because getAdapter on the line above
        // has already created it.
        adapter.setData(images);

        // With no video, the section is hidden and the player released, so an earlier video cannot
        // keep playing. Otherwise playVideo loads the new video.
        if (ObjectUtil.isEmpty(meetingInfo.getVideoInfo())) {
            llVideo.setVisibility(View.GONE);
            mVideoView.release();
        }else {
            llVideo.setVisibility(View.VISIBLE);
            playVideo(meetingInfo.getVideoInfo());
        }
    }


    /**
     * Created lazily by getAdapter and then reused, so a repeated detail load replaces the data of
     * the same ImageAdapter.
     */
    ImageAdapter adapter;
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ImageAdapter(context);
        }
        return adapter;
    }

    /**
     * showData recognises the answer to this request by tag -1.
     */
    private void requestDetail() {
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        getP().getMeetingDetail(-1,map);
    }

    @Override
    public void onDestroy() {
        // Releases the player again after onDestroyView. The null check skips a player that was
        // never bound.
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Only non-null errors are shown, as a failure tip.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tag, Object o) {
        // Tag -1 is the meeting detail and tag -100 the circle detail of a circle row tap; every
        // other tag is ignored.
        switch (tag){
            case -1:
                MeetingDetail detail=(MeetingDetail)o;
                // Only code 200 stores the meeting. On any other code, meeting keeps its earlier
                // value and the server message is shown instead.
                if (detail.getCode() == 200){
                    this.meeting=detail.getResult();
                    initInfo(this.meeting);
                }else{
                    QMUtil.showMsg(context,detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
            case -100:
                CircleDetail circleDetail=(CircleDetail)o;
                if (circleDetail.getCode() == 200){
                    CircleItem item=circleDetail.getResult();
                    // Members of the circle go to the circle screen, and everyone else goes to its
                    // preview.
                    if (item.isJoinFlag())
                        CircleActivity.launch(context,item.getCircleId());
                    else
                        CirclePreviewActivity.launch(context,item.getCircleId());
                }else{
                    QMUtil.showMsg(context,circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
        }
    }

    @OnClick({R.id.ll_circle})
    public void click(View view){
        switch (view.getId()){
            case R.id.ll_circle:
                // Taps before the detail has loaded do nothing, since no circle id is known yet.
                if (meeting==null)return;
                Map<String,String> map=new HashMap<>();
                map.put("circleId",meeting.getCircleId());
                getP().circleDetail(-100,map);
            break;
        }
    }
    /**
     * Registered on the player by playVideo.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_IDLE:
                    // When the player returns to idle, Utils.removeViewFormParent is called on it.
                    Utils.removeViewFormParent(mVideoView);
                    break;
                case VideoView.STATE_PLAYING:
                    int[] videoSize = mVideoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    // A video that starts while this fragment is not the visible page is paused at
                    // once.
                    if(!getUserVisibleHint()){
                        mVideoView.pause();
                    }
                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    // 播放视频
    public void playVideo(Video video){

        // Each call adds a fresh PrepareView, showing the cover image, to the shared controller.
        // Playback begins only when its start button is tapped.
        PrepareView prepareView = new PrepareView(context);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        Glide.with(context).load(video.getImageUrl()).into(thumb);
        //播放按钮
        ImageView start = (ImageView) prepareView.findViewById(R.id.start_play);
        controller.addControlComponent(prepareView);
        // Releasing first stops any earlier video before the new url is set.
        mVideoView.release();
        mVideoView.setUrl(video.getVideoUrl()); //设置视频地址
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        //播放
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.start();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released when the view goes away, so the player does not outlive the layout it is part
        // of.
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onStop() {
        // Pauses on both onPause and onStop. onResume does not restart the video; only the
        // visibility callbacks below resume it.
        super.onStop();
        Log.e("lifecircle", "onStop");
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("lifecircle", "onPause");
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the view is bound, so mVideoView is checked for null before it
        // is paused or resumed.
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("lifecircle", isVisibleToUser + "VisibleHint");
        if (!isVisibleToUser) {
            if (mVideoView != null) {
                mVideoView.pause();
                Log.e("VisibleHint", isVisibleToUser + "mVideoView.pause()");
            }
        } else {
            if (mVideoView != null) {
                mVideoView.resume();
                Log.e("VisibleHint", isVisibleToUser + "mVideoView.resume()");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show transactions do not call onPause, so hiding pauses the player here and
        // showing resumes it.
        super.onHiddenChanged(hidden);
        Log.e("lifecircle", hidden + "hidden");
        if (hidden) {
            if (mVideoView != null) {
                mVideoView.pause();
                Log.e("VisibleHidden", hidden + "mVideoView.pause()");
            }
        } else {
            if (mVideoView != null) {
                mVideoView.resume();
                Log.e("VisibleHidden", hidden + "mVideoView.resume()");
            }
        }
    }
}
