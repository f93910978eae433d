/*
 * Shows a paged list of one store's order flow entries, for the store id passed in by launch.
 * initData sets up the list through initAdapter, builds one shared query map (pageSize 10, pageNum
 * 1, storeId) and asks the PImprove presenter for page 1. Pull-to-refresh and load-more rewrite
 * pageNum in that same map and request again. Results come back through showData, which replaces
 * the adapter's rows for page 1 and appends them for later pages. showError only restores the
 * content view and shows the message.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.OrderWaterAdapter;
import com.evvemex.smdroid.components.improve.shop.model.OrderWaterList;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class StoreWaterListActivity extends XActivity<PImprove> implements IntfImproveV {

  @BindView(R.id.toolbar_title) TextView tvTitle;
  @BindView(R.id.content_layout) XRecyclerContentLayout contentLayout;

  /**
   * Query parameters reused by every request. Only pageNum changes between calls, so the storeId
   * and pageSize set once in initData carry over to refresh and load-more.
   */
  private Map<String, String> map;
  private int po;
  OrderWaterAdapter adapter;
  StateView errorView;
  EmptyLayout emptyView;
  private Disposable busDisposable;

  /**
   * The storeId extra is read back in initData under the same key. Started any other way, the
   * activity puts a null storeId into the query map.
   */
  public static void launch(Activity activity, String storeId) {
    Router.newIntent(activity).to(StoreWaterListActivity.class).putString("storeId", storeId).launch();
  }

  @OnClick({ R.id.rl_back })
  public void click(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    String storeId = getIntent().getStringExtra("storeId");

    tvTitle.setText("收支明细");
    // 初始化适配器
    initAdapter();

    if (contentLayout != null) {
      contentLayout.showLoading();
    }
    // The map is created after initAdapter has installed its listeners. Those listeners read it
    // only when the user refreshes or scrolls, and by then it has been assigned.
    map = new HashMap<>();
    map.put("pageSize", "10");
    map.put("pageNum", "1");
    map.put("storeId", storeId);
    // Page 1 is also the tag here, so showData treats this first response as a replacement of the
    // list.
    getP().storeOrderWaterList(1,map);

    //事件获取
    busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
      @Override
      public void accept(CircleMsgEvent event) throws Exception {
        // The subscription is stored in busDisposable so that onDestroy can dispose it.
        event.getTag();
      }
    });

  }
  
  private void initAdapter() {
    contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
    setLayoutManager(contentLayout.getRecyclerView());
    contentLayout.getRecyclerView().setAdapter(getAdapter());
    contentLayout.getRecyclerView().setRefreshEnabled(true);
    contentLayout.getRecyclerView().noDivider();
    // Both callbacks write the page as text into pageNum and pass the same number as the tag. For
    // example, onLoadMore(3) sends pageNum "3" with tag 3, so showData appends that page.
    contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        map.put("pageNum", "1");
        getP().storeOrderWaterList(1, map);
      }

      @Override
      public void onLoadMore(final int page) {
        map.put("pageNum", page + "");
        getP().storeOrderWaterList(page, map);
      }
    });
    contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    // errorView and emptyView are created only once and reused if initAdapter runs again.
    if (errorView == null) {
      errorView = new StateView(context);
    }
    if (emptyView == null) {
      emptyView = new EmptyLayout(context);
      emptyView.setMsg("暂无数据");
      emptyView.setEemptyVisible(View.VISIBLE);
    }
    contentLayout.emptyView(emptyView);
    contentLayout.errorView(errorView);
  }

  /**
   * Creates the adapter lazily, once. showData reads the adapter field directly, so it relies on
   * initAdapter having called this method first.
   */
  public OrderWaterAdapter getAdapter() {
    if (adapter == null) {
      adapter = new OrderWaterAdapter(context);
    }
    return adapter;
  }

  public void setLayoutManager(XRecyclerView recyclerView) {
    recyclerView.verticalLayoutManager(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_stander_list;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  protected void onDestroy() {
    // Disposing before super.onDestroy stops bus events from reaching an activity that is being
    // destroyed.
    if (busDisposable != null && !busDisposable.isDisposed()) {
      busDisposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  public PImprove newP() {
    return new PImprove(context);
  }

  @Override
  public void showError(int tag, NetError error) {
    // A null error is ignored completely, which leaves the loading view in place.
    if (error != null) {
      if (contentLayout != null) {
        contentLayout.showContent();
      }
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  @Override
  public void showData(int tagOrPage, Object data) {
    // The content view is shown first, so the loading view is cleared even when the data is not an
    // OrderWaterList or carries a failing code.
    if (contentLayout != null) {
      contentLayout.showContent();
    }
    if (data instanceof OrderWaterList) {
      OrderWaterList orderWaterList = (OrderWaterList)data;
      // Only code 200 changes the list. Any other code keeps the current rows and shows the
      // server's msg as a failure tip.
      if (orderWaterList.getCode() == 200) {
        if (tagOrPage == 1) {
          adapter.setData(orderWaterList.getResult().getList());
        } else {
          adapter.addData(orderWaterList.getResult().getList());
        }
        // Gives the list the current page and totalPage for its load-more paging. For example,
        // page 2 with totalPage 2 is the last page.
        contentLayout.getRecyclerView()
            .setPage(tagOrPage, orderWaterList.getResult().getPagination().getTotalPage());
        // Checked after setData or addData, so an empty first page switches to the empty layout.
        if (adapter.getItemCount() <= 0) {
          contentLayout.showEmpty();
        }
      } else {
        QMUtil.showMsg(context, orderWaterList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

  }

}
