/*
 * Lists ZcouList items from the PMy presenter's getZcouMyList call in a paged, pull-to-refresh
 * view of ten items per page. initData sets up the adapter, then builds the shared query map and
 * requests page 1. Refresh and load-more reuse that map with a new pageNum. showData replaces the
 * list on page 1, appends on later pages, and handles code 10004 with a dialog leading to
 * LoginActivity. Tapping an item opens ZcouDetailActivity with the item's id.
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
import com.evvemex.smdroid.components.blend.activity.ZcouDetailActivity;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.adapter.MyZcouAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CenterMyZcouFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Built once by getAdapter; showData works on this same instance through getAdapter.
     */
    MyZcouAdapter adapter = null;
    /**
     * One map serves every request; pageSize "10" is fixed and pageNum is overwritten before each
     * call.
     */
    private Map< String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Safe to run before map is created, because the listeners touch map only when they fire.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().getZcouMyList(1, map);
    }


    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Going back to "1" makes the reply replace the list instead of appending to it.
                map.put("pageNum","1");
                getP().getZcouMyList(1,map);
            }

            @Override
            public void onLoadMore(int page) {

                // For example, page 2 sets pageNum to "2", and its ten items are appended to the
                // ten already shown.
                map.put("pageNum",page+"");
                getP().getZcouMyList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }

    public SimpleRecAdapter getAdapter() {

       // The click callback is attached only on first creation.
       if (adapter==null){
           adapter = new MyZcouAdapter(context);
           adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, MyZcouAdapter.ViewHolder>() {

               @Override
               public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, MyZcouAdapter.ViewHolder holder) {
                   super.onItemClick(position, model, tag, holder);
                   // Only the id, as a string, is passed on; the item itself is not.
                   ZcouDetailActivity.launch(context,model.getId()+"");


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

        // No message is shown for a null error.
        if (error!=null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Anything other than a ZcouList is ignored.
        if (o instanceof ZcouList){

            ZcouList list = (ZcouList)o;
            if (list.getCode()==200) {

                // Page 1 means a first load or a refresh, so the list is replaced; later pages are
                // appended.
                if (tagOrPage == 1) {
                    getAdapter().setData(list.getResult().getList());
                } else {
                    getAdapter().addData(list.getResult().getList());
                }
                // Gives the recycler view the current page and the server's total page count for
                // load-more paging.
                contentLayout.getRecyclerView().setPage(tagOrPage, list.getResult().getPagination().getTotalPage());
            }
            else if (list.getCode() == 10004){

                // Code 10004 opens a dialog whose one action dismisses it, starts LoginActivity
                // and finishes the host activity.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    context.finish();

                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // An outside touch will not close it, but the back key can, and that leaves the
                // user on this screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }
            else {
                // Other codes show the server's message as a failure tip.
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


}
