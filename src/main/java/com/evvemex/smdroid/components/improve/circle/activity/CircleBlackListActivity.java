/*
 * Lists the members blacklisted in one circle, page by page, and lets the user take a member off
 * the list. initData reads the circle id and admin flag, sets up the recycler and requests page 1.
 * The page number doubles as the request tag, so showData replaces the list for tag 1, appends for
 * any other page, and updates paging from the total page count. Tapping a member's operation
 * stores its position in po and opens a bottom dialog. The dialog's action sends a removal under
 * tag -2, and a 200 reply removes that row.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleMemberAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleMembers;
import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.commondialog.BaseDialog;
import com.evvemex.smdroid.widget.commondialog.CommonDialog;
import com.evvemex.smdroid.widget.commondialog.ViewConvertListener;
import com.evvemex.smdroid.widget.commondialog.ViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CircleBlackListActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    CircleMemberAdapter adapter;

    private String circleId;
    /**
     * Read back as a Serializable extra and passed to the adapter through setOperation.
     */
    private Boolean adminFlag;
    /**
     * Paging parameters shared by the first load, pull-to-refresh and load-more; only pageNum
     * changes between requests.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Position of the member whose dialog was opened last. It is read when the -2 reply arrives,
     * so it refers to the row as it stood when tapped.
     */
    private int po;

    public static void launch(Activity activity, String circleId, Boolean adminFlag) {
        Router.newIntent(activity)
                .to(CircleBlackListActivity.class)
                .putString("circleId", circleId)
                .putSerializable("adminFlag", adminFlag)
                .launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }


    /**
     * initAdapter runs before the first request, so the recycler has its adapter and listeners
     * when page 1 returns.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("黑名单");
        adminFlag = (Boolean) getIntent().getSerializableExtra("adminFlag");
        circleId = getIntent().getStringExtra("circleId");
        initAdapter();
        map.put("circleId", circleId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().circleBlackList(1, map);
    }

    /**
     * Bottom dialog built from popup_circle_operation, with the manager and tag rows hidden. The
     * button text follows the member's blackFlag, while the ll_add_black row sends blackFlag
     * false.
     */
    private void showOperation(Member item) {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.popup_circle_operation)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        TextView tv = holder.getView(R.id.btn_add_black);
                        if (item.isBlackFlag()) {
                            tv.setText("移除黑名单");
                        } else {
                            tv.setText("加入黑名单");
                        }
                        holder.getView(R.id.ll_set_manager).setVisibility(View.GONE);
                        holder.getView(R.id.ll_set_tag).setVisibility(View.GONE);
                        holder.setOnClickListener(R.id.ll_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ll_add_black, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // A fresh map that shadows the field, so the removal request
                                // leaves the paging parameters untouched.
                                Map<String, String> map = new HashMap<>();
                                map.put("circleId", circleId);
                                map.put("uniqueId", item.getUser().getUniqueId());
                                map.put("blackFlag", "false");
                                // Tag -2 cannot collide with list tags, which are 1 on refresh and
                                // the page number on load-more.
                                getP().circleSetBlack(-2, map);
                            }
                        });
                    }
                })
                .setDimAmout(0.3f)//灰色程度
                .setShowBottom(true)//底部显示
                .setAnimStyle(R.style.EnterExitAnimation)//设置动画
                .show(getSupportFragmentManager());
    }

    /**
     * Refresh resets pageNum to 1 and reuses tag 1, so the reply replaces the list. Load-more
     * writes the page number into both the map and the tag: page 3 sends pageNum "3" and comes
     * back as tag 3, which is appended.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleBlackList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().circleBlackList(page, map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
    }

    /**
     * Created once, on first use. The listener saves the tapped position in po before opening the
     * dialog.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleMemberAdapter(context);
            adapter.setOperation(adminFlag);
            adapter.setOnMemberOperationListener(new CircleMemberAdapter.OnMemberOperationListener() {
                @Override
                public void OnOperation(Member item, int position) {
                    po = position;
                    showOperation(item);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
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
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * A CircleMembers reply is a list page. setPage receives the page just shown and the total
     * page count, which the recycler uses for its paging state.
     */
    @Override
    public void showData(int tag, Object o) {
        if (o instanceof CircleMembers) {
            CircleMembers members = (CircleMembers) o;
            if (tag == 1) {
                getAdapter().setData(members.getResult().getList());
            } else {
                getAdapter().addData(members.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag, members.getResult().getPagination().getTotalPage());
        }
        // A reply under tag -2 is the removal result. On 200 the row at po is dropped locally
        // without reloading the list.
        if (tag == -2) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.removeElement(po);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
