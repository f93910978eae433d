package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.adapter.CenterAcceptInviteAdapter;
import com.evvemex.smdroid.components.my.model.Invite;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 *Describe 我的应约
 */
public class MyInviteOrderActivity extends XActivity<PMy> implements IntfMyV{
    /**
     * Lists the invitations the user received, 10 per page, with agree, refuse and finish actions.
     * It shares the my-invite layout.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shared paging query. Only pageNum changes between requests.
     */
    private Map<String, String> map;
    CenterAcceptInviteAdapter adapter = null;


    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(MyInviteOrderActivity.class)
                .launch();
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The action bar title is blanked so that only titleBar shows the screen name.
        getSupportActionBar().setTitle("");
        titleBar.setText("我的应约");

        initAdapter();

        // After initAdapter, so that the loading view set there is the one shown.
        if (contentLayout != null)
            contentLayout.showLoading();

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getAcceptInviteList(1,map);
    }


    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getAcceptInviteList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",page+"");
                getP().getAcceptInviteList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }

    /**
     * position and itemTag are shared by agree, refuse and finish. Every reply applies to the row
     * tapped last, so a tap before the previous reply arrives retargets it.
     */
    int position;//记录当前选中的item position
    Invite.ResultBean.ListBean itemTag;
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterAcceptInviteAdapter(context);
            adapter.setOnAgreeListener(new CenterAcceptInviteAdapter.OnAgreeListener() {
                @Override
                public void onAgree(Invite.ResultBean.ListBean item, int position) {
                    itemTag = item;
                    MyInviteOrderActivity.this.position = position;
                    // A separate local map, so inviteId and status stay out of the shared paging
                    // query.
                    Map<String, String> map = new HashMap<>();
                    map.put("inviteId", item.getId() + "");
                    map.put("status", 1 + "");
                    // Sends status "1". Tag -1 makes showData set the same status 1 on the row
                    // when the code is 200.
                    getP().inviteOperation(-1, map);
                }
            });
            adapter.setOnRefuseListener(new CenterAcceptInviteAdapter.OnRefuseListener() {
                @Override
                public void onRefuse(Invite.ResultBean.ListBean item, int position) {
                    itemTag = item;
                    MyInviteOrderActivity.this.position = position;
                    Map<String, String> map = new HashMap<>();
                    map.put("inviteId", item.getId() + "");
                    map.put("status", 2 + "");
                    // Sends status "2". Tag -2 makes showData set status 2 on the row when the
                    // code is 200.
                    getP().inviteOperation(-2, map);
                }
            });
            adapter.setOnFinishServiceListener(new CenterAcceptInviteAdapter.OnFinishServiceListener() {
                @Override
                public void onFinishService(Invite.ResultBean.ListBean item, int position) {
                    itemTag = item;
                    MyInviteOrderActivity.this.position = position;
                    Map<String, String> map = new HashMap<>();
                    map.put("inviteId", item.getId() + "");
                    // Tag -3 makes showData set status 3 on the row once the server agrees.
                    getP().finishService(-3, map);
                }
            });
            adapter.setOnChatListener(new CenterAcceptInviteAdapter.OnChatListener() {
                @Override
                public void onChat(Invite.ResultBean.ListBean item, int position) {
                    //聊天

                }
            });
            adapter.setOnPhoneCallListener(new CenterAcceptInviteAdapter.OnPhoneCallListener() {
                @Override
                public void onPhoneCall(Invite.ResultBean.ListBean item, int position) {
                    //call

                    diallPhone(item.getUser().getAccount());
                }
            });
        }
        return adapter;
    }


    public void diallPhone(String phoneNum){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Opens the dialer with the number filled in; for example, "123" becomes "tel:123".
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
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
        if(contentLayout!=null) contentLayout.showContent();
        // The loading state is cleared first, so the list stays usable after a failed request.
        if(error!=null) QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if(contentLayout!=null) contentLayout.showContent();
        if(o instanceof Invite) {
            Invite invite = (Invite)o;
            if(invite.getCode()==200) {
                // Page 1 replaces the list; later pages are appended.
                if(tagOrPage==1) getAdapter().setData(invite.getResult().getList());
                else getAdapter().addData(invite.getResult().getList());
                // Gives the list the current page and the total so that load-more stops at the
                // last page.
                contentLayout.getRecyclerView().setPage(tagOrPage,invite.getResult().getPagination().getTotalPage());
            }else  if(invite.getCode()==10004) {
                // Code 10004 means the login has expired. Confirming opens the login screen and
                // closes this one.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog1, index) -> {
                    dialog1.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Back dismisses the dialog, but a tap outside it does not.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else QMUtil.showMsg(context,invite.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // Negative tags are action replies, read as BaseModel, and never overlap page numbers.
        // Each one updates only the remembered row.
        if(-1==tagOrPage) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.setStatus(1);
                adapter.updateElement(itemTag, position);
            } else
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if(-2==tagOrPage) {
            BaseModel baseModel = (BaseModel)o;
            if(baseModel.getCode()==200) {
                QMUtil.showMsg(context,"操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                itemTag.setStatus(2);
                adapter.updateElement(itemTag,position);
            }else QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if(-3==tagOrPage) {
            BaseModel baseModel = (BaseModel)o;
            if(baseModel.getCode()==200) {
                itemTag.setStatus(3);
                adapter.updateElement(itemTag,position);
            }else QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
