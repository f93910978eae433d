/*
 * A form that sends a single text field through the presenter's postLegal request. On a reply with
 * code 200, it posts PostLegalEvent on the bus and closes the screen. post checks that the field
 * is not empty, opens a loading dialog and sends the request with tag -1. Both reply callbacks
 * dismiss the dialog. showData handles only the -1 tag.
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
import com.evvemex.smdroid.components.blend.event.PostLegalEvent;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PostLawAskActivity extends XActivity<PBlend> implements IntfBlendV {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_content)
    EditText edtConetnt;


    private QMUITipDialog tipDialog;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow in the toolbar finishes the activity. Other menu items are passed on.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(PostLawAskActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_law_ask;
    }

    @OnClick({
            R.id.btn_enter,
    })
    public void click(View view) {
        switch (view.getId()){
            case R.id.btn_enter:
                post();
                break;
        }

    }

    private void post(){
        String content = edtConetnt.getText().toString();
        // TextUtils.isEmpty accepts whitespace-only text, so only a truly empty field is blocked.
        if (TextUtils.isEmpty(content)){
            QMUtil.showMsg(context,"请填写内容",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String ,String > map=new HashMap<>();
        map.put("content",content);
        // The loading dialog opens before the request is sent. The reply callbacks close it.
        tipDialog = QMUtil.showLoading(context, "请稍等");
        getP().postLegal(map,-1);

    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar must be installed as the action bar before it is configured. The title is
        // set to an empty string.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    @Override
    public void showError(int tag, NetError error) {
        // The dialog is closed for any error callback. A message appears only when the error is
        // present.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // Replies tagged other than -1 return early. Matching replies are cast to BaseModel
        // without a type check.
        if (tagOrPage != -1)
            return;
        BaseModel bm = (BaseModel) data;
        if (bm.getCode() == 200) {
            // PostLegalEvent is posted before finish, so listeners can refresh once the form
            // closes.
            BusProvider.getBus().post(new PostLegalEvent());
            finish();
        } else {
            QMUtil.showMsg(context, bm.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

}
