/*
 * Edits the introduction text of a skill role whose id arrives in the intent, and shows the role's
 * first album photo as a preview. initData reads the id and calls init, which asks the presenter
 * for the role with tag -1; showData then fills the text and the photo. The confirm button sends
 * the introduction and id with tag -2, and the photo area opens AlbumSkillActivity with the same
 * id. showData branches on the tag and separately on whether the result is an Info.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.my.model.Label;
import com.evvemex.smdroid.components.my.model.LabelMsg;
import com.evvemex.smdroid.components.my.model.Photo;
import com.evvemex.smdroid.components.my.model.RoleMsg;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillEdtActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.tv_label)
    TextView tvLabel;

    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_text)
    LinearLayout llText;

    private ArrayList<String> paths;

    Map map = new HashMap<>();

    private QMUITipDialog tipDialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private String id;
    private Label.ResultBean label;
    private RoleMsg.ResultBean roleMsg;

    /**
     * Both bound views share this handler; the photo row opens the album screen and the confirm
     * button saves.
     */
    @OnClick({R.id.ll_photo,R.id.btn_enter})
    public void click(View view){
        switch(view.getId()){
            case R.id.ll_photo://相册
                AlbumSkillActivity.launch(context,id);
                break;
            case R.id.btn_enter://确定
                enter();

                break;
        }
    }

    /**
     * Empty text shows an info tip and sends nothing. Otherwise the introduction and role id go to
     * the presenter under tag -2, which showData handles.
     */
    public void enter() {
        String introduce = edtIntroduce.getText().toString();
        if (TextUtils.isEmpty(introduce)){
            QMUtil.showMsg(context,"请填写服务", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("introduce", introduce);
        map.put("id", id);
        getP().skillEdt(map,-2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daren_edit;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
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
     * The id is stored with putSerializable under "ID"; since String is Serializable, initData can
     * read it back with getStringExtra.
     */
    public static void launch(Activity fromAct,String id) {
        Router.newIntent(fromAct)
                .to(SkillEdtActivity.class)
                .putSerializable("ID",id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置顶部固定
        setSupportActionBar(toolbar);
        //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        id = getIntent().getStringExtra("ID");
        init();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Tag -1 routes the role response to the matching branch of showData.
     */
    public void init(){
        Map<String,String> map = new HashMap<>();
        map.put("userIdentityId",id);
        getP().roleMsg(map,-1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 expects data holding a "paths" list with at least one entry; only the
        // first file is previewed.
        if (requestCode == 100){
            paths = data.getStringArrayListExtra("paths");
            File file = new File(paths.get(0));
            Glide.with(context).load(file).priority(Priority.HIGH).into(ivPhoto);
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog!=null) tipDialog.dismiss();
        if (error!=null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * tag is the request tag: -1 is the role load from init, -2 the result of saving the
     * introduction, 2 a label result; an Info result on any tag finishes the screen.
     */
    @Override
    public void showData(int tag, Object o) {
        // Dismissed first so that every response, whatever its tag, closes the progress dialog.
        if (tipDialog!=null) tipDialog.dismiss();
        // An Info result saves the returned user and posts UpdateInfoEvent so subscribers can
        // refresh, then finishes the screen. The tag checks below still run afterwards.
        if (o instanceof Info) {
            Info user = ((Info) o);
            QMUtil.showMsg(context,"添加成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            AccountManager.getInstance().saveUser(user.getResult());

            BusProvider.getBus().post(new UpdateInfoEvent());
            finish();
        }

        if (tag == -1) {
            RoleMsg msg = (RoleMsg) o;

            // Only status 200 fills the form. The first album photo becomes the preview, and
            // llText is hidden when at least one photo exists and shown when the list is empty.
            if (msg.getCode() == 200) {
                roleMsg = msg.getResult();

                edtIntroduce.setText(roleMsg.getIntroduce());
                List<Photo> albums = roleMsg.getAlbums();
                if (albums.size()>0){
                    Glide.with(context).load(albums.get(0).getImgUrl()).priority(Priority.HIGH).into(ivPhoto);
                    llText.setVisibility(View.GONE);
                }
                else {
                    llText.setVisibility(View.VISIBLE);
                }

            } else {
                QMUtil.showMsg(context, ((RoleMsg) o).getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (-2 == tag) {
            BaseModel model = (BaseModel) o;

            // Only status 200 counts as saved; any other code shows the server's message.
            if (model.getCode() == 200) {

                QMUtil.showMsg(context,"修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {

                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Fills the same fields as tag -1 from a LabelMsg result, but without checking its status
        // code.
        if (2 == tag) {
            LabelMsg labelMsg = (LabelMsg) o;
            edtIntroduce.setText(labelMsg.getResult().getIntroduce());

            List<Photo> albums = labelMsg.getResult().getAlbums();
            if (albums.size()>0){
                Glide.with(context).load(albums.get(0).getImgUrl()).priority(Priority.HIGH).into(ivPhoto);
                llText.setVisibility(View.GONE);
            }
            else {
                llText.setVisibility(View.VISIBLE);
            }
        }
    }
}
