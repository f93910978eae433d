/*
 * Shows the user's own articles (requested through articleListMy) in a pull-to-refresh, paged list
 * and sends taps to the article detail screen or to a circle screen. initData sets up the list via
 * initAdapter, shows the loading view and asks the presenter for page 1, passing the shared map of
 * query parameters. The refresh and load-more callbacks rewrite pageNum in that same map and
 * request again. Every presenter reply arrives in showData, where the integer tag separates
 * article pages (1 replaces the list, higher numbers append) from the circle-detail lookup sent
 * with -100; failures arrive in showError.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleAdapter;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MyArticleActivity extends XActivity<PImprove> implements IntfImproveV {
    StateView errorView;
    EmptyLayout emptyView;
    ArticleAdapter adapter;
    /**
     * Query parameters shared by the first load, refresh and load-more. It is created in initData
     * before any request, and its pageNum entry holds the page last asked for, e.g. "3" after the
     * list asks for page 3.
     */
    private Map<String, String> map;
    /**
     * Event-bus subscription, held so onDestroy can dispose it.
     */
    private Disposable circleMsgDisposable;

    public static void launch(final Activity context) {
        Router.newIntent(context).to(MyArticleActivity.class).launch();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }


    @OnClick({R.id.rl_back,})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @Override
    public void initData(Bundle savedInstanceState) {

        tvTitle.setText("我的文章");
        // initAdapter must run before any request, so that the adapter field used directly in
        // showData exists and the list has its empty and error views attached.
        initAdapter();

        // The loading view stays until showData or showError switches the layout back to content.
        if (null != contentLayout) {
            contentLayout.showLoading();
        }

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Tag 1 tells showData to replace the adapter's data rather than append to it.
        getP().articleListMy(1, map);

        circleMsgDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                        circleMsgEvent.getTag();
                    }
                });
    }

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private void initAdapter() {
        // Replaces the library's loading view; the empty and error views are attached at the end
        // of this method.
        contentLayout.loadingView(View.inflate(this, cn.droidlover.xrecyclerview.R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // The listener reads the map field only when it fires, so it does not matter that map is
        // created in initData after this method returns. Both callbacks reuse the page number as
        // the showData tag.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1, so showData swaps out the whole list.
                map.put("pageNum", "1");
                getP().articleListMy(1, map);

            }

            @Override
            public void onLoadMore(int page) {
                // page comes from the recycler; for example, page 2 stores "2" and its reply is
                // appended.
                map.put("pageNum", page + "");
                getP().articleListMy(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The null checks create each state view only once, even if initAdapter runs again.
        if (null == errorView) {
            errorView = new StateView(context);
        }
        if (null == emptyView) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Builds and configures the adapter on the first call; later calls return the same instance.
     */
    public ArticleAdapter getAdapter() {
        if (null == adapter) {
            adapter = new ArticleAdapter(context);
            adapter.setShowOption(false);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes the article's id, its source flag and the whole item to the detail
                    // screen. The join flag is read from the business circle only when sourceFlag
                    // is 1, so items with other flags never call getBusinessCircle.
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    bundle.putSerializable("articleItem", model);
                    if (model.getSourceFlag() == 1)
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    ArticleDetailSqActivity.launch(context, bundle);
                }
            });
            adapter.setOnCircleClickListener(new ArticleAdapter.OnCircleClickListener() {
                @Override
                public void onClick(int position, ArticleItem item) {
                    // A local map that shadows the field, so the circle lookup leaves the paging
                    // parameters alone. Tag -100 routes the reply to the circle branch of
                    // showData.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("circleId", item.getBusinessCircle().getCircleId());
                    getP().circleDetail(-100, map);
                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so the subscription stops receiving events once the screen is
        // gone.
        if (circleMsgDisposable != null && !circleMsgDisposable.isDisposed()) {
            circleMsgDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    private int po;

    @Override
    public void showError(int tag, NetError error) {
        // A null error is ignored. Otherwise the loading view is cleared and the message is shown
        // as a failure tip.
        if (null != error) {
            if (null != contentLayout) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Any reply ends the loading state first, whatever its tag.
        if (null != contentLayout) {
            contentLayout.showContent();
        }
        // Article pages are recognised by type rather than by tag, since their tag is a page
        // number.
        if (o instanceof ArticleList) {
            ArticleList articleList = (ArticleList) o;
            if (articleList.getCode() == 200) {
                // Page 1 (first load or refresh) replaces the data and any other page is appended;
                // e.g. page 2 adds its items after those of page 1.
                if (tagOrPage == 1) {
                    adapter.setData(articleList.getResult().getList());
                } else {
                    adapter.addData(articleList.getResult().getList());
                }

                // Hands the current page and the total page count to the recycler so it can tell
                // when the last page has been reached, e.g. page 3 of 3.
                contentLayout.getRecyclerView().setPage(tagOrPage, articleList.getResult().getPagination().getTotalPage());

                // This runs after appending, so the empty view appears only when the whole list
                // has no items, not merely this page.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, articleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The tag alone identifies the circle-detail reply here.
        if (tagOrPage == -100) {
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                CircleItem circleItem = circleDetail.getResult();
                // Members go straight to the circle; non-members get the preview screen.
                if (circleItem.isJoinFlag()) {
                    CircleActivity.launch(context, circleItem.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, circleItem.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
