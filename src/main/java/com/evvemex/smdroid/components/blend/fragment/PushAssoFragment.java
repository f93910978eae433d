/*
 * Lists Association items page by page through the PBlend presenter, filtered by the tissueName
 * parameter. The fragment keeps one parameter map: search creates it, and the refresh and
 * load-more callbacks change only its pageNum. Each request's page number is also its tag, and
 * showData uses it to choose between replacing the adapter's data (tag 1) and appending to it.
 * Code 200 updates the list and the page state, 10004 prompts a new login, and any other code
 * shows the returned message.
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
import com.evvemex.smdroid.components.blend.activity.AssociationActivity;
import com.evvemex.smdroid.components.blend.adapter.AssoListAdapter;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PushAssoFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    AssoListAdapter adapter = null;
    private QMUITipDialog tipDialog;

    /**
     * Null until search runs; initData calls search right after initAdapter, so the callbacks find
     * the map already built.
     */
    private Map<String, String> map;

    public PushAssoFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // The hint set visible in initAdapter is hidden straight after the first request is sent,
        // and showData hides it again when a result arrives.
        search("");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * Each call starts over at page 1 with a new map. For example, search("x") sends pageSize
     * "10", pageNum "1" and tissueName "x" with tag 1.
     */
    public void search(String title) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "" + 1);
        map.put("tissueName", title);
        // The tag is the first argument in this presenter call and the map is the second.
        getP().getAssociationPush(1,map);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current tissueName and goes back to page 1, so showData
                // replaces the whole list.
                map.put("pageNum", "" + 1);
                getP().getAssociationPush(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                // Any page above 1 is appended by showData; page 4 adds its ten rows after the
                // earlier ones.
                getP().getAssociationPush(page, map);
            }
        });

        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);

        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Builds the adapter on first use and reuses it, so the list shown and the list updated stay
     * the same object. A tap opens AssociationActivity with the row's tissueId rather than a
     * generic id.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AssociationActivity.launch(context,model.getTissueId()+"");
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
        // On error, a tip dialog is dismissed only if one exists, and a message is shown only when
        // an error object is present.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object object) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // Results that are not Association instances are ignored.
        if (object instanceof Association) {
            Association association = (Association) object;
            tvHint.setVisibility(View.GONE);
            if(association.getCode()==200){
                if (tag == 1){
                    getAdapter().setData(association.getResult().getList());
                }else{
                    getAdapter().addData(association.getResult().getList());
                }
                // Gives the list the page just loaded and the total page count, so it can decide
                // whether load-more continues.
                recyclerView.setPage(tag,association.getResult().getPagination().getTotalPage());
            }else if(association.getCode()==10004){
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
                // The dialog ignores taps outside it but can still be cancelled with the back key.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else {
                QMUtil.showMsg(context, association.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Shares the layout of the other list fragments, which provides the recycler view and hint
        // bound above.
        return R.layout.fragment_search_asso;
    }
}
