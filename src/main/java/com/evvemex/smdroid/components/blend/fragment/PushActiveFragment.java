/*
 * Shows a paged list of Active items that it loads through the PBlend presenter, and updates the
 * list from each result. initData sets up the list and then calls search, which requests page 1.
 * Pull-to-refresh and load-more reuse the same parameter map and change only pageNum. showData
 * treats its tag as the page number: tag 1 replaces the list and any other tag appends to it. Code
 * 200 fills the list, 10004 sends the user to log in again, and any other code shows the server's
 * message.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ActiveDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.ActiveAdapter;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PushActiveFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    ActiveAdapter adapter = null;
    private QMUITipDialog tipDialog;

    /**
     * Request parameters shared by search and the refresh/load-more listener. It stays null until
     * search first runs, so the listener relies on initData having called search.
     */
    private Map<String, String> map;

    public PushActiveFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        tvHint.setVisibility(View.GONE);
        search("");
    }

    /**
     * Starts a new query for the given title from page 1. A new map drops any earlier paging
     * state. initData passes an empty title for the first load.
     */
    public void search(String title) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "" + 1);
        map.put("newsTitle", title);
        getP().getActivePush(map, 1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh changes only pageNum, so the current title filter is kept.
                map.put("pageNum", "" + 1);
                getP().getActivePush(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: load-more with page 3 stores "3" and sends tag 3, so showData appends
                // those items after the rows already shown.
                map.put("pageNum", "" + page);
                getP().getActivePush(map, page);
            }
        });

        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);

        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Creates the adapter once and returns that same instance afterwards, so setData and addData
     * in showData change the list the RecyclerView displays. Tapping a row opens
     * ActiveDetailActivity with the row's id as a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, ActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, ActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ActiveDetailActivity.launch(context, model.getId() + "");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object object) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (object instanceof Active) {
            Active active = (Active) object;
            tvHint.setVisibility(View.GONE);
            if(active.getCode()==200){
                if (tag == 1){
                    getAdapter().setData(active.getResult().getList());
                }else{
                    getAdapter().addData(active.getResult().getList());
                }
                // Passes the page just loaded and the server's total page count, so the list can
                // tell whether more pages remain to load.
                recyclerView.setPage(tag,active.getResult().getPagination().getTotalPage());
            }else if(active.getCode()==10004){
                final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder
                        .setTitle("登录失效")
                        .setMessage("请重新登录！")
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                LoginActivity.launch(context);
                                context.finish();
                            }
                        });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // A touch outside the dialog does not close it, but the back key still can.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else {
                QMUtil.showMsg(context, active.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }
}
