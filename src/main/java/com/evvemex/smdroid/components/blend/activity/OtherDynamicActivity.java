/*
 * Shows a paged list of dynamics with pull-to-refresh and load-more, and above it a scrolling
 * banner with a system message. It also sends like, follow and unfollow taps to the PBlend
 * presenter. initData asks for page 1 of the list and for type-1 system messages. Every reply
 * arrives in showData, which picks a branch by the runtime type of the data. For list replies, the
 * tag is the page number. Each adapter callback records the touched row in poTag and itemTag
 * before it calls the presenter.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.home.activity.DynamicDetailActivity2;
import com.evvemex.smdroid.components.home.adapter.DynamicAdapter;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.ScrollTextView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class OtherDynamicActivity extends XActivity<PBlend> implements IntfBlendV {


    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private QMUITipDialog tipDialog;

    private XRecyclerView recyclerView;
    DynamicAdapter adapter;

    /**
     * Query parameters for the list, built in initData. The refresh and load-more listener
     * rewrites only pageNum, so pageSize "10" and identityType "0" stay as first set. The listener
     * reads this field only when it fires, so it still works although initAdapter runs before the
     * map exists.
     */
    private Map<String, String> map;

    /**
     * Position and model of the last row the user opened, liked, followed or unfollowed. They are
     * 0 and null until the first tap.
     */
    private int poTag = 0;
    private Dynamic.ResultBean.ListBean itemTag = null;

    @OnClick({
            R.id.rl_back,
    })
    public void click(View view) {
        if (view.getId()==R.id.rl_back){
            finish();
        }
    }

    /**
     * Opens the screen with no extras. All query values are fixed in initData.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(OtherDynamicActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list_noti;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商友");
        if (contentLayout!=null)
            contentLayout.showLoading();
        // The recycler view must be fetched before initAdapter, because initAdapter configures
        // this field.
        recyclerView = contentLayout.getRecyclerView();
        initAdapter();

        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("identityType", "0");
        // Tag 1 makes showData replace the adapter's rows instead of appending them.
        getP().getOtherDynamicList(1, map);

        // 获取系统消息
        Map<String, String> sysMsgMap = new HashMap<>();
        sysMsgMap.put("type", "1");
        // The tag has no effect on the banner branch of showData, which matches on the SysMsg
        // type.
        getP().getSysMsg(sysMsgMap, -1);
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.useDefLoadMoreView();
        // Refresh resets pageNum to "1" and passes 1, so the list is replaced. Load-more passes
        // the page number as both parameter and tag. For example, page 3 sends pageNum "3", and
        // showData appends because 3 is not 1.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getOtherDynamicList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().getOtherDynamicList(page, map);
            }
        });
    }


    /**
     * Builds the adapter once and registers its callbacks. Later calls return the same instance,
     * so listeners are never added twice. showData uses the field directly and relies on
     * initAdapter having called this first.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    poTag = position;
                    itemTag = model;
                    DynamicDetailActivity2.launch(context, model, position);

                }
            });
            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean item, int position) {
                    Map<String, String> priseMap = new HashMap<>();
                    priseMap.put("momentId", "" + item.getId());
                    poTag = position;
                    itemTag = item;
                    // Each row action has its own negative tag: -1 like, -2 follow, -3 unfollow.
                    // These keep them apart from the positive page numbers.
                    getP().dynamicPrise(-1, priseMap);
                }
            });

            adapter.setOnFocusListener(new DynamicAdapter.OnFocusListener() {
                @Override
                public void onFocus(Dynamic.ResultBean.ListBean item, int position) {
                    Map<String, String> priseMap = new HashMap<>();
                    priseMap.put("userId", "" + item.getUserId());
                    poTag = position;
                    itemTag = item;
                    getP().focus(-2, priseMap);
                }
            });

            adapter.setOnCancelFocusListener(new DynamicAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Dynamic.ResultBean.ListBean item, int position) {
                    Map<String, String> priseMap = new HashMap<>();
                    priseMap.put("userId", "" + item.getUserId());
                    poTag = position;
                    itemTag = item;
                    getP().cancelFocus(-3, priseMap);
                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error leaves the loading state and the dialog as they are.
        if (error != null) {
            if (tipDialog != null)
                tipDialog.dismiss();
            if (contentLayout != null)
                contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Any reply ends the loading state before its data is examined.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (contentLayout != null)
            contentLayout.showContent();
        // 动态列表
        if (data instanceof Dynamic){
            Dynamic dynamic = (Dynamic) data;
            if (dynamic.getCode() == 200) {
                // Only page 1 replaces the rows. Every later page is added after the existing
                // ones.
                if (tagOrPage == 1) {
                    adapter.setData(dynamic.getResult().getList());
                } else {
                    adapter.addData(dynamic.getResult().getList());
                }
                // Gives the view the current page and the total page count. For example, page 2
                // with totalPage 2 is the last page.
                recyclerView.setPage(tagOrPage, dynamic.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, dynamic.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // 系统消息
        if (data instanceof SysMsg){
            SysMsg sysMsg = (SysMsg) data;
            if (sysMsg.getCode() == 200) {
                // Only the first message is shown. An empty result hides the banner completely.
                if (sysMsg.getResult().size() > 0) {
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText((sysMsg.getResult().get(0).getContent()));
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    // The text view is given the window manager before startScroll is called.
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                } else {
                    scrollTextView.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
