/*
 * Screen that edits a goods item's name, selling price and freight. initData asks the presenter
 * for the item's detail under flag -1, and showData fills the three fields from that response. The
 * confirm button sends goodsId and the edited texts as text/plain multipart parts under flag 1.
 * Code 200 posts a ModifyGoodsEvent, shows a success tip and closes; any other code shows the
 * server message, and network failures show the error text.
 */
package com.evvemex.smdroid.components.main.activity;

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
import com.evvemex.smdroid.components.blend.model.GoodsDetail;
import com.evvemex.smdroid.components.main.present.IntfMainV;
import com.evvemex.smdroid.components.main.present.PMain;
import com.evvemex.smdroid.components.my.event.ModifyGoodsEvent;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description：修改商品页面
 */
public class ModifyGoodsActivity1 extends XActivity<PMain> implements IntfMainV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.edt_freight)
    EditText edtFreight;

    /**
     * The goodsId extra put here is read twice: once for the detail request in initData and again
     * when submitting. Both rely on it being present.
     */
    public static void launch(Activity from, String goodsId) {
        Router.newIntent(from)
                .to(ModifyGoodsActivity1.class)
                .putString("goodsId", goodsId)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                Map<String, RequestBody> map = new HashMap<>();
                // Takes the id from the Intent again rather than from the loaded detail, so the
                // save targets the same id the detail was fetched for.
                map.put("goodsId", text(getIntent().getStringExtra("goodsId")));
                map.put("goodsName", text(edtName.getText().toString()));
                // Price and freight are sent exactly as typed. Whatever text the field holds,
                // including an empty string, becomes the part body.
                map.put("sellingPrice", text(edtPrice.getText().toString()));
                map.put("goodsFreight", text(edtFreight.getText().toString()));
                getP().modifyGoods(1, map, null);
                break;
        }
    }

    /**
     * Wraps a string as a text/plain RequestBody so it can sit in the multipart part map beside
     * any file part.
     */
    private RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改商品");
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", getIntent().getStringExtra("goodsId"));
        getP().getGoodsDetail(-1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_goods1;
    }

    @Override
    public PMain newP() {
        return new PMain();
    }

    @Override
    public void showError(int flag, NetError error) {
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int flag, Object msg) {
        // Flag -1 marks the detail load started in initData. Every other flag is treated as the
        // save response from the confirm button.
        if (flag == -1) {
            GoodsDetail.ResultBean goods = ((GoodsDetail) msg).getResult();
            edtName.setText(goods.getGoodsName());
            edtPrice.setText(String.valueOf(goods.getSellingPrice()));
            edtFreight.setText(String.valueOf(goods.getGoodsFreight()));
        } else if (((BaseModel) msg).getCode() == 200) {
            // Posted before finish, so bus subscribers can refresh their goods data while this
            // screen closes.
            BusProvider.getBus().post(new ModifyGoodsEvent());
            QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            finish();
        } else {
            QMUtil.showMsg(context, ((BaseModel) msg).getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
