/*
 * Shows a paged, pull-to-refresh list of goods for one user, whose display name and id arrive as
 * intent extras set by launch. initData titles the screen, builds the list through initAdapter and
 * requests page 1. Refresh and load-more reuse the shared map, change only pageNum, and pass the
 * page number to the presenter as the request tag. The presenter answers through showData or
 * showError, where the tag decides whether a page replaces or extends the adapter's rows. Tapping
 * a row opens GoodsDetailActivity for that item's id.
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
import com.evvemex.smdroid.components.blend.adapter.GoodsAdapter;
import com.evvemex.smdroid.components.blend.model.Goods;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanSpinActivity extends XActivity<PBlend> implements IntfBlendV {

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
     * The action-bar home item closes the screen like the back area does; any other item falls
     * through to the default handling.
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
     * The extra keys "name" and "ID" must match the keys initData reads; the id is later sent as
     * userId.
     */
    public static void launch(Activity activity,String name,String id){
        Router.newIntent(activity).to(BusinessmanSpinActivity.class).putString("name",name).putString("ID",id).launch();
    }

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter, so initAdapter and showData work on the same instance.
     */
    GoodsAdapter adapter = null;
    EmptyLayout emptyView;
    StateView errorView;

    /**
     * Request parameters shared by the first load, refresh and load-more; each request overwrites
     * only pageNum, so the userId and pageSize set in initData carry over.
     */
    Map<String,String> map = new HashMap<>();

    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("ID");
        // A fixed suffix follows the name; a missing extra yields the text "null" plus the suffix
        // through string concatenation.
        titleBar.setText(name+"的商品");
        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // Page numbers are 1-based strings, and the same number goes to the presenter as the tag,
        // so the first reply reaches showData with tag 1.
        map.put("userId",id);
        map.put("pageNum","1");
        map.put("pageSize","10");
        getP().getSomeGoodsList(1,map);
    }

    private void initAdapter() {
        // Configures the recycler inside contentLayout: loading view, default load-more footer,
        // vertical layout, adapter, pull-to-refresh, divider, and the listener that turns refresh
        // and load-more into requests; it also attaches the empty and error views, creating each
        // only once.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, which showData treats as replacing all rows.
                map.put("pageNum","1");
                getP().getSomeGoodsList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page the recycler asks for is written into the map and reused as the tag;
                // page 3, for example, comes back to showData as tag 3 and is appended.
                map.put("pageNum",""+page);
                getP().getSomeGoodsList(page,map);
            }
        });

        if (errorView == null) {
            errorView = new StateView(context);
        }

        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Returns the single adapter and builds it on the first call; rows hold
     * Goods.ResultBean.ListBean models, and a tap launches the detail screen with the model id
     * turned into a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Goods.ResultBean.ListBean, GoodsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Goods.ResultBean.ListBean model, int tag, GoodsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    GoodsDetailActivity.launch(context,""+model.getId());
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
     * Only a non-null error is handled: the loading view gives way to the content so the spinner
     * stops, and then the error message is shown.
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

        // Replies of any other type only get the content switch and the dialog dismissal above.
        if(obj instanceof Goods){
            Goods goods = (Goods) obj;
            // Code 200 means success; any other code shows the server message and leaves the
            // current rows as they are.
            if(goods.getCode()==200){
                // Tag 1 is the first page, so its rows replace the list; a higher tag appends,
                // e.g. tag 2 adds the second ten rows after the first ten.
                if(tag==1){
                    getAdapter().setData(goods.getResult().getList());
                }else{
                    getAdapter().addData(goods.getResult().getList());
                }
                // Passes the loaded page and the server's total page count to the recycler, which
                // compares them to decide whether more can be loaded; tag 2 with totalPage 2 is
                // the last page.
                contentLayout.getRecyclerView().setPage(tag, goods.getResult().getPagination().getTotalPage());
                // The count is checked after the merge, so an empty first page switches to the
                // empty layout.
                if(getAdapter().getItemCount()<=0){
                    contentLayout.showEmpty();
                }else{
                    contentLayout.showContent();
                }
            }else {
                QMUtil.showMsg(context,goods.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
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
