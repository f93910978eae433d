/*
 * Shows a paged, pull-to-refresh list of SpecialArticle items for one user. The user's id and
 * display name arrive as intent extras set by launch. initData binds the toolbar and wires the
 * list through initAdapter, then builds the shared query map and asks the PBlend presenter for
 * page 1. Refresh and load-more rewrite pageNum in that same map and repeat the request. The
 * presenter answers through showData with a flag: a page number for list results, or -11 for
 * follow and unfollow replies, which reload page 1.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.SpecialArticleAdapter;
import com.evvemex.smdroid.components.blend.model.SpecialArticle;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class DoctorDynamicActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Only the toolbar's home (up) item is handled here, and it closes the screen; every other
     * item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private QMUITipDialog tipDialog;
    private QMUIRadiusImageView ivAvatar;

    /**
     * Stores userId and name under the same keys that initData reads back from the intent.
     */
    public static void launch(Activity activity, String userId, String name) {
        Router.newIntent(activity)
                .to(DoctorDynamicActivity.class)
                .putString("userId",userId)
                .putString("name",name)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so the calls
        // below depend on this order. The built-in title is blanked because the name is shown in
        // the custom titleBar view instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText(getIntent().getStringExtra("name"));

        // initAdapter registers listeners that read map. They run only on later refresh or scroll
        // gestures, after the map below has been created.
        initAdapter();
        String userId = getIntent().getStringExtra("userId");
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId",userId);
        // Flag 1 tells showData to replace the list rather than append to it.
        getP().bleacheryDoctor(map, 1);
    }
    /**
     * Runs before the first request so the adapter is already attached when showData delivers
     * rows.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Both callbacks reuse the shared map, so userId and pageSize stay fixed and only pageNum
        // changes. The page is also passed as the flag: loading page 3 sets pageNum "3" and flag
        // 3, which showData treats as an append.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().bleacheryDoctor(map, 1);
            }
            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().bleacheryDoctor(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }
    /**
     * Query parameters shared by the first load, refresh, load-more and the reload after a follow
     * change; null until initData runs.
     */
    private Map<String, String> map;
    /**
     * Sends a follow request for the item's userId with tag -11, so the reply reaches showData's
     * -11 branch.
     */
    private void focus(SpecialArticle.ResultBean.ListBean fan) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", fan.getUserId() + "");
        getP().focus(-11, params);
    }
    private void cancelFocus(SpecialArticle.ResultBean.ListBean fan) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", fan.getUserId() + "");
        getP().cancelFocus(-11, params);
    }
    /**
     * Created lazily on the first getAdapter call and reused afterwards, so its listeners are
     * attached once.
     */
    SpecialArticleAdapter adapter = null;
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SpecialArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the item id as a string and a fixed second
                    // argument of 1.
                    SpecialArticleDetailActivity.launch(context, model.getId() + "", 1);
                }
            });
            adapter.setOnFocusListener(new SpecialArticleAdapter.OnFocusListener() {
                @Override
                public void onFocus(SpecialArticle.ResultBean.ListBean fan, int position) {
                    focus(fan);
                }
            });
            adapter.setOnCancelFocusListener(new SpecialArticleAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(SpecialArticle.ResultBean.ListBean fan, int position) {
                    cancelFocus(fan);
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
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The error may be null; in that case only the dialog is closed.
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
    @Override
    public void showData(int flag, Object data) {
        if(contentLayout!=null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Flag 1 replaces the rows and any other flag appends them. setPage then receives the same
        // flag with the server's total page count; for example, flag 2 with totalPage 5 appends
        // page 2 of 5.
        if (data instanceof SpecialArticle) {
            SpecialArticle related = (SpecialArticle) data;
            if(flag==1){
                getAdapter().setData(related.getResult().getList());
            } else {
                getAdapter().addData(related.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(flag, related.getResult().getPagination().getTotalPage());
        }
        // Follow and unfollow replies are cast to BaseModel. Code 200 resets pageNum to 1 and
        // reloads so the rows show the new state; any other code shows the server message.
        if (flag == -11) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().bleacheryDoctor(map, 1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
