/*
 * Shows the current user's posted ZcouList items in a paged, pull-to-refresh list, ten per page,
 * loaded through PMy's getZcouPostList. initData prepares the adapter, then builds a query map
 * that also carries the logged-in user's id, and requests page 1. The refresh and load-more
 * listeners change only pageNum in that map. showData replaces or appends rows by page, and raises
 * a login dialog on code 10004. Tapping an item opens ZcouSaleListActivity with the item's id and
 * the item.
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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.activity.ZcouSaleListActivity;
import com.evvemex.smdroid.components.my.adapter.MyZcouPostAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CenterMyZcouPostFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Lazily created by getAdapter and reused for every setData and addData.
     */
    MyZcouPostAdapter adapter = null;
    /**
     * Shared request parameters; userId and pageSize are set once, and pageNum changes per
     * request.
     */
    private Map< String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {

        // The listeners set up here read map only when triggered, after the lines below have
        // assigned it.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // The user id is read once, so every later page and refresh requests the same user's list;
        // getUserInfo() must return a non-null object here or getId() throws.
        map.put("userId",""+AccountManager.getInstance().getUserInfo().getId());
        getP().getZcouPostList(1, map);
    }


    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to "1" means the reply replaces the current rows.
                map.put("pageNum","1");
                getP().getZcouPostList(1,map);
            }

            @Override
            public void onLoadMore(int page) {

                // For page 4, pageNum becomes "4" and the reply is appended after thirty rows.
                map.put("pageNum",page+"");
                getP().getZcouPostList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }

    public SimpleRecAdapter getAdapter() {

       // The click callback is attached only on first creation, never again.
       if (adapter==null){
           adapter = new MyZcouPostAdapter(context);
           adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, MyZcouPostAdapter.ViewHolder>() {

               @Override
               public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, MyZcouPostAdapter.ViewHolder holder) {
                   super.onItemClick(position, model, tag, holder);
                   // Hands over both the item's id as a string and the item itself.
                   ZcouSaleListActivity.launch(context,model.getId()+"",model);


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
        return R.layout.fragment_center_asso;
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {

        // A null error is silently ignored.
        if (error!=null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Only ZcouList replies are handled; others are dropped.
        if (o instanceof ZcouList){

            ZcouList list = (ZcouList)o;
            if (list.getCode()==200) {

                // Page 1 replaces the list, so a refresh does not duplicate rows; later pages are
                // appended.
                if (tagOrPage == 1) {
                    getAdapter().setData(list.getResult().getList());
                } else {
                    getAdapter().addData(list.getResult().getList());
                }
                // Passes the current page and the server's total page count to the recycler view
                // for load-more paging.
                contentLayout.getRecyclerView().setPage(tagOrPage, list.getResult().getPagination().getTotalPage());
            }
            else if (list.getCode() == 10004){

                // On 10004, a modal dialog offers one action that closes it, opens LoginActivity
                // and finishes the host activity.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定",new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();


                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Outside touches are blocked, but the back key can still close the dialog without
                // leaving.
                dialog.setCancelable(true);
                dialog.show();
            }
            else {
                // Any other code shows the server's message as a failure tip.
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


}
