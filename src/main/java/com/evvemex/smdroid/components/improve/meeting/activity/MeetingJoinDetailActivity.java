/*
 * Shows one registration record that arrives as a serializable "info" extra, which launch puts on
 * the intent. initData fills the fields from it once, shows "--" in place of empty optional
 * fields, and the back button closes the screen.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecords;
import com.evvemex.smdroid.utils.TimeUtil;

public class MeetingJoinDetailActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Filled from the "info" extra in initData. The screen must be started through launch or an
     * equivalent intent, otherwise the first getter call on it fails with a NullPointerException.
     */
    private MeetingRecords info;

    @BindView(R.id.tv_sn)
    TextView tvSn;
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

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("报名详情");
        info = (MeetingRecords) getIntent().getSerializableExtra("info");
        tvSn.setText(info.getSn());
        // The record's creation timestamp is formatted with TimeUtil to second precision.
        tvTime.setText(TimeUtil.timeStamp2Date(info.getCreateTime(),"yyyy/MM/dd HH:mm:ss"));
        tvName.setText(info.getName());
        tvPhone.setText(info.getMobile());
        // TextUtils.isEmpty is true for both null and "", so company, post and email show "--" in
        // either case. Serial number, name and phone are set as given.
        if(TextUtils.isEmpty(info.getCompany())){
            tvCompany.setText("--");
        }else {
            tvCompany.setText(info.getCompany());
        }
        if(TextUtils.isEmpty(info.getPost())){
            tvPosition.setText("--");
        }else {
            tvPosition.setText(info.getPost());
        }
        if(TextUtils.isEmpty(info.getEmail())){
            tvEmail.setText("--");
        }else {
            tvEmail.setText(info.getEmail());
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_join_detail;
    }

    @Override
    public Object newP() {
        // There is no presenter because the screen only displays data that was handed to it.
        return null;
    }

    /**
     * Passes the whole record along, so the detail screen makes no request of its own.
     */
    public static void launch(Activity activity, MeetingRecords info) {
        Router.newIntent(activity)
                .to(MeetingJoinDetailActivity.class)
                .putSerializable("info", info)
                .launch();
    }

    @OnClick({ R.id.rl_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
