/*
 * Shows one user's articles as a paged vertical list. initData gets the user id from the
 * constructor or from the fragment arguments, builds a shared query map and asks the PMy presenter
 * for page 1. The load-more listener rewrites pageNum in that same map to fetch later pages.
 * Results return through showData, where tag 1 replaces the list and any other tag appends to it.
 * Tapping a row opens that article's detail screen.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ArticleDetailActivity;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.my.adapter.SomoneArticleAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SomeoneArticleFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView xRecyclerView;

    EmptyLayout emptyView;

    StateView errorView;

    SomoneArticleAdapter adapter = null;

    private String createId;

    private Map<String,String> map;

    /**
     * The id is stored in the arguments Bundle as well as the field because Android recreates
     * fragments through the no-argument constructor. That leaves the field null, and initData then
     * recovers the id from the bundle.
     */
    public SomeoneArticleFragment(String createId) {
        this.createId = createId;
        Bundle bundle = new Bundle();
        bundle.putString("createId", createId);
        setArguments(bundle);
    }

    public SomeoneArticleFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (createId == null) createId = getArguments().getString("createId");
        initAdapter();
        // The listeners registered in initAdapter read this field only when they fire later, so
        // they use the map built here.
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("userId",createId);
        // The second argument is the page number, which showData and showError read back as tag.
        // Page 1 makes showData replace the list.
        getP().getArticleList(map,1);
    }

    private void initAdapter() {
        setLayoutManager(xRecyclerView);
        xRecyclerView.setAdapter(getAdapter());
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pageNum has to be reset because load-more leaves the last requested page in the
                // shared map.
                map.put("pageNum","1");
                getP().getArticleList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, when the list asks for page 3, pageNum becomes "3" and 3 is also
                // passed as the tag, so showData appends the rows and reports page 3.
                map.put("pageNum",page+"");
                getP().getArticleList(map,page);
            }
        });
        xRecyclerView.useDefLoadMoreView();
        xRecyclerView.setRefreshEnabled(false);
        xRecyclerView.horizontalDivider(R.color.background,R.dimen.dp1);
    }

    /**
     * The adapter and its click handler are built once, and the same instance is returned
     * afterwards, so showData always updates the adapter the list displays.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SomoneArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, SomoneArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, SomoneArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ArticleDetailActivity.launch(context,model.getId()+"",1004);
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
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A failed later page, for example tag 3, calls setPage(2, 3). This marks page 2 as the
        // current page and page 3 as the total. A failed first page leaves paging unchanged.
        if (tag > 1) xRecyclerView.setPage(tag - 1, tag);
    }

    @Override
    public void showData(int tag, Object data) {
        if (data instanceof Article) {
            Article article = (Article) data;
            if (tag == 1) {
                getAdapter().setData(article.getResult().getList());
            } else {
                getAdapter().addData(article.getResult().getList());
            }
            // Passes the page just loaded together with the server's total page count.
            xRecyclerView.setPage(tag, article.getResult().getPagination().getTotalPage());
        }
    }
}
