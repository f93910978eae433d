/*
 * Shows a user's skill album as a three-column photo grid where photos can be checked and deleted
 * in edit mode, or new ones added through the upload screen. initData reads the "ID" extra and
 * asks the PMy presenter for the role message with tag -1. showData then sends each reply by its
 * tag: -1 replaces the grid contents with the album photos, and -2 is a delete result that
 * triggers the same -1 reload when its code is 200. An AlbumEvent on the bus also reloads the
 * album; that subscription is held in disposables and cleared in onDestroy. The isEditAble flag is
 * shared by the menu title, the bottom button visibility and the adapter's check mode.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.adapter.AlbumAdapter;
import com.evvemex.smdroid.components.my.event.AlbumEvent;
import com.evvemex.smdroid.components.my.model.Photo;
import com.evvemex.smdroid.components.my.model.RoleMsg;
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

//个人主页技艺相册编辑
public class AlbumSkillActivity extends XActivity<PMy> implements IntfMyV {
   @BindView(R.id.toolbar)
   Toolbar toolbar;
   @BindView(R.id.content_layout)
   XRecyclerContentLayout contentLayout;
   /**
    * Created lazily by getAdapter; initAdapter makes the first call, so delete and the item
    * callbacks depend on initData having run.
    */
   AlbumAdapter adapter;
   EmptyLayout emptyView;
   StateView errorView;
   @BindView(R.id.btn_delete)
   TextView btnDelete;
   @BindView(R.id.btn_enter)
   TextView btnUp;
   private QMUITipDialog tipDialog;
   private RoleMsg.ResultBean roleMsg;
   /**
    * False shows the "编辑" title with the upload button; true shows "完成" with the delete button.
    */
   boolean isEditAble = false;
   /**
    * Captured in onPrepareOptionsMenu so checkOptionMenu can retitle items later; while it is
    * null, checkOptionMenu changes nothing.
    */
   private Menu aMenu;
   private int totalCount = 0;
   private int selectedPosition = 0;
   /**
    * Taken from the "ID" extra; sent as userIdentityId on every reload and passed on to
    * PhotoActivity.
    */
   private String id;
   private final CompositeDisposable disposables = new CompositeDisposable();


   @OnClick({R.id.btn_enter, R.id.btn_delete})
   public void click(View view) {
      switch (view.getId()) {
         case R.id.btn_enter:
            PhotoActivity.launch(context, 102, "" + id);
            break;
         case R.id.btn_delete:
            delete();
            break;
      }
   }

   /**
    * Collects the ids of checked photos as strings, so checked ids 5 and 7 give ["5","7"]. Tag -2
    * sends the response to the delete branch of showData.
    */
   private void delete() {
      List<Photo> dataSource = adapter.getDataSource();
      List<String> list = new ArrayList<>();
      for (Photo photo : dataSource) {
         if (photo.isChecked()) {
            list.add("" + photo.getId());
         }
      }
      // With nothing checked, only a tip is shown and no request is made.
      if (list.size() == 0) {
         QMUtil.showMsg(context, "未选择", QMUITipDialog.Builder.ICON_TYPE_INFO);
         return;
      }
      getP().deleteSkillAlbum(-2, list);
   }

   /**
    * Gives every menu item the same title; the button visibility is set inside the loop, so an
    * empty menu leaves both buttons as they were.
    */
   private void checkOptionMenu() {
      if (aMenu != null) {
         for (int i = 0; i < aMenu.size(); i++) {
            if (!isEditAble) {
               aMenu.getItem(i).setTitle("编辑");
               btnDelete.setVisibility(View.GONE);
               btnUp.setVisibility(View.VISIBLE);
            } else {
               aMenu.getItem(i).setTitle("完成");
               btnDelete.setVisibility(View.VISIBLE);
               btnUp.setVisibility(View.GONE);
            }
         }
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Sets the starting titles; aMenu is only kept once onPrepareOptionsMenu runs.
      getMenuInflater().inflate(R.menu.menu_album, menu);
      for (int i = 0; i < menu.size(); i++) {
         if (!isEditAble) {
            menu.getItem(i).setTitle("编辑");
         } else {
            menu.getItem((i)).setTitle("完成");
         }
      }
      return true;
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      // Called before the menu is shown; the stored reference lets later toggles retitle items
      // without rebuilding the menu.
      aMenu = menu;
      checkOptionMenu();
      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   protected void onDestroy() {
      // Disposing the bus subscription stops AlbumEvent callbacks from calling the presenter after
      // the activity is gone.
      disposables.clear();
      super.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.edit:
            // Flips the mode, then updates the menu, the buttons and the adapter, so the
            // checkboxes appear or hide together with the delete button.
            if (!isEditAble) {
               isEditAble = true;
               checkOptionMenu();
               adapter.setEditable(isEditAble);
            } else {
               isEditAble = false;
               checkOptionMenu();
               adapter.setEditable(isEditAble);
            }
            break;
         case android.R.id.home:
            finish();
            return true;
      }
      return super.onOptionsItemSelected(item);
   }

   public static void launch(Activity activity, String id) {
      // The id goes in as a serializable under "ID"; initData reads it back with getStringExtra,
      // which works because the value is a String.
      Router.newIntent(activity).to(AlbumSkillActivity.class).putSerializable("ID", id).launch();
   }

   @Override
   public void showError(int tag, NetError error) {
      if (tipDialog != null) tipDialog.dismiss();
      // A message appears only when an error object is given; a null error just closes any open
      // dialog.
      if (error != null)
         QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
   }

   @Override
   public void showData(int tagOrPage, Object o) {
      if (tipDialog != null) tipDialog.dismiss();
      // A delete result: a 200 code refetches the album, so the removed photos vanish from the
      // grid.
      if (tagOrPage == -2) {
         BaseModel model = (BaseModel) o;
         if (model.getCode() == 200) {
            Map<String, String> map = new HashMap<>();
            map.put("userIdentityId", id);
            getP().roleMsg(map, -1);
         } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
         }
      }
      // A role-message result: clearData followed by setData replaces the whole list, so a reload
      // never appends duplicates.
      if (tagOrPage == -1) {
         if (tagOrPage == -1) {
            RoleMsg msg = (RoleMsg) o;
            if (msg.getCode() == 200) {
               roleMsg = msg.getResult();
               List<Photo> albums = roleMsg.getAlbums();
               getAdapter().clearData();
               getAdapter().setData(albums);
            } else {
               QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
         }
      }
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setTitle("");
      initAdapter();
      // Read after initAdapter, so the grid exists before the first response can arrive.
      id = getIntent().getStringExtra("ID");
      Map<String, String> map = new HashMap<>();
      map.put("userIdentityId", id);
      getP().roleMsg(map, -1);
      // Any AlbumEvent posted on the bus, for example after an upload elsewhere, refetches the
      // album with tag -1.
      disposables.add(BusProvider.getBus().toFlowable(AlbumEvent.class)
              .subscribe(new Consumer<AlbumEvent>() {
                 @Override
                 public void accept(AlbumEvent updateInfoEvent) throws Exception {
                    Map<String, String> map = new HashMap<>();
                    map.put("userIdentityId", id);
                    getP().roleMsg(map, -1);
                 }
              }));
   }


   private void initAdapter() {
      // Three photos per row.
      GridLayoutManager manager = new GridLayoutManager(context, 3);
      contentLayout.getRecyclerView().setLayoutManager(manager);
      contentLayout.getRecyclerView().horizontalDivider(android.R.color.transparent, R.dimen.dp3);
      contentLayout.getRecyclerView().verticalDivider(android.R.color.transparent, R.dimen.dp3);
      contentLayout.getRecyclerView().setAdapter(getAdapter());
      contentLayout.getRecyclerView().setRefreshEnabled(false);
      contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
      contentLayout.refreshState(false);
      if (errorView == null) {
         errorView = new StateView(context);
      }
      if (emptyView == null) {
         emptyView = new EmptyLayout(context);
      }
      contentLayout.emptyView(emptyView);//空缺省页
      contentLayout.errorView(errorView);//错误缺省页
   }

   public SimpleRecAdapter getAdapter() {
      if (adapter == null) {
         adapter = new AlbumAdapter(context);
         // Builds the list of image URLs in adapter order and opens the zoom viewer at the clicked
         // photo's URL, so the viewer can move through the whole album.
         adapter.setRecItemClick(new RecyclerItemCallback<Photo, AlbumAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, Photo model, int tag, AlbumAdapter.ViewHolder holder) {
               super.onItemClick(position, model, tag, holder);
               selectedPosition = position;
               List<Photo> dataSource = adapter.getDataSource();
               List<String> list = new ArrayList<>();
               for (int i = 0; i < dataSource.size(); i++) {
                  Photo photo = dataSource.get(i);
                  list.add(photo.getImgUrl());
               }
               ImageZoom.show(context, list.get(position), list);//传入图片链接列表。
            }
         });
         // Flips the checked flag on the model itself, which delete reads later;
         // notifyDataSetChanged redraws every cell to show the new state.
         adapter.setOnItemCheckedChangeListener(new AlbumAdapter.OnItemCheckedChangeListener() {
            @Override
            public void onItemCheckedChange(int position, Photo item) {
               if (!item.isChecked()) {
                  item.setChecked(true);
               } else {
                  item.setChecked(false);
               }
               adapter.notifyDataSetChanged();
            }
         });
      }
      return adapter;
   }

   @Override
   public PMy newP() {
      return new PMy(context);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_album_skill;
   }

   @Override
   public boolean useEventBus() {
      // Tells the XActivity base to use the event bus.
      return true;
   }
}
