/*
 * Shows the signed-in user's bought goods as a paged, pull-to-refresh list, fetched through the
 * PMy presenter with one shared parameter map whose pageNum is rewritten before every request.
 * initData builds the adapter and recycler view first, then shows the loading view and asks for
 * page 1. Refresh and load-more reuse the same map. Every reply arrives in showData: a list result
 * fills or extends the adapter, and tag -1 marks the reply to a confirmed receipt, which on
 * success reloads page 1. Row taps confirm receipt, open the comment screen or open the goods
 * detail screen.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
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
import com.evvemex.smdroid.components.blend.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.adapter.CenterGoodsBuyAdapter;
import com.evvemex.smdroid.components.my.model.GoodsBuy;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 *Describe 我购买的商品
 */
public class MyGoodsBuyActivity extends XActivity<PMy> implements IntfMyV{
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Paging parameters shared by the first load, refresh, load-more and the reload after a
     * receipt; pageSize stays "10" and only pageNum changes, so it must exist before any listener
     * fires.
     */
    private Map<String, String> map;

    /**
     * Built lazily by getAdapter and read again by showData, so both always work on the same
     * instance.
     */
    CenterGoodsBuyAdapter adapter = null;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(MyGoodsBuyActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我购买的商品");

        // Must run before showLoading, because the loading view is installed on contentLayout
        // inside initAdapter.
        initAdapter();

        if (contentLayout != null)
            contentLayout.showLoading();

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");

        getP().myBuyGoodsList(1,map);
    }


    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().myBuyGoodsList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page comes from the recycler view; for example, a second load-more sends
                // pageNum "2" and tag 2, which showData appends.
                map.put("pageNum",page+"");
                getP().myBuyGoodsList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * The null check means the adapter and its three listeners are created only once, however
     * often this is called.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterGoodsBuyAdapter(context);
            adapter.setOnReciveLitener(new CenterGoodsBuyAdapter.OnReciveLitener() {
                @Override
                public void onRecive(GoodsBuy.ResultBean.ListBean item, int position) {
                    // A separate local map holds only orderId, so the shared paging map is left
                    // untouched.
                    Map<String, String> map = new HashMap<>();
                    map.put("orderId", item.getId() + "");
                    // Tag -1 is the value showData checks to tell a receipt reply from a page of
                    // list results.
                    getP().takeDelivery(-1, map);
                }
            });
            adapter.setOnCommentListener(new CenterGoodsBuyAdapter.OnCommentListener() {
                @Override
                public void OnComment(GoodsBuy.ResultBean.ListBean item, int poistion) {
                    //评论
                    CommentGoodsActivity.launch(context,item);
                }
            });
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsBuy.ResultBean.ListBean, CenterGoodsBuyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsBuy.ResultBean.ListBean model, int tag, CenterGoodsBuyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // goodsId is turned into a String by concatenation, as the detail launcher
                    // takes a String.
                    GoodsDetailActivity.launch(context, model.getGoodsId()+"");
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
        // Switching back to content keeps the loading view from staying on screen after a failed
        // request; a null error just shows no message.
        if(contentLayout!=null) contentLayout.showContent();
        if(error!=null) QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if(contentLayout!=null) contentLayout.showContent();
        if(o instanceof GoodsBuy) {
            GoodsBuy goodsBuy = (GoodsBuy)o;
            if(goodsBuy.getCode()==200) {
                // Page 1, from the first load, a refresh or a reload, replaces the list; any
                // higher page, for example 3, is appended.
                if(tagOrPage==1) {
                    getAdapter().setData(goodsBuy.getResult().getList());
                }else {
                    getAdapter().addData(goodsBuy.getResult().getList());
                }
                // Passes the current page and the server's total page count, for example 2 of 5,
                // so the list's load-more state follows the server's pagination.
                contentLayout.getRecyclerView().setPage(tagOrPage, goodsBuy.getResult().getPagination().getTotalPage());
            }else if(goodsBuy.getCode()==10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog1, index) -> {
                    dialog1.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside the dialog does not close it, but the back key still can,
                // because it stays cancelable.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else {
                QMUtil.showMsg(context,goodsBuy.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // After a confirmed receipt the list is reloaded from page 1 so that the order's new state
        // shows; a refused one shows the server's message.
        if(-1==tagOrPage) {
            // The reply to tag -1 is read as a BaseModel and judged only by its code.
            BaseModel model = (BaseModel) o;
            if(model.getCode()==200) {
                QMUtil.showMsg(context,"收货成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // pageNum is reset so that this reload and later load-more requests start again
                // from page 1.
                map.put("pageNum","1");
                getP().myBuyGoodsList(1,map);    // 刷新列表
            }else {
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
