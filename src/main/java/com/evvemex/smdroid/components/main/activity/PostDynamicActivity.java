/*
 * Lets the user write a text post with a required content field and optional demand and apply
 * fields, and submits it through the PMain presenter. The enter button checks the content, shows a
 * loading tip and calls the presenter with tag -1. The presenter answers through showData or
 * showError, and both close the tip. A 200 code in the reply posts a HomeRefreshEvent on the bus
 * and closes the screen. Any other code shows the server message and keeps the screen open.
 */
package com.evvemex.smdroid.components.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.event.HomeRefreshEvent;
import com.evvemex.smdroid.components.main.present.IntfMainV;
import com.evvemex.smdroid.components.main.present.PMain;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.MyGridView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostDynamicActivity extends XActivity<PMain> implements IntfMainV {

    private static int request;

    /**
     * Created only when a post is sent, so it stays null until the first submit; both presenter
     * callbacks therefore check for null before dismissing it.
     */
    private QMUITipDialog tipDialog;

    @BindView(R.id.toolbar_title)
    TextView titleBar;


    @OnClick({R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                postDynamic();
                break;
            default:
                break;
        }
    }

    /**
     * Starts empty in initData and is handed to the grid adapter, which reads its cells from this
     * same list.
     */
    private List<Map<String, Object>> datas;

    private GridViewAddImagesAdapter gridViewAddImagesAdapter;

    @BindView(R.id.gw)
    MyGridView gw;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_dynamic;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_content)
    EditText edtContent;

    @BindView(R.id.edt_xu)
    EditText edtXu;

    @BindView(R.id.edt_apply)
    EditText edtApply;

    /**
     * Only the content field is validated, so demand and apply may be sent as empty strings. An
     * empty content returns before any loading tip is shown, so nothing is left to dismiss.
     */
    public void postDynamic() {

        String content = edtContent.getText().toString();
        String demandInfo = edtXu.getText().toString();
        String apply = edtApply.getText().toString();

        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "发布内容为空", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        tipDialog = QMUtil.showLoading(context, "发布中");
        // The leading -1 is the tag that showData checks, to tell this request's reply apart from
        // other ones.
        getP().postDynamic(-1, content, apply, demandInfo, null);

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
     * Puts no extras and no request code on the intent, so the caller gets no result back; success
     * is announced through the HomeRefreshEvent instead.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(PostDynamicActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar must become the support action bar before getSupportActionBar is used,
        // otherwise those calls have no bar to act on. The built-in title is blanked because
        // titleBar shows the heading.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("发布商脉");

        datas = new ArrayList<>();
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gw.setAdapter(gridViewAddImagesAdapter);


        // Every grid cell, whatever its position, leads to the same selectImage call.
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectImage();
            }
        });
    }

    @Override
    public PMain newP() {
        return new PMain();
    }


    @Override
    public void showError(int tag, NetError error) {
        // The tip is closed before the failure message so the message is not shown under a
        // spinner; a null error only closes the tip.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) tipDialog.dismiss();
        // Only replies tagged -1 are handled. The cast relies on the presenter delivering a
        // BaseModel for that tag.
        if (tag == -1) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                BusProvider.getBus().post(new HomeRefreshEvent());
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private void selectImage() {

    }

}
