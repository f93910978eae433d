/*
 * Shows a paged, searchable list of ZcouList items fetched through the PBlend presenter, and opens
 * ZcouDetailActivity when an item is tapped. initData builds the recycler and then calls
 * search(""), which fills the shared query map and asks for page 1. Refresh and load-more reuse
 * that same map and change only pageNum. Results come back through showData, with the requested
 * page number as tag: page 1 replaces the adapter's data and later pages are appended. The
 * response code chooses between loading the page, a re-login dialog, and an error message.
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
import com.evvemex.smdroid.components.blend.activity.ZcouDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.ZcouAdapter;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 众筹
 */
public class PushZcouFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    ZcouAdapter adapter = null;
    /**
     * Shared query parameters for every request this fragment sends. search replaces the map, and
     * the refresh and load-more listeners edit it in place. initData fills it through search("")
     * before the list can be pulled.
     */
    private Map<String,String> map;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // The empty fundTitle is sent as it is, so the first request carries page 1 with no search
        // text.
        search("");
        // initAdapter made the hint visible. It is hidden again right after the first request is
        // sent, and showData hides it once more when a ZcouList arrives.
        tvHint.setVisibility(View.GONE);
    }


    /**
     * A fresh map is built on every search, so a pageNum left over from earlier load-more calls is
     * reset to "1". Tag 1 makes showData replace the list instead of appending to it.
     */
    public void search(String fundTitle) {
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("fundTitle",fundTitle);
        getP().getZcouPush(1,map);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pageNum is reset on the existing map, so the current fundTitle filter survives a
                // pull-to-refresh.
                map.put("pageNum", "1");
                getP().getZcouPush(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number from XRecyclerView goes both into the request and into the tag.
                // For example, page 3 sends pageNum "3" with tag 3, so showData appends those
                // rows.
                map.put("pageNum", ""+page);
                getP().getZcouPush(page,map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * The adapter is created lazily and only once. initAdapter and showData both go through this
     * method, so they always work on the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric id is turned into a string by concatenating it with "".
                    ZcouDetailActivity.launch(context,""+model.getId());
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
        // The dialog is closed before the message is shown. When error is null, only the dismiss
        // happens.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (object instanceof ZcouList) {
            ZcouList zcouList = (ZcouList) object;
            tvHint.setVisibility(View.GONE);
            // For code 200, tag 1 replaces the rows and any other tag appends them. setPage then
            // gets the current page and totalPage, so the view can tell whether more pages remain.
            if (zcouList.getCode() == 200) {
                if (tag == 1) {
                    getAdapter().setData(zcouList.getResult().getList());
                } else {
                    getAdapter().addData(zcouList.getResult().getList());
                }
                recyclerView.setPage(tag,zcouList.getResult().getPagination().getTotalPage());
            }else if (zcouList.getCode() == 10004) { //登录失效
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else{
                // Any other code shows the server's msg as a failure tip, and the list is left
                // unchanged.
                QMUtil.showMsg(context, zcouList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }
}
