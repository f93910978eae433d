/*
 * Lists the current user's own articles with paging and lets the user open, delete or publish one.
 * It also reloads the list when an ArticleRefreshEvent arrives on the bus. initData wires the
 * recycler view, shows the loading view and requests page 1 with the user's id. Refresh, load-more
 * and the bus handler all reuse the map field. The PMy presenter answers through showData: tag 1
 * replaces the list, other pages append, and tag -1 is a deletion result that is removed locally
 * at selectedPosition. Both showData and showError switch the layout from loading to content.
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
import com.evvemex.smdroid.components.blend.activity.ArticleDetailActivity;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.main.activity.PostArticleActivity;
import com.evvemex.smdroid.components.my.adapter.MyArticleAdapter;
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

public class CenterArticleActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily in getAdapter. showData uses it directly, so initAdapter must run before any
     * response arrives.
     */
    MyArticleAdapter adapter = null;
    private QMUITipDialog tipDialog;
    private Map<String, String> map;
    /**
     * Holds the bus subscription made in initData, so that it can be cleared when the activity is
     * destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Position of the article whose deletion is pending. It is set when the user confirms and read
     * when the -1 result arrives, so a second confirmed deletion before the first answer
     * overwrites it.
     */
    int selectedPosition;
    StateView errorView;
    EmptyLayout emptyView;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    /**
     * Back closes the screen. The publish text follows the same rule as the create menu item: a
     * verify status other than 2 prompts for verification, and status 2 opens PostArticleActivity
     * and also finishes this screen.
     */
    @OnClick({R.id.rl_back,R.id.tv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.tv_menu:
                if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                }else {
                    PostArticleActivity.launch(context);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same branching as the publish text in click. The create case breaks rather than
        // returning, so it still reaches the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.create:
                if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                }else {
                    PostArticleActivity.launch(context);
                    finish();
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



    @Override
    public boolean useEventBus() {
        return true;//是否使用eventBus
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CenterArticleActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商道");
        tvMenu.setText("发布");
        initAdapter();
        // The loading view set in initAdapter stays up until the first showData or showError
        // switches back to content.
        if (contentLayout != null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // userId is filled from the account's user info, so every list request carries the current
        // user's id.
        map.put("userId",""+ AccountManager.getInstance().getUserInfo().getId());
        getP().getArticleList(map,1);
        //接收消息
        disposables.add(BusProvider.getBus()
                .toFlowable(ArticleRefreshEvent.class)
                .subscribe(new Consumer<ArticleRefreshEvent>() {
                    @Override
                    public void accept(ArticleRefreshEvent updateInfoEvent) throws Exception {
                        // All three keys are reset because load-more may have left a later pageNum
                        // in the map. Page 1 is then requested, so showData replaces the list.
                        CenterArticleActivity.this.map.put("pageNum", "1");
                        CenterArticleActivity.this.map.put("pageSize", "10");
                        CenterArticleActivity.this.map.put("userId",""+ AccountManager.getInstance().getUserInfo().getId());
                        getP().getArticleList(CenterArticleActivity.this.map,1);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // clear() disposes the bus subscription before teardown while leaving the container
        // reusable, unlike dispose().
        disposables.clear();
        super.onDestroy();
    }

    private void initAdapter() {

        // The loading view must be registered here because initData calls showLoading right after
        // initAdapter.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // onLoadMore(2) writes pageNum "2" and passes 2 as the tag, so showData appends; refresh
        // resets pageNum to "1" so that the list is replaced. The page number is the second
        // argument here, unlike deleteArticle, where the tag comes first.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getArticleList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().getArticleList(map,page);
            }
        });

        if(this.errorView==null)
            this.errorView = new StateView(context);
        // The empty view gets its message and visibility only when it is first built. showData
        // switches to it whenever the adapter holds no items.
        if(this.emptyView==null) {
            this.emptyView = new EmptyLayout(context);
            this.emptyView.setMsg("暂无数据");
            this.emptyView.setEemptyVisible(View.VISIBLE);
        }

        this.contentLayout.emptyView(emptyView);
        this.contentLayout.errorView(errorView);

    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, MyArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, MyArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Tapping an item opens its detail screen, keyed by the article id as text.
                    ArticleDetailActivity.launch(context,""+model.getId(),1004);
                }
            });
            adapter.setOnDeleteListener(new MyArticleAdapter.OnDeleteListener() {
                @Override
                public void onDelete(Article.ResultBean.ListBean item, int position) {
                    // Deletion asks for confirmation first. Only the confirm action records the
                    // position and sends the newsId request with tag -1; cancel just closes the
                    // dialog.
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除商道吗？");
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
                            selectedPosition = position;
                            Map map = new HashMap<>();
                            map.put("newsId",""+item.getId());
                            getP().deleteArticle(-1,map);
                        }
                    });
                    builder.create(R.style.QMUI_Dialog).show();
                }
            });
            adapter.setOnEditListener(new MyArticleAdapter.OnEditListener() {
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
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null)
            contentLayout.showContent();
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null)
            contentLayout.showContent();

        if(o instanceof Article){
            Article model = (Article) o;
            if(model.getCode()==200){
                if(tagOrPage==1){
                    adapter.setData(model.getResult().getList());
                }else{
                    adapter.addData(model.getResult().getList());
                }
                // setPage receives the current page and the total page count, for example 2 of 4,
                // for the recycler view's paging. If the adapter is then empty, as with a page 1
                // that has no rows, the empty view is shown.
                contentLayout.getRecyclerView().setPage(tagOrPage,model.getResult().getPagination().getTotalPage());

                if(adapter.getItemCount()<=0){
                    contentLayout.showEmpty();
                }
            }else{
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A successful deletion removes the row at selectedPosition locally instead of reloading
        // the list. If that was the last row, the empty view is shown; a failure displays the
        // server's message.
        if(-1 == tagOrPage){
            BaseModel model = (BaseModel)o;
            if(model.getCode()==200){
                adapter.removeElement(selectedPosition);
                if(adapter.getItemCount()<=0){
                    contentLayout.showEmpty();
                }
            }else{
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }
}
