/*
 * Shows the signed-in user's profile and service details, read from AccountManager, with no
 * presenter involved. initData first builds the work and education lists, then init fills each
 * view. The order matters because init hands data to the workAdapter and eduAdapter fields, which
 * exist only after initAdapter has created them. An empty or missing text shows the placeholder
 * "未填写". A stored service audio path makes the recording row play through a lazily created
 * RecordButtonUtil, whose listener animates the record icon. Taps on the rows open the matching
 * editing screens.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.activity.ExperienceActivity;
import com.evvemex.smdroid.components.my.activity.ServiceSettingActivity;
import com.evvemex.smdroid.components.my.activity.UserInfoActivity;
import com.evvemex.smdroid.components.my.adapter.EduAdapter;
import com.evvemex.smdroid.components.my.adapter.WorkAdapter;
import com.evvemex.smdroid.widget.RecordButtonUtil;

/**
 * @describe：美迹信息
 */
public class BeautyMsgMyFragment extends XFragment {


    /**
     * These fields are package-private so that BeautyMsgMyFragment_ViewBinding, in the same
     * package, can assign them.
     */
    @BindView(R.id.tweet_img_record)
    ImageView mImgRecord;
    @BindView(R.id.tweet_tv_record)
    TextView mSecondRecord;
    @BindView(R.id.tweet_bg_record)
    RelativeLayout mRecordLayout;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_no_audio)
    TextView tvNoAudio;
    @BindView(R.id.tv_no_work)
    TextView tvNoWork;
    @BindView(R.id.tv_no_edu)
    TextView tvNoEdu;
    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;
    @BindView(R.id.ll_service)
    LinearLayout llService;

    /**
     * 录音相关
     */
    private RecordButtonUtil mRecordUtil;





    /**
     * Adapters must be attached before init, because init pushes list data into them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        init();
    }
    /**
     * Kept as a field so the audio click listener reads the path when the tap happens.
     */
    private UserInfo userInfo;
    /**
     * Public and free of side effects beyond the views, so calling it again repaints the views
     * from the current AccountManager state.
     */
    public void init() {
         userInfo=AccountManager.getInstance().getUserInfo();
         // Identity id 7 hides the whole service section; any other id shows it.
         if(userInfo.getUserIdentity().getIdentityId()==7){
             llService.setVisibility(View.GONE);
         }else {
             llService.setVisibility(View.VISIBLE);
         }
         // TextUtils.isEmpty treats both null and "" as empty, so either case shows the
         // placeholder instead of a blank.
         if(TextUtils.isEmpty(userInfo.getAboutme())){
             tvAbout.setText("未填写");
         }else {
             tvAbout.setText(userInfo.getAboutme());
         }
        if(TextUtils.isEmpty(userInfo.getPhoneNumber())){
            tvPhone.setText("未填写");
        }else {
            tvPhone.setText(userInfo.getPhoneNumber());
        }
        if(TextUtils.isEmpty(userInfo.getWeixinNumber())){
            tvWeixin.setText("未填写");
        }else {
            tvWeixin.setText(userInfo.getWeixinNumber());
        }
        if(TextUtils.isEmpty(userInfo.getQqNumber())){
            tvQq.setText("未填写");
        }else {
            tvQq.setText(userInfo.getQqNumber());
        }
        if(TextUtils.isEmpty(userInfo.getEmail())){
            tvEmail.setText("未填写");
        }else {
            tvEmail.setText(userInfo.getEmail());
        }
        // -1 marks an unset price. Otherwise the price is formatted: a price of 200 shows "线下服务
        // 200元".
        if(userInfo.getUserIdentity().getServicePrice()==-1){
            tvPrice.setText("未填写");
        }else {
            tvPrice.setText("线下服务  "+userInfo.getUserIdentity().getServicePrice()+"元");
        }
        if(TextUtils.isEmpty(userInfo.getUserIdentity().getIntroduce())){
            tvContent.setText("未填写");
        }else {
            tvContent.setText(userInfo.getUserIdentity().getIntroduce());
        }

        // Without an audio path, only the "no audio" hint is shown. With one, the playable record
        // row replaces it.
        if(TextUtils.isEmpty(userInfo.getUserIdentity().getServiceAudio())){
            tvNoAudio.setVisibility(View.VISIBLE);
            mRecordLayout.setVisibility(View.GONE);
        }else {
            tvNoAudio.setVisibility(View.GONE);
            mRecordLayout.setVisibility(View.VISIBLE);
            // The layout must give the icon an AnimationDrawable background, otherwise this cast
            // throws. The reference is kept final because stopPlay later swaps the background away
            // from it.
            final AnimationDrawable drawable = (AnimationDrawable) mImgRecord.getBackground();
            mRecordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label mSecondRecord is passed along with the path, so RecordButtonUtil
                    // can write to it during playback.
                    getRecordUtil().startPlay(userInfo.getUserIdentity().getServiceAudio(), mSecondRecord);
                }
            });
            // Registered on the shared util each time init runs with audio present.
            getRecordUtil().setOnPlayListener(new RecordButtonUtil.OnPlayListener() {
                @Override
                public void stopPlay() {
                    drawable.stop();
                    // After stopping, the first frame becomes the static background. starPlay
                    // therefore sets the kept drawable back before the animation shows again.
                    mImgRecord.setBackgroundDrawable(drawable.getFrame(0));
                }

                @Override
                public void starPlay() {
                    drawable.start();
                    mImgRecord.setBackgroundDrawable(drawable);
                }
            });

        }

        // A null list and an empty list both show the "no work" hint, and the adapter then gets no
        // data.
        if(userInfo.getWorkList()!=null&&userInfo.getWorkList().size()>0){
            tvNoWork.setVisibility(View.GONE);
            workAdapter.setData(userInfo.getWorkList());
        }else {
            tvNoWork.setVisibility(View.VISIBLE);
        }

        if(userInfo.getEducationList()!=null&&userInfo.getEducationList().size()>0){
            tvNoEdu.setVisibility(View.GONE);
            eduAdapter.setData(userInfo.getEducationList());
        }else {
            tvNoEdu.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Created on first use only, so every play request and listener goes to the same instance.
     */
    private RecordButtonUtil getRecordUtil() {
        if (mRecordUtil == null) {
            mRecordUtil = new RecordButtonUtil();
        }
        return mRecordUtil;
    }

    /**
     * Both lists use vertical linear layouts, and each gets its own manager because a RecyclerView
     * cannot share one.
     */
    private void initAdapter(){
        LinearLayoutManager workLayoutManager = new LinearLayoutManager(context);
        workLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWork.setLayoutManager(workLayoutManager);
        recyclerWork.setAdapter(getWorkAdapter());
        LinearLayoutManager eduLayoutManager = new LinearLayoutManager(context);
        eduLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerEdu.setLayoutManager(eduLayoutManager);
        recyclerEdu.setAdapter(getEduAdapter());


    }

    WorkAdapter workAdapter;
    /**
     * Lazily creates the adapter once and sets type 1 on it. The same instance is returned to
     * initAdapter and filled later by init.
     */
    public SimpleRecAdapter getWorkAdapter() {
        if (workAdapter == null) {
            workAdapter = new WorkAdapter(context);
            workAdapter.setType(1);
        }
        return workAdapter;
    }

    EduAdapter eduAdapter;
    public SimpleRecAdapter getEduAdapter() {
        if (eduAdapter == null) {
            eduAdapter = new EduAdapter(context);
            eduAdapter.setType(1);
        }
        return eduAdapter;
    }

    /**
     * The rows fall into three groups: about and contact rows open UserInfoActivity, the price,
     * introduction and audio rows open ServiceSettingActivity, and the work and education rows
     * open ExperienceActivity.
     */
    @OnClick({R.id.ll_about, R.id.ll_msg,R.id.ll_price,R.id.ll_content,R.id.ll_audio,R.id.ll_work,R.id.ll_edu})
        public void click(View v) {
            switch (v.getId()) {
                case R.id.ll_about:
                case R.id.ll_msg:
                    UserInfoActivity.launch(context);
                    break;
                case R.id.ll_price:
                case R.id.ll_content:
                case R.id.ll_audio:
                    ServiceSettingActivity.launch(context);
                    break;
                case R.id.ll_work:
                case R.id.ll_edu:
                    ExperienceActivity.launch(context);
                    break;
            }
        }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id bound in BeautyMsgMyFragment_ViewBinding, or binding
        // fails.
        return R.layout.fragment_beauty_msg_my;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Object newP() {
        return null;
    }
}
