/*
 * Lets the user pick people from a circle's member list and add them to an inner circle. initData
 * reads both ids from the launch intent, sets up the paged recycler list and asks the presenter
 * for the first page of circle members. Refresh and load-more reuse the same field map with a new
 * page number. Replies come back to showData, which tells a member page (a CircleMembers object)
 * apart from the add reply (tag -2). The menu button collects the checked members into one add
 * request and closes the screen when the server answers with code 200.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.InnerPeopleAddAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleMembers;
import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class InnerCirclePeopleAddActivity extends XActivity<PImprove> implements IntfImproveV{

    StateView errorView;
    EmptyLayout emptyView;

    /**
     * Query for the member list, holding pageSize, pageNum and circleId; refresh and load-more
     * overwrite only pageNum before calling the presenter again.
     */
    private Map<String, String> map;

    InnerPeopleAddAdapter adapter = null;
    int po;

    @BindView(R.id.content_layout)XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)TextView titleBar;
    @BindView(R.id.tv_menu)TextView tvMenu;

    private QMUITipDialog tipDialog;

    /**
     * Read from the launch intent in initData and sent under the key "id" with the add request.
     */
    private String innerCircleId;

    @OnClick({R.id.rl_back,R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                //点击右上角
                StringBuffer sb= new StringBuffer();
                // Joins the ids of checked members, each followed by a comma, so checked ids 12
                // and 15 give "12,15,"; the trailing comma is sent as is.
                for(Member i:adapter.getDataSource()) {
                    if (i.isChecked()){
                        sb.append(i.getId()+",");
                    }
                }
                // An empty buffer means no member is checked, so a tip is shown and no request is
                // sent.
                if(TextUtils.isEmpty(sb.toString())){
                    QMUtil.showMsg(context, "未选择", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // Kept in a field so that showData or showError can dismiss it when the reply
                // arrives.
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                // A local map is used here so the paged member query in the field map is left
                // unchanged.
                Map<String,String> map=new HashMap<>();
                map.put("circleUserIds",sb.toString());
                map.put("id",innerCircleId);
                // showData treats a reply with tag -2 as the result of this add request.
                getP().innerCirclePeopleAdd( -2, map);
                break;
        }
    }

    /**
     * Both ids travel as intent string extras under the keys that initData reads back.
     */
    public static void launch(Activity activity, String circleId,String innerCircleId) {
        Router.newIntent(activity)
                .to(InnerCirclePeopleAddActivity.class)
                .putString("circleId",circleId)
                .putString("innerCircleId",innerCircleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String circleId=getIntent().getStringExtra("circleId");
        innerCircleId=getIntent().getStringExtra("innerCircleId");

        titleBar.setText("添加成员");
        tvMenu.setText("添加");
        tvMenu.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));

        initAdapter();

        // The loading view stays up until showData or showError calls showContent.
        if(contentLayout!=null)contentLayout.showLoading();
        map=new HashMap<>();
        map.put("pageSize","15");
        map.put("pageNum","1");
        map.put("circleId",circleId);
        // Tag 1 marks a first-page load, so showData replaces the adapter data instead of
        // appending to it.
        getP().circleMembers(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets pageNum to 1; load-more passes the page as both pageNum and tag, so page
        // 3 sends pageNum "3" with tag 3, and showData appends that page.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().circleMembers(1,map);
            }
            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().circleMembers(page,map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));

        // The null checks create the state views only once, even if initAdapter runs again.
        if (errorView == null) errorView = new StateView(context);
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public SimpleRecAdapter getAdapter() {
        if(adapter == null) {
            adapter=new InnerPeopleAddAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null)tipDialog.dismiss();
        if(contentLayout!=null)contentLayout.showContent();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tags, Object data) {
        if(tipDialog!=null)tipDialog.dismiss();
        if(contentLayout!=null)contentLayout.showContent();
        if (data instanceof CircleMembers){
            CircleMembers mCircleMembers = (CircleMembers) data;
            if (mCircleMembers.getCode() == 200) {
                // Tag 1 replaces the list; any other page tag appends to it.
                if (tags == 1) {
                    adapter.setData(mCircleMembers.getResult().getList());
                } else {
                    adapter.addData(mCircleMembers.getResult().getList());
                }
                // Gives the recycler the current page and the total page count, which it uses to
                // decide whether to offer more pages.
                contentLayout.getRecyclerView().setPage(tags, mCircleMembers.getResult().getPagination().getTotalPage());

                // Checked after the data is applied, so an empty first page switches to the empty
                // view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if (mCircleMembers.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();

                });
                QMUIDialog myDialog = builder.create(R.style.QMUI_Dialog);
                myDialog.setCanceledOnTouchOutside(false);
                myDialog.setCancelable(true);
                myDialog.show();
            } else {
                QMUtil.showMsg(context, mCircleMembers.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A reply tagged -2 is read as a BaseModel: code 200 shows a toast and closes the screen,
        // and any other code shows the server's message.
        if(tags==-2) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                ToastUtils.showShort("添加成功");
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
