/*
 * Collects a shipping company and tracking code for one order and submits them as a delivery
 * request. launch passes the order as a serializable extra, and initData restores it and sets the
 * title and menu labels. Tapping the menu view runs go, which builds the request parameters, shows
 * a loading dialog and calls the presenter with request type -1. showData and showError both
 * dismiss that dialog. On a response code of 200, showData posts a ShopEvent with code 105 and
 * closes the screen; otherwise it shows the returned message.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.components.improve.shop.model.OrderDetail;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class FahuoActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.edtLogicSn)
    EditText edtLogicSn;
    @BindView(R.id.edtLogicCompany)
    EditText edtLogicCompany;

    /**
     * Both values are read from the two text boxes each time go runs and are sent as typed, so an
     * empty box is sent as an empty string.
     */
    private String shippingCompany,shippingCode;

    /**
     * Set in initData from the "order" extra and read by go, so the screen must be started through
     * launch.
     */
    private Order order;

    @OnClick({R.id.rl_back, R.id.iv_scan,R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_scan:
                break;
            case R.id.rl_menu:
                go();
                break;
        }
    }
    private BottomSheetDialog pubDialog;
    /**
     * The loading dialog that go shows; both result callbacks dismiss it when it exists.
     */
    private QMUITipDialog tipDialog;

    private void go(){
        shippingCompany=edtLogicCompany.getText().toString();
        shippingCode=edtLogicSn.getText().toString();
        Map<String,String> params=new HashMap<>();
        params.put("shippingCompany",shippingCompany);
        params.put("shippingCode",shippingCode);
        params.put("sn",order.getSn());
        // The store sent depends on the order. Product type 0 uses the order's own store. Any
        // other type uses the agent store if the source flag is set, and the order's store if not.
        // For example, type 1 with the flag set sends getAgentStoreId().
        if(order.getProductType()==0) params.put("storeId",order.getStoreId());
        else {
            if(order.isSourceFlag()) params.put("storeId",order.getAgentStoreId());
            else params.put("storeId",order.getStoreId());
        }
        tipDialog= QMUtil.showLoading(context,"请稍后...");
        // -1 tags this request, and case -1 in showData expects its response to be an OrderDetail.
        getP().deliverProduct(-1,params);
    }

    public static void launch(Activity activity,Order order) {
        Router.newIntent(activity)
                .to(FahuoActivity.class)
                .putSerializable("order",order)
                .launch();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        order=(Order)getIntent().getSerializableExtra("order");
        titleBar.setText("填写物流信息");
        tvMenu.setText("发货");
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fahuo;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int type, NetError error) {
        // The spinner is dismissed first so it never stays up after a failure. A null error closes
        // it without showing a message.
        if(tipDialog!=null) tipDialog.dismiss();
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if(tipDialog!=null) tipDialog.dismiss();
        switch (type){
            // Only the delivery request from go is handled; a result of any other type just closes
            // the dialog.
            case -1:
                OrderDetail detail=(OrderDetail)data;
                if(detail.getCode()==200){
                    QMUtil.showMsg(context,"发货成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    // The event is posted to bus subscribers before the screen finishes.
                    BusProvider.getBus().post(new ShopEvent(105));
                    finish();
                }else{
                    QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
        }
    }
}
