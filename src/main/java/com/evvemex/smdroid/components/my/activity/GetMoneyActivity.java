/*
 * Withdrawal screen: shows the total and available balance passed in through the intent, offers
 * fixed amounts plus a "其他" free-entry choice as chips in a FlexboxLayout, and sends an Alipay
 * withdrawal request through the PMy presenter. The chip list is state shared by the chip click
 * handler, the redraw in checkLabeel1 and getMoney, which reads whichever entry is checked.
 * Results return to showData by tag: -1 for the withdrawal, after which a success starts a balance
 * reload tagged -2 that refreshes the two balance views. The loading tip shown before the request
 * is dismissed in showData or showError.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.Money;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.AES;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现
 */
public class GetMoneyActivity extends XActivity<PMy> implements IntfMyV{

  @BindView(R.id.toolbar_title)
  TextView titleBar;
  @BindView(R.id.flexboxMoney)
  FlexboxLayout flexboxMoney;

  @BindView(R.id.tv_money)
  TextView tvMoney; //余额

  @BindView(R.id.tv_money_av)
  TextView tvMoenyAv; //提现可用余额

  @BindView(R.id.check_box_alipay)
  CheckBox checkBoxAlipay;
  @BindView(R.id.check_box_wechat)
  CheckBox checkBoxWechat;
  @BindView(R.id.ll_alipay_content)
  LinearLayout llAlipayContent;
  @BindView(R.id.ll_wechat_content)
  LinearLayout llWechatContent;

  /**
   * Hand-typed amount, read only when the "其他" chip is checked.
   */
  @BindView(R.id.edt_money)
  EditText etMMM;

  @BindView(R.id.ll_edt)
  LinearLayout lledt;
  @BindView(R.id.et_name_alipay)
  EditText etNameAlipay;
  @BindView(R.id.et_phone_alipay)
  EditText etPhoneAlipay;

  /**
   * Amount chips in display order; each chip tap leaves only the tapped entry checked.
   */
  private List<Money> list;
  private FinanceMsg.ResultBean info;

  /**
   * Loading tip from the last submit, kept so the result callbacks can dismiss it.
   */
  private QMUITipDialog tipDialog;

