/*
 * Read-only screen for one circle's name, introduction and photo. onResume requests the detail
 * with tag -1, so the data is fetched again each time the screen comes back into view, for example
 * after returning from the edit screen. A 200 reply fills the views and shows the edit button only
 * when the admin flag is set. That button opens the edit screen with the same circle id.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CircleInfoActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_info)
    TextView tvTvCircleInfo;


    /**
     * Latest detail from a 200 reply; initInfo reads every value it shows from here.
     */
    private CircleItem resultData;
    /**
     * Set from the launch intent in initData and sent with every detail request.
     */
    private String circleId;
    @BindView(R.id.btn_enter)
    TextView btnEnter;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                // Passes the same id on, so the edit screen loads and saves this circle.
                CircleEditActivity.launch(context,circleId);
                break;
        }
    }

    public static void launch(Activity from, String circleId) {
        Router.newIntent(from)
                .to(CircleInfoActivity.class)
                .putString("circleId", circleId)
                .launch();
    }
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("商圈信息");
        // onResume sends this id, so it must already be set when the detail request goes out.
        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(-1, map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error is ignored, and no message is shown.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // 商圈详情
        if (type == -1) {
            CircleDetail circleDetail = (CircleDetail) data;
            // A non-200 reply shows the server message and leaves the views as they were.
            if (circleDetail.getCode() == 200) {
                this.resultData = circleDetail.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Requires resultData to be set; showData calls it only after storing a 200 result.
     */
    private void initInfo(){
        tvCircleName.setText(resultData.getCircleName());
        tvTvCircleInfo.setText(resultData.getCircleInfo());
        Glide.with(context)
                .load(resultData.getCirclePhoto().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivPhoto);
        // Only admins see the edit button; for others it is GONE and takes no layout space.
        if(resultData.isAdminFlag()){
            btnEnter.setVisibility(View.VISIBLE);
        }else {
            btnEnter.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
