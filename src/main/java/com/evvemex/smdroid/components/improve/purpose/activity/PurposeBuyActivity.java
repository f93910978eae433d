/*
 * Shows a purchase screen for one PurposeItem and lets the user pick a quantity with an
 * AmountView, keeping a running total in allPrice. The item must arrive through launch, because
 * initData reads it back from the intent before it fills the views. Confirming requires the
 * agreement checkbox to be ticked, then hands the item, total and quantity to
 * PrePayPurposeActivity. The PImprove presenter is created, but the data callback does nothing and
 * errors only surface as a message.
 */
package com.evvemex.smdroid.components.improve.purpose.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeItem;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.AmountView;

public class PurposeBuyActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.check_box)
    CheckBox checkBox;

    private double allPrice;

    private PurposeItem purposeItem;
    /**
     * Stores the item under the key "purposeItem", which initData reads back, so both keys must
     * change together.
     */
    public static void launch(Activity activity, PurposeItem purposeItem) {
        Router.newIntent(activity)
                .to(PurposeBuyActivity.class)
                .putSerializable("purposeItem",purposeItem)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_create_purpose;
    }

    @OnClick({R.id.rl_back,R.id.btn_enter,R.id.tv_rule})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                // An unticked agreement shows a message and returns, so the prepay screen is never
                // opened.
                if(!checkBox.isChecked()) {
                    QMUtil.showMsg(context,"请勾选同意协议",4);
                    return;
                }
                // The total goes as text built from the double, so 2.5 times 3 is sent as "7.5",
                // and the quantity is read at click time.
                PrePayPurposeActivity.launch(context,purposeItem,allPrice+"",amountView.getAmount());
                break;
            case R.id.tv_rule:
                WebCommonActivity.launch(context,"https://admin.app.example/static/agreement/websitelink.html?id=552940d0c2d94f4fa6e7fe37d0ba8500");

                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("购买道具");
        // Started without launch, this extra is null and the lines below throw.
        purposeItem= (PurposeItem) getIntent().getSerializableExtra("purposeItem");
        // The icon value must be a colour string Color.parseColor accepts, such as "#FF8800", or
        // this throws IllegalArgumentException.
        cardView.setCardBackgroundColor(Color.parseColor(purposeItem.getIcon()));
        tvTitle.setText(purposeItem.getName());
        tvSubtitle.setText(purposeItem.getDesc());
        // Setting the quantity to 1 first makes the initial total equal the unit price.
        amountView.setAmountNum(1);
        tvBtn.setText("￥"+purposeItem.getMoney());
        tvPrice.setText("￥"+purposeItem.getMoney()+"/"+purposeItem.getUnitTypeInfo().getLabel());
        // Money is parsed on every calculation, so money "9.9" with quantity 2 gives 19.8, and a
        // non-numeric value throws NumberFormatException.
        allPrice=Double.parseDouble(purposeItem.getMoney())*amountView.getAmount();
        tvAllPrice.setText("￥"+allPrice);
        // Recomputing inside the listener keeps allPrice current for the confirm button.
        amountView.setOnAmountChangeListener((view, amount) -> {
            allPrice=Double.parseDouble(purposeItem.getMoney())*amount;
            tvAllPrice.setText("￥"+allPrice);
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showData(int tagOrPage, Object data) {

    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error is ignored rather than shown.
        if(error!=null)QMUtil.showMsg(context,error.getMessage(),3);

    }
}
