/*
 * Runs a three-step verification form: a first panel takes a name and a number, a second takes one
 * picked image, and a status panel shows the server's answer. initData sets up the toolbar and
 * step indicator, then asks the PMy presenter for the current state with tag -2. step2 compresses
 * the image on a background thread and submits it, with the form values, through the presenter
 * using flag -1. Both replies arrive in showData, which switches panels and rewrites the step
 * indicator based on the tag and the reply's code and status.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.model.RealCheck;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.BitmapUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RpEnterpriseActivity extends XActivity<PMy> implements IntfMyV {

  @Override
  public boolean useEventBus() {
    return true;
  }

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.step_view)
  HorizontalStepView stepView;
  @BindView(R.id.iv_card_1)
  ImageView iv1;
  @BindView(R.id.iv_person)
  ImageView ivPerson;
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_id_card)
  EditText etIdCard;
  @BindView(R.id.ll_step_1)
  LinearLayout llSterp1;
  @BindView(R.id.ll_step_2)
  LinearLayout llSterp2;
  @BindView(R.id.ll_status)
  LinearLayout llStatus;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.tv_reason)
  TextView tvReason;
  @BindView(R.id.btn_status)
  TextView btnStatus;

  /**
   * Path of the picked image; set only in onActivityResult, and step2 refuses to submit while it
   * is empty.
   */
  String idCardFrontPicFile;
  /**
   * Read from the form in step1 and sent by step2, so step2 depends on step1 having run first.
   */
  private String identificationNumber;

  /**
   * Loading dialog created by step2; showData and showError dismiss it on any reply, and it is
   * null until the first submit.
   */
  private QMUITipDialog tipDialog;

  /**
   * One handler for every click bound here, dispatched by view id; ids missing from the annotation
   * never reach it.
   */
  @OnClick({ R.id.rl_back
      , R.id.rl_card_1
      , R.id.btn_step_1, R.id.btn_step_2,R.id.btn_step_2_back,})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.rl_card_1:
        selectImage();
        break;
      case R.id.btn_step_1:
        step1();
        break;
      case R.id.btn_step_2:
        step2();
        break;
      case R.id.btn_step_2_back:
        step2back();
        break;
    }
  }

  /**
   * Shows the input panel again and resets the indicator to the states initTabAndPager starts
   * with: first step 0, the rest -1. Each setStepViewTexts call replaces the whole step list.
   */
  private void step2back(){
    llSterp1.setVisibility(View.VISIBLE);
    llSterp2.setVisibility(View.GONE);
    List<StepBean> stepsBeanList = new ArrayList<>();
    StepBean stepBean0 = new StepBean("\u8f93\u5165\u8bc1\u4ef6", 0);
    StepBean stepBean1 = new StepBean("\u786e\u8ba4\u8bc1\u4ef6", -1);
    StepBean stepBean2 = new StepBean("\u5b8c\u6210", -1);
    stepsBeanList.add(stepBean0);
    stepsBeanList.add(stepBean1);
    stepsBeanList.add(stepBean2);
    stepView.setStepViewTexts(stepsBeanList);
  }

  /**
   * Both values are stored before validation, so a failed check still overwrites them; the second
   * panel is shown only when neither is empty, and the indicator then becomes 1, 0, -1.
   */
  private void step1(){
    name = etName.getText().toString();
    identificationNumber = etIdCard.getText().toString();
    if (TextUtils.isEmpty(name)) {
      QMUtil.showMsg(context, "\u8bf7\u586b\u5199\u4f01\u4e1a\u540d\u79f0", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if (TextUtils.isEmpty(identificationNumber)) {
      QMUtil.showMsg(context, "\u8bf7\u586b\u5199\u8425\u4e1a\u6267\u7167\u53f7", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }

    llSterp1.setVisibility(View.GONE);
    llSterp2.setVisibility(View.VISIBLE);
    List<StepBean> stepsBeanList = new ArrayList<>();
    StepBean stepBean0 = new StepBean("\u8f93\u5165\u8bc1\u4ef6", 1);
    StepBean stepBean1 = new StepBean("\u786e\u8ba4\u8bc1\u4ef6", 0);
    StepBean stepBean2 = new StepBean("\u5b8c\u6210", -1);
    stepsBeanList.add(stepBean0);
    stepsBeanList.add(stepBean1);
    stepsBeanList.add(stepBean2);
    stepView.setStepViewTexts(stepsBeanList);

  }
  /**
   * Set in step1 and sent in step2 as the first form part.
   */
  private String name;
  /**
   * Wraps a form value as a text/plain request body for the parts map built in step2.
   */
  private RequestBody convertToRequestBody(String param) {
    return RequestBody.create(MediaType.parse("text/plain"), param);
  }
  /**
   * Needs a picked image; without one it shows a message and keeps the current panel.
   */
  private void step2(){
    if(TextUtils.isEmpty(idCardFrontPicFile)){
      QMUtil.showMsg(context, "\u8bf7\u4e0a\u8425\u4e1a\u6267\u7167", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    llSterp1.setVisibility(View.GONE);


    Map<String, RequestBody> params = new HashMap<>();
    params.put("enterpriseName", convertToRequestBody(name));
    params.put("businessLicenseNumber", convertToRequestBody(identificationNumber));

    int flag = -1;
    new File(idCardFrontPicFile);
    // Stays visible until showData or showError dismisses it.
    tipDialog = QMUtil.showLoading(context, "\u8ba4\u8bc1\u4e2d...");

    // Holds exactly one path, so result.get(0) in onPostExecute is the compressed copy of the
    // picked image.
    ArrayList<String> mFilesPath = new ArrayList<>();
    mFilesPath.add(idCardFrontPicFile);
    // compress the picked image off the main thread, then upload it
    new AsyncTask<Integer, Integer, List<File>>() {
      @Override
      protected List<File> doInBackground(Integer... params) {
        List<File> mFiles = new ArrayList<>();
        for (String path : mFilesPath) {
          String compress = BitmapUtil.compressImage(path);
          mFiles.add(new File(compress));
        }
        return mFiles;
      }

      @Override
      protected void onPostExecute(List<File> result) {
        super.onPostExecute(result);
        getP().enterpriseVerify(flag, params, result.get(0));
      }
    }.execute();
  }


  private void selectImage(){
  }

  /**
   * Opens this activity from the given activity through the router.
   */
  public static void launch(Activity activity) {
    Router.newIntent(activity).to(RpEnterpriseActivity.class).launch();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode == 103 && resultCode == RESULT_OK){
      String fileName = Environment.getExternalStorageDirectory().getPath()+"/id"+requestCode+".jpg";
      Bitmap bm = BitmapFactory.decodeFile(fileName);
      iv1.setImageBitmap(bm);
      idCardFrontPicFile = fileName;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setTitle("");
    initTabAndPager();

    getP().realCheck(-2);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_rp_enterprise;
  }

  /**
   * Colors and icons are set only here; every other method changes the indicator only through
   * setStepViewTexts.
   */
  private void initTabAndPager() {

    List<StepBean> stepsBeanList = new ArrayList<>();
    StepBean stepBean0 = new StepBean("\u8f93\u5165\u8bc1\u4ef6", 0);
    StepBean stepBean1 = new StepBean("\u786e\u8ba4\u8bc1\u4ef6", -1);
    StepBean stepBean2 = new StepBean("\u5b8c\u6210", -1);
    stepsBeanList.add(stepBean0);
    stepsBeanList.add(stepBean1);
    stepsBeanList.add(stepBean2);
    stepView.setStepViewTexts(stepsBeanList)
        .setTextSize(12)//set textSize
        .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(context, R.color.colorPrimary))//StepsViewIndicator CompletedLine color
        .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(context, R.color.text_disabled))//StepsViewIndicator UnCompletedLine color
        .setStepViewComplectedTextColor(ContextCompat.getColor(context, R.color.text_disabled))//StepsView completed text color
        .setStepViewUnComplectedTextColor(ContextCompat.getColor(context, R.color.text_disabled))//StepsView uncompleted text color
        .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(context, R.mipmap.icon_complted))//StepsViewIndicator CompleteIcon
        .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(context, R.drawable.default_icon))//StepsViewIndicator DefaultIcon
        .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(context, R.drawable.attention));//StepsViewIndicator AttentionIcon
  }


  @Override
  public PMy newP() {
    return new PMy(context);
  }

  @Override
  public void showError(int tag, NetError error) {
    if(tipDialog!=null){
      tipDialog.dismiss();
    }
    if(error!=null){
      QMUtil.showMsg(context, error.toString(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  @Override
  public void showData(int tag, Object data) {
    if(tipDialog!=null){
      tipDialog.dismiss();
    }
    // Submit reply. Only code 200 with status 1 changes the screen: it hides the image panel,
    // shows the status panel, sets the indicator to 1, 1, -1 and hides btnStatus. Any other status
    // under code 200 leaves the screen unchanged.
    if(-1 == tag){
      RealCheck r = (RealCheck) data;
      if(r.getCode() == 200){
        if(r.getResult().getStatus()==1){
          llSterp2.setVisibility(View.GONE);
          llStatus.setVisibility(View.VISIBLE);
          tvStatus.setText("\u5f85\u5ba1\u6838");
          tvReason.setText("\u8bf7\u8010\u5fc3\u7b49\u5f85\u5ba1\u6838");
          List<StepBean> stepsBeanList = new ArrayList<>();
          StepBean stepBean0 = new StepBean("\u8f93\u5165\u8bc1\u4ef6", 1);
          StepBean stepBean1 = new StepBean("\u786e\u8ba4\u8bc1\u4ef6", 1);
          StepBean stepBean2 = new StepBean("\u5b8c\u6210", -1);
          stepsBeanList.add(stepBean0);
          stepsBeanList.add(stepBean1);
          stepsBeanList.add(stepBean2);
          stepView.setStepViewTexts(stepsBeanList);
          btnStatus.setVisibility(View.GONE);
        }

      }else if(r.getCode() == 10004){
        // The dialog's only action opens LoginActivity and finishes this activity. Touching
        // outside does not close it, but back does, and then this screen stays open.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("\u767b\u5f55\u5931\u6548");
        builder.setMessage("\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
        builder.addAction("\u786e\u5b9a", new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(final QMUIDialog dialog, int index) {
            dialog.dismiss();
            LoginActivity.launch(context);
            finish();
          }
        });
        QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
      }else{
        // Any other code shows the server's message as a failure tip.
        QMUtil.showMsg(context, r.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

    // Status query from initData. The status panel is shown unless the code is 10001, so code
    // 10004 or an unexpected code leaves the status panel visible with its layout text.
    if(-2 == tag){
      RealCheck r = (RealCheck) data;
      llStatus.setVisibility(View.VISIBLE);
      llSterp1.setVisibility(View.GONE);
      if(r.getCode() == 10001){
        llStatus.setVisibility(View.GONE);
        llSterp1.setVisibility(View.VISIBLE);
      }

      if(r.getCode() == 200){
        // Status 1 and status 2 both hide btnStatus; status 1 sets the indicator to 1, 1, -1 and
        // status 2 sets it to 1, 1, 1.
        if(r.getResult().getStatus()==1){
          tvStatus.setText("\u5f85\u5ba1\u6838");
          tvReason.setText("\u8bf7\u8010\u5fc3\u7b49\u5f85\u5ba1\u6838");
          List<StepBean> stepsBeanList = new ArrayList<>();
          StepBean stepBean0 = new StepBean("\u8f93\u5165\u8bc1\u4ef6", 1);
          StepBean stepBean1 = new StepBean("\u786e\u8ba4\u8bc1\u4ef6", 1);
          StepBean stepBean2 = new StepBean("\u5b8c\u6210", -1);
          stepsBeanList.add(stepBean0);
          stepsBeanList.add(stepBean1);
          stepsBeanList.add(stepBean2);
          stepView.setStepViewTexts(stepsBeanList);
          btnStatus.setVisibility(View.GONE);
        }
        if(r.getResult().getStatus()==2){
          tvStatus.setText("\u5ba1\u6838\u901a\u8fc7");
          tvReason.setText("\u5df2\u5b9e\u540d\u8ba4\u8bc1");

          List<StepBean> stepsBeanList = new ArrayList<>();
          StepBean stepBean0 = new StepBean("\u8f93\u5165\u8bc1\u4ef6", 1);
          StepBean stepBean1 = new StepBean("\u786e\u8ba4\u8bc1\u4ef6", 1);
          StepBean stepBean2 = new StepBean("\u5b8c\u6210", 1);
          stepsBeanList.add(stepBean0);
          stepsBeanList.add(stepBean1);
          stepsBeanList.add(stepBean2);
          stepView.setStepViewTexts(stepsBeanList);
          btnStatus.setVisibility(View.GONE);
        }

        // The indicator stays at 1, 1, -1, the server's reason is shown, and btnStatus becomes a
        // restart. Its listener returns to the input panel and resets the indicator to 0, -1, -1,
        // as initTabAndPager does. btnStatus is not in the @OnClick list, so this listener is its
        // only handler.
        if(r.getResult().getStatus()==3){
          tvStatus.setText("\u5ba1\u6838\u4e0d\u901a\u8fc7");

          List<StepBean> stepsBeanList = new ArrayList<>();
          StepBean stepBean0 = new StepBean("\u8f93\u5165\u8bc1\u4ef6", 1);
          StepBean stepBean1 = new StepBean("\u786e\u8ba4\u8bc1\u4ef6", 1);
          StepBean stepBean2 = new StepBean("\u5b8c\u6210", -1);
          stepsBeanList.add(stepBean0);
          stepsBeanList.add(stepBean1);
          stepsBeanList.add(stepBean2);
          stepView.setStepViewTexts(stepsBeanList);

          tvReason.setText(r.getResult().getReason());
          btnStatus.setText("\u91cd\u65b0\u8ba4\u8bc1");
          btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              llStatus.setVisibility(View.GONE);
              llSterp1.setVisibility(View.VISIBLE);
              List<StepBean> stepsBeanList = new ArrayList<>();
              StepBean stepBean0 = new StepBean("\u8f93\u5165\u8bc1\u4ef6", 0);
              StepBean stepBean1 = new StepBean("\u786e\u8ba4\u8bc1\u4ef6", -1);
              StepBean stepBean2 = new StepBean("\u5b8c\u6210", -1);
              stepsBeanList.add(stepBean0);
              stepsBeanList.add(stepBean1);
              stepsBeanList.add(stepBean2);
              stepView.setStepViewTexts(stepsBeanList);
            }
          });
        }

      }else if(r.getCode() == 10004){
        // Same login dialog as the submit branch: its action opens LoginActivity and finishes this
        // activity.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("\u767b\u5f55\u5931\u6548");
        builder.setMessage("\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
        builder.addAction("\u786e\u5b9a", new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(final QMUIDialog dialog, int index) {
            dialog.dismiss();
            LoginActivity.launch(context);
            finish();
          }
        });
        QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
      }else if(r.getCode() == 10001){
        // not verified yet: the input step is already shown above
      }
      else{
        // Any code other than 200, 10004 or 10001 shows the server's message.
        QMUtil.showMsg(context, r.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }

    }

  }
}
