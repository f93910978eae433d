/*
 * Shows a circle's invite code and lets the user copy it or replace it with a new one. initData
 * reads circleId from the intent and requests the circle detail with tag -1. The refresh button
 * asks for confirmation, because the dialog warns that the old code stops working, and then calls
 * resetCircle with refreshCodeFlag "true" using the same tag. Both replies therefore reach the
 * same showData branch, which puts the returned code into tvCode. Copy places the displayed text
 * on the system clipboard.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests go through the PImprove presenter, and replies come back in showData and showError
 * keyed by the tag that was sent.
 */
public class CircleCodeSetActivity extends XActivity<PImprove> implements IntfImproveV{

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_code;
    }

    /**
     * Only the refresh path creates this dialog; the first load shows none, which is why the
     * callbacks check for null.
     */
    private QMUITipDialog tipDialog;

    @BindView(R.id.toolbar_title) TextView tvTitle;

    @BindView(R.id.tv_code) TextView tvCode;

    private String circleId;

    private CircleItem resultData;

    /**
     * Obtained in initData; the copy button depends on it being set first.
     */
    ClipboardManager myClipboard;

    /**
     * Started without a request code, so no result is returned to the caller.
     */
    public static void launch(Activity from, String circleId){
        Router.newIntent(from)
                .to( CircleCodeSetActivity.class)
                .putString("circleId",circleId)
                .launch();
    }

    /**
     * One handler serves three views. The binding class wires each of them and this method
     * dispatches on the view id.
     */
    @OnClick({R.id.rl_back,R.id.btn_flash,R.id.btn_copy})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_flash:
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("提示");
                builder.setMessage("刷新后原邀请码将作废，是否继续操作？");
                // Cancel closes the dialog and sends nothing.
                builder.addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                });
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // Uses tag -1, the same as the initial load, so the reply's new code replaces
                    // the text shown.
                    Map<String,String> param = new HashMap<>();
                    param.put("circleId",circleId);
                    param.put("refreshCodeFlag","true");
                    tipDialog = QMUtil.showLoading(context,"请稍后...");
                    getP().resetCircle(-1,param);
                });
                QMUIDialog confirmDialog = builder.create(R.style.QMUI_Dialog);
                // Tapping outside does not close the dialog, but the back key still can, since it
                // stays cancelable.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setCancelable(true);
                confirmDialog.show();
                break;
            case R.id.btn_copy:
                // Copies whatever tvCode currently shows; before the first reply, that is the
                // layout's initial text.
                ClipData myClip = ClipData.newPlainText("text", tvCode.getText().toString());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("邀请码");
        // The clipboard and circleId are set before the request so that the buttons and the reply
        // can use them.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        circleId = getIntent().getStringExtra("circleId");
        Map<String,String> param = new HashMap<>();
        param.put("circleId",circleId);
        getP().circleDetail(-1,param);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null)tipDialog.dismiss();
        // The message is shown only when an error object is passed.
        if(error!=null)
        QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object data){
        if(tipDialog!=null)tipDialog.dismiss();
        // Only tag -1 is handled. Code 200 shows the returned invite code, and any other code
        // shows the server's message.
        if(tagOrPage==-1){
            CircleDetail detail = (CircleDetail)data;
            if(detail.getCode()==200){
                tvCode.setText(detail.getResult().getInviteCode());
            }else{
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
