/*
 * Runs a paginated article search for the keyword passed through instantiate and shows the hits in
 * a list, with a hint text in place of the list when nothing is found. initData builds one shared
 * query map, and the refresh and load-more listeners rewrite only its page number before asking
 * the presenter for that page. The page number doubles as the request tag, so showData replaces
 * the list on page 1 and appends on later pages. Each row opens the article detail screen, and its
 * options button opens a two-item popup.
 */
package com.evvemex.smdroid.components.improve.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleRedAdapter;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SearchArticleFragment
        extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;

    /**
     * Created lazily by getAdapter; showData reads this field directly only after getAdapter has
     * run, so it is never null there.
     */
    ArticleRedAdapter adapter;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    private QMUIListPopup mListPopup;
    /**
     * Query parameters shared by the first load, refresh and load-more; only "pageNum" changes
     * after initData fills it.
     */
    private Map<String,String> map;

    /**
     * The keyword travels in the arguments bundle under "content", which initData reads back.
     */
    public static Fragment instantiate(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        Fragment fragment = new SearchArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listeners installed here read the map field only when they fire, so the map just has
        // to exist before the user's first refresh or scroll.
        initAdapter();
        String content = getArguments().getString("content");

        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("keyword",content);
        getP().articleOutList(1,map);
        // The list stays hidden behind the hint until showData learns whether any results came
        // back.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);

    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().articleOutList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 3 is stored as "3" and also passed as the tag, so showData
                // appends that page rather than replacing the list.
                map.put("pageNum", page + "");
                getP().articleOutList(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }

    public ArticleRedAdapter getAdapter() {
        if (adapter == null){
            adapter = new ArticleRedAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    Bundle bundle = new Bundle();
                    bundle.putString("ID", model.getId());
                    bundle.putInt("sourceFlag",model.getSourceFlag());
                    bundle.putSerializable("articleItem", model);
                    // The business circle's join flag is read only for sourceFlag 1, so other
                    // articles never touch getBusinessCircle.
                    if(model.getSourceFlag() ==1 ){
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context,bundle);
                }
            });
            // The popup is shared across rows, so it is re-created with the tapped row's position
            // and item before each show.
            adapter.setOnOptionsClickListener((position, item, view) -> {
                initListPopupIfNeed(position,item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });
        }
        return adapter;
    }

    private void initListPopupIfNeed(int position, ArticleItem item) {
        // The list adapter and popup are built once; later calls skip to create, which binds a
        // fresh click handler.
        if (mListPopup == null) {
            String[] listItems = new String[] { "不感兴趣", "举报内容" };
            ArrayList<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }
        // A new handler on every call lets it capture this row's position and item instead of the
        // first row's.
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, i, l) -> {

                // Choice 0 acts only for a logged-in user: the row is removed locally at once,
                // then the server is told to stop showing this article.
                if (i == 0 && AccountManager.getInstance().isLogin(context)){
                    //不感兴趣
                    getAdapter().removeElement(position);
                    Map<String,String> map = new HashMap<>();
                    map.put("composeType","2");
                    map.put("composeId",item.getId());
                    // Tag -1000 can never equal a page number, so this request cannot be taken for
                    // a page of results.
                    getP().notIntrested(-1000,map);
                }
                if (i == 1){
                    //举报内容
                    SubmitActivity.launch(context);
                }
                mListPopup.dismiss();
        });
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(data instanceof ArticleList){
            ArticleList model = (ArticleList) data;
            // Tag 1 means a fresh first page from the initial load or a refresh, so the old rows
            // are dropped.
            if(tagOrPage ==1) {
                getAdapter().setData(model.getResult().getList());
            }
            else{
                getAdapter().addData(model.getResult().getList());
            }
            // Passing both the current page and the total page count lets the list compare them
            // when deciding on further load-more calls.
            recyclerView.setPage(tagOrPage,model.getResult().getPagination().getTotalPage());

            // The check uses the whole accumulated list, so an empty later page keeps the list
            // visible if earlier pages had rows.
            if(adapter.getDataSource().size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }

        }


    }

}
