/*
 * Shows a single notice passed in the intent and, when the AssoMsg tissue flag allows, offers to
 * delete it from the options menu. initData fills the title, time and content and sets
 * optionMenuOn from that flag. The menu callbacks store the Menu and show or hide all of its items
 * to match. Choosing delete opens a confirm dialog whose confirm action sends deleteNoti with the
 * notice id. showData then posts NotiRefreshEvent and closes the screen on a 200 reply.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.event.NotiRefreshEvent;
import com.evvemex.smdroid.components.blend.model.AssoMsg;
import com.evvemex.smdroid.components.blend.model.Noti;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class NotiDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Stays null until onPrepareOptionsMenu runs, so checkOptionMenu does nothing before then.
     */
    private Menu aMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private AssoMsg assoMsg;
    private String groupId;
    private String tissueId;
    private Noti.ResultBean.ListBean data;
    private QMUITipDialog tipDialog;
    /**
     * Decides whether the delete menu is usable; set in initData from the tissue flag.
     */
    private boolean optionMenuOn = false;

    public void delete() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("删除公告");
        builder.setMessage("确认删除吗？");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();

            }
        });
        // The confirm button uses QMUI's negative action property. Only this button sends the
        // delete request; cancel only closes the dialog.
        builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();

                Map<String,String> map = new HashMap<>();
                // The numeric noticeId is turned into text for the request map.
                map.put("noticeId",data.getNoticeId()+"");
                getP().deleteNoti(1,map);

            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }
    /**
     * Turns visibility and enabled state on or off together for every item, so a hidden delete
     * item also cannot be triggered.
     */
    private void checkOptionMenu() {
        if (aMenu != null) {
            if (optionMenuOn) {
                for (int i = 0; i < aMenu.size(); i++) {
                    aMenu.getItem(i).setVisible(true);
                    aMenu.getItem(i).setEnabled(true);
                }
            } else {
                for (int i = 0; i < aMenu.size(); i++) {
                    aMenu.getItem(i).setVisible(false);
                    aMenu.getItem(i).setEnabled(false);
                }
            }
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is saved and re-checked on each prepare, so every time the menu is shown it
        // matches the current optionMenuOn.
        aMenu = menu;
        checkOptionMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        // Returning true is required for the inflated delete menu to be displayed.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                return true;
            case R.id.delete:
                delete();
                // The dialog is only shown here; the actual request waits until the user confirms.
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Both the notice item and the AssoMsg must be non-null, because initData dereferences them
     * without checks.
     */
    public static void launch(Activity from, String tissueId, String groupId, Noti.ResultBean.ListBean model, AssoMsg assoMsg) {
        Router.newIntent(from)
                .to(NotiDetailActivity.class)
                .putString("groupId",groupId)
                .putString("tissueId",tissueId)
                .putSerializable("data",model)
                .putSerializable("ASSO",assoMsg)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        tissueId = getIntent().getStringExtra("tissueId");
        groupId = getIntent().getStringExtra("groupId");
        assoMsg = (AssoMsg) getIntent().getSerializableExtra("ASSO");
        data = (Noti.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        tvContent.setText(data.getNoticeContent());
        tvTime.setText(data.getCreateTime());
        tvTitle.setText(data.getNoticeTitle());
        // Tissue flags 1 and 3 turn the delete menu on; any other value hides it.
        if (assoMsg.getTissueFlag()==1||assoMsg.getTissueFlag()==3){
            optionMenuOn = true;
            // If the menu has not been prepared yet, this call does nothing and
            // onPrepareOptionsMenu applies the flag later.
            checkOptionMenu();
        }else {
            optionMenuOn = false;
            checkOptionMenu();
        }
    }
    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * A reply with code 200 is a finished delete, since that is the only request this screen
     * makes. Any other code shows the server's message and the screen stays open.
     */
    @Override
    public void showData(int tagOrPage, Object result) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        BaseModel baseModel = (BaseModel) result;
        if (baseModel.getCode() == 200) {
            BusProvider.getBus().post(new NotiRefreshEvent());
            finish();
        } else {
            QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_noti_detail;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }
}
