/*
 * Guides real-name verification through three input sections and a status panel, all in one layout
 * where step() shows one section at a time. Step 1 needs name and ID number, step 2 both card
 * photos, and step 3 the face photo before submit sends everything through PMy.realVerify. Photos
 * come from the system camera into fixed cache files held in photos. On open, realCheck asks for
 * an earlier result, and a 200 reply jumps straight to the status panel.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.RealCheck;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Personal real-name verification: name and ID number, both sides of the ID card, a face photo,
 * then the review status.
 */
public class RpActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    @BindView(R.id.iv_card_1)
    ImageView iv1;
    @BindView(R.id.iv_card_2)
    ImageView iv2;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.iv_gp)
    ImageView ivGp;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.ll_step_1)
    LinearLayout llSterp1;
    @BindView(R.id.ll_step_2)
    LinearLayout llSterp2;
    @BindView(R.id.ll_step_3)
    LinearLayout llSterp3;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.btn_status)
    TextView btnStatus;

    /**
     * Slot index is also the camera request code and the index of the preview view: 0 and 1 are
     * the two card sides, 2 is the face. A slot is filled before the camera opens and cleared if
     * the shot is cancelled.
     */
    private File[] photos = new File[3];
    /**
     * Opened only by submit and closed by whichever reply arrives next.
     */
    private QMUITipDialog tipDialog;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(RpActivity.class).launch();
    }

    @OnClick({R.id.rl_back, R.id.rl_card_1, R.id.rl_card_2, R.id.rl_photo, R.id.rl_photo2,
            R.id.btn_step_1, R.id.btn_step_2, R.id.btn_step_3, R.id.btn_step_4,
            R.id.btn_step_2_back, R.id.btn_step_3_back, R.id.btn_step_4_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
            // The final step's button closes the screen just like back.
            case R.id.btn_step_4:
                finish();
                break;
            case R.id.rl_card_1:
                takePhoto(0);
                break;
            case R.id.rl_card_2:
                takePhoto(1);
                break;
            case R.id.rl_photo:
            // Both face buttons share slot 2, so a second shot replaces the first.
            case R.id.rl_photo2:
                takePhoto(2);
                break;
            case R.id.btn_step_1:
                // Only emptiness is checked here; the ID number's format is not validated on this
                // screen.
                if (TextUtils.isEmpty(etName.getText()) || TextUtils.isEmpty(etIdCard.getText())) {
                    QMUtil.showMsg(context, "请填写姓名和身份证号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    step(2);
                }
                break;
            case R.id.btn_step_2:
                if (photos[0] == null || photos[1] == null) {
                    QMUtil.showMsg(context, "请上传身份证正反面", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    step(3);
                }
                break;
            case R.id.btn_step_3:
                // submit checks only the face photo; the card photos were already required when
                // leaving step 2.
                submit();
                break;
            case R.id.btn_step_2_back:
                step(1);
                break;
            case R.id.btn_step_3_back:
                step(2);
                break;
            case R.id.btn_step_4_back:
                step(3);
                break;
        }
    }

    private void takePhoto(int index) {
        // Each slot has a fixed file name, for example slot 1 writes rp1.jpg, so a retake
        // overwrites the earlier file.
        photos[index] = new File(getExternalCacheDir(), "rp" + index + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the image straight into this file; the returned Intent's data is not
        // read.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photos[index]));
        // The request code equals the slot, which is how onActivityResult finds the slot and its
        // preview.
        startActivityForResult(intent, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 0 to 2 are this screen's camera shots; other codes are ignored.
        if (requestCode > 2) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // Clearing the slot makes the step checks require a new shot for that slot.
            photos[requestCode] = null;
            return;
        }
        ImageView[] views = {iv1, iv2, ivPerson};
        // Decodes the whole file and shows it in the preview that matches the slot, for example
        // slot 2 in ivPerson.
        views[requestCode].setImageBitmap(BitmapFactory.decodeFile(photos[requestCode].getPath()));
    }

    private void submit() {
        if (photos[2] == null) {
            QMUtil.showMsg(context, "请上传人脸照片", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        params.put("realName", RequestBody.create(MediaType.parse("text/plain"), etName.getText().toString()));
        params.put("idCard", RequestBody.create(MediaType.parse("text/plain"), etIdCard.getText().toString()));
        tipDialog = QMUtil.showLoading(context, "认证中...");
        // Tag -1 marks this as the submit reply. The face photo is passed first, then the two card
        // sides.
        getP().realVerify(-1, params, photos[2], photos[0], photos[1]);
    }

    /**
     * Shows input step 1-3, or 4 for the status panel, and marks the steps before it done.
     */
    private void step(int n) {
        llSterp1.setVisibility(n == 1 ? View.VISIBLE : View.GONE);
        llSterp2.setVisibility(n == 2 ? View.VISIBLE : View.GONE);
        llSterp3.setVisibility(n == 3 ? View.VISIBLE : View.GONE);
        llStatus.setVisibility(n == 4 ? View.VISIBLE : View.GONE);
        String[] names = {"输入证件", "上传证件", "人脸照片", "完成"};
        List<StepBean> steps = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Each step is marked 1 if it comes before n, 0 if it is step n, and -1 if it comes
            // after. For example, n = 3 gives 1, 1, 0, -1.
            steps.add(new StepBean(names[i], i + 1 < n ? 1 : (i + 1 == n ? 0 : -1)));
        }
        stepView.setStepViewTexts(steps);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the toolbar as the action bar, then shows step 1 while the status check runs.
        setSupportActionBar(toolbar);
        step(1);
        // Tag -2 marks the status check. A non-200 reply to it is silent, so a user with no
        // earlier record simply stays on step 1.
        getP().realCheck(-2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rp;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Tag -1 answers the submit, -2 the status check. Code 200 shows the status: 1 under review,
     * 2 passed, 3 refused with the reason and a button to start again.
     */
    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        RealCheck r = (RealCheck) data;
        if (r.getCode() != 200) {
            // Only the submit reply shows a non-200 message; a failed status check just leaves the
            // form as it is.
            if (tag == -1) {
                QMUtil.showMsg(context, r.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            return;
        }
        // Any 200 reply, whether from submit or from the status check, moves to the status panel.
        step(4);
        int status = r.getResult().getStatus();
        // Any status other than 1 or 2 shows as refused, with the reason text taken from the
        // server.
        tvStatus.setText(status == 1 ? "待审核" : status == 2 ? "审核通过" : "审核不通过");
        tvReason.setText(status == 1 ? "请耐心等待审核" : status == 2 ? "已实名认证" : r.getResult().getReason());
        btnStatus.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        // The listener is set again on each reply. Starting over returns to step 1 with the
        // entered text and the taken photos kept.
        btnStatus.setOnClickListener(v -> step(1));
    }
}
