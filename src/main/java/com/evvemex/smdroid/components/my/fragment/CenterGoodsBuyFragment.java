/*
 * Lists the user's bought goods in pages through the PMy presenter's myBuyGoodsList, reusing one
 * query map whose pageNum changes per request. Each row can confirm receipt, which calls
 * takeDelivery with tag -1, can open CommentGoodsActivity for that item, or can open
 * GoodsDetailActivity when tapped. showData serves both kinds of reply: a GoodsBuy page replaces
 * the list on tag 1 and appends otherwise, while a tag -1 reply reports the receipt result and, on
 * success, reloads page 1. A 10004 code on a page reply sends the user to log in again.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.activity.CommentGoodsActivity;
import com.evvemex.smdroid.components.my.adapter.CenterGoodsBuyAdapter;
import com.evvemex.smdroid.components.my.model.GoodsBuy;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.Map;

public class CenterGoodsBuyFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    CenterGoodsBuyAdapter adapter = null;
    /**
     * Paging parameters shared by the first load, refresh and load-more; pageSize stays "10" and
     * only pageNum is rewritten.
     */
    private Map<String, String> map;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and listeners are set up before the first request so that showData has a
        // list to fill.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().myBuyGoodsList(1,map);
    }


    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets pageNum to "1" and tags the reply 1, so showData replaces the
                // rows.
                map.put("pageNum", "1");
                getP().myBuyGoodsList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 4 sends pageNum "4" and the reply tagged 4 is appended.
                map.put("pageNum", page + "");
                getP().myBuyGoodsList(page,map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);

    }

    /**
     * Creates the adapter and its three row callbacks only once; showData reuses the same instance
     * through this method.
     */
    public SimpleRecAdapter getAdapter() {

        if (adapter == null) {
            adapter = new CenterGoodsBuyAdapter(context);
            adapter.setOnReciveLitener(new CenterGoodsBuyAdapter.OnReciveLitener() {
                @Override
                public void onRecive(GoodsBuy.ResultBean.ListBean item, int position) {

                    // A separate local map holding only the order id, so the shared paging map is
                    // not touched by a receipt request.
                    Map map = new HashMap<>();
                    map.put("orderId", item.getId()+"");
                    // Tag -1 steers the reply into the receipt branch of showData instead of the
                    // paging branch.
                    getP().takeDelivery(-1,map);

                }
            });
            adapter.setOnCommentListener(new CenterGoodsBuyAdapter.OnCommentListener() {
                @Override
                public void OnComment(GoodsBuy.ResultBean.ListBean item, int position) {
                    // The whole row item is handed to the comment screen, not just its id.
                    CommentGoodsActivity.launch(context,item);
                }
            });
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsBuy.ResultBean.ListBean, CenterGoodsBuyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsBuy.ResultBean.ListBean model, int tag, CenterGoodsBuyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // Concatenating with "" gives GoodsDetailActivity.launch the goods id as a
                    // String.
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
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), 3);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof GoodsBuy) {
            final GoodsBuy res = (GoodsBuy) o;
            if (res.getCode() == 200) {
                if (tagOrPage == 1) {
                    getAdapter().setData(res.getResult().getList());
                } else {
                    getAdapter().addData(res.getResult().getList());
                }

                // Hands the recycler view the current page and the server's total page count as
                // its paging state.
                contentLayout.getRecyclerView().setPage(tagOrPage, res.getResult().getPagination().getTotalPage());


            }else if (res.getCode() == 10004){

                // Code 10004 is handled as an expired login: confirming closes the dialog, opens
                // login and finishes the host activity.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Back can still cancel the dialog, and then no login redirect happens.
                dialog.setCancelable(true);
                dialog.show();

            }else {
                QMUtil.showMsg(context, res.getMsg(), 3);

            }
        }

        // tag -1 is the confirm-receipt request; reload the first page once it succeeded, else show
        // the server's message
        if (-1 == tagOrPage){
            // This cast assumes every reply tagged -1 is a BaseModel.
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "收货成功", 2);

                // pageNum is reset before the reload so that later load-more pages count again
                // from 1 and the list shows the order's new state.
                map.put("pageNum", "1");
                getP().myBuyGoodsList(1,map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), 3);
            }
        }

    }




}
