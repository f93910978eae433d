/*
 * Shows one work entry's verification state and lets the user pick a photo and submit it. initData
 * reads the Work passed by launch and makes two presenter requests for its id: a detail request
 * tagged -1 and a verification-result request tagged -3. showData routes each reply by tag to init
 * or initOption, and both set the status label and toggle the upload panel, photo, delete icon and
 * submit button, so whichever runs later decides the shown status text. A photo chosen on
 * WorkVerifyPhotoActivity returns through onActivityResult, which stores it and makes submit
 * clickable. submit sends the work id with either a File or a path, and a successful reply tagged
 * -2 repeats both lookups.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.model.Work;
import com.evvemex.smdroid.components.my.model.WorkDetail;
import com.evvemex.smdroid.components.my.model.WorkVerifyResult;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkVerifyOptionActivity extends XActivity<PMy> implements IntfMyV{

    /*布局*/
    @Override
    public int getLayoutId() {
        return R.layout.activity_work_verify_option;
    }

    @BindView(R.id.tv_company) TextView tvCompany;
    @BindView(R.id.tv_time_and_po) TextView tvTimeAndPo;
    @BindView(R.id.tv_position) TextView tvPosition;
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.iv_photo) ImageView ivPhoto;
    @BindView(R.id.iv_delete) ImageView ivDelete;
    @BindView(R.id.btn_enter) TextView btnEnter;
    @BindView(R.id.ll_up) LinearLayout llUp;
    @BindView(R.id.tv_reason) TextView tvReason;

    /**
     * Shown by initData and submit; any reply or error dismisses it, so with two requests
     * outstanding the first reply hides it.
     */
    private QMUITipDialog tipDialog;
    /*数据*/
    private Work work;
    /**
     * Holds the latest reply tagged -1; it is stored before its code is checked, and init reads
     * from it.
     */
    private WorkDetail workDetail;
    /**
     * Detail-request parameters with the key id, built in initData and reused for the refresh
     * after a successful submit.
     */
    private Map<String,String> map;
    /**
     * file and path are set together in onActivityResult and cleared together by the delete icon;
     * submit sends file before Android Q and path from Q on.
     */
    private File file;
    private String path;

    @OnClick({R.id.rl_back,R.id.ll_up,R.id.iv_photo,R.id.iv_delete,R.id.btn_enter}) public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_up:
                WorkVerifyPhotoActivity.launch(context);
                break;
            case R.id.iv_photo:
                break;
            case R.id.iv_delete:
                // Puts the screen back in the no-photo state: submit is made unclickable and grey,
                // the upload panel is shown, the photo and delete icon are hidden, and the picked
                // image is dropped.
                btnEnter.setClickable(false);
                btnEnter.setBackgroundColor(ContextCompat.getColor(context,R.color.text_disabled));
                ivDelete.setVisibility(View.GONE);
                llUp.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                file = null;
                path = null;
                break;
            case R.id.btn_enter:
                submit();
                break;
        }
    }


    /**
     * Shows a loading dialog that showData or showError will dismiss, and sends the work id as a
     * text/plain part under workId. btnEnter becomes clickable only in onActivityResult, which is
     * where file and path are set.
     */
    private void submit() {
        tipDialog = QMUtil.showLoading(context,"请稍后");
        Map<String, RequestBody> paramsMap = new HashMap<>();
        paramsMap.put("workId",convertToRequestBody(work.getId()+""));
        // checkedAndroid_Q picks the upload form: the File object on older releases, the raw path
        // string from Android Q on.
        if (!SdkVersionUtils.checkedAndroid_Q()){
            getP().workVerify(-2, paramsMap, file);
        }else {
            getP().workVerifyQ(-2,paramsMap,path);
        }
    }
    /**
     * Wraps a plain string as a text/plain request body; for example, a work id of 7 becomes the
     * text "7".
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"),param);
    }

    /**
     * The Work travels as a Serializable extra under "work", and initData requires it to be
     * present.
     */
    public static void launch(Activity activity, Work work){
        Router.newIntent(activity)
                .to(WorkVerifyOptionActivity.class)
                .putSerializable("work",work)
                .launch();
    }

    /**
     * Both lookups start here. The detail request uses the field map with the key id, while the
     * result request uses its own map with the key workId.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        work = (Work) getIntent().getSerializableExtra("work");
        tipDialog = QMUtil.showLoading(context,"请稍后");
        map = new HashMap<>();
        map.put("id",work.getId()+"");
        getP().workVerifyDetail(map,-1);
        // The photo and delete icon start hidden until a reply or a picked image shows them.
        ivPhoto.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        Map<String,String> map = new HashMap<>();
        map.put("workId",work.getId()+"");
        getP().workVerifyResult(map,-3);
    }

    /**
     * Fills company, position and a time range from the detail reply; the range joins entry and
     * departure time with a hyphen, so X and Y give "X-Y".
     */
    public void init() {
        tvCompany.setText(workDetail.getResult().getCompany());
        tvTimeAndPo.setText(workDetail.getResult().getEntryTime()+"-"+workDetail.getResult().getDepartureTime());
        tvPosition.setText(workDetail.getResult().getPosition());
        // Status 0 also resets the upload controls to the no-photo state. Statuses 1 to 3 change
        // only the label and its background, and any other value leaves tvStatus as it was.
        switch (workDetail.getResult().getStatus()){
            case 0: //未认证
                tvStatus.setText("未认证");
                btnEnter.setText("提交");
                btnEnter.setClickable(false);
                btnEnter.setBackgroundColor(ContextCompat.getColor(context,R.color.text_disabled));
                ivDelete.setVisibility(View.GONE);
                llUp.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                tvStatus.setBackgroundResource(R.drawable.shape_status_jb1);
                break;
            case 1:
                tvStatus.setText("审核中");
                tvStatus.setBackgroundResource(R.drawable.shape_status_jb2);
                break;
            case 2:
                tvStatus.setText("认证通过");
                tvStatus.setBackgroundResource(R.drawable.shape_status_jb3);
                break;
            case 3:
                tvStatus.setText("认证失败");
                tvStatus.setBackgroundResource(R.drawable.shape_status_jb4);
                break;
        }
    }

    /**
     * Does nothing when the reply has no result object. Otherwise it shows the reason and loads
     * workImg into ivPhoto with Glide, then sets the label, button text and visible controls by
     * state. In every handled state the submit button is left unclickable and grey until a new
     * photo is picked.
     */
    private void initOption(WorkVerifyResult result) {
        if (result.getResult() != null){
            tvReason.setText(result.getResult().getReason());
            Glide.with(context).load(result.getResult().getWorkImg()).into(ivPhoto);
            switch (result.getResult().getState()){
                // State 0 hides the photo and shows the upload panel. States 1 to 3 show the
                // photo, with the delete icon added only for states 2 and 3.
                case 0: //未认证
                    tvStatus.setText("未认证");
                    btnEnter.setText("提交");
                    btnEnter.setClickable(false);
                    btnEnter.setBackgroundColor(ContextCompat.getColor(context,R.color.text_disabled));
                    ivDelete.setVisibility(View.GONE);
                    llUp.setVisibility(View.VISIBLE);
                    ivPhoto.setVisibility(View.GONE);
                    break;
                case 1:
                    tvStatus.setText("审核中");
                    btnEnter.setText("提交");
                    btnEnter.setClickable(false);
                    btnEnter.setBackgroundColor(ContextCompat.getColor(context,R.color.text_disabled));
                    ivDelete.setVisibility(View.GONE);
                    llUp.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvStatus.setText("认证通过");
                    btnEnter.setText("更新材料");
                    btnEnter.setClickable(false);
                    btnEnter.setBackgroundColor(ContextCompat.getColor(context,R.color.text_disabled));
                    ivDelete.setVisibility(View.VISIBLE);
                    llUp.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvStatus.setText("认证失败");
                    btnEnter.setText("重新提交");
                    btnEnter.setClickable(false);
                    btnEnter.setBackgroundColor(ContextCompat.getColor(context,R.color.text_disabled));
                    ivDelete.setVisibility(View.VISIBLE);
                    llUp.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 together with result code 1002 is handled, and data must then
        // carry a "path" extra.
        if (requestCode == 1001 && resultCode == 1002) {
            path = data.getStringExtra("path");
            // file is assigned inline so submit has it on older releases. The preview parses path
            // directly on Android Q and otherwise uses the file URI built from the File.
            Uri uri = Uri.fromFile(file = new File(path));
            if (SdkVersionUtils.checkedAndroid_Q()) {
                ivPhoto.setImageURI(Uri.parse(path));
            } else {
                ivPhoto.setImageURI(uri);
            }
            // This is the only place submit becomes clickable and takes the primary colour.
            btnEnter.setClickable(true);
            btnEnter.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
            ivDelete.setVisibility(View.VISIBLE);
            llUp.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error !=null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Every reply first dismisses the loading dialog. The three tag checks below are independent,
     * so an unknown tag does nothing more.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (-3 == tagOrPage){
            WorkVerifyResult workVerifyResult = (WorkVerifyResult) o;
            if (workVerifyResult.getCode() == 200) {
                initOption(workVerifyResult);
            } else {
                QMUtil.showMsg(context, workVerifyResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A code-200 submit reply re-requests the detail (-1, reusing the field map) and the
        // result (-3), so the screen shows the new state.
        if (-2 == tagOrPage){
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                getP().workVerifyDetail(map,-1);
                Map<String,String> map = new HashMap<>();
                map.put("workId",work.getId()+"");
                getP().workVerifyResult(map,-3);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (-1 == tagOrPage){
            workDetail = (WorkDetail) o;
            if (workDetail.getCode() == 200) {
                init();
            } else if (workDetail.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else if (workDetail.getCode() != 10001) {
                QMUtil.showMsg(context, workDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
