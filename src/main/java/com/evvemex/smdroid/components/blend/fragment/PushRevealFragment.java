/*
 * Shows a vertical, paged list of Article entries from the PBlend presenter's getRevealPush
 * request, and opens a detail screen for a tapped entry. search stores its text under the
 * tissueName key, not under keyword. That map is then reused by refresh and load-more, which only
 * change pageNum. Results come back through showData with the requested page: page 1 replaces the
 * list, later pages append, and code 10004 asks the user to log in again.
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
import com.evvemex.smdroid.components.blend.activity.RevealDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.RevealAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PushRevealFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    /**
     * Built once by getAdapter together with its click handler, then reused for every page.
     */
    RevealAdapter adapter = null;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        search("");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * The map is null until search runs; the refresh and load-more listeners below depend on
     * initData having called search.
     */
    private Map<String, String> map;

    /**
     * Replaces the map, so an earlier search term is dropped and paging restarts at page 1 with 10
     * items per page.
     */
    public void search(String keyword) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("tissueName", keyword);

        getP().getRevealPush(map, 1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(
                new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        map.put("pageNum", "1");
                        getP().getRevealPush(map, 1);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        map.put("pageNum", "" + page);
                        // For page 4 the map's pageNum becomes "4" and page 4 is passed on, so
                        // showData appends those entries.
                        getP().getRevealPush(map, page);
                    }
                });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RevealAdapter(context);
            // The click handler opens the detail screen with the entry id as a string and 1004 as
            // the third argument.
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, RevealAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, RevealAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // 跳转页面
                    RevealDetailActivity.launch(context, "" + model.getId(), 1004);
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

    // 对话框
    private QMUITipDialog tipDialog;

    // 失败
    @Override
    public void showError(int page, NetError err) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The page argument is unused. A null error shows nothing; otherwise its message appears
        // as a failure tip.
        if (err != null)
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    // 成功
    @Override
    public void showData(int page, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Responses that are not Article are ignored.
        if (data instanceof Article) {
            Article article = (Article) data;
            tvHint.setVisibility(View.GONE);
            if (article.getCode() == 200) {
                // Page 1 comes from the first search or a refresh, so it replaces the list; any
                // other page is added to the end.
                if (page == 1) {
                    getAdapter().setData(article.getResult().getList());
                } else {
                    getAdapter().addData(article.getResult().getList());
                }
                // 获取总页数
                recyclerView.setPage(page, article.getResult().getPagination().getTotalPage());
            }else if (article.getCode() == 10004) {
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
                // Outside touches cannot close the dialog, but the back key can, and then neither
                // login nor finish happens.
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Other codes show the server message as a failure tip and keep the current list.
                QMUtil.showMsg(context, article.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
