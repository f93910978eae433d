/*
 * Lets the user set the fee for joining a circle. On start it requests the circle's details and
 * puts the current cost in the fee box. On confirm it sends the entered cost back with a pay flag.
 * Both requests go through the PImprove presenter, and showData tells the replies apart by tag: -1
 * for the detail load and -2 for the update. The circle id arrives as an intent extra and is read
 * in initData before either request is built.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.CommonPopupWindow;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CirclePriceSetActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_money)
    EditText edtMoney;

    /**
     * Stays null until enter() starts the first update. The initial detail load shows no dialog,
     * so both callbacks check for null before dismissing.
     */
    private QMUITipDialog tipDialog;
    private String circleId;

    private CommonPopupWindow popupWindow;

    private CircleItem circleItem;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }

    /**
     * An empty box shows an info message and sends nothing. Any other text goes out unchanged as
     * the cost, with no numeric check here, and payFlag is always the string true.
     */
    private void enter() {
        String strMoney=edtMoney.getText().toString();
        if(TextUtils.isEmpty(strMoney)){
            QMUtil.showMsg(context,"请填写费用", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map=new HashMap<>();
        map.put("cost",strMoney);
        map.put("payFlag","true");
        map.put("circleId",circleId);
        tipDialog=QMUtil.showLoading(context,"请稍后...");
        getP().resetCircle(-2,map);
    }

    /**
     * Stores the circle id under the circleId key, which initData reads back from the intent.
     */
    public static void launch(Activity activity,String circleId){
        Router.newIntent(activity)
                .to(CirclePriceSetActivity.class)
                .putString("circleId",circleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("设置加入费用");
        // If the extra is missing, this is null, and that null id is put into both request maps.
        circleId=getIntent().getStringExtra("circleId");
        initRequest();
    }

    private void initRequest() {
        Map<String, String> map=new HashMap<>();
        map.put("circleId",circleId);
        getP().circleDetail(-1,map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_circle_step2;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Tag -1 is the detail load from initRequest. Code 200 fills the fee box; any other code
        // shows the reply's message and leaves the box as it was.
        if(tagOrPage==-1){
            CircleDetail circleDetail=(CircleDetail)data;
            if(circleDetail.getCode()==200){
                circleItem=circleDetail.getResult();
                initInfo(circleItem);
            }else {
                QMUtil.showMsg(context,circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Tag -2 is the update from enter(). Its reply is cast to BaseModel, while the -1 branch
        // casts to CircleDetail.
        if(tagOrPage==-2){
            BaseModel baseModel=(BaseModel)data;
            if(baseModel.getCode()==200){
                QMUtil.showMsg(context,"设置成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Requires a non-null cost, since toString is called on it directly.
     */
    private void initInfo(CircleItem circleItem) {
        edtMoney.setText(circleItem.getCost().toString());
    }
}
