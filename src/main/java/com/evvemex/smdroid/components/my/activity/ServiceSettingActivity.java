/*
 * Reads a price and a description from two text fields and submits them as "price" and "content"
 * through the presenter's setService with tag 1. showData reads every reply as a BaseModel: on
 * code 200 the screen closes, otherwise the server's message is shown. showError shows a network
 * error's message.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the price and the description of the service the user's identity offers.
 */
public class ServiceSettingActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_content)
    EditText etContent;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ServiceSettingActivity.class).launch();
    }

    /**
     * Nothing is loaded, so both fields start empty rather than showing the current service.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
            return;
        }
        // Values are sent as typed with no check, so an empty field goes out as an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("price", etPrice.getText().toString());
        map.put("content", etContent.getText().toString());
        // This is the only request, so showData does not look at the tag.
        getP().setService(map, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_setting;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        // Every reply is cast to BaseModel.
        BaseModel model = (BaseModel) o;
        if (model.getCode() == 200) {
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
