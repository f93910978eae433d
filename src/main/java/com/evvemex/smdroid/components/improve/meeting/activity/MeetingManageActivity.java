/*
 * Management screen for one meeting, whose id arrives as the "id" extra. Each onResume clears the
 * cached meeting and fetches its detail again, so the screen reloads after returning from the
 * edit, poster or message screens. All three requests (detail -1, enable toggle -2, delete -3)
 * report back through showData, which branches on that tag. A successful toggle or delete posts
 * MeetingEvent(103) on the bus. The poster, message and edit actions do nothing until the detail
 * has arrived.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.event.MeetingEvent;
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDetail;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MeetingManageActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    private QMUITipDialog tipDialog;

    @BindView(R.id.tv_meeting_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_member)
    TextView tvMember;

    @BindView(R.id.switch_meeting)
    SwitchCompat switchCompat;

    /**
     * Sent as the "id" parameter in every request, and also passed to the registration list and
     * the message screens.
     */
    private String id;
    /**
     * The last meeting received from the server. It is null from onResume until the detail
     * response arrives, and the poster, message and edit actions return early during that time.
     */
    private Meeting meeting;

    @OnClick({R.id.rl_back, R.id.ll_list,
            R.id.switch_meeting, R.id.ll_delete,
            R.id.ll_poster, R.id.ll_update,
            R.id.ll_pub_msg})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_list:
                MeetingJoinListActivity.launch(context, id);
                break;
            // The switch has already changed its own checked state when this click arrives. The
            // request sends only the id, and on failure showError resets the switch from meeting.
            case R.id.switch_meeting:
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                getP().enableMeeting(-2, map);
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                break;
            case R.id.ll_delete:
                // Deletion needs confirmation. Only the confirm action sends the -3 request, and
                // the cancel action just closes the dialog.
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("是否要删除该活动？")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("id", id);
                            getP().deleteMeeting(-3, map1);
                            // The loading dialog is opened after the request is sent, and it is
                            // dismissed at the start of showData or in showError.
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                        }).create(R.style.QMUI_Dialog).show();
                break;
            case R.id.ll_poster:
                if (meeting == null) {
                    return;
                }
                MeetingCreatePhotoActivity.launch(context, meeting);
                break;
            case R.id.ll_pub_msg:
                if (meeting == null) {
                    return;
                }
                MeetingChatPubActivity.launch(context, id);
                break;
            case R.id.ll_update:
                if (meeting == null) {
                    return;
                }
                // The edit screen receives the loaded meeting under "info" with the isEdt flag set
                // to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdt", true);
                bundle.putSerializable("info", meeting);
                PubMeetingActivity.launch(context, bundle);
                break;

        }
    }

    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(MeetingManageActivity.class)
                .putString("id", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setText("活动管理");
        id = this.getIntent().getStringExtra("id");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so the actions that need the meeting stay blocked until fresh detail arrives.
        meeting = null;
        Map<String, String> map =new HashMap<>();
        map.put("id", id);
        getP().getMeetingDetail(-1,map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_manage;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    //协议数据返回
    @Override
    public void showData(int tagOrPage, Object data) {
        // Dismissed first, whichever request this response belongs to.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (tagOrPage == -1) {
            // The casts rely on the presenter delivering a MeetingDetail for tags -1 and -2 and a
            // BaseModel for tag -3.
            MeetingDetail model = (MeetingDetail) data;
            if (model.getCode() == 200) {
                meeting = model.getResult();
                initInfo(meeting);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -2) {
            MeetingDetail model = (MeetingDetail) data;
            if (model.getCode() == 200) {
                // The toggle response carries the updated meeting, and its enableFlag decides
                // whether the "enabled" or "disabled" message appears. initInfo is not called, so
                // the switch keeps the state the user gave it.
                meeting = model.getResult();
                if(meeting.isEnableFlag()){
                    QMUtil.showMsg(context, "开启成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                }else {
                    QMUtil.showMsg(context, "关闭成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                }
                // Code 103 is posted after both a toggle and a delete.
                BusProvider.getBus().post(new MeetingEvent(103));
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -3) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                ToastUtils.showShort("删除成功");
                BusProvider.getBus().post(new MeetingEvent(103));
                // After a successful delete, the screen closes.
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private void initInfo(Meeting meeting) {
        tvTitle.setText(meeting.getTitle());
        // Shown as "begin 至 end".
        tvTime.setText(TimeUtil.timeStamp2Date(meeting.getBeginTime(),"yyyy/MM/dd HH:mm") +
                " 至 " + TimeUtil.timeStamp2Date(meeting.getEndTime(),"yyyy/MM/dd HH:mm"));
        tvMember.setText(meeting.getMemberCount() + "人报名");
        // Status 0, 1 and 2 each get a label and a colour. Any other value is shown the same way
        // as 2.
        switch (meeting.getStatus()) {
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
        // Setting the checked state here does not go through the click binding, so it sends no
        // toggle request.
        if(meeting.isEnableFlag()){
            switchCompat.setChecked(true);
        }else {
            switchCompat.setChecked(false);
        }
    }

    @Override
    public void showError(int page, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // On failure the switch goes back to the last known enableFlag, undoing the user's toggle.
        // While meeting is null, the switch is left as it is.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            //还原开关状态
            if (meeting != null) {
                if (meeting.isEnableFlag()) {
                    switchCompat.setChecked(true);
                } else {
                    switchCompat.setChecked(false);
                }
            }
        }
    }




}
