/*
 * Shows the user's activities as a paged list, with pull-to-refresh and load-more; tapping a row
 * opens its detail screen. initData sets up the adapter, fills the shared request map and requests
 * page 1 from PMy. The presenter replies through showData with the page number as tag: page 1
 * replaces the list and later pages append. Refresh and load-more reuse the same map and overwrite
 * pageNum each time.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ActiveDetailActivity;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.adapter.MyActiveAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CenterMyActiveFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily in getAdapter and reused afterwards.
     */
    MyActiveAdapter adapter = null;
    /**
     * Shared paging parameters: pageSize stays "10" and pageNum is rewritten per request.
     */
    private Map<String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Tag 1 tells showData to replace the list rather than append to it.
        getP().getMyActiveList(1, map);

    }


    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh always restarts at page 1. Load-more sends the page the list asks for, for
        // example page 2 as pageNum "2" and tag 2.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getMyActiveList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getMyActiveList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(
                R.color.background,
                R.dimen.dp_5);
    }

    /**
     * Builds the adapter once and attaches the click callback; every caller gets the same
     * instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, MyActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, MyActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Only the activity id, as a string, is handed to the detail screen.
                    ActiveDetailActivity.launch(CenterMyActiveFragment.this.context, model.getId() + "");

                }
            });

        }
        return adapter;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
     * call.
     */
    public void diallPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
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
        // A null error shows nothing. contentLayout is checked because it can be null when the
        // view is not bound; showContent switches the layout back to its content view before the
        // tip appears.
        if (error != null) {
            if (contentLayout != null)
                contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof Active) {
            Active active = (Active) o;
            if (active.getCode() == 200) {
                if (tagOrPage == 1) {
                    getAdapter().setData(active.getResult().getList());
                } else {
                    getAdapter().addData(active.getResult().getList());
                }
                // Passes the current and total page counts so the list knows whether load-more
                // should keep going.
                contentLayout.getRecyclerView().setPage(tagOrPage, active.getResult().getPagination().getTotalPage());
            }else if (active.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                String message = "请重新登录！";
                builder.setMessage(message);
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // Closes the hosting activity once the login screen has been started.
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);

                dialog.show();
            } else {
                QMUtil.showMsg(context, active.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
