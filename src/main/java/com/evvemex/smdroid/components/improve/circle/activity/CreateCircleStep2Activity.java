/*
 * Second step of creating a circle: the user enters a joining fee, which is passed as text to step
 * three. Step three is also started with request code 101. When it returns RESULT_OK, this screen
 * returns RESULT_OK as well and closes, so the success travels back through the chain of screens.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CreateCircleStep2Activity extends XActivity {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_money)
    EditText edtMoney;

    private CommonPopupWindow popupWindow;

    /**
     * Both bound ids are dispatched here, and any other id falls through with no action.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }

    private void enter() {
        // The fee is only checked for emptiness here and is handed on as the raw string.
        String money = edtMoney.getText().toString();
        // On empty input a tip is shown and nothing is launched.
        if(TextUtils.isEmpty(money)){
            QMUtil.showMsg(context,"请填写费用",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        CreateCircleStep3Activity.launch(context,money);
    }

    /**
     * The request code 101 lets the caller's onActivityResult recognise this screen's result.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(CreateCircleStep2Activity.class).requestCode(101).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("设置加入费用");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code 101 matches the one CreateCircleStep3Activity.launch uses, so a successful
        // creation closes this step too.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    /**
     * A null presenter is returned because this screen makes no network calls.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_circle_step2;
    }
}
