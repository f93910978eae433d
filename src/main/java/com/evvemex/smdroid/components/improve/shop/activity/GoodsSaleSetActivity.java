/*
 * Lets the user view one goods item and set the amount paid for promoting it. initData reads the
 * goods and store ids from the launching intent. onResume then asks the presenter for the item's
 * detail under tag -1, and showData fills the header and the amount field from it. Pressing the
 * menu area sends the typed amount under tag -2. Both replies come back through the same
 * showData/showError callbacks, which tell them apart by tag and dismiss the loading dialog.
 * onResume uses the goodsId that initData has stored.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 推广数额设置
 */

public class GoodsSaleSetActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrise;
    @BindView(R.id.edt_share_price)
    EditText edtSharePrice;

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    private QMUITipDialog tipDialog;
    private GoodsItem goodsInfo;
    private boolean distributionFlag;  //是否可分销，true-分销商品，false-非分销商品
    private String distributionMoney;  //分销金额
    private String storeId;
    private String goodsId;
    private String circleId;

    /**
     * Both ids travel as string extras under the keys "goodsId" and "storeId", which initData
     * reads back.
     */
    public static void launch(Activity activity,String goodsId,String storeId) {
        Router.newIntent(activity)
                .to(GoodsSaleSetActivity.class)
                .putString("goodsId", goodsId)
                .putString("storeId", storeId)
                .launch();
    }

    /**
     * rl_back closes the screen and rl_menu saves the amount; other ids fall through the switch
     * and do nothing.
     */
    @OnClick({R.id.rl_back,R.id.rl_menu})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                set();
                break;
        }

    }

    /**
     * A blank field is sent as "0" with distributionFlag cleared. Any other text is sent exactly
     * as typed, so "5.50" goes out as "5.50", with no parsing here.
     */
    private void set() {
        distributionMoney = edtSharePrice.getText().toString();
        if(TextUtils.isEmpty(distributionMoney)){
            distributionMoney = "0";
            distributionFlag = false;
        }else {
            distributionFlag = true;
        }
        Map<String, String> map = new HashMap<>();
        map.put("distributionMoney",distributionMoney);
        map.put("id",goodsId);
        // The dialog is kept in a field so whichever callback answers the request can dismiss it.
        tipDialog = QMUtil.showLoading(context, "请稍后...");

        // Tag -2 is how showData recognises the reply to this save.
        getP().updateGoods(-2,map);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("推广设置");
        tvMenu.setText("保存");
        storeId = getIntent().getStringExtra("storeId");
        goodsId = getIntent().getStringExtra("goodsId");
    }

    /**
     * The detail is fetched again on every return to the foreground. initInfo overwrites the
     * amount field, so unsaved typing is replaced by the server value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("id",goodsId);
        getP().goodsDetailSq(-1,map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Called for either tag. tipDialog is null only until the first save, because the detail
        // request opens no dialog.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // On code 200 the result is kept in goodsInfo and drawn. Any other code shows the server's
        // message instead.
        if (tag == -1) {
            GoodsDetail info = (GoodsDetail) o;
            if (info.getCode() == 200) {
                goodsInfo = info.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A successful save only shows a message; the fields are not reloaded until the next
        // onResume.
        if (tag == -2) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "设置成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private void initInfo() {
        tvGoodsName.setText(goodsInfo.getName());
        // The price is prefixed with a currency sign, so a price of 12.5 shows as ¥12.5.
        tvPrise.setText("¥"+goodsInfo.getPrice());
        // The thumbnail comes from the single cover image object. DiskCacheStrategy.SOURCE caches
        // the downloaded source data, and R.color.c10 fills the view while loading.
        Glide.with(context)
                .load(goodsInfo.getCoverImageInfo().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivPhoto);
        // The amount field is pre-filled with the stored promotion amount, so saving unchanged
        // resends the same value.
        edtSharePrice.setText(goodsInfo.getDistributionMoney());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale_set;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
