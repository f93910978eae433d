/*
 * Searches articles by keyword inside one circle, either across the whole circle or within one
 * block, as chosen by isBlock from the arguments. initData builds the query map and asks the
 * presenter for page 1. The recycler's refresh and load-more callbacks reuse that map, change only
 * pageNum, and pick the same presenter method by isBlock. showData replaces the data on page 1 and
 * appends otherwise, hands the page and total to the recycler for paging, and switches between the
 * list and the hint text. Tapping an item opens the article detail, and the options menu can hide
 * an article or open the report screen.
 */
package com.evvemex.smdroid.components.improve.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * 搜索——文章——圈子里的文章
 * 搜索结果
 */

public class SearchArticleCircleFragment extends XFragment<PImprove> implements IntfImproveV
{

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Created lazily by getAdapter, which also wires the item-tap and options listeners.
     */
    ArticleRedAdapter adapter;

    /**
     * Built in initData after the recycler callbacks are registered; the callbacks read it only
     * when they fire later, once it exists.
     */
    private Map<String,String> map;
    /**
     * Chooses articleCircleBlock or circleInAllQuery for every request, including refresh and
     * load-more.
     */
    private boolean isBlock;

    /**
     * The keys must match what initData reads; blockId is only used when isBlock is true.
     */
    public static Fragment instantiate(String content, String circleId, boolean isBlock, String blockId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("circleId", circleId);
        bundle.putBoolean("isBlock", isBlock);
        bundle.putString("blockId", blockId);
        Fragment fragment = new SearchArticleCircleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_search_stander;
    }

    /**
     * The adapter is set up before any request goes out, so a reply always has an adapter to fill.
     * The list stays hidden, with the hint showing, until a reply has items.
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {
        initAdapter();
        String content = getArguments().getString("content");
        //查询条件
        String circleId = getArguments().getString("circleId");
        isBlock = getArguments().getBoolean("isBlock");
        String blockId = getArguments().getString("blockId");

        map = new HashMap<>();
        // Page size 10; the recycler learns when to stop from totalPage via setPage, not from the
        // item count.
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("circleId", circleId);
        map.put("keyword", content);
        //结果
        if(isBlock)
        {
            //块内
            map.put("blockId",blockId);
            getP().articleCircleBlock(1, map);
        }
        else
        {
            //圈子
            getP().circleInAllQuery(1, map);
        }
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
    }

    private void initAdapter()
    {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                // pageNum and tag are both 1, so showData replaces the list instead of appending.
                map.put("pageNum", "1");
                if(isBlock)
                {
                    getP().articleCircleBlock(1, map);
                }
                else
                {
                    getP().circleInAllQuery(1, map);
                }
            }

            @Override
            public void onLoadMore(int page)
            {
                // The recycler supplies the page number, and it is passed as the tag too, so
                // showData appends and hands the same number to setPage.
                map.put("pageNum", "" + page);
                if(isBlock)
                {
                    getP().articleCircleBlock(page, map);
                }
                else
                {
                    getP().circleInAllQuery(page, map);
                }
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    /**
     * @return 返回数据适配器
     */
    public ArticleRedAdapter getAdapter()
    {
        if (adapter == null)
        {
            adapter = new ArticleRedAdapter(context);
            // The detail screen gets the id, the source flag and the whole item. isJoin is added
            // only when sourceFlag is 1, read from the item's business circle.
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder)
                {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    bundle.putSerializable("articleItem", model);
                    if(model.getSourceFlag() == 1)
                    {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });

            // The popup is built once, but initListPopupIfNeed re-creates its click handler on
            // every tap, so the handler acts on the row just tapped.
            adapter.setOnOptionsClickListener(new ArticleRedAdapter.OnOptionsClickListener()
            {
                @Override
                public void onOptionsClick(int position, ArticleItem item, View view)
                {
                    initListPopupIfNeed(position, item);
                    mListPopup.setAnimStyle(3);
                    mListPopup.setPreferredDirection(0);
                    mListPopup.show(view);
                }
            });
        }
        return adapter;
    }

    private QMUIListPopup mListPopup;

    /**
     * The menu entries and popup object are created on the first tap only; create() runs on every
     * call with a new listener capturing position and item.
     */
    private void initListPopupIfNeed(int position, ArticleItem item)
    {
        if (mListPopup == null)
        {
            String[] listItems = new String[]{"不感兴趣", "举报内容"};
            ArrayList<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150),
                QMUIDisplayHelper.dp2px(getContext(), 100),
                new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
                    {
                        // "Not interested" needs a login. It removes the row locally at once, then
                        // sends composeType 2 and the article id to the server with tag -1000.
                        if(index == 0 && AccountManager.getInstance().isLogin(context))
                        {
                            getAdapter().removeElement(position);
                            Map<String,String> map = new HashMap<>();
                            map.put("composeType","2");
                            map.put("composeId", item.getId());
                            getP().notIntrested(-1000, map);
                        }

                        // The report entry opens SubmitActivity with no article data passed along,
                        // and does not require a login.
                        if(index == 1)
                        {
                            SubmitActivity.launch(context);
                        }
                        mListPopup.dismiss();
                    }
                });
    }

    public void setLayoutManager(XRecyclerView recyclerView)
    {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP()
    {
        return new PImprove(context);
    }

    /**
     * Only shows the error message; the list and hint keep their current state.
     */
    @Override
    public void showError(int tag, NetError error)
    {
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object data)
    {
        if(data instanceof ArticleList)
        {
            ArticleList articleList = (ArticleList) data;
            // Tag 1 means a first-page or refresh reply and replaces the data; any other tag is a
            // later page and is appended.
            if (tagOrPage == 1)
            {
                getAdapter().setData(articleList.getResult().getList());
            }
            else
            {
                getAdapter().addData(articleList.getResult().getList());
            }
            // The recycler uses the current page and totalPage to decide whether load-more stays
            // available; for example, page 3 of 3 ends paging.
            recyclerView.setPage(tagOrPage, articleList.getResult().getPagination().getTotalPage());
            // Visibility follows the total adapter contents, so an empty later page keeps earlier
            // results on screen.
            if(adapter.getDataSource().size() > 0)
            {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }
            else
            {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }
    }
}
