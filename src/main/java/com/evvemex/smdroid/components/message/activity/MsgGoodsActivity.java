/*
 * Shows unread counts for goods and store messages as badges and opens the matching order list
 * when a row is tapped. Each time the screen resumes, it asks the PMessage presenter for counts
 * under tag -1. The presenter answers through showData or showError. On success, updateNumber
 * creates one QBadgeView per number row the first time and afterwards only changes that badge's
 * number. Tapping the goods or store row launches MsgGoodsOrderActivity with type "0" or "1".
 */
package com.evvemex.smdroid.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.model.MsgGoods;
import com.evvemex.smdroid.components.message.model.MsgGoodsResult;
import com.evvemex.smdroid.components.message.present.IntfMsgV;
import com.evvemex.smdroid.components.message.present.PMessage;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 商品消息
 */
public class MsgGoodsActivity extends XActivity<PMessage> implements IntfMsgV{

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.rl_number_goods)
    RelativeLayout rlNumberGoods;
    @BindView(R.id.rl_number_store)
    RelativeLayout rlNumberStore;


    /**
     * Last successful count result; it is written only in showData after a 200 code.
     */
    private MsgGoods msgGoods;
    /**
     * Both stay null until the first successful count; updateNumber uses null to choose between
     * creating a badge and updating it.
     */
    private Badge badgeGoods,badgeStore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_goods;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
    /**
     * The "0" and "1" strings are the type values MsgGoodsOrderActivity compares against "0" to
     * pick the goods list or the store list.
     */
    @OnClick({R.id.rl_back,R.id.ll_msg_goods,R.id.ll_msg_store})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_msg_goods:
                MsgGoodsOrderActivity.launch(context,"0");
                break;
            case R.id.ll_msg_store:
                MsgGoodsOrderActivity.launch(context,"1");
                break;
        }
    }

    /**
     * Returns the bound badge so the caller can keep it and later change its number instead of
     * binding another badge to the same view.
     */
    private Badge addBadge(int number, View target){
        return new QBadgeView(context).setBadgeNumber(number).setBadgeGravity(Gravity.CENTER).bindTarget(target);
    }
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MsgGoodsActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商品消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in initData refreshes the counts every time the user comes
        // back, for example from the order list; tag -1 is the value showData checks for.
        getP().msgGoodsCount(-1);
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Only tag -1 is handled; the cast relies on the presenter delivering a MsgGoodsResult for
        // that tag.
        if (tagOrPage == -1) {
            MsgGoodsResult msgGoodsResult = (MsgGoodsResult) o;
            // A code of 200 means success; any other code shows the server's message and leaves
            // the badges as they were.
            if (msgGoodsResult.getCode() == 200) {
                msgGoods = msgGoodsResult.getResult();
                updateNumber(msgGoods);
            } else {
                QMUtil.showMsg(context, msgGoodsResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * For example, a first result with myCount 3 creates a goods badge showing 3, and a later
     * resume returning 5 changes that same badge to 5.
     */
    public void updateNumber(MsgGoods myGoodsList){
       if(badgeGoods==null){
           badgeGoods = addBadge(myGoodsList.getMyCount(),rlNumberGoods);
       }else{
           badgeGoods.setBadgeNumber(myGoodsList.getMyCount());
       }
        if(badgeStore==null){
            badgeStore = addBadge(myGoodsList.getStoreCount(),rlNumberStore);
        }else{
            badgeStore.setBadgeNumber(myGoodsList.getStoreCount());
        }

    }
}
