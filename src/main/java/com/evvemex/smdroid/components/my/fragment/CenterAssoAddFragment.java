/*
 * Shows a paged, pull-to-refresh list of associations loaded through the PMy presenter's
 * getMyAddAssoList, using one query map whose pageNum is rewritten before each request. initData
 * wires the recycler view and adapter first, then asks for page 1. showData treats a tag of 1 as a
 * first page that replaces the list and any other tag as a page to append. Tapping a row opens
 * AssociationActivity for that row's tissue id. A response code of 10004 asks the user to log in
 * again, and any other non-200 code shows the server's message.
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
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.components.blend.adapter.AssoListAdapter;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CenterAssoAddFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    AssoListAdapter adapter = null;
    /**
     * Shared query parameters: pageSize stays "10" and only pageNum changes. The refresh and
     * load-more listeners write into this map, so they rely on initData having created it.
     */
    private Map<String, String> map;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before the first request so the adapter and listeners exist by the time showData
        // receives page 1.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The leading 1 is the tag that showData uses to replace the list rather than append to
        // it.
        getP().getMyAddAssoList(1,map);
    }


    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, which also makes showData replace the
                // list instead of appending.
                map.put("pageNum", "1");
                getP().getMyAddAssoList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The library's page number becomes the pageNum string; for example, page 3 sends
                // "3" and also tags the reply 3, so the rows are appended.
                map.put("pageNum", page + "");
                getP().getMyAddAssoList(page,map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);

    }

    /**
     * Creates the adapter lazily and only once; initAdapter and showData both go through this
     * method, so they always share one instance.
     */
    public SimpleRecAdapter getAdapter() {

        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // Concatenating with "" turns the tissue id into the String that
                    // AssociationActivity.launch takes.
                    AssociationActivity.launch(context, model.getTissueId()+"");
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
        // A null error is ignored and nothing is shown.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof Association) {
            final Association res = (Association) o;
            if (res.getCode() == 200) {
                if (tagOrPage == 1) {
                    getAdapter().setData(res.getResult().getList());
                } else {
                    getAdapter().addData(res.getResult().getList());
                }

                // Gives the recycler view the current page and the server's total page count,
                // which it keeps as its paging state for later loads.
                contentLayout.getRecyclerView().setPage(tagOrPage, res.getResult().getPagination().getTotalPage());
            }else if (res.getCode() == 10004){

                // Code 10004 is handled as an expired login and needs the user to confirm.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // Finishes the host activity after launching login, so this screen is not
                        // left running beneath it.
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Back can still cancel the dialog, and in that case no redirect to login happens.
                dialog.setCancelable(true);
                dialog.show();

            }else {
                // Any other code shows the server's own message with a failure icon.
                QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }




}
