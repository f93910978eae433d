/*
 * Lets the user pick one identity from a two-column grid of roles and submit it after a
 * confirmation dialog. initData asks the presenter for the role list with tag -1, and showData
 * fills the adapter from that reply. The enter button reads which role beans are marked selected,
 * confirms using the role's label, and sends its id with tag -2. A successful -2 reply posts
 * UpdateInfoEvent on the bus and closes the screen. Tapping a grid item only shows that role's
 * description.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.my.adapter.RoleAdapter;
import com.evvemex.smdroid.components.my.model.Role;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

//身份选择页
public class ChooseRoleActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerView;

    @BindView(R.id.toolbar_title)
    TextView titleBar;


    /**
     * Created once by getAdapter; its data source is both the displayed roles and the selection
     * state read on submit.
     */
    RoleAdapter adapter = null;

    @OnClick({R.id.btn_enter,R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                // If several beans are marked selected, the last one in the list wins, both for
                // the label shown here and for the id sent on confirm.
                String role="";
                for (Role.ResultBean bean:adapter.getDataSource()){
                    if (bean.isSelect()==true){
                        role=bean.getLabelName();
                    }
                }
                // TextUtils.isEmpty also treats a null label as empty, so a selected role without
                // a label is rejected the same way as no selection.
                if (TextUtils.isEmpty(role)){
                    QMUtil.showMsg(context,"请选择身份",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }

                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("提示");
                builder.setMessage("您选择的身份是("+role+")，选择身份后将不可更改，确认要继续操作吗？");
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        Map map=new HashMap();
                        // The selection is read again when confirm is tapped, not when the dialog
                        // opened.
                        for (Role.ResultBean bean:adapter.getDataSource()){
                            if (bean.isSelect()==true){
                                map.put("identityId",""+bean.getId());
                            }
                        }
                        // Tag -2 routes the reply to the Info branch of showData.
                        getP().roleSelect(map,-2);
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside does not dismiss the dialog, but the back key still cancels it
                // without sending a request.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();

                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ChooseRoleActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("身份选择");
        initAdapter();

        // Tag -1 marks the role-list reply in showData.
        getP().getRoles(-1);
    }

    private void initAdapter() {
        // Two fixed columns; pull-to-refresh is turned off below, so the roles load only once,
        // from initData.
        final GridLayoutManager manager=new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(false);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RoleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Role.ResultBean, RoleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final Role.ResultBean model, int tag, RoleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Shows the tapped role's label and description; this handler does not change
                    // any bean's selected flag.
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle(model.getLabelName()+"权限说明");
                    builder.setMessage(model.getDesc());
                    builder.addAction("关闭", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Only reports the error; the grid keeps whatever data it already has.
        if (error!=null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Role reply: on code 200 the whole result list replaces the adapter data, and other codes
        // show the server message.
        if (tagOrPage==-1){
            Role model= (Role) o;
            if (model.getCode()==200){
                getAdapter().setData(model.getResult());
            } else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage==-2){
            Info model= (Info) o;
            // On success UpdateInfoEvent is posted on the bus before the screen finishes; other
            // codes show the server message and keep the screen open.
            if (model.getCode()==200){
                model.getResult();
                BusProvider.getBus().post(new UpdateInfoEvent());
                finish();
            } else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_role;
    }

}
