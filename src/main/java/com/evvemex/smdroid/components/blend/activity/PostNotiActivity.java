/*
 * A form for publishing a notice with a title and content, under the tissueId passed to launch. It
 * can optionally be tied to a groupId. initData copies both ids from the intent. postDynamic
 * checks the title and then the content, and builds the request map. It sends the request through
 * postNoti with tag 1 and a loading dialog. showData handles the reply without looking at its tag.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.event.NotiRefreshEvent;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PostNotiActivity extends XActivity<PBlend> implements IntfBlendV {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;
    private QMUITipDialog tipDialog;

    /**
     * Read from the launch extras in initData. A null groupId means the notice is not tied to a
     * group.
     */
    private String tissueId;
    private String groupId;
    private static int request;

    @OnClick({
            R.id.btn_enter,
    })
    public void click(View view) {
        switch (view.getId()){
            case R.id.btn_enter:
                postDynamic();
                break;
        }
    }

    public void postDynamic() {

        String content = edtContent.getText().toString();
        String title= edtTitle.getText().toString();
        // The title is checked first. If both fields are empty, only the empty-title message
        // appears.
        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context,"标题为空",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context,"发布内容为空",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }


        tipDialog = QMUtil.showLoading(context,"发布中");
        Map<String, String> map = new HashMap<>();
        map.put("tissueId", tissueId);
        map.put("noticeTitle", title);
        map.put("noticeContent", content);
        // With a groupId of "g", the map gets noticeFlag "1" and groupId "g". With a null groupId,
        // it gets noticeFlag "0" and no groupId key.
        if (groupId != null) {
            map.put("noticeFlag", "1");
            map.put("groupId", groupId);
        } else {
            map.put("noticeFlag", "0");
        }

        //上传发帖数据
        getP().postNoti(1, map);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Pass null as groupId for a notice that belongs to no group. initData reads both extras back.
     */
    public static void launch(Activity activity,String tissueId,String groupId) {
        Router.newIntent(activity)
                .to(PostNotiActivity.class)
                .putString("groupId", groupId)
                .putString("tissueId", tissueId)
                .launch();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar must become the support action bar before the getSupportActionBar calls
        // below, which would otherwise return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // The ids are read here, and postDynamic expects them to be set already.
        tissueId = getIntent().getStringExtra("tissueId");
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The dialog is closed on every error, even a null one.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    /**
     * A reply with code 200 posts NotiRefreshEvent and closes the screen. Any other code shows the
     * server's message and keeps the form open, as showError does.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // The tag is not checked, so every reply reaching this screen must be a BaseModel.
        BaseModel baseModel = (BaseModel) data;
        if (baseModel.getCode() == 200) {
            BusProvider.getBus().post(new NotiRefreshEvent());
            finish();
        } else {
            QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_noti;
    }


}
