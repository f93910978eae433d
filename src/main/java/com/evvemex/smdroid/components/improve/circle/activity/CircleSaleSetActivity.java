/*
 * Shows a circle's name, fee, description and photo, and lets the user set its distribution
 * amount. The detail request (tag -1) is sent in onResume, after initData has stored the circle id
 * from the intent. Because of that, the form reloads whenever the screen returns to the front.
 * Saving from the toolbar menu sends the entered amount under tag -2, and showData uses the tags
 * to either fill the form or report the save.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CircleSaleSetActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tv_price)
    TextView tvPrise;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.edt_share_price)
    EditText edtSharePrice;

    /**
     * Null until set() runs; the detail load in onResume shows no dialog.
     */
    private QMUITipDialog tipDialog;

    private String circleId;

    private CircleItem resultData;

    public static void launch(Activity activity,String circleId){
        Router.newIntent(activity).to(CircleSaleSetActivity.class)
                .putString("circleId",circleId)
                .launch();
    }

    @OnClick({R.id.rl_back,R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                set();
                break;
        }
    }

    /**
     * The amount last submitted by set().
     */
    private String circleDistributionMoney;

    private void set() {
        circleDistributionMoney=edtSharePrice.getText().toString();
        // An empty box becomes "0", so saving with nothing entered sets the amount to zero rather
        // than being refused. Other text is sent as typed.
        if(TextUtils.isEmpty(circleDistributionMoney)) circleDistributionMoney="0";
        Map<String,String> map=new HashMap<>();
        map.put("circleDistributionMoney",circleDistributionMoney);
        map.put("circleId",circleId);
        tipDialog=QMUtil.showLoading(context,"请稍后...");
        getP().resetCircle(-2,map);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("分销设置");
        tvMenu.setText("保存");
        // Only stores the id. The detail request is made in onResume instead, so it repeats each
        // time the screen resumes.
        circleId=getIntent().getStringExtra("circleId");
    }
    @Override
    protected void onResume() {
        super.onResume();
        Map<String,String> map=new HashMap<>();
        map.put("circleId",circleId);
        getP().circleDetail(-1,map);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_sale_set;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Tag -1 is the reload from onResume. On success the result is stored in resultData and
        // the form is redrawn from it.
        if(tagOrPage==-1){
            CircleDetail circleDetail=(CircleDetail)data;
            if(circleDetail.getCode()==200){
                resultData=circleDetail.getResult();
                initInfo();
            }else {
                QMUtil.showMsg(context,circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Tag -2 is the save from set(). Its reply is cast to BaseModel, unlike the CircleDetail
        // of the -1 branch.
        if(tagOrPage==-2){
            BaseModel baseModel=(BaseModel)data;
            if(baseModel.getCode()==200){
                QMUtil.showMsg(context,"设置成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Fills the form from resultData, prefixing the cost with the ¥ sign. The photo and the
     * distribution amount must be non-null, since their getters' results are dereferenced. Glide
     * shows a placeholder colour while the thumbnail loads.
     */
    private void initInfo() {
        tvCircleName.setText(resultData.getCircleName());
        tvPrise.setText("¥"+resultData.getCost());
        tvDes.setText(resultData.getCircleInfo());
        Glide.with(context).load(resultData.getCirclePhoto().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)//设置跳过内存缓存,true表示跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivPhoto);
        // Overwrites the box on every reload, so an unsaved edit is replaced by the stored amount
        // when the screen resumes.
        edtSharePrice.setText(resultData.getCircleDistributionMoney().toString());
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
