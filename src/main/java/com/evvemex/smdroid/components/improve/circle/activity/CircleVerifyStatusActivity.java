/*
 * Shows the certification status of one business circle. launch passes the circle id as an intent
 * extra, and initData reads it back and asks the PImprove presenter for the certification record
 * under tag -1. showData takes the reply and hands its result to fillInfo, which fills the labels
 * and photos. The loaded record is kept in infoResult so the edit button can forward it, with
 * circleId and an edit flag, to CircleVerifyStep1Activity for resubmission. Network errors and
 * non-200 replies are shown as failure tips.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleVerifyInfo;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CircleVerifyStatusActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_enterprise_no)
    TextView tvEnterpriseNo;
    @BindView(R.id.iv_photo_front)
    ImageView ivPhotoFront;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_id)
    TextView tvNameId;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.iv_photo_back)
    ImageView ivPhotoBack;
    @BindView(R.id.btn_enter)
    TextView btnEnter;

    /**
     * Set only by showData on a 200 reply. The edit button forwards it to step 1 as the
     * serializable "info" extra.
     */
    private CircleVerifyInfo.ResultBean infoResult;
    private String circleId;


    @OnClick({R.id.btn_enter,R.id.rl_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                Bundle bundle=new Bundle();
                bundle.putString("circleId",circleId);
                // With isEdt true, step 1 reads "info" from the bundle and prefills its form from
                // it through initInfo.
                bundle.putBoolean("isEdt",true);
                bundle.putSerializable("info",infoResult);
                CircleVerifyStep1Activity.launch(context,bundle);
                break;
        }
    }


    public static void launch(Activity from, String id) {
        Router.newIntent(from).to(CircleVerifyStatusActivity.class)
                .putString("circleId",id) //门店id
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The id comes from the "circleId" extra that launch puts on the intent. It is sent as the
        // query parameter and also forwarded when editing.
        circleId=getIntent().getStringExtra("circleId");
        titleBar.setText("商圈认证");

        Map<String,String> params=new HashMap<>();
        params.put("circleId",circleId);

        // Tag -1 identifies this request, and showData ignores replies carrying any other tag.
        getP().circleCertStatus(-1,params);
    }

    public void fillInfo(CircleVerifyInfo.ResultBean info){
        // handlerType 0 gives the legal-representative label, and any other value gives the agent
        // label.
        if(info.getHandlerType()==0){
            tvName.setText("法人姓名");
        }else {
            tvName.setText("代办人姓名");
        }
        tvNameId.setText(info.getIdCardName());
        tvNo.setText(info.getIdCardNum());
        tvEnterpriseName.setText(info.getOrganizationName());
        tvEnterpriseNo.setText(info.getUniformCodeCertificate());
        Glide.with(context).load(info.getIdCardFrontPic()).placeholder(R.color.c10).into(ivPhotoFront);
        Glide.with(context).load(info.getIdCardBackPic()).placeholder(R.color.c10).into(ivPhotoBack);
        Glide.with(context).load(info.getUniformCodeCertificateImg()).placeholder(R.color.c10).into(ivPhoto);

        // Only status 2 (approved) hides the edit button. Pending (1), failed (3) or any other
        // value keeps it visible so the data can be resubmitted.
        if(info.getStatus()==2){
            btnEnter.setVisibility(View.GONE);
        }else {
            btnEnter.setVisibility(View.VISIBLE);
        }

        //1认证待审 2认证通过 3认证失败
        if(info.getStatus()==3){
            // A failed status appends the server's reason to the label, so a null reason would
            // show as the text "null".
            tvStatus.setText("审核失败："+info.getReason());
            tvStatus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            ivStatus.setImageResource(R.mipmap.icon_delete_photo);
        }
        if(info.getStatus()==2){
            tvStatus.setText("认证已通过");
            tvStatus.setTextColor(ContextCompat.getColor(context,R.color.green));
            ivStatus.setImageResource(R.drawable.sel);
        }

        // A status outside 1, 2 and 3 matches none of these branches, so the status text, colour
        // and icon stay as the layout set them.
        if(info.getStatus()==1){
            tvStatus.setText("审核中");
            tvStatus.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
            ivStatus.setImageResource(R.drawable.num_oval_gray);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if(tag==-1){
            CircleVerifyInfo vo= (CircleVerifyInfo) data;
            // Only code 200 updates the screen. Any other code shows the server message and leaves
            // infoResult as it was.
            if(vo.getCode()==200){
                infoResult=vo.getResult();
                fillInfo(infoResult);
            }else {
                QMUtil.showMsg(context,vo.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_verify_status;
    }
}
