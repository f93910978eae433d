/*
 * Lists the signed-in user's own goods in a paged pull-to-refresh list with open, edit and delete
 * actions per row, and gates the publish button behind two verification checks. initData loads
 * page 1 with page size 10 and subscribes to ModifyGoodsEvent, so an edit made elsewhere reloads
 * page 1. That subscription is held in disposables and cleared in onDestroy. Results come back
 * through showData with an int that is the page number for list loads or -1 for a delete. A
 * successful delete also reloads page 1 instead of removing the row locally.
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
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.main.activity.ModifyGoodsActivity1;
import com.evvemex.smdroid.components.my.adapter.CenterGoodsMyAdapter;
import com.evvemex.smdroid.components.my.event.ModifyGoodsEvent;
import com.evvemex.smdroid.components.my.model.GoodsMy;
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

public class MyGoodsActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    StateView errorView;
    EmptyLayout emptyView;
    private int po;
    CenterGoodsMyAdapter adapter = null;
    /**
     * Paging parameters shared by the first load, refresh, load-more, the ModifyGoodsEvent reload
     * and the reload after a delete. Each of these rewrites pageNum before calling myGoodsList.
     */
    private Map<String, String> map;
    /**
     * Holds the bus subscription made in initData. Clearing it in onDestroy stops events from
     * reloading the list for a finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public static void launch(Activity act){
        Router.newIntent(act)
                .to(MyGoodsActivity.class)
                .launch();
    }
    /**
     * For tv_menu, isVerify runs first; when it shows a verification dialog, the click stops
     * there.
     */
    @OnClick({R.id.rl_back,R.id.tv_menu})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_menu:
                if(isVerify()){
                    return;
                }
                finish();
                break;
        }
    }
    /**
     * Returns true, after showing a dialog, when publishing is blocked. The first check is a
     * verify status other than 2, which offers UserVerifyActivity. Otherwise it checks whether
     * isWorkVerifyGlobal is false, which offers WorkVerifyActivity. It returns false without any
     * dialog only when both checks pass. The user info is read from AccountManager on every call.
     */
    public boolean isVerify(){
        if(AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            UserVerifyActivity.launch(context);
                        }
                    });
            QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
            qmuiDialog.show();
            return true;
        }else if(!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请职务认证！\n职务认证只需一步，一张图片就可以")
                    .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            WorkVerifyActivity.launch(context);
                        }
                    });
            QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
            qmuiDialog.show();
            return true;
        }
        return false;
    }
    /**
     * The toolbar home button closes the screen; other items go to the default handling.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商品");
        tvMenu.setText("发布");
        // The adapter and the empty and error views are attached before showLoading and the first
        // request, so the reply has a list to fill.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum",1+"");
        getP().myGoodsList(1,map);
        // Any ModifyGoodsEvent reloads from page 1 with tag 1, so the rows are replaced, not
        // appended. Both paging keys are reset first.
        disposables.add(BusProvider.getBus().toFlowable(ModifyGoodsEvent.class).subscribe(new Consumer<ModifyGoodsEvent>() {
            @Override
            public void accept(ModifyGoodsEvent updateInfoEvent) throws Exception {
                map.put("pageSize","10");
                map.put("pageNum",1+"");
                getP().myGoodsList(1,map);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy disposes the subscription, so late events no longer call
        // the presenter.
        disposables.clear();
        super.onDestroy();
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp1);
        // Refresh restarts at page 1. Load-more passes XRecyclerView's page both as pageNum and as
        // the tag, which showData uses to append rows and update paging.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum",1+"");
                getP().myGoodsList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().myGoodsList(page,map);
            }
        });
        // The error and empty views are created only when still null, so repeated setup reuses
        // them.
        if(errorView == null){
            errorView = new StateView(context);
        }
        if(emptyView == null){
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Lazily builds the adapter once and wires three callbacks. Item click opens GoodsSaleActivity
     * with the item's id as a string and the item itself. Edit opens ModifyGoodsActivity1 with the
     * id. Delete asks for confirmation first. Later calls return the same instance, which showData
     * relies on through getAdapter().
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterGoodsMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsMy.ResultBean.ListBean, CenterGoodsMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsMy.ResultBean.ListBean model, int tag, CenterGoodsMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    GoodsSaleActivity.launch(context,model.getId()+"",model);
                }
            });
            adapter.setOnDeleteListener(new CenterGoodsMyAdapter.OnDeleteListener() {
                @Override
                public void onDelete(GoodsMy.ResultBean.ListBean item,int position) {
                    // The delete request is sent only from the confirm action. Cancel or back
                    // dismisses the dialog without a request, and touches outside the dialog are
                    // ignored.
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("商品删除后，关于该商品的记录将彻底删除！");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            po = position;
                            // A local map holding only goodsId keeps the shared paging map
                            // untouched. Tag -1 routes the reply to the delete branch of showData.
                            Map<String, String> map = new HashMap<>();
                            map.put("goodsId",""+item.getId());
                            getP().deleteGoods(map,-1);
                        }
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });
            adapter.setOnEdtListener(new CenterGoodsMyAdapter.OnEdtListener() {
                @Override
                public void onEdt(GoodsMy.ResultBean.ListBean item,int position) {
                    ModifyGoodsActivity1.launch(context,item.getId()+"");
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
        return R.layout.activity_stander_list;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Leaves the loading state and shows the error's message as a failure tip when an error is
     * given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * tagOrPage is the page number for GoodsMy results and -1 for delete results. On code 200,
     * page 1 replaces the rows and any other page appends. setPage then gets the page and
     * totalPage, so load-more can stop at the last page; for example, page 3 of totalPage 3
     * appends and ends paging. Code 10004 opens a dialog whose button opens LoginActivity and
     * closes this screen; other codes show the server message.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (data instanceof GoodsMy){
            GoodsMy goodsMy = (GoodsMy) data;
            if(goodsMy.getCode() == 200){
                if (tagOrPage == 1) {
                    getAdapter().setData(goodsMy.getResult().getList());
                } else {
                    getAdapter().addData(goodsMy.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tagOrPage,goodsMy.getResult().getPagination().getTotalPage());
                // Checked after the rows are set, so an empty first page shows the empty view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else if(goodsMy.getCode() == 10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog1, index) -> {
                    dialog1.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else{
                QMUtil.showMsg(context,goodsMy.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // A delete result is cast to BaseModel. On success, the whole list reloads from page 1,
        // which brings both rows and pagination back in step with the server. On failure, the
        // server message is shown.
        if(tagOrPage == -1){
            BaseModel model = (BaseModel) data;
            if(model.getCode() == 200){
                map.put("pageSize","10");
                map.put("pageNum",1+"");
                getP().myGoodsList(1,map);
            }else{
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
