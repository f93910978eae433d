/*
 * On start, asks PMy for the VIP price with tag -1. The buy button asks for a one-year purchase
 * with tag -2. Both replies reach showData, which checks the code first and then uses the tag to
 * choose between showing the price and confirming the purchase and closing.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Vip;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * VIP centre: shows the yearly price and buys a year of VIP.
 */
public class CenterVipActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.tv_money)
    TextView tvMoney;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(CenterVipActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Tag -1 is how showData later tells the price reply apart from the purchase reply.
        getP().getVip(-1);
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Each purchase is for exactly one year, sent as the string "1".
        map.put("totalYear", "1");
        getP().vipBuy(-2, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_vip;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), 3);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        BaseModel model = (BaseModel) o;
        // A non-200 code shows the message whatever the tag, so a failed price load leaves tvMoney
        // unchanged.
        if (model.getCode() != 200) {
            QMUtil.showMsg(context, model.getMsg(), 3);
        } else if (tag == -1) {
            // Only this branch casts to Vip, so the reply to the -1 request must be a Vip. For
            // example, money 98 displays as "¥ 98/年".
            tvMoney.setText("¥ " + ((Vip) o).getResult().getMoney() + "/年");
        } else {
            // Any tag other than -1 with code 200 is treated as a completed purchase, and the
            // screen closes.
            QMUtil.showMsg(context, "购买成功", 2);
            finish();
        }
    }
}
