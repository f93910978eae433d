/*
 * Shows one sign-up record for an activity and lets the user check in by scanning a QR code. The
 * record arrives as a serializable "info" extra and initInfo draws it. On every onResume,
 * meetingMembersDetail (tag -1) fetches the record again, replaces info and redraws the screen.
 * Tapping the sign row asks for camera and storage permission, and when both are granted the
 * scanner starts. onActivityResult checks the scanned URL's host, its id and its idParam before
 * calling meetingSign with tag -2. showData routes each response by its tag, and tipDialog holds
 * the loading tip that both callbacks dismiss.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.meeting.fragment.SignDialogFragment;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecords;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecordsDetail;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.StringUtils;
import com.evvemex.smdroid.utils.TimeUtil;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class MeetingTicketActivity extends XActivity<PImprove> implements IntfImproveV{


    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_seat_num)
    TextView tvSeatNum;
    @BindView(R.id.tv_eat_num)
    TextView tvEatNum;

    @BindView(R.id.tv_meeting_title)
    TextView tvMeetingTitle;
    @BindView(R.id.tv_meeting_time)
    TextView tvMeetingTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;



    @BindView(R.id.tv_sign_status)
    TextView tvSignStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.iv_circle_icon)
    CircleImageView ivPic;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;

    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Two separate request codes: one sends the permission callback to the scanner launch, the
     * other picks out the scanner's result in onActivityResult.
     */
    private static final int CAMERA_REQ_CODE = 1011;
    private static final int REQUEST_CODE_SCAN_ONE = 1012;

    private QMUITipDialog tipDialog;

    /**
     * Set from the intent in initData, then replaced by every successful tag -1 response; the sign
     * and circle clicks return early while it is null.
     */
    private MeetingRecords info;

    @OnClick({
            R.id.rl_back,
            R.id.tv_modify,
            R.id.ll_sign,
            R.id.ll_circle
    })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_modify:
                // Passes whatever record is current, which may already be the refreshed one from
                // the latest detail response.
                MeetingTicketModifyActivity.launch(context,info);
                break;
            case R.id.ll_circle:
                if(info==null) return;
                break;
            case R.id.ll_sign:
                if(info==null) return;
                requestPermission(CAMERA_REQ_CODE);
                break;
        }
    }

    /**
     * Asks for camera and read-storage permission in one request; onRequestPermissionsResult goes
     * on only if both are granted.
     */
    private void requestPermission(int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (null == permissions || null == grantResults) {
            return;
        }
        // Both entries must be granted. For example, grantResults {GRANTED, DENIED} simply
        // returns, with no scanner and no message.
        if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == CAMERA_REQ_CODE) {
                // Open the QR code scanner
                ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing result intent is ignored.
        if ((resultCode != RESULT_OK) || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            HmsScan hmsScan = data.getParcelableExtra(ScanUtil.RESULT);
            if (hmsScan != null) {
                String url = hmsScan.getOriginalValue();
                // The scanned text is parsed as a URI; plain text such as "abc" has no host, so it
                // gets the sign-code error message.
                Uri baseUrl = Uri.parse(url);
                String host = baseUrl.getHost();
                if(ObjectUtil.isEmpty(host)){
                    QMUtil.showMsg(context,"签到码错误",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // Only these two hosts are accepted; any other host gets the same error message.
                if(!host.equals("www.signin-host.example")  && !host.equals("pctest.signin-host.example")){
                    QMUtil.showMsg(context,"签到码错误",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // The URL's "id" query value must equal the shown record's id; a mismatch shows a
                // different message and nothing is sent.
                String id = StringUtils.getValueByName(url, "id");
                if(ObjectUtil.isEmpty(id)){
                    QMUtil.showMsg(context,"签到码错误",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                if(!id.equals(info.getId())){
                    QMUtil.showMsg(context,"活动信息错误",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // idParam is the only value sent to meetingSign; if it is missing, the sign-code
                // error is shown instead.
                String idParam = StringUtils.getValueByName(url, "idParam");
                if(!ObjectUtil.isEmpty(idParam)){
                    Map<String,String> map = new HashMap<>();
                    map.put("idParam",idParam);
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    Log.e("map",map.toString());
                    getP().meetingSign(-2, map);
                }else {
                    QMUtil.showMsg(context,"签到码错误",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }

            }
            return;
        }

    }


    public static void launch(Activity activity, MeetingRecords info) {
        Router.newIntent(activity)
                .to(MeetingTicketActivity.class)
                .putSerializable("info",info)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("报名详情");
        // Drawing the extra right away fills the screen before the network refresh in onResume
        // arrives.
        info = (MeetingRecords) getIntent().getSerializableExtra("info");
        initInfo(info);
    }

    /**
     * Runs each time the screen comes to the front, including on return from
     * MeetingTicketModifyActivity, so changes made there appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String,String> map = new HashMap<>();
        map.put("id",info.getId());
        getP().meetingMembersDetail(-1,map);
    }

    /**
     * The create time and the activity's begin and end times are parsed with Long.valueOf, so they
     * must be numeric timestamp strings; a null or non-numeric value throws NumberFormatException.
     */
    private void initInfo(MeetingRecords info){
        tvSn.setText(info.getSn());
        tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(info.getCreateTime()),"yyyy/MM/dd HH:mm:ss"));
        tvName.setText(info.getName());
        tvPhone.setText(info.getMobile());
        tvMeetingTitle.setText(info.getActivity().getTitle());
        // Produces a range such as "2024/05/01 09:00 至 2024/05/01 17:00" from the two timestamps.
        String meetingTime = TimeUtil.timeStamp2Date(Long.valueOf(info.getActivity().getBeginTime()),"yyyy/MM/dd HH:mm")+" 至 "+
                TimeUtil.timeStamp2Date(Long.valueOf(info.getActivity().getEndTime()),"yyyy/MM/dd HH:mm");
        tvMeetingTime.setText(meetingTime);
        tvAddress.setText(info.getActivity().getAddress());

        Glide.with(context).load(info.getCircle().getCirclePhoto().getSource()).dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPic);
        tvCircleName.setText(info.getCircle().getCircleName());

        // An empty optional field is shown as "--" rather than left blank.
        if(TextUtils.isEmpty(info.getCompany())){
            tvCompany.setText("--");
        }else tvCompany.setText(info.getCompany());

        if (TextUtils.isEmpty(info.getPost())){
            tvPosition.setText("--");
        }else tvPosition.setText(info.getPost());

        if(TextUtils.isEmpty(info.getEmail())){
            tvEmail.setText("--");
        }else tvEmail.setText(info.getEmail());

        // Status 0, 1 and 2 each set a label and a colour; any other value leaves the text and
        // colour as they were.
        switch (info.getActivity().getStatus()){
            case 0:
                tvStatus.setText("未开始");
                tvStatus.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                break;
            case 1:
                tvStatus.setText("进行中");
                tvStatus.setTextColor(ContextCompat.getColor(context,R.color.green));
                break;
            case 2:
                tvStatus.setText("已结束");
                tvStatus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
                break;
        }
        // Once signed in, the scan row is hidden and the seat and table numbers appear ("--" if
        // empty); before that, the row is shown and both numbers read "--".
        if(info.isSingInFlag()){
            tvSignStatus.setText("已签到");
            llSign.setVisibility(View.GONE);
            if(ObjectUtil.isEmpty(info.getSeatNumber())){
                tvSeatNum.setText("--");
            }else tvSeatNum.setText(info.getSeatNumber());

            if(ObjectUtil.isEmpty(info.getTableNumber())){
                tvEatNum.setText("--");
            }else tvEatNum.setText(info.getTableNumber());

        }else {
            tvSignStatus.setText("未签到");
            llSign.setVisibility(View.VISIBLE);
            tvEatNum.setText("--");
            tvSeatNum.setText("--");
        }


    }



    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null) tipDialog.dismiss();
        if(error!=null) QMUtil.showMsg(context, error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Each response is matched by its tag; every branch first checks for code 200 and otherwise
     * shows the server message. Tag -100 opens the circle, or its preview if the user has not
     * joined it.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if(tipDialog!=null) tipDialog.dismiss();
        if(tagOrPage==-100){
            CircleDetail detail = (CircleDetail) o;
            if(detail.getCode()==200){
                CircleItem circle = detail.getResult();
                if(circle.isJoinFlag()){
                    CircleActivity.launch(context,circle.getCircleId());
                }else {
                    CirclePreviewActivity.launch(context,circle.getCircleId());
                }
            }else QMUtil.showMsg(context, detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // Tag -1 is the refresh started in onResume; it replaces info and redraws every field.
        if(tagOrPage==-1){
            MeetingRecordsDetail detail = (MeetingRecordsDetail) o;
            if(detail.getCode()==200){
                info = detail.getResult();
                initInfo(info);
            }else QMUtil.showMsg(context, detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // Tag -2 is the sign-in answer; it opens SignDialogFragment with the returned record but
        // does not redraw this screen, so the sign status here changes on the next refresh.
        if(tagOrPage==-2){
            MeetingRecordsDetail detail = (MeetingRecordsDetail) o;
            if(detail.getCode()==200){
                SignDialogFragment.newInstance(detail.getResult())
                        .show(getSupportFragmentManager());
            }else QMUtil.showMsg(context, detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_ticket;
    }
}
