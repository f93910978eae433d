/*
 * Shows the user's shipping addresses and lets them add, edit or delete an address, or set one as
 * the default. When opened with request code 12, it lets the user pick an address to return.
 * launch stores the request code in a static field and starts the screen for a result. initData
 * builds the list, loads page 1 through a shared request map, and subscribes to AddressEvent so
 * that every posted event reloads the list. Results come back in showData by tag: a page number
 * for the list, -1 for delete and -2 for set-default. A successful delete or default change
 * reloads page 1.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.adapter.AddressAdapter;
import com.evvemex.smdroid.components.my.event.AddressEvent;
import com.evvemex.smdroid.components.my.model.Address;
import com.evvemex.smdroid.components.my.model.AddressList;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class AddressActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Shown in place of the content layout when the list has no rows, and hidden again once rows
     * arrive.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout noData;

    StateView errorView;
    EmptyLayout emptyView;

    /**
     * Static, so it holds the value from the most recent launch call, shared by every instance; an
     * item tap reads it to decide between pick and browse mode.
     */
    private static int requestCode;
    private Map<String, String> map;
    /**
     * Holds the AddressEvent subscription, which is cleared in onDestroy so events stop reaching a
     * finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    AddressAdapter adapter = null;

    @OnClick({R.id.rl_back, R.id.add_address})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.add_address:
                // Passing null opens AddressNewActivity with no address to edit.
                AddressNewActivity.launch(context, null);
                break;

        }
    }

    public static void launch(Activity activity, int requestCode) {
        // Stored before the intent is launched, so the new instance sees this code when an item is
        // tapped.
        AddressActivity.requestCode = requestCode;
        Router.newIntent(activity)
                .to(AddressActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh is off and onRefresh is empty; only load-more sends requests from this
        // listener.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getAddressList(page, map);
            }
        });
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AddressAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Address, AddressAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Address model, int tag, AddressAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Only in pick mode, with request code 12, does a tap return the tapped
                    // address under "data" with RESULT_OK and close the screen; otherwise the tap
                    // does nothing beyond the base callback.
                    if (12 == requestCode) {
                        Intent intent = new Intent();
                        intent.putExtra("data", model);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                }
            });
            // Deleting needs confirmation: the request is sent only from the dialog's delete
            // action, and cancel just closes the dialog.
            adapter.setOnDeleteListener((item, position) -> {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("删除");
                builder.setMessage("是否删除收货地址？");
                builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                // ACTION_PROP_NEGATIVE styles the delete button as a destructive action.
                builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        po = position;
                        Map<String, String> map = new HashMap<>();
                        map.put("addressId", item.getId() + "");
                        // Tag -1 routes the response to the delete branch of showData. The map is
                        // a new local one holding only addressId, so the shared paging map is not
                        // changed.
                        getP().deleteAddress(-1, map);
                    }
                });
                builder.create(R.style.QMUI_Dialog).show();
            });

            adapter.setOnDefaultListener(new AddressAdapter.OnDefaultListener() {
                @Override
                public void onDefault(Address item, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("addressId", item.getId() + "");
                    // Tag -2 routes the response to the set-default branch of showData.
                    getP().setDefualtAddress(-2, map);
                }
            });

            adapter.setOnEdittListener(new AddressAdapter.OnEdittListener() {
                @Override
                public void onEdit(Address item, int position) {
                    // Editing opens the same screen as adding, but with the tapped address.
                    AddressNewActivity.launch(context, item);
                }
            });

        }
        return adapter;
    }

    //布局管理器
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof AddressList) {
            AddressList addressList = (AddressList) o;
            // A tag of 1 replaces the rows and any other page number appends them, as in other
            // paged lists.
            if (tagOrPage == 1) {//刷新
                getAdapter().clearData();//清空以前数据
                getAdapter().setData(addressList.getResult().getList());
            } else {
                getAdapter().addData(addressList.getResult().getList());//加载下一页
            }
            //设置加载更多
            contentLayout.getRecyclerView().setPage(tagOrPage, addressList.getResult().getPagination().getTotalPage());

            // When the adapter is empty after an update, the empty state is set and the whole list
            // is swapped for the noData layout; otherwise the list is shown again.
            if (getAdapter().getItemCount() <= 0) {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
                noData.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                contentLayout.showContent();
                noData.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        }

        if (tagOrPage == -1) {
            // The -1 and -2 branches cast to BaseModel, so the presenter must deliver that type
            // for these tags; code 200 counts as success.
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // After a delete, the list reloads from page 1 with 100 per page.
                map.put("pageNum", "1");
                map.put("pageSize", "100");
                getP().getAddressList(1, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -2) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                // Same reload as after a delete, but with no success tip.
                map.put("pageNum", "1");
                map.put("pageSize", "100");
                getP().getAddressList(1, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("收货地址");
        initAdapter();

        map = new HashMap<>();
        map.put("pageNum", "1");
        // The first load asks for 1000 per page, but every later reload writes 100 into the same
        // map, so later load-more requests also use 100.
        map.put("pageSize", "1000");
        getP().getAddressList(1, map);
        // Any AddressEvent posted on the bus reloads page 1, whatever the event carries.
        disposables.add(BusProvider.getBus()
                .toFlowable(AddressEvent.class)
                .subscribe(new Consumer<AddressEvent>() {
                    @Override
                    public void accept(AddressEvent updateInfoEvent) throws Exception {
                        map.put("pageNum", "1");
                        map.put("pageSize", "100");
                        getP().getAddressList(1, map);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so no event handler runs against a screen that is being
        // torn down.
        disposables.clear();
        super.onDestroy();
    }

    int po;

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
