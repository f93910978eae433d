/*
 * Shows one advertisement's details, loaded by id, with controls to enable or disable it, edit it
 * in PubAdGoodsActivity, list its customers, or delete it after a confirmation dialog. launch()
 * puts the id into the intent, and initData() stores it. onResume() requests the details on every
 * return to the foreground, so edits made elsewhere are picked up. Requests go to the PImprove
 * presenter tagged -1 (details), -2 (toggle) or -3 (delete). Replies arrive in showData(), which
 * switches on the tag, or in showError(), which handles every tag the same way. The ad last
 * received is kept in adver and used by the edit button and the switch rollback.
 */
package com.evvemex.smdroid.components.improve.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.event.AdverEvent;
import com.evvemex.smdroid.components.improve.ad.model.Adver;
import com.evvemex.smdroid.components.improve.ad.model.AdverDetail;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告管理
 */
public class AdGoodsManageActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_po)
    TextView tvPo;

    @BindView(R.id.switch_compat)
    SwitchCompat switchCompat;

    /**
     * Latest ad returned by a successful detail or toggle reply. It is reset to null in each
     * onResume(). Until new details arrive, editing is blocked and failed toggles are not rolled
     * back.
     */
    private Adver adver;
    /**
     * Ad id taken from the intent and sent as "id" with every request.
     */
    private String id;
    /**
     * Progress dialog for toggle and delete requests. Both showData() and showError() close it
     * before anything else.
     */
    private QMUITipDialog tipDialog;


    /**
     * Shared click handler for the five bound views, branching on the clicked view's id.
     */
    @OnClick({ R.id.rl_back, R.id.switch_compat, R.id.ll_update, R.id.ll_list, R.id.ll_delete})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.switch_compat:
                // By the time this runs the switch has already changed state, so isChecked() is
                // the requested value. Switching an enabled ad off sends enableFlag "false".
                Map map = new HashMap<String, String>();
                map.put("id", id);
                map.put("enableFlag", switchCompat.isChecked()+"");
                // Tagged -2 so showData() treats the reply as a toggle result.
                getP().adverUpdate(-2, map);
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                break;
            case R.id.ll_update:
                // Without loaded details there is nothing to edit, so the tap is ignored.
                if (adver == null) return;
                Bundle bundle = new Bundle();
                // Hands the loaded ad to PubAdGoodsActivity under "info", with "isEdt" set to
                // true.
                bundle.putBoolean("isEdt", true);
                bundle.putSerializable("info", adver);
                PubAdGoodsActivity.launch(context, bundle);
                break;
            case R.id.ll_list:
                CustomerListActivity.launch(context, id);
                break;
            case R.id.ll_delete:
                // The delete request is sent only from the confirm action. The cancel action only
                // dismisses.
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("是否要删除该广告？")
                        .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("id", id);
                            // Tagged -3 so showData() treats the reply as a delete result.
                            getP().adverDelete(-3, map1);
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_goods_manage;
    }

    /**
     * Starts this screen with the ad id as the "id" extra that initData() reads.
     */
    public static void launch(Activity activity, String id){
        Router.newIntent(activity).to(AdGoodsManageActivity.class).putString("id", id).launch();
    }

    @Override
    public boolean useEventBus() {
        // Asks the base activity to use the event bus on which AdverEvent is posted.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("广告管理");
        // Stored once and reused by the detail, toggle and delete requests.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting adver keeps edit taps and switch rollbacks inactive until fresh details
        // arrive.
        adver = null;
        Map map = new HashMap<String, String>();
        map.put("id", id);
        // Tagged -1 for the detail branch. Doing this in onResume() reloads after coming back from
        // the edit or customer list screens.
        getP().adverDetail(-1, map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog!=null) tipDialog.dismiss();
        if (error!=null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            // Restores the switch to the ad's last known enableFlag after a failed request. If no
            // ad is loaded, the switch is left as the user set it.
            if (adver!=null){
                if (adver.isEnableFlag()){
                    switchCompat.setChecked(true);
                }else {
                    switchCompat.setChecked(false);
                }
            }

        }
    }

    @Override
    public void showData(int tagOrPage, Object info) {
        if (tipDialog!=null) tipDialog.dismiss();
        // The cast in each branch matches its request: AdverDetail for -1 and -2, BaseModel for
        // -3. Code 200 is success; otherwise the server's msg is shown.
        if (tagOrPage == -1){
            AdverDetail adverDetail = (AdverDetail) info;
            if (adverDetail.getCode() == 200){
                adver = adverDetail.getResult();
                initInfo(adver);
            }else {
                QMUtil.showMsg(context, adverDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -2){
            AdverDetail adverDetail = (AdverDetail) info;
            if (adverDetail.getCode() == 200){
                // The toggle reply returns the updated ad. adver is replaced and the message
                // reflects its enableFlag, not the switch.
                adver = adverDetail.getResult();
                if (adver.isEnableFlag()){
                    QMUtil.showMsg(context, "开启成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                }else {
                    QMUtil.showMsg(context, "关闭成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                }
                // Posts AdverEvent(103) on the bus so subscribers learn the ad changed.
                BusProvider.getBus().post(new AdverEvent(103));
            }else {
                QMUtil.showMsg(context, adverDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -3){
            BaseModel baseModel = (BaseModel)info;
            if (baseModel.getCode() == 200){
                ToastUtils.showShort("删除成功");
                BusProvider.getBus().post(new AdverEvent(103));
                // After a successful delete the screen closes, since the ad is gone.
                finish();
            }else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Fills the views from an ad. A locationType of 1 shows the first position label and anything
     * else the second; adType works the same way.
     */
    private void initInfo(Adver adver){
        tvTitle.setText(adver.getTitle());
        if (adver.getLocationType() == 1){
            tvPo.setText("投放位置：动态");
        }else {
            tvPo.setText("投放位置：优品");
        }
        if (adver.getAdType() == 1){
            tvType.setText("商品广告");
        }else {
            tvType.setText("咨询广告");
        }
        // Picasso loads the image source in the background and shows it in ivPic when ready.
        Picasso.get().load(adver.getAvatarInfo().getSource()).into(ivPic);
        // setChecked() triggers no click, so refreshing the switch here does not send a toggle
        // request.
        if (adver.isEnableFlag()){
            switchCompat.setChecked(true);
        }else {
            switchCompat.setChecked(false);
        }
    }
}