  @OnClick({R.id.rl_back, R.id.btn_enter, R.id.ll_wechat, R.id.ll_alipay})
  public void click(View view){
    switch (view.getId()){
      case R.id.rl_back:
        finish();
        break;
      case R.id.btn_enter:
        // getMoney declares Exception, so it is caught and printed here rather than passed to the
        // click dispatcher.
        try {
          getMoney();
        }catch (Exception e){
          e.printStackTrace();
        }

        break;
      // Choosing WeChat or Alipay flips both check boxes and shows only the matching detail panel;
      // getMoney reads checkBoxAlipay to pick the route.
      case R.id.ll_wechat:
        checkBoxAlipay.setChecked(false);
        checkBoxWechat.setChecked(true);
        llAlipayContent.setVisibility(View.GONE);
        llWechatContent.setVisibility(View.VISIBLE);
        break;
      case R.id.ll_alipay:
        checkBoxAlipay.setChecked(true);
        checkBoxWechat.setChecked(false);
        llAlipayContent.setVisibility(View.VISIBLE);
        llWechatContent.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Takes the amount from the checked chip, rejects an empty amount, and for Alipay requires both
   * name and account before showing a loading tip and sending account, name and amount, each
   * AES-encrypted, with tag -1.
   */
  public void getMoney() throws Exception{
   String money = null;
    // The loop keeps the last checked entry: chip "50" gives "50", chip "其他" with "75" typed gives
    // "75"; with none checked money stays null and the isEmpty check below stops.
    for (Money m : list) {
      if(m.isChecked()){
        if("其他".equals(m.getMoney())){
          money = etMMM.getText().toString();
        }else{
          money = m.getMoney();
        }
      }
    }
    if(TextUtils.isEmpty(money)){
      QMUtil.showMsg(context,"请选择提现金额", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    if(checkBoxAlipay.isChecked()){  //支付宝
      String name = etNameAlipay.getText().toString();
      String countalipay = etPhoneAlipay.getText().toString();
      if(TextUtils.isEmpty(name)){
        QMUtil.showMsg(context,"请填写支付宝账号姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
        return;
      }
      if(TextUtils.isEmpty(countalipay)){
        QMUtil.showMsg(context,"请填写支付宝账号", QMUITipDialog.Builder.ICON_TYPE_INFO);
        return;
      }
        tipDialog = QMUtil.showLoading(context,"请稍后");
      Map<String,String> map=new HashMap<>();
      map.put("account", AES.Encrypt(countalipay));
      map.put("name",AES.Encrypt(name));
      map.put("amount",AES.Encrypt(money));
      Log.e("aes",map.toString());
      getP().toAlipay(-1,map);
    }
  }

  @Override
  public void showError(int tag, NetError error) {
    if(tipDialog!=null) tipDialog.dismiss();
    if(error!=null) {
      Log.e("error",error.toString());
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  /**
   * The loading tip is dismissed for any result. A -1 result with a code other than 200 shows
   * nothing; success triggers the -2 balance reload handled below.
   */
  @Override
  public void showData(int tagOrPage, Object o) {
    if(tipDialog!=null) tipDialog.dismiss();
    if(-1 == tagOrPage){
      BaseModel model = (BaseModel) o;
      if(model.getCode() == 200){
        QMUtil.showMsg(context,"提现成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        getP().getFinanceMsg(-2);
      }
    }
    // The tag test comes first so the && short-circuit keeps a -1 BaseModel from being cast to
    // FinanceMsg; a null result leaves the balances unchanged.
    if (-2 == tagOrPage && ((FinanceMsg) o).getResult() != null) {
      FinanceMsg model = (FinanceMsg) o;
      tvMoney.setText(model.getResult().getTotalAmount());
      tvMoenyAv.setText(model.getResult().getAvailableAmount());
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  public static void launch(Activity activity, FinanceMsg.ResultBean info){
    Router.newIntent(activity)
        .to(GetMoneyActivity.class)
        .putSerializable("INFO",info)
        .launch();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_getmoney;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleBar.setText("提现");
    // INFO is put by launch; started any other way, info is null and the next line throws.
    info = (FinanceMsg.ResultBean) getIntent().getSerializableExtra("INFO");
    tvMoney.setText(info.getTotalAmount());
    tvMoenyAv.setText(info.getAvailableAmount());

    // Fixed chip list in order 10, 50, 100, 200, 300, 500 and "其他", each then drawn as one chip
    // view.
    list = new ArrayList<>();
    Money money = new Money();
    money.setMoney("10");
    Money money2 = new Money();
    money2.setMoney("50");
    Money money3 = new Money();
    money3.setMoney("100");
    Money money4 = new Money();
    money4.setMoney("200");
    Money money51 = new Money();
    money51.setMoney("300");
    Money money5 = new Money();
    money5.setMoney("500");
    Money money6 = new Money();
    money6.setMoney("其他");

    list.add(money);
    list.add(money2);
    list.add(money3);
    list.add(money4);
    list.add(money51);
    list.add(money5);
    list.add(money6);
    for(int i=0;i<list.size();i++){
      addMoneyFlexBox(list.get(i));
    }
  }

  /**
   * Inflates one chip, labelling amounts with a 元 suffix (e.g. "50元") and "其他" as is, coloured by
   * checked state. A click checks this entry, unchecks the rest, shows the amount field only for
   * "其他", and redraws every chip, because colours are set only when a chip is inflated.
   */
  private void addMoneyFlexBox(final Money money){
    View mView = LayoutInflater.from(this).inflate(R.layout.item_money, null);
    TextView tvName = (TextView) mView.findViewById(R.id.tv_name);
    tvName.setMinEms(4);
    tvName.setGravity(Gravity.CENTER);
    if("其他".equals(money.getMoney())){
      tvName.setText(money.getMoney());
    }else{
      tvName.setText(money.getMoney()+ "元");
    }
    mView.setTag(money);
    if (money.isChecked()) {
      tvName.setBackgroundResource(R.drawable.shape_evaluate_lable);
      tvName.setTextColor(Color.parseColor("#E16235"));
    }else {
      tvName.setBackgroundResource(R.drawable.shape_evaluate_item);
      tvName.setTextColor(Color.parseColor("#979797"));
    }
    mView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) { //点击事件
        money.setChecked(true);
        if("其他".equals(money.getMoney())){
          lledt.setVisibility(View.VISIBLE);
        }else{
          lledt.setVisibility(View.GONE);
        }
        for (Money tabs : list) {
          if (!tabs.equals(money)) {
            tabs.setChecked(false);
          }
        }
        checkLabeel1();
      }
    });
    flexboxMoney.addView(mView);
  }

  /**
   * Rebuilds all chips from list in the same order so each shows its current checked flag.
   */
  private void checkLabeel1() {
    flexboxMoney.removeAllViews();
    for (Money user : list) {
      addMoneyFlexBox(user);
    }
  }

  @Override
  public PMy newP() {
    return new PMy(context);
  }
}
