/*
 * Shows a paged, pull-to-refresh list of the user's circles, with a header button that starts
 * circle creation. initData stores page size 10, page number 1 and circleType "0" in a shared map
 * and requests page 1; the refresh and load-more listeners change only the page number. Tapping a
 * row asks for that circle's details with tag -2. showData uses the reply to open CircleActivity
 * when the user has joined the circle and CirclePreviewActivity otherwise.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleMyAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.MyCircle;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MyCircleActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    CircleMyAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Request map for the list; only pageNum changes after initData.
     */
    private Map<String, String> map;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyCircleActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的商圈");

        initAdapter();

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleType", "0");
        getP().myCircle(1, map);
    }

    private void initAdapter() {
        // The header is inflated without a parent and added above the list; its button opens the
        // first circle creation step.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_my_circle_head, null, false);
        header.findViewById(R.id.btn_enter)
                .setOnClickListener(v -> {
                    CreateCircleStep1Activity.launch(context);
                });
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);
        contentLayout.getRecyclerView().addHeaderView(header);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh sends pageNum "1" with tag 1, so showData replaces the rows. Load-more sends the
        // requested page, for example page 2 with tag 2, and those rows are appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().myCircle(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().myCircle(page, map);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleMyAdapter(context);
            // A row tap uses its own map holding just the circle id, so the list request map is
            // untouched; the reply is routed by tag -2.
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", model.getCircleId());
                    getP().circleDetail(-2, map);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recycler) {
        recycler.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Resets the loading view and shows a message only when an error object is given; with a null
     * error nothing changes.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int pageOrTag, final Object object) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // List reply: tag 1 replaces the rows and any other page appends. setPage receives the
        // total page count so load-more stops after the last page.
        if (object instanceof MyCircle) {
            MyCircle obj = (MyCircle) object;
            if (obj.getCode() == 200) {
                if (pageOrTag == 1) {
                    getAdapter().setData(obj.getResult().getList());
                } else {
                    getAdapter().addData(obj.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(pageOrTag, obj.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, obj.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Detail reply: the join flag decides which screen opens, and both receive the circle id
        // from the reply, not from the tapped row.
        if (pageOrTag == -2) {
            CircleDetail obj = (CircleDetail) object;
            if (obj.getCode() == 200) {
                CircleItem circleItem = obj.getResult();
                if (circleItem.isJoinFlag()){
                    CircleActivity.launch(context,circleItem.getCircleId());
                }else {
                    CirclePreviewActivity.launch(context,circleItem.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, obj.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must supply toolbar_title, content_layout and rl_back for the bindings above.
        return R.layout.activity_stander_list;
    }
}
