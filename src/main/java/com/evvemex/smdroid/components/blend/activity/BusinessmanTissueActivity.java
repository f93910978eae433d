/*
 * Lists, page by page, the associations for the user whose name and id arrive as intent extras,
 * with the id sent as createId. initData sets the title, wires the list and asks the presenter for
 * page 1. Refresh and load-more reuse one parameter map and change only pageNum. Each reply
 * reaches showData with the page number as its tag, so page 1 replaces the rows and later pages
 * append. Tapping a row opens AssociationActivity for its tissue id.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.evvemex.smdroid.components.blend.adapter.AssoListAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanTissueActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Bound to the toolbar back area; a view with any other id is ignored.
     */
    @OnClick({R.id.rl_back})
    public void click(View view){
        if(view.getId()==(R.id.rl_back)){
            finish();
        }
    }

    /**
     * The action-bar home item closes the screen; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys "name" and "ID" must match the keys initData reads.
     */
    public static void launch(Activity activity,String name,String id){
        Router.newIntent(activity).to(BusinessmanTissueActivity.class).putString("name",name).putString("ID",id).launch();
    }

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    AssoListAdapter adapter = null;

    /**
     * One map serves every list request, so createId and pageSize stay set across refresh and
     * load-more.
     */
    Map<String,String> map = new HashMap<>();

    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("ID");
        // A fixed suffix follows the name; a missing extra prints "null" before it.
        titleBar.setText(name+"的商会");
        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // Page numbers are 1-based strings, and the number sent here also serves as the reply tag
        // that showData checks.
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("createId",id);
        getP().getAssociationList(1,map);
    }

    private void initAdapter() {
        // Attaches no empty or error view, and showData never calls showEmpty, so an empty reply
        // leaves a blank list; the load-more footer, refresh and divider are set after the
        // listener.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, so the reply with tag 1 replaces all rows.
                map.put("pageNum","1");
                getP().getAssociationList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The requested page is stored as a string and reused as the tag; page 2, for
                // example, is appended when it returns.
                map.put("pageNum",""+page);
                getP().getAssociationList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    int poTag;
    Article.ResultBean.ListBean itemTag;

    /**
     * Sends a follow request for the row's user with tag -11; negative tags cannot clash with page
     * tags, which start at 1.
     */
    private void focus(Article.ResultBean.ListBean model) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + model.getUserId());
        getP().focus(-11, map);
    }

    /**
     * Same as focus but calls cancelFocus, with the same tag -11, so showData handles both replies
     * in one branch.
     */
    private void cancelFocus(Article.ResultBean.ListBean model) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + model.getUserId());
        getP().cancelFocus(-11, map);
    }

    /**
     * Returns the single adapter and builds it on the first call; a row tap launches
     * AssociationActivity with the row's tissue id as a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AssociationActivity.launch(context, ""+model.getTissueId());
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Only a non-null error is handled: the loading view is replaced by the content so the spinner
     * stops, and the message is shown.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (null != error) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            if (null != tipDialog) {
                tipDialog.dismiss();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object obj) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (null != tipDialog) {
            tipDialog.dismiss();
        }

        // Association replies get no code check here: tag 1 replaces the rows, any other tag
        // appends, and setPage hands the recycler the current page and the total page count.
        if (obj instanceof Association) {
            Association model = (Association) obj;
            if (tag == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag, model.getResult().getPagination().getTotalPage());
        }
        // Tag -11 marks a follow or unfollow reply, read as BaseModel; code 200 resets pageNum to
        // 1 and calls getArticleList, and any other code shows the server message.
        if (tag == -11) {
            BaseModel model = (BaseModel) obj;
            if (model.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1004 with RESULT_OK resets pageNum to 1 and calls getArticleList with the
        // shared map.
        if(requestCode==1004){
            if(resultCode==RESULT_OK){ //刷新整个列表
                map.put("pageNum","1");
                getP().getArticleList(map,1);
            }
        }
    }
}
