/*
 * Lets the user choose a tip amount for an article item and passes that amount on to
 * PrePayRewardArticleActivity. initData reads the ArticleItem extra and builds eight Money
 * entries, with the first one checked. It renders each entry as a chip in the flexbox, fills in
 * the author's avatar, nickname and verified badge, and then subscribes to the event bus. Tapping
 * a chip makes it the only checked entry and rebuilds every chip. go() reads whichever entry is
 * checked. An ArticleEvent with tag 104 closes the screen, and the bus subscription is disposed in
 * onDestroy.
 */
package com.evvemex.smdroid.components.improve.article.activity;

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
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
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

public class RewardArticleActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    CircleImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;


    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.iv_real_verify)
    ImageView ivRealVerify;

    /**
     * Chip models in display order, shared by go() and the chip views. After initData, and after
     * every chip tap, exactly one entry is checked.
     */
    private List<Money> moneyList;
    /**
     * Article passed in by launch under the "data" key; initData reads its user for the avatar,
     * nickname and verify status.
     */
    private ArticleItem data;
    @BindView(R.id.ll_edt)
    LinearLayout llEdt;
    @BindView(R.id.edt_money)
    EditText edtMoney;

    @OnClick({
            R.id.btn_enter,
            R.id.rl_back
    })
    public void click(View v){
        // Only the enter button and the back row are bound to this handler; any other id falls
        // through and does nothing.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                go();
                break;
        }
    }

    /**
     * Scans every entry, so the last checked one wins. A fixed entry yields its own amount, and
     * the "其他" entry yields whatever is typed into edtMoney. For example, with the "5" chip
     * checked, money is "5". With "其他" checked and the field left blank, money stays empty, so a
     * message is shown and nothing is launched.
     */
    private void go() {
        String money = "";
        if(moneyList!=null){
            for(Money m:moneyList){
                if(m.isChecked()){
                    if(!m.getMoney().equals("其他")){
                        money = m.getMoney();
                    }else{
                        money = edtMoney.getText().toString();
                    }
                }
            }
        }
        if(TextUtils.isEmpty(money)){
            QMUtil.showMsg(context,"请填写金额",4);
            return;
        }

        // The amount is passed as the raw string; nothing here checks that typed text is numeric.
        PrePayRewardArticleActivity.launch(context,data,money);

    }


    @Override
    public void showError(int tag, NetError error) {
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), 3);
    }


    @Override
    public void showData(int tagOrPage, Object o) {
        // Only results tagged -1 are handled: code 200 shows a toast and closes the screen, and
        // any other code shows the server message.
        if (-1 == tagOrPage) {
            BaseModel bModel = (BaseModel) o;
            if(bModel.getCode()==200){
                ToastUtils.showShort("设置成功");
                finish();
            }else{
                QMUtil.showMsg(context,bModel.getMsg(),3);
            }
        }
    }

    /**
     * The argument is cast to Serializable, so passing an object that is not Serializable throws
     * ClassCastException here, before the intent is sent.
     */
    public static void launch(Activity activity, Object data) {
        Router.newIntent(activity).to(RewardArticleActivity.class)
                .putSerializable("data", (Serializable) data)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("打赏");
        data = (ArticleItem) getIntent().getSerializableExtra("data");
        // Entries are added in this order, and the chips are laid out in the same order.
        moneyList = new ArrayList<>();
        Money m1 = new Money();
        m1.setMoney("1");
        // Preselecting the first entry means go() has an amount even if the user never taps a
        // chip.
        m1.setChecked(true);
        Money m2 = new Money();
        m2.setMoney("5");
        Money m3 = new Money();
        m3.setMoney("8");
        Money m4 = new Money();
        m4.setMoney("10");
        Money m5 = new Money();
        m5.setMoney("20");
        Money m6 = new Money();
        m6.setMoney("50");
        Money m7 = new Money();
        m7.setMoney("100");
        Money m8 = new Money();
        // "其他" acts as a marker: go(), the chip label and the chip click listener all compare
        // against this exact string to switch to the typed amount.
        m8.setMoney("其他");

        moneyList.add(m1);
        moneyList.add(m2);
        moneyList.add(m3);
        moneyList.add(m4);
        moneyList.add(m5);
        moneyList.add(m6);
        moneyList.add(m7);
        moneyList.add(m8);
        
        for(Money m:moneyList){
            addChildToFlexboxLayout(m);
        }

        Picasso.get().load(data.getUser().getAvatar()).into(ivPic);
        tvName.setText(data.getUser().getNickname());
        // Only a verify status of 2 shows the badge; any other value hides it.
        if(data.getUser().getVerifyStatus()==2){
            ivRealVerify.setVisibility(View.VISIBLE);
        }else{
            ivRealVerify.setVisibility(View.GONE);
        }

        receiveBus();
    }

    private Disposable busDisposable;

    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(ArticleEvent.class)
                .subscribe(bean -> {
                    // Events with any other tag are ignored.
                    if (bean.getTag() == 104) {
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the bus from delivering a finish() call to a destroyed activity.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Inflates one chip for an entry. It labels the chip, styles it by checked state, stores the
     * entry as the view tag and attaches the click listener.
     */
    private void addChildToFlexboxLayout(final Money bean) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView textView = (TextView) item.findViewById(R.id.tv_name);
        textView.setMinEms(4);
        // Fixed amounts get a "元" suffix, so "10" is shown as "10元", while the "其他" entry is shown
        // as is.
        if(!bean.getMoney().equals("其他")){
            textView.setText(bean.getMoney()+"元");
        }else{
            textView.setText(bean.getMoney());
        }
        textView.setGravity(Gravity.CENTER);
        item.setTag(bean);
        if (bean.isChecked()) {
            textView.setBackgroundResource(R.drawable.shape_evaluate_lable);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            textView.setBackgroundResource(R.drawable.shape_evaluate_item);
            textView.setTextColor(Color.parseColor("#979797"));
        }
        // Checks the tapped entry and unchecks every other entry that is not equal to it. It then
        // rebuilds all chips so their styles match the new state. The custom amount row is shown
        // only while "其他" is the selection.
        item.setOnClickListener(v -> {
            bean.setChecked(true);
            for(Money m:moneyList){
                if(!m.equals(bean)){
                    m.setChecked(false);
                }
            }
            checkLabeel();

            if(bean.getMoney().equals("其他")){
                llEdt.setVisibility(View.VISIBLE);
            }else{
                llEdt.setVisibility(View.GONE);
            }
        });

        flexboxLayout.addView(item);
    }

    private void checkLabeel(){
        // The old chips must be removed before re-adding; otherwise every tap would append a
        // second full set of chips.
        flexboxLayout.removeAllViews();
        for(Money m:moneyList){
            addChildToFlexboxLayout(m);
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

    /**
     * Returns true so that the base activity treats this screen as using the event bus.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
