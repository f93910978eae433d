/*
 * First step of creating a circle. The user picks a free or a paid option, then confirms the
 * opening rules in a bottom popup. The popup's confirm button needs the agreement checkbox ticked,
 * then opens step 3 with "0" for the free option or step 2 for the paid one. The screen uses no
 * presenter.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.evvemex.smdroid.widget.SquareRelativeLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CreateCircleStep1Activity extends XActivity implements CommonPopupWindow.ViewInterface{

  @BindView(R.id.rl_free)
  SquareRelativeLayout rlFree;
  @BindView(R.id.rl_money)
  SquareRelativeLayout rlMoney;
  @BindView(R.id.check_free)
  CheckBox checkFree;
  @BindView(R.id.check_money)
  CheckBox checkMoney;
  @BindView(R.id.toolbar_title)
  TextView titleBar;
  @BindView(R.id.tv_free)
  TextView tvFree;
  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.tv_free1)
  TextView tvFree1;
  @BindView(R.id.tv_money1)
  TextView tvMoney1;

   /**
    * Rebuilt on every showRule call; the popup's listeners dismiss this instance.
    */
   private CommonPopupWindow popupWindow;

  @Override
  public Object newP() {
    return null;
  }


  @OnClick({R.id.rl_back, R.id.btn_enter,R.id.ll_free,R.id.ll_money})
  public void click(View view) {
    switch (view.getId()) {
      // The two rows act as a pair: each click checks one box, unchecks the other, and swaps the
      // backgrounds and text colours to match.
      case R.id.ll_free:
        checkFree.setChecked(true);
        checkMoney.setChecked(false);
        rlFree.setBackgroundResource(R.drawable.shape_money_checked);
        rlMoney.setBackgroundResource(R.drawable.shape_money_unchecked);
        tvFree.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        tvFree1.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        tvMoney1.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        break;
      case R.id.ll_money:
        checkFree.setChecked(false);
        checkMoney.setChecked(true);
        rlFree.setBackgroundResource(R.drawable.shape_money_unchecked);
        rlMoney.setBackgroundResource(R.drawable.shape_money_checked);
        tvFree.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        tvFree1.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        tvMoney.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        tvMoney1.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        break;
      case R.id.rl_back:
        finish();
        break;
      // This is the activity's enter button; the popup's own button with the same id is wired
      // separately in getChildView.
      case R.id.btn_enter:
        showRule(view);
        break;
      default:
        break;
    }
  }

  //显示开通规则
  private void showRule (View view){
    // Full width, wrap height, dismissed by outside touch, with the background dimmed to level
    // 0.7; passing this makes the popup call getChildView with its inflated view.
    popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.popup_circle_rule)
        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .setViewOnclickListener(this)
        .setOutsideTouchable(true).setBackGroundLevel(0.7f)
        .create();
    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
  }

  public static void launch(Activity activity) {
    Router.newIntent(activity)
        .to(CreateCircleStep1Activity.class)
        .launch();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleBar.setText("创建商圈");
  }


  @Override
  public void getChildView(View view, int layoutResId, Object o) {
    if (R.layout.popup_circle_rule == layoutResId) {
      ImageView btnCancel = view.findViewById(R.id.btn_cancel);
      TextView btnEnter = view.findViewById(R.id.btn_enter);
      view.findViewById(R.id.tv_protocol).setOnClickListener((v) -> {
        toProtocol();
      });
      view.findViewById(R.id.tv_protocol_more).setOnClickListener((v) -> {
        toProtocol();
      });
      CheckBox check = view.findViewById(R.id.check_rule);
      btnCancel.setOnClickListener((v) -> {
        popupWindow.dismiss();
      });
      btnEnter.setOnClickListener((v) -> {
        // Without the agreement tick a hint is shown and the popup stays open.
        if (check.isChecked()) {
          if (checkFree.isChecked()) {
            // The free choice skips step 2 and passes "0" straight to step 3.
            CreateCircleStep3Activity.launch(context, "0");
          }
          if (checkMoney.isChecked()) {
            CreateCircleStep2Activity.launch(context);
          }
          popupWindow.dismiss();
        } else {
          QMUtil.showMsg(context,"请阅读并同意《商联会用户协议》",QMUITipDialog.Builder.ICON_TYPE_INFO);
        }

      });
    }
  }

  /**
   * Both protocol links in the popup open the user agreement page in the in-app browser with a
   * fixed title.
   */
  public void toProtocol(){
    Bundle bundle = new Bundle();
    bundle.putString("EXTRA_URL", "https://admin.example/static/agreement/websitelink.html?id=1bb35ebd91474e7fa6a3acd738682ee1");
    bundle.putString("EXTRA_TITLE","用户协议");
    bundle.putBoolean("EXTRA_FIXD_TITLE", true);
    WebExplorerActivity.launch(context, bundle);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result for request code 101 with RESULT_OK closes this step as well.
    if(requestCode == 101 && resultCode == RESULT_OK){
      finish();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_create_circle_step1;
  }
}
