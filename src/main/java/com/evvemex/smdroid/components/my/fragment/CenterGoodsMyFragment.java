/*
 * Shows the signed-in user's goods as a paged list, with pull-to-refresh, load-more, edit, detail
 * and delete-with-confirmation. initData wires the adapter, fills the shared request map and asks
 * PMy for page 1. The presenter answers through showData, whose tag is the page number for list
 * results and -1 for delete results. Any ModifyGoodsEvent on the bus, and any successful delete,
 * reloads page 1 through the same map. The bus subscription lives in disposables and is cleared in
 * onDestroyView.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.main.activity.ModifyGoodsActivity1;
import com.evvemex.smdroid.components.my.activity.GoodsSaleActivity;
import com.evvemex.smdroid.components.my.adapter.CenterGoodsMyAdapter;
import com.evvemex.smdroid.components.my.event.ModifyGoodsEvent;
import com.evvemex.smdroid.components.my.model.GoodsMy;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CenterGoodsMyFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Built lazily by getAdapter and stays null until the first call.
     */
    CenterGoodsMyAdapter adapter = null;
    /**
     * Request parameters shared by every list call: pageSize stays "10" and pageNum is overwritten
     * before each request.
     */
    private Map<String, String> map;
    /**
     * Position of the item whose deletion was last confirmed; it is set in the confirm action.
     */
    private int deletePosition;
    /**
     * Holds the bus subscription made in initData so that onDestroyView can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Tag 1 makes showData replace the adapter contents instead of appending.
        getP().myGoodsList(1, map);
        // Any ModifyGoodsEvent resets both paging keys and reloads from page 1, so changes to
        // goods show up without a manual refresh.
        disposables.add(BusProvider.getBus().toFlowable(ModifyGoodsEvent.class).subscribe(new Consumer<ModifyGoodsEvent>() {
            @Override
            public void accept(ModifyGoodsEvent updateInfoEvent) throws Exception {
                map.put("pageSize", "10");
                map.put("pageNum", "1");
                getP().myGoodsList(1, map);
            }
        }));
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // The page number goes both into the map, as a string, and as the tag. For example,
        // load-more of page 3 sets pageNum "3" and tag 3, and showData then appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().myGoodsList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().myGoodsList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // Draws dividers between rows, using the background colour at a height of dp_5.
        contentLayout.getRecyclerView().horizontalDivider(
                R.color.background,
                R.dimen.dp_5);
    }

    /**
     * Creates the adapter and attaches its callbacks only once; later calls return that same
     * instance, so setData and addData in showData act on the adapter set in initAdapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CenterGoodsMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsMy.ResultBean.ListBean, CenterGoodsMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsMy.ResultBean.ListBean model, int tag, CenterGoodsMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes the goods id as a string together with the clicked model.
                    GoodsSaleActivity.launch(CenterGoodsMyFragment.this.context, model.getId() + "", model);
                }
            });
            adapter.setOnDeleteListener(new CenterGoodsMyAdapter.OnDeleteListener() {
                @Override
                public void onDelete(GoodsMy.ResultBean.ListBean item, int position) {
                    // Nothing is sent to the server unless the user picks the confirm action of
                    // this dialog.
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    String message = "商品删除后，关于该商品的记录将彻底删除！";
                    builder.setMessage(message);
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    // Records the position, then sends goodsId with tag -1, so showData handles
                    // the reply in its delete branch rather than as a list page.
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            deletePosition = position;
                            Map<String,String> params = new HashMap<>();
                            params.put("goodsId",item.getId()+"");
                            getP().deleteGoods(params,-1);
                        }
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    // Taps outside the dialog leave it open, but the back key still cancels it
                    // because it is cancelable.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);

                    dialog.show();
                }
            });

            adapter.setOnEdtListener(new CenterGoodsMyAdapter.OnEdtListener() {
                @Override
                public void onEdt(GoodsMy.ResultBean.ListBean item, int position) {
                    // Only the id is passed, so the edit screen works from that id rather than
                    // from the list item.
                    ModifyGoodsActivity1.launch(context, item.getId() + "");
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
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof GoodsMy) {
            GoodsMy goodsMy = (GoodsMy) o;
            if (goodsMy.getCode() == 200) {
                if (tagOrPage == 1) {
                    getAdapter().setData(goodsMy.getResult().getList());
                } else {
                    getAdapter().addData(goodsMy.getResult().getList());
                }
                // Passes the current and total page counts, for example (2, 5), so the list knows
                // whether more pages remain to load.
                contentLayout.getRecyclerView().setPage(tagOrPage, goodsMy.getResult().getPagination().getTotalPage());
            } else if (goodsMy.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                String message = "请重新登录！";
                builder.setMessage(message);
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // Closes the activity that hosts this fragment after opening the login
                        // screen.
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);

                dialog.show();
            } else {
                QMUtil.showMsg(context, goodsMy.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // tag -1: result of a delete request, reload the first page on success
        if(tagOrPage == -1){
            // A tag -1 payload that is not a BaseModel would throw ClassCastException at this
            // cast.
            BaseModel baseModel = (BaseModel) o;
            if(baseModel.getCode() == 200){
                // The list is reloaded from page 1 rather than having the deleted row removed
                // locally, so pageNum is reset here too.
                map.put("pageSize", "10");
                map.put("pageNum", "1");
                getP().myGoodsList(1, map);
            }else{
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Disposes the bus subscription before the view is torn down, so later events stop
        // triggering requests for this view. clear() leaves the container reusable if initData
        // runs again.
        disposables.clear();
        super.onDestroyView();
    }
}
