/*
 * Shows the signed-in user's own Zhao list in a paged, pull-to-refresh recycler and lets the user
 * open, delete or post items. initData builds the shared request map (pageNum, pageSize, userId)
 * and asks the presenter for page 1. The refresh and load-more listeners and the
 * ArticleRefreshEvent subscriber reuse that same map and change only pageNum before asking again.
 * Presenter replies come back through showData or showError with a tag: a positive page number for
 * list loads and -1 for a delete. The delete path stores the row position in po before sending the
 * request, so the -1 reply knows which row to drop.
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
import com.evvemex.smdroid.components.blend.activity.ZhaoDetailActivity;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.main.activity.PostZhaoActivity;
import com.evvemex.smdroid.components.my.adapter.MyZhaoAdapter;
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

public class CenterZhaoActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    /**
     * Created lazily in initAdapter and handed to contentLayout, which shows them for the empty
     * and error states.
     */
    EmptyLayout emptyView;
    StateView errorView;

    MyZhaoAdapter adapter = null;
    private QMUITipDialog tipDialog;
    private Map<String, String> map;
    /**
     * Row position of the most recently confirmed delete; showData removes this index when the -1
     * reply succeeds, so it has to be set before deleteArticle is called.
     */
    int po;
    /**
     * Holds the event-bus subscription made in initData; cleared in onDestroy so refresh events
     * stop reaching the presenter once the screen is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @OnClick({R.id.rl_back,R.id.tv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                // Posting needs verifyStatus 2; any other value shows a toast and opens
                // SelectRpActivity instead of the post screen.
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                }else {
                    PostZhaoActivity.launch(context);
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
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.create:
                // Same verification gate as the tv_menu click. This case breaks rather than
                // returning true, so the item is also passed on to the superclass handler.
                if (AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                }else {
                    PostZhaoActivity.launch(context);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(CenterZhaoActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商机");
        tvMenu.setText("发布");
        // The adapter and its listeners are set up before map exists; this works because the
        // listeners only read map when a refresh or load-more fires later.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map=new HashMap<>();
        // Page 1 with 10 items, and userId from the signed-in account, so the list is scoped to
        // that user.
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", ""+AccountManager.getInstance().getUserInfo().getId());
        // Tag 1 tells showData to replace the adapter contents rather than append to them.
        getP().getZhaoList(map, 1);

        // Any ArticleRefreshEvent on the bus reloads from page 1, resetting pageNum and pageSize
        // and re-reading userId from the current account.
        disposables.add(BusProvider.getBus().toFlowable(ArticleRefreshEvent.class)
                .subscribe(new Consumer<ArticleRefreshEvent>() {
                    @Override
                    public void accept(ArticleRefreshEvent updateInfoEvent) throws Exception {
                        map.put("pageNum", "1");
                        map.put("pageSize", "10");
                        map.put("userId", ""+AccountManager.getInstance().getUserInfo().getId());
                        getP().getZhaoList(map, 1);
                    }
                }));

    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading,null));
        contentLayout.getRecyclerView()
                .useDefLoadMoreView();

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView()
                .setAdapter(getAdapter());
        contentLayout.getRecyclerView()
                .setRefreshEnabled(true);
        contentLayout.getRecyclerView()
                .horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView()
                .setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh keeps pageSize and userId from initData and only resets
                        // pageNum, passing 1 so the list is replaced.
                        map.put("pageNum", "1");
                        getP().getZhaoList(map, 1);

                    }

                    @Override
                    public void onLoadMore(int page) {
                        // The recycler supplies the next page number; for example, page 3 sends
                        // pageNum "3" and tag 3, so showData appends the results and records page
                        // 3 against the total.
                        map.put("pageNum", ""+page);
                        getP().getZhaoList(map, page);
                    }
                });
        // The null checks keep existing state views on a repeated call instead of creating new
        // ones.
        if (errorView==null){
            errorView = new StateView(context);
        }
        if (emptyView==null){
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Builds the adapter once and caches it in adapter; later calls return the same instance with
     * its click, delete and edit listeners already attached.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyZhaoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, MyZhaoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, MyZhaoAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ZhaoDetailActivity.launch(context,""+model.getId());
                }
            });
            // Delete asks for confirmation first; only the confirm action sends a request, and
            // cancel just closes the dialog.
            adapter.setOnDeleteListener(new MyZhaoAdapter.OnDeleteListener() {
                @Override
                public void onDelete(final Article.ResultBean.ListBean item, final int position) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除商机吗？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });

                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            po=position;
                            // A fresh local map carries only newsId, leaving the shared paging map
                            // untouched; tag -1 routes the reply to the delete branch of showData.
                            Map map=new HashMap<>();
                            map.put("newsId",""+item.getId());
                            getP().deleteArticle(-1,map);
                        }
                    });
                    builder.create(R.style.QMUI_Dialog).show();
                }
            });
            adapter.setOnEditListener(new MyZhaoAdapter.OnEditListener() {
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
    public void showError(int tag, NetError error) {
        // Clears any tip dialog and the loading state before reporting, so a failed request does
        // not leave the loading view up; a null error gets no message.
        if (tipDialog!=null) tipDialog.dismiss();
        if (contentLayout!=null) contentLayout.showContent();
        if (error!=null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog!=null) tipDialog.dismiss();
        if (contentLayout!=null) contentLayout.showContent();

        // List replies arrive as Article: tag 1 replaces the rows and any other tag appends them,
        // so tag 2 adds the second page below the first.
        if (o instanceof Article){
            Article model= (Article) o;
             if (model.getCode()==200){
                if (tagOrPage==1){
                    adapter.setData(model.getResult().getList());
                }else {
                    adapter.addData(model.getResult().getList());
                }

                 // Records the current page and the server's total page count on the recycler, so
                 // load-more can compare the two.
                 contentLayout.getRecyclerView()
                         .setPage(tagOrPage, model.getResult()
                                 .getPagination()
                                 .getTotalPage());

                // An empty first page, or a list that ends up with no rows, switches to the empty
                // view.
                if (adapter.getItemCount()<=0){
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Delete replies carry tag -1 and are read as BaseModel; on code 200 the row at po is
        // removed, and the empty view is shown if no rows remain.
        if (-1==tagOrPage){
            BaseModel model= (BaseModel) o;
            if (model.getCode()==200){
                adapter.removeElement(po);
                if (adapter.getItemCount()<=0){
                    contentLayout.showEmpty();
                }

            } else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
