/*
 * Shows a paged two-column grid of Goods from the PBlend presenter's getGoodsPush request, and
 * opens a goods detail screen for a tapped item. getGoodsPush takes the page number first and the
 * shared request map second. search creates the map with page 1 and the keyword, and refresh and
 * load-more rewrite only its pageNum. showData replaces the grid on page 1 and appends on later
 * pages; on code 10004 it asks the user to log in again.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.GoodsAdapter;
import com.evvemex.smdroid.components.blend.model.Goods;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PushShopFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    /**
     * Created once by getAdapter along with its click handler; the same instance is bound to the
     * list and filled by showData.
     */
    GoodsAdapter adapter = null;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        search("");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * The map is null until search runs; the listeners set in initAdapter assume search has
     * already created it.
     */
    private Map<String, String> map;

    /**
     * Each call builds a new map at page 1 with 10 items per page, so a new keyword restarts
     * paging.
     */
    public void search(String keyword) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", keyword);

        // The page number comes first here and matches the pageNum written into the map.
        getP().getGoodsPush(1, map);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        // Two columns, separated by the 5dp dividers set below.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(
                new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        map.put("pageNum", "1");
                        getP().getGoodsPush(1, map);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        map.put("pageNum", "" + page);
                        // For page 2 the map's pageNum is "2" and 2 is passed along, so showData
                        // appends that page to the grid.
                        getP().getGoodsPush(page, map);
                    }
                });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp_5);
        recyclerView.verticalDivider(R.color.background, R.dimen.dp_5);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsAdapter(context);
            // A tapped item opens the detail screen with its id converted to a string.
            adapter.setRecItemClick(new RecyclerItemCallback<Goods.ResultBean.ListBean, GoodsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Goods.ResultBean.ListBean model, int tag, GoodsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // 跳转页面
                    GoodsDetailActivity.launch(context, "" + model.getId());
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

    private QMUITipDialog tipDialog;

    @Override
    public void showError(int tag, NetError err) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The tag is unused. A null error shows nothing; otherwise its message is shown as a
        // failure tip.
        if (err != null)
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int page, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Any response that is not Goods is ignored and leaves the grid as it was.
        if (data instanceof Goods) {
            Goods goods = (Goods) data;
            tvHint.setVisibility(View.GONE);
            if (goods.getCode() == 200) {
                // Page 1 comes from the first search or a refresh, so it replaces the grid instead
                // of appending to it.
                if (page == 1) {
                    getAdapter().setData(goods.getResult().getList());
                } else {
                    getAdapter().addData(goods.getResult().getList());
                }
                // Passes the loaded page and the total page count to the list so it can track
                // paging.
                recyclerView.setPage(page, goods.getResult().getPagination().getTotalPage());

            } else if (goods.getCode() == 10004) {
                // 弹出框
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Closes the dialog, opens the login screen and finishes the host
                        // activity.
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // The back key can still cancel the dialog, closing it without going to login.
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Codes other than 200 and 10004 show the server message and leave the grid
                // unchanged.
                QMUtil.showMsg(context, goods.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
