/*
 * Lets the user pick a reward amount for a post and then moves on to payment. initData() reads the
 * DynamicMultiple from the intent and shows its author's avatar, nickname and verification mark.
 * It builds eight Money options (1, 5, 8, 10, 20, 50, 100 and 其他) as chips in a FlexboxLayout,
 * with 1 selected at start. Tapping a chip makes it the checked option and redraws all chips, and
 * choosing 其他 reveals the custom-amount editor. btn_enter opens PrePayRewardDynamicActivity with
 * the checked amount, while a DynamicEvent with tag 104 closes this screen.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.Money;
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RewardDynamicActivity extends XActivity<PImprove> implements IntfImproveV{

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.iv_avatar)
    CircleImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_real_verify)
    ImageView ivRealVerify;
    @BindView(R.id.ll_edt)
    LinearLayout llEdt;
    @BindView(R.id.edt_money)
    EditText edtMoney;

    /**
     * Holds the option state: the checked flag on each entry drives both the chip styling and
     * go(). Null until initData runs.
     */
    private List<Money> moneyList;
    /**
     * The argument is cast to Serializable before it goes into the intent, so a non-serializable
     * object throws ClassCastException here; initData casts it back to DynamicMultiple.
     */
    public static void launch(Activity context, Object dynamicMultiple){

        Router.newIntent(context)
                .to(RewardDynamicActivity.class)
                .putSerializable("data", (Serializable) dynamicMultiple)
                .launch();

    }
    @OnClick({
            R.id.btn_enter,
            R.id.rl_back
    })
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                go();
                break;
        }
    }

    /**
     * Scans every option, and the last checked one wins; the chip handler unchecks the others on
     * each tap. For a checked "20", money is "20". For 其他, money is the raw editor text, so an
     * empty editor leads to the prompt below instead of a launch.
     */
    private void go(){
        String money = "";
        if(moneyList!=null){
            for(Money money1:moneyList){
                if(money1.isChecked()){

                    if(!money1.getMoney().equals("其他")){

                        money = money1.getMoney();
                    }else{
                        money = edtMoney.getText().toString();
                    }

                }
            }
        }

        if(TextUtils.isEmpty(money)){
            QMUtil.showMsg(context, "请填写金额", 4);
        }else{
            PrePayRewardDynamicActivity.launch(context,dynamicMultiple,money);
        }

    }
    @Override
    public void showError(int tag, NetError error) {



        if(error!=null){
            QMUtil.showMsg(context, error.getMessage(), 3);
        }

    }

    @Override
    public void showData(int tag, Object data) {
        // Only the -1 tag is handled. A response code of 200 counts as success and closes the
        // screen; any other code shows the server message.
        if(-1==tag){
            BaseModel baseModel = (BaseModel) data;

            if(baseModel.getCode()==200){
                ToastUtils.showShort("设置成功");
                finish();
            }else{
                QMUtil.showMsg(context, baseModel.getMsg(), 3);
            }

        }
    }



    @Override
    public boolean useEventBus() {
        return true;
    }

    private DynamicMultiple dynamicMultiple;
    @Override
    public void initData(Bundle bundle) {

        tvTitle.setText("打赏");
        // The author lines further down dereference this object's user, so the "data" extra must
        // be present and carry one.
        dynamicMultiple = (DynamicMultiple) getIntent().getSerializableExtra("data");


        moneyList = new ArrayList<>();

        Money dynamicLabelBean1 = new Money();
        dynamicLabelBean1.setMoney("1");
        // The first option starts checked, so go() has an amount even if the user taps nothing.
        dynamicLabelBean1.setChecked(true);
        Money dynamicLabelBean5 = new Money();
        dynamicLabelBean5.setMoney("5");
        Money dynamicLabelBean8 = new Money();
        dynamicLabelBean8.setMoney("8");
        Money dynamicLabelBean10 = new Money();
        dynamicLabelBean10.setMoney("10");
        Money dynamicLabelBean20 = new Money();
        dynamicLabelBean20.setMoney("20");
        Money dynamicLabelBean50 = new Money();
        dynamicLabelBean50.setMoney("50");
        Money dynamicLabelBean100 = new Money();
        dynamicLabelBean100.setMoney("100");
        Money dynamicLabelBeanQita = new Money();
        dynamicLabelBeanQita.setMoney("其他");



        moneyList.add(dynamicLabelBean1);
        moneyList.add(dynamicLabelBean5);
        moneyList.add(dynamicLabelBean8);
        moneyList.add(dynamicLabelBean10);
        moneyList.add(dynamicLabelBean20);
        moneyList.add(dynamicLabelBean50);
        moneyList.add(dynamicLabelBean100);
        moneyList.add(dynamicLabelBeanQita);


        for(Money bean:moneyList){
            addChildToFlexboxLayout(bean);
        }


        Picasso.get().load(dynamicMultiple.getUser().getAvatar()).into(ivPic);
        tvName.setText(dynamicMultiple.getUser().getNickname());
        if(dynamicMultiple.getUser().getVerifyStatus()==2){
            ivRealVerify.setVisibility(View.VISIBLE);
        }else{
            ivRealVerify.setVisibility(View.GONE);
        }

        // Subscribed at the end of initData; the subscription is disposed in onDestroy.
        receiveBus();
    }

    private Disposable busDisposable;

    private void receiveBus() {
        // Any DynamicEvent with tag 104 finishes this activity; other tags are ignored.
        busDisposable = BusProvider.getBus()
                .toFlowable(DynamicEvent.class)
                .subscribe(
                        event -> {
                            if(event.getTag()==104){
                               finish();
                            }

                        }
                );


    }

    @Override
    protected void onDestroy() {
        if(busDisposable!=null){
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Builds one chip for an option. Amounts other than 其他 get 元 appended, the Money object is
     * stored as the view's tag, and the checked state selects the highlighted or grey style.
     */
    private void addChildToFlexboxLayout(Money bean) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView iv = (TextView) inflate.findViewById(R.id.tv_name);
        iv.setMinEms(4);
        if(!bean.getMoney().equals("其他")){
            iv.setText(bean.getMoney()+"元");
        }else{
            iv.setText(bean.getMoney());
        }

        iv.setGravity(Gravity.CENTER);

        //设置tag
        inflate.setTag(bean);

        if(bean.isChecked()){
            iv.setBackgroundResource(R.drawable.shape_evaluate_lable);
            iv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }else{
            iv.setBackgroundResource(R.drawable.shape_evaluate_item);
            iv.setTextColor(Color.parseColor("#979797"));
        }

        // The listener captures this bean. Selecting it unchecks every other entry that does not
        // equal it, then redraws all chips so their styles match the new state.
        inflate.setOnClickListener(v -> {

            bean.setChecked(true);
            for (Money bean2:moneyList){
                if(!bean2.equals(bean)) {
                    bean2.setChecked(false);
                }
            }
            checkLabeel();

            // The custom-amount row is shown only while 其他 is selected; switching back hides it
            // but keeps its text.
            if(bean.getMoney().equals("其他")){
                llEdt.setVisibility(View.VISIBLE);
            }else{
                llEdt.setVisibility(View.GONE);
            }

        });


        flexboxLayout.addView(inflate);
    }


    /**
     * Rebuilds from scratch: removing and re-adding every chip is how the selection styling is
     * refreshed, so each tap creates fresh views and listeners.
     */
    private void checkLabeel() {

        flexboxLayout.removeAllViews();

        for(Money bean:moneyList){

            addChildToFlexboxLayout(bean);
        }

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }









}
