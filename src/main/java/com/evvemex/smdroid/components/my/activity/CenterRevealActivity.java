/*
 * Shows the signed-in user's own articles as a paged list with pull-to-refresh, load-more, a
 * detail screen on tap, and delete after a confirmation dialog. Requests go through the PMy
 * presenter, whose replies arrive in showData or showError. One shared map holds the list query
 * (pageNum, pageSize 10 and userId) and is reused by the first load, refresh, load-more and each
 * ArticleRefreshEvent, which only rewrite pageNum or reset it to 1. A reply tagged 1 replaces the
 * list, any other page number appends, and -1 marks a delete result. The bus subscription is held
 * in disposables and cleared in onDestroy.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.activity.RevealDetailActivity;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.my.adapter.MyRevealAdapter;
import com.evvemex.smdroid.components.my.event.ArticleRefreshEvent;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CenterRevealActivity extends XActivity<PMy> implements IntfMyV {
    private QMUITipDialog tipDialog;


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    MyRevealAdapter adapter = null;
    /**
     * Set only when the user confirms a delete, so cancelling the dialog leaves the previous
     * value; showData reads it when the -1 reply arrives.
     */
    int pendingPosition;

    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Holds the ArticleRefreshEvent subscription made in initData; clearing it in onDestroy stops
     * reloads after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @OnClick({R.id.rl_back, R.id.tv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                // A verify status of 2 just closes the screen; any other status shows a toast and
                // opens SelectRpActivity.
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.create) {
            if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu, including the create item handled above, appear.
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    public static void launch(final Activity activity) {
        Router.newIntent(activity)
                .to(CenterRevealActivity.class)
                .launch();
    }

    /**
     * Created in initData after initAdapter has registered the refresh and load-more listeners;
     * those listeners only read it on user scrolling, by which time it is set.
     */
    private Map<String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商爆");
        tvMenu.setText("发布");
        initAdapter();
        if (contentLayout != null) {
            // The loading view set in initAdapter stays until the first reply, because both
            // showData and showError call showContent.
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // The user id is read again on each event below, so a changed account id is used on the
        // next reload.
        map.put("userId", "" + AccountManager.getInstance().getUserInfo().getId());
        getP().getRevealList(map, 1);
        // Each ArticleRefreshEvent reloads page 1 with tag 1, which replaces the list instead of
        // appending to it.
        disposables.add(BusProvider.getBus().toFlowable(ArticleRefreshEvent.class).subscribe(new Consumer<ArticleRefreshEvent>() {
            @Override
            public void accept(ArticleRefreshEvent updateInfoEvent) throws Exception {
                map.put("pageNum", "1");
                map.put("pageSize", "10");
                map.put("userId", "" + AccountManager.getInstance().getUserInfo().getId());
                getP().getRevealList(map, 1);
            }
        }));
    }

    private void initAdapter() {
        // The loading view must be set here, before initData calls showLoading.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp1);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets pageNum to 1 and passes tag 1, so showData replaces the list.
                map.put("pageNum", "1");
                getP().getRevealList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page becomes both the query value and the tag; for page 3 pageNum is "3" and
                // showData(3, ...) appends the rows.
                map.put("pageNum", "" + page);
                getP().getRevealList(map, page);
            }
        });

        // The error and empty views are made only once and then handed to the content layout for
        // showError and showEmpty.
        if (errorView == null) errorView = new StateView(context);
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyRevealAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, MyRevealAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, MyRevealAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The article id is passed as a string together with the fixed value 1004.
                    RevealDetailActivity.launch(context, "" + model.getId(), 1004);
                }
            });
            adapter.setOnDeleteListener(new MyRevealAdapter.OnDeleteListener() {
                @Override
                public void onDelete(Article.ResultBean.ListBean item, int position) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除商爆吗？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    // Marked ACTION_PROP_NEGATIVE so the confirm button uses the dialog's negative
                    // style; the row and item are captured from onDelete.
                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            pendingPosition = position;
                            Map<String, String> map = new HashMap<>();
                            map.put("newsId", "" + item.getId());
                            // Tag -1 keeps the delete reply apart from list replies, whose tags
                            // are page numbers starting at 1.
                            getP().deleteArticle(-1, map);
                        }
                    });
                    builder.create(R.style.QMUI_Dialog).show();
                }
            });
            adapter.setOnEditListener(new MyRevealAdapter.OnEditListener() {
                @Override
                public void onEdit(Article.ResultBean.ListBean item, int position) {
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
    public int getLayoutId() {
        // Reuses the same layout as CenterLawyerActivity; only content_layout, toolbar_title and
        // tv_menu are bound from it here.
        return R.layout.activity_friends;
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        // Switching to content hides the loading view, so a failed first load no longer shows the
        // spinner.
        if (contentLayout != null) contentLayout.showContent();
        if (null != error) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        if (contentLayout != null) contentLayout.showContent();
        if (data instanceof Article) {
            Article article = (Article) data;
            if (article.getCode() == 200) {
                // Tag 1 is a first load or refresh and replaces the rows; larger page numbers
                // append.
                if (tagOrPage == 1) {
                    adapter.setData(article.getResult().getList());

                } else {
                    adapter.addData(article.getResult().getList());
                }
                // Gives the recycler view the current page and the server's total page count,
                // which it uses for load-more paging.
                contentLayout.getRecyclerView().setPage(tagOrPage, article.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() > 0) {
                } else {
                    // An empty result on page 1 shows the empty view with its message.
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, article.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (-1 == tagOrPage) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                adapter.removeElement(pendingPosition);
                // Removing the last row switches to the empty view, the same one used for an empty
                // first page.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


}
