/*
 * Shows a paged list of Ask items fetched through PBlend, filtered by the consultationTitle
 * parameter. initData wires the list and calls search for page 1. Refresh resets pageNum to 1, and
 * load-more sends the page it is given. That same page number goes out as the tag, and showData
 * replaces the list when the tag is 1 and appends otherwise. A 10004 code leads the user to
 * LoginActivity, and other non-200 codes show the server message.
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
import com.evvemex.smdroid.components.blend.activity.AskDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.AskAdapter;
import com.evvemex.smdroid.components.blend.model.Ask;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PushAskFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    AskAdapter adapter = null;
    private QMUITipDialog tipDialog;

    /**
     * Created by search and then updated in place by the list callbacks, so a refresh or load-more
     * keeps the last title filter.
     */
    private Map<String, String> map;

    public PushAskFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // Here search is issued before the hint is hidden; the hint was made visible in
        // initAdapter and is hidden again in showData once any Ask arrives.
        search("");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole parameter map and goes back to page 1, so a new title never carries over
     * an old page number.
     */
    public void search(String title) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "" + 1);
        map.put("consultationTitle", title);
        // The tag comes before the map in this presenter call; passing 1 makes showData reset the
        // list.
        getP().getAskPush(1,map);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "" + 1);
                getP().getAskPush(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                // Example: after pages 1 and 2, reaching the end calls this with page 3, which
                // stores "3" and requests tag 3. showData then adds those rows to the end.
                getP().getAskPush(page, map);
            }
        });

        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);

        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Returns the single lazily built adapter, which both setAdapter and showData use. Tapping a
     * row opens AskDetailActivity with that row's id converted to a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AskDetailActivity.launch(context, model.getId() + "");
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
        // Dismisses a tip dialog only if one is present, then shows the error message when an
        // error object is given.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object object) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // Anything other than an Ask result is ignored, and the hint stays as it is.
        if (object instanceof Ask) {
            Ask ask = (Ask) object;
            tvHint.setVisibility(View.GONE);
            if(ask.getCode()==200){
                if (tag == 1){
                    getAdapter().setData(ask.getResult().getList());
                }else{
                    getAdapter().addData(ask.getResult().getList());
                }
                // The page number and the server's total page count let the list stop offering
                // load-more after the last page.
                recyclerView.setPage(tag,ask.getResult().getPagination().getTotalPage());
            }else if(ask.getCode()==10004){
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
                // Outside touches are ignored, but the back key can still close the dialog without
                // logging in again.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else {
                QMUtil.showMsg(context, ask.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }
}
