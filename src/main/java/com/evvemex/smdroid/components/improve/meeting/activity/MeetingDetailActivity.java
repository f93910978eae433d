/*
 * Shows one meeting's details: it fetches the meeting by id through the presenter (tag -1), loads
 * its poster, and shows two tabs, details and on-site posts, in a ViewPager. The bottom action bar
 * is visible on the first tab, and the publish button on the others. Until the detail response
 * sets meeting, the sign-up, publish and share buttons do nothing. Check-in uses a camera
 * permission request, an HMS QR scan, checks on the scanned URL's host and id, and a sign request
 * (tag -2) whose record is shown in SignDialogFragment. showData and showError share tipDialog and
 * dismiss it for every response.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.improve.meeting.fragment.MeetingDynamicFragment;
import com.evvemex.smdroid.components.improve.meeting.fragment.MettingMsgFragment;
import com.evvemex.smdroid.components.improve.meeting.fragment.SignDialogFragment;
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDetail;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecordsDetail;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.StringUtils;
import com.evvemex.smdroid.widget.RatioImageView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingDetailActivity extends XActivity<PImprove> implements IntfImproveV {



    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @BindView(R.id.iv_pic)
    RatioImageView ivPic;

    @BindView(R.id.ll_op)
    LinearLayout llOp;

    @BindView(R.id.iv_pub)
    ImageView ivPub;

    /**
     * Stays null until a tag -1 response with code 200 arrives; the click handlers return early
     * while it is null.
     */
    private Meeting meeting;

    /**
     * Read from the "id" extra; it keys both the detail request and the two tab fragments.
     */
    private String id;

    /**
     * Only assigned when a sign request starts; showData and showError dismiss it whatever the
     * tag.
     */
    private QMUITipDialog tipDialog;

    /**
     * Request code for the camera and storage permission prompt.
     */
    private static final int CAMERA_REQ_CODE = 1011;
    /**
     * Request code the scanner result comes back with in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1012;

    private ArrayList<Fragment> mFragmentList;
    protected BaseFragmentAdapter stateAdapter;

    @OnClick({R.id.rl_back, R.id.btn_enter,R.id.iv_pub, R.id.ll_share , R.id.ll_scan,
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.btn_enter:
                if(meeting==null)
                    return;

                // A status of 2 stops sign-up with an "activity has ended" message.
                if(meeting.getStatus() == 2){
                    QMUtil.showMsg(context,"活动已结束",QMUITipDialog.Builder.ICON_TYPE_INFO);

                    return;
                }

                if(meeting.isSingUpFlag()){
                    QMUtil.showMsg(context,"您已报名该活动",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }

                // The submit screen opens only for a logged-in user; the id is turned into a
                // String by concatenation.
                if(AccountManager.getInstance().isLogin(context))
                    MeetingSubmitActivity.launch(context, meeting.getId()+"");
                break;

            case R.id.ll_scan:
                requestPermission(CAMERA_REQ_CODE);
                break;

            case R.id.iv_pub:
                if(meeting==null)
                    return;
                PubMeetingDynamicActivity.launch(context, meeting.getId());

                break;

            case R.id.ll_share:
                if(meeting==null)
                    return;
                MeetingCreatePhotoActivity.launch(context,meeting);
                break;
        }
    }

    /**
     * Dynamic apply for required permission.
     * <p>
     * 动态申请需要的权限.
     *
     * @param requestCode
     */
    private void requestPermission(int requestCode) {
        // Both permissions are asked for in one request, and onRequestPermissionsResult goes on
        // only when both are granted.
        ActivityCompat.requestPermissions(MeetingDetailActivity.this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        // The two results map to CAMERA and READ_EXTERNAL_STORAGE in request order; with fewer
        // than two entries, or either one denied, nothing happens and no message is shown.
        if (grantResults.length < 2) {
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == CAMERA_REQ_CODE) {
            // The scanner is limited to QR codes, and its result arrives in onActivityResult with
            // REQUEST_CODE_SCAN_ONE.
            ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                    .create());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mFragmentList.get(0).onPause();
        // A cancelled scan or a missing result Intent ends here with no message.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                // The raw scanned text is parsed as a URI; plain text with no scheme has no host,
                // which leads to the error message below.
                Uri uri = Uri.parse(obj.originalValue);
                String host = uri.getHost();
                if(ObjectUtil.isEmpty(host)){
                    QMUtil.showMsg(context,"签到码错误", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }

                else if(host.equals("www.events.example")||host.equals("pctest.events.example")){
                    // The code must carry an "id" query value equal to the shown meeting's id, so
                    // a code for a different meeting gets "activity info error".
                    String id = StringUtils.getValueByName(obj.originalValue, "id");
                    if(ObjectUtil.isEmpty(id)){
                        QMUtil.showMsg(context,"签到码错误", QMUITipDialog.Builder.ICON_TYPE_INFO);

                        return;
                    }
                    else if(meeting == null || !id.equals(meeting.getId())){
                        QMUtil.showMsg(context,"活动信息错误", QMUITipDialog.Builder.ICON_TYPE_INFO);

                        return;
                    }
                    // idParam is the only value sent with the sign request.
                    String idParam = StringUtils.getValueByName(obj.originalValue, "idParam");
                    if(ObjectUtil.isEmpty(idParam)){
                        QMUtil.showMsg(context,"签到码错误", QMUITipDialog.Builder.ICON_TYPE_INFO);

                        return;
                    }


                    Map<String,String> map = new HashMap<>();
                    map.put("idParam",idParam);

                    tipDialog = QMUtil.showLoading(context,"请稍后...");
                    Log.e("map",map.toString());

                    // Tag -2 routes the response to the sign branch of showData.
                    getP().meetingSign(-2,map);
                }
                else {
                    QMUtil.showMsg(context,"签到码错误", QMUITipDialog.Builder.ICON_TYPE_INFO);

                    return;
                }
            }
        }
    }


    /**
     * Puts the meeting id as a String under "id", the key initData reads.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(MeetingDetailActivity.class)
                .putString("id", id)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setText("活动详情");
        id = getIntent().getStringExtra("id");
        requestDetail();


        // List order sets tab order: index 0 is the details tab, index 1 the on-site posts tab,
        // matching the titles below.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(MettingMsgFragment.instantiate(id));
        mFragmentList.add(MeetingDynamicFragment.instantiate(id));

        List<String> mTitleArray = new ArrayList<>();
        mTitleArray.add("活动详情");
        mTitleArray.add("活动现场");

        // An existing adapter is given the new lists instead of being replaced.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleArray);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), mFragmentList, mTitleArray);
        }
        // With a limit of 3, both pages stay alive, since only two exist.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the action bar with sign-up, share and scan; every other page shows
                // only the publish button.
                switch (position) {
                    case 0:
                        llOp.setVisibility(View.VISIBLE);
                        ivPub.setVisibility(View.GONE);
                        break;
                    default:
                        llOp.setVisibility(View.GONE);
                        ivPub.setVisibility(View.VISIBLE);
                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Tag -1 sends the response to the detail branch of showData.
     */
    private void requestDetail() {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        getP().getMeetingDetail(-1,map);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public PImprove newP() {
        return new PImprove(this.context);
    }

    @Override
    public void showError(int tag, NetError error) {

        if(tipDialog!=null)
            tipDialog.dismiss();

        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {

        if(tipDialog!=null)
            tipDialog.dismiss();

        if(tag == -1){
            MeetingDetail result = (MeetingDetail) o;
            if(result.getCode() == 200){
                // From here the click handlers can act, since meeting is no longer null.
                meeting = result.getResult();

                Glide.with(context)
                        .load(meeting.getPosterImgInfo().getSource())
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivPic);
            }
            else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(tag == -2){
            MeetingRecordsDetail result = (MeetingRecordsDetail) o;
            if(result.getCode() == 200){
                // On success, the returned check-in record is shown in a dialog fragment.
                SignDialogFragment.newInstance(result.getResult()).show(getSupportFragmentManager());
            }
            else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_metting_detail;
    }
}
