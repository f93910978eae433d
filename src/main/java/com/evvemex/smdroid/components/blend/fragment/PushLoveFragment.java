/*
 * Shows a paged two-column grid of Love entries fetched through the PBlend presenter, and opens a
 * person page when one is tapped. initData first wires up the list and then calls search, which
 * builds the shared request map. Pull-to-refresh and load-more only rewrite that map's pageNum and
 * send the same request again. The presenter answers through showData or showError with the page
 * it was given, so page 1 replaces the grid and later pages append to it.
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
import com.evvemex.smdroid.components.blend.activity.SomeonePageActivity;
import com.evvemex.smdroid.components.blend.adapter.FindLoveAdapter;
import com.evvemex.smdroid.components.blend.model.Love;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PushLoveFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    /**
     * Created once by getAdapter and reused after that, so the adapter bound to the list is the
     * same one that showData fills.
     */
    FindLoveAdapter adapter = null;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_love;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        search("");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * Request parameters shared by search and the list listeners. The map is null until search
     * runs, so refresh and load-more depend on initData calling search right after the listeners
     * are installed.
     */
    private Map<String, String> map;

    /**
     * Builds a new map, which drops any earlier keyword, and asks for page 1 with 10 items per
     * page. The presenter reports back to showData with page 1, which replaces the list.
     */
    public void search(String keyword) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", keyword);

        getP().getLoveList(map,1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        // Two columns, spaced by the horizontal and vertical dividers set below.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(
                new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {
                        map.put("pageNum", "1");
                        getP().getLoveList(map, 1);
                    }

                    @Override
                    public void onLoadMore(int page) {
                        // The list supplies the next page number. For page 3 the map gets pageNum
                        // "3" and showData later receives 3, so those results are appended.
                        map.put("pageNum", "" + page);
                        getP().getLoveList(map, page);
                    }
                });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp_10);
        recyclerView.verticalDivider(R.color.background, R.dimen.dp_10);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FindLoveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Love.ResultBean.ListBean, FindLoveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position,  Love.ResultBean.ListBean model, int tag, FindLoveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the person page with the item id converted to a string and 0 as the
                    // third argument.
                    SomeonePageActivity.launch(context,model.getId()+"",0);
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
        // The tag is not used. A null error is ignored; otherwise its message is shown as a
        // failure tip.
        if (err != null)
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int page, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Responses of any other type are ignored and leave the list as it was.
        if (data instanceof Love) {
            Love love = (Love) data;
            tvHint.setVisibility(View.GONE);
            if (love.getCode() == 200) {
                if (page == 1) {
                    getAdapter().setData(love.getResult().getList());
                } else {
                    getAdapter().addData(love.getResult().getList());
                }
                // Passes the page just loaded and the response's total page count to the list so
                // it can track paging.
                recyclerView.setPage(page, love.getResult().getPagination().getTotalPage());
            } else if (love.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    context.finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Touching outside cannot close the dialog, but the back key can cancel it, which
                // skips the login screen and keeps the activity open.
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Any other code shows the server message as a failure tip and leaves the list
                // unchanged.
                QMUtil.showMsg(context, love.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
