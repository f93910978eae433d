/*
 * Lists a circle's blocks and lets the user add, rename or delete them. Each time the screen
 * resumes, it requests the circle detail with tag -1, and showData fills the adapter with the
 * block list. Adding (ll_add) and renaming share one text dialog, and deleting asks for
 * confirmation first. All three send requests with tag -2 and show a loading tip that showData or
 * showError dismisses. A successful -2 response reloads the list and posts CircleEvent 107, so
 * CircleBlockActivity rebuilds its tabs.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleBlockAdapter;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.Block;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleTagList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改分类
 */
public class CircleBlockManageActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Only the most recent loading tip is referenced, and that is the one a response dismisses.
     */
    private QMUITipDialog tipDialog;
    private CircleBlockAdapter adapter;
    private String circleId;

    public static void launch(Activity context, String circleId){
        Router.newIntent(context)
                .to(CircleBlockManageActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @OnClick({R.id.rl_back,R.id.ll_add})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_add:
                // Add mode passes isEdit false with a null block; the block is read only when
                // isEdit is true.
                showEditTextDialog("新建板块", "", "请填写板块名称",false,null);
                break;
        }
    }

    /**
     * isEdit chooses between the edit request, which carries the block's id, and the add request;
     * content prefills the field, and hint is shown when the field is empty.
     */
    private void showEditTextDialog(String title,String content,String hint,boolean isEdit,Block block) {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setDefaultText(content)
                .setPlaceholder(hint)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    // The dialog closes before validation, so empty input only shows a hint, and
                    // the user must open the dialog again.
                    dialog.dismiss();
                    CharSequence text = builder.getEditText().getText();
                    if (TextUtils.isEmpty(text.toString())) {
                        QMUtil.showMsg(context,"请输入板块名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    // Add and edit both send the name and circle id; edit also adds the block
                    // "id".
                    Map<String, String> map = new HashMap<>();
                    map.put("blockName", text.toString());
                    map.put("circleId", circleId);
                    // The loading tip is shown before the request, so the response handler can
                    // dismiss it.
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    if (isEdit){
                        map.put("id", block.getId()+"");
                        getP().circleBlockEdit( -2, map);
                    }else {
                        getP().circleBlockAdd( -2, map);
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("自定义板块");
        circleId = getIntent().getStringExtra("circleId");
        initAdapter();
    }

    /**
     * The list is fetched in onResume rather than initData, so it refreshes whenever the screen
     * comes back; showData also calls this after a successful change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail( -1, map);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * Creates the adapter and wires its delete and edit listeners only once; initAdapter and
     * showData both go through here, so they work on the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter==null){
            adapter = new CircleBlockAdapter(context);
            adapter.setOnDeleteListener((block, position) -> {
                final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("提示");
                builder.setMessage("板块删除操作不可撤回，是否确认删除？");
                builder.addAction("取消", (dialog1, index) -> dialog1.dismiss());
                builder.addAction("确定", (dialog1, index) -> {
                    dialog1.dismiss();
                    Map<String, String> map = new HashMap<>();
                    // Delete sends only the block id.
                    map.put("id", block.getId());
                    getP().circleBlockDelete( -2, map);
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                });
                final QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // A touch outside the dialog does not close it, but back still cancels it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            });
            adapter.setOnEditListener((block, position) -> {
                // Opens the shared dialog in edit mode, prefilled with the block's current name.
                showEditTextDialog("修改板块名称", block.getBlockName()+"", "请填写板块名称", true,block);
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_block_manage;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Any failure dismisses the loading tip, so it never stays on screen after an error.
        if (tipDialog != null) tipDialog.dismiss();
        if (error!=null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) tipDialog.dismiss();

        // This branch is chosen by the data's type, not by its tag.
        if (data instanceof CircleTagList) {
            CircleTagList tagList = (CircleTagList) data;
            getAdapter().setData((List) tagList.getResult());
        }
        if (tagOrPage == -1) {
            CircleDetail result = (CircleDetail) data;
            if (result.getCode() == 200) {
                getAdapter().setData((List) result.getResult().getBlockList());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // All three changes share tag -2 and return a BaseModel. For example, a successful delete
        // calls onResume, which requests the detail with -1 to refresh this list, and then posts
        // 107, which makes CircleBlockActivity reload with -2.
        if (tagOrPage == -2) {
            BaseModel result = (BaseModel) data;
            if (result.getCode() == 200) {
                onResume();
                BusProvider.getBus().post(new CircleEvent(107));
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
