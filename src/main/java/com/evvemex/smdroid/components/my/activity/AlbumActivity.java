/*
 * Shows the user's photos in a paged three-column grid with an edit mode for deleting. initData
 * sets up the grid, builds the query map (page 1, size 15, uniqueId), requests page 1 and
 * subscribes to AlbumEvent to reload page 1. Each request goes through PMy with a tag that
 * showData reads back: a page number for list pages, -1 for a zoom view, -2 for a delete result.
 * The menu button flips isEditAble, which decides the menu text and whether the upload or the
 * delete button shows; delete sends the ids of checked photos. The event subscription lives in
 * disposables and is cleared in onDestroy.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.my.adapter.AlbumAdapter;
import com.evvemex.smdroid.components.my.event.AlbumEvent;
import com.evvemex.smdroid.components.my.model.Album;
import com.evvemex.smdroid.components.my.model.Photo;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumActivity extends XActivity<PMy> implements IntfMyV {

  @BindView(R.id.toolbar_title)
  TextView titleBar;
  @BindView(R.id.tv_menu)
  TextView tvMenu;
  @BindView(R.id.content_layout)
  XRecyclerContentLayout contentLayout;
  @BindView(R.id.btn_enter)
  TextView btnUp;
  @BindView(R.id.btn_delete)
  TextView btnDelete;

  AlbumAdapter adapter;
  EmptyLayout emptyView;
  StateView errorView;

  /**
   * Starts false, so the screen opens showing "编辑" and the upload button.
   */
  boolean isEditAble = false;
   /**
    * Total photo count reported with the last successful list page.
    */
   private int totalCount = 0;

  /**
   * Query reused by every list request; only pageNum changes between pages, and the reload paths
   * also add userId.
   */
  private Map<String, String> map;
  /**
   * Index into the URL list for the first image ImageZoom shows after a -1 reply.
   */
  private int po = 0;

  private QMUITipDialog tipDialog;
  /**
   * Holds the AlbumEvent subscription so onDestroy can drop it.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public void initData(Bundle savedInstanceState) {
    titleBar.setText("我的相册");
    checkOptionMenu();
    initAdapter();
    map = new HashMap<>();
    map.put("pageNum","1");
    map.put("pageSize","15");
    map.put("uniqueId",AccountManager.getInstance().getUserInfo().getUniqueId()+"");
    getP().getAlbumList(map,1);
    disposables.add(BusProvider.getBus().toFlowable(AlbumEvent.class)
            .subscribe(new Consumer<AlbumEvent>() {
              @Override
              public void accept(AlbumEvent updateInfoEvent) throws Exception {
                // Page 1 with tag 1 makes showData replace the grid rather than append.
                map.put("pageNum","1");
                map.put("userId",AccountManager.getInstance().getUserInfo().getId()+"");
                getP().getAlbumList(map,1);
              }
            }));
  }

  private void initAdapter() {
    // Three photos per row.
    GridLayoutManager mgr = new GridLayoutManager(context, 3);
    contentLayout.getRecyclerView().setLayoutManager(mgr);
    contentLayout.getRecyclerView().horizontalDivider(android.R.color.transparent, R.dimen.dp3);
    contentLayout.getRecyclerView().verticalDivider(android.R.color.transparent, R.dimen.dp3);
    contentLayout.getRecyclerView().setAdapter(getAdapter());
    contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        map.put("pageNum","1");
        getP().getAlbumList(map,1);
      }

      @Override
      public void onLoadMore(int page) {
        // The page number serves as both pageNum and tag, so a reply for page 3 reaches showData
        // as 3 and is appended.
        map.put("pageNum",""+page);
        getP().getAlbumList(map,page);
      }
    });
    contentLayout.getRecyclerView().useDefLoadMoreView();
    contentLayout.getRecyclerView().setRefreshEnabled(true);

    // Created only when missing, so repeated setup reuses the same empty and error views.
    if (errorView == null) {
      errorView = new StateView(context);
    }
    if (emptyView == null) {
      emptyView = new EmptyLayout(context);
    }
    contentLayout.emptyView(emptyView);
    contentLayout.errorView(errorView);
  }

  /**
   * Creates the adapter on first call; initAdapter and showData both go through here, so they
   * share one instance.
   */
  public SimpleRecAdapter getAdapter() {
    if (adapter == null) {
      adapter = new AlbumAdapter(context);
      adapter.setRecItemClick(new RecyclerItemCallback<Photo, AlbumAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, Photo model, int tag, AlbumAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);

        }
      });
      adapter.setOnItemCheckedChangeListener(new AlbumAdapter.OnItemCheckedChangeListener() {
        @Override
        public void onItemCheckedChange(int position, Photo item) {
          // A check change flips the photo's own checked flag, which delete later reads.
          if (!item.isChecked()) item.setChecked(true);
          else item.setChecked(false);
          adapter.notifyDataSetChanged();
        }
      });
    }
    return adapter;
  }

  @OnClick({R.id.rl_back,R.id.rl_menu,R.id.btn_enter,R.id.btn_delete})
  public void click(View view){
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.rl_menu:
        // Each tap swaps edit mode, refreshes the menu and buttons, and tells the adapter whether
        // items are checkable.
        if (!isEditAble) {
          isEditAble = true;
          checkOptionMenu();
          adapter.setEditable(isEditAble);
        }else {
          isEditAble = false;
          checkOptionMenu();
          adapter.setEditable(isEditAble);
        }
        break;
      case R.id.btn_enter:
        // Opens PhotoActivity with the value 103 and no data.
        PhotoActivity.launch(context,103,null);
        break;
      case R.id.btn_delete:
        delete();
        break;
    }
  }

  public void delete() {
    ArrayList<String> data = new ArrayList<>();
    for (Photo item: adapter.getDataSource()) {
      if (item.isChecked()) {
        data.add(""+item.getId());
      }
    }
    // With nothing checked, a "未选择" hint is shown and no request is made; otherwise the ids go out
    // under tag -2.
    if (data.size()<=0) {
      QMUtil.showMsg(context,"未选择",QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    } else getP().deleteAlbum(-2,data);
  }

  /**
   * Edit mode shows "完成" and the delete button; normal mode shows "编辑" and the upload button, so
   * only one of the two is visible.
   */
  private void checkOptionMenu() {
    if (!isEditAble) {
      tvMenu.setText("编辑");
      btnDelete.setVisibility(View.GONE);
      btnUp.setVisibility(View.VISIBLE);
    }else {
      tvMenu.setText("完成");
      btnDelete.setVisibility(View.VISIBLE);
      btnUp.setVisibility(View.GONE);
    }
  }

  public static void launch(Activity activity) {
    Router.newIntent(activity)
            .to(AlbumActivity.class)
            .launch();
  }

  @Override
  public void showError(int tag, NetError error) {
    if (tipDialog!=null) tipDialog.dismiss();
    if (null!=error) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
  }

  @Override
  public void showData(int tagOrPage, Object o) {
    if (tipDialog!=null) tipDialog.dismiss();
    // Album replies with a tag other than -1 are list pages: tag 1 replaces the grid, any other
    // tag appends, and setPage gives the recycler the current and total page counts so it knows
    // whether more can load, e.g. tag 2 of 2 pages ends load-more.
    if (o instanceof Album) {
      if (tagOrPage!=-1) {
        Album album = (Album) o;
        if (album.getCode() == 200) {
          if (tagOrPage == 1) {
            getAdapter().clearData();
            getAdapter().setData(album.getResult().getList());
          } else {
            getAdapter().addData(album.getResult().getList());
          }
          contentLayout.getRecyclerView().setPage(tagOrPage, album.getResult().getPagination().getTotalPage());
          totalCount = album.getResult().getPagination().getTotalCount();
          // The empty view appears only when the adapter holds no items after this update.
          if (getAdapter().getItemCount() <= 0) {
            contentLayout.showEmpty();
            //显示无数据
            emptyView.setMsg("没有更多数据！");
          } else {
            contentLayout.showContent();
            //不显示无数据
          }
        }
        else {
          QMUtil.showMsg(context,album.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
      }

    }
    // For -1 the returned photos' URLs are gathered in order and the image at po opens first.
    if (-1==tagOrPage) {
      Album album = (Album) o;
      if (album.getCode() == 200) {
        List<Photo> result = album.getResult().getList();
        List<String> urls = new ArrayList<>();
        for (int i=0;i<result.size();i++) {
          urls.add(result.get(i).getImgUrl());
        }
        ImageZoom.show(context,urls.get(po),urls);
      }
      else {
        QMUtil.showMsg(context,album.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
    // After a successful delete, page 1 is reloaded and UpdateInfoEvent is posted to other
    // subscribers.
    if (-2==tagOrPage) {
      BaseModel baseModel = (BaseModel) o;
      if (baseModel.getCode() == 200) {
        QMUtil.showMsg(context,"删除成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        map.put("pageNum","1");
        map.put("userId",""+ AccountManager.getInstance().getUserInfo().getId());
        getP().getAlbumList(map,1);
        BusProvider.getBus().post(new UpdateInfoEvent());
      }
      else {
        QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_album;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  protected void onDestroy() {
    // Disposes the AlbumEvent subscription so reload requests stop once the activity is gone.
    disposables.clear();
    super.onDestroy();
  }

  @Override
  public PMy newP() {
    return new PMy(context);
  }

}
