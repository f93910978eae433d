/*
 * Lists the signed-in user's work entries and opens a verification screen for the one tapped.
 * initData builds the list and adapter once, while every onResume asks the presenter for fresh
 * account info with tag -18. showData saves a code-200 result through AccountManager, and init
 * then rebuilds the list from that saved user rather than from the reply itself. When the list is
 * empty, the no_work panel replaces the RecyclerView, and tapping it opens EdtWorkActivity with
 * "ADD" and no work. A 10004 code logs out, posts an ExitEvent and shows a dialog that leads to
 * LoginActivity.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.adapter.WorkVerifyAdapter;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.components.my.model.Work;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class WorkVerifyActivity extends XActivity<PMy> implements IntfMyV{

    /*布局*/
    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.no_work) LinearLayout noWork;
    @Override
    public int getLayoutId() {
        return R.layout.activity_work_verify;
    }
    /**
     * Dismissed whenever a presenter reply or error arrives, if one is showing.
     */
    private QMUITipDialog tipDialog;

    /*适配器*/
    WorkVerifyAdapter adapter;

    @OnClick({R.id.rl_back,R.id.no_work}) public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.no_work:
                EdtWorkActivity.launch(context,"ADD",null);
                break;
        }
    }

    public static void launch(Activity activity){
        Router.newIntent(activity)
                .to(WorkVerifyActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from the screens launched
        // here, so the work list is requested again each time; showData switches on the -18 tag.
        getP().myInfo(-18);
    }

    /**
     * Needs initAdapter to have run first because it uses adapter. It reads the user that showData
     * has just saved. With 0 items noWork is shown and the recycler hidden; with 1 or more it is
     * the other way round.
     */
    void init(){
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        adapter.setData(userInfo.getWorkList());
        if(adapter.getItemCount()<=0){
            noWork.setVisibility(View.VISIBLE);
            recyclerWork.setVisibility(View.GONE);
        }else {
            noWork.setVisibility(View.GONE);
            recyclerWork.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWork.setLayoutManager(layoutManager);

        recyclerWork.setAdapter(getWorkAdapter());
    }

    /**
     * Creates the adapter only once, so repeated calls return the same instance. A row tap passes
     * that row's Work to WorkVerifyOptionActivity.
     */
    public SimpleRecAdapter getWorkAdapter() {
        if (adapter == null) {
            adapter = new WorkVerifyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Work, WorkVerifyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Work model, int tag, WorkVerifyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    WorkVerifyOptionActivity.launch(context, model);
                }
            });
        }
        return adapter;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Clears any loading dialog, then shows the error text only when an error object was supplied.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error !=null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        // Only tag -18 is handled; any other tag just dismisses the loading dialog.
        switch (tagOrPage){
            case -18:
                Info info = (Info) o;
                if (info.getCode() == 200) {
                    AccountManager.getInstance().saveUser((info.getResult()));
                    init();
                } else if (info.getCode() == 10004) {
                    AccountManager.getInstance().loginOut();
                    BusProvider.getBus().post(new ExitEvent());
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("登录失效");
                    builder.setMessage("请重新登录！");
                    builder.addAction("确定", (dialog, index)-> {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    // A tap outside cannot close the dialog, but back can cancel it, and then
                    // LoginActivity is not launched.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
        }
    }
}
