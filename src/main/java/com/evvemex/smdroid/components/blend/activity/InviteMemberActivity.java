/*
 * Shows the members of one group under a tissue in a checkable list and invites the checked ones.
 * initData reads the two ids from the launch intent, builds the list and asks the presenter for
 * members with page code 1. The presenter answers through showData or showError, and the invite is
 * sent with page code -2, so showData uses that code to tell an invite reply from list data. A
 * counter of checked rows and a select-all flag are shared by the per-row listener and the
 * select-all control to keep the header checkbox in step.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.AssoSelectAdapter;
import com.evvemex.smdroid.components.blend.model.AssoPerson;
import com.evvemex.smdroid.components.blend.model.GroupPeople;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InviteMemberActivity extends XActivity<PBlend> implements IntfBlendV {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.content_layout)
  XRecyclerContentLayout contentLayout;
  /**
   * Created in initAdapter when still null, not bound from the layout, and handed to the content
   * layout for its error state.
   */
  StateView errorView;
  EmptyLayout emptyView;
  @BindView(R.id.checkbox)
  CheckBox checkBox;
  @BindView(R.id.tv_check_all)
  TextView tvCheckAll;
  AssoSelectAdapter adapter = null;

  private String groupId;

  /**
   * One handler serves both targets by switching on the view id; any other id does nothing.
   */
  @OnClick({R.id.btn_enter, R.id.ll_check_all})
  public void click(View view){
    switch (view.getId()){
      case R.id.btn_enter:
        invite();
        break;
      case R.id.ll_check_all:
        selectAll();
        break;
    }
  }

  /**
   * The select-all flag mirrors the header checkbox, and index counts checked rows so a row tap
   * can tell when every row is checked.
   */
  private boolean isSelectAll = false;
  private int index = 0;
  /**
   * The adapter is created during initData, so it exists before either button can be tapped.
   */
  public void invite(){
    List<String> userList = new ArrayList<>();
    List<GroupPeople> personListn = adapter.getDataSource();
    for (GroupPeople item : personListn ){
      if (item.isChecked()){
        userList.add((item.getUserId() + ""));
      }
    }
    // Stops with a message when nothing is checked, so the request below never goes out with an
    // empty userIds value.
    if(userList.size() <= 0){
      QMUtil.showMsg(context, "未选择", QMUITipDialog.Builder.ICON_TYPE_INFO);
      return;
    }
    // The list's toString gives bracketed text such as [12, 7, 30]; removing the first and last
    // characters and then all spaces leaves 12,7,30 for the userIds parameter.
    String s = userList.toString();
    Log.e("s", s.substring(1, s.length() - 1).replace(" ", ""));
    Map<String, String> params = new HashMap<>();
    params.put("tissueId", tissueId);
    params.put("groupId", groupId);
    params.put("userIds", s.substring(1, s.length() - 1).replace(" ", ""));
    // Page code -2 marks this as the invite request, and showData checks that code to show the
    // success message.
    getP().privateInvite(-2, params);
  }

  private String tissueId;

  /**
   * The error is only shown as a message; nothing is retried and the list is left unchanged.
   */
  @Override
  public void showError(int page, NetError error) {
    if(error != null)
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
  }

  @Override
  public void showData(int page, Object o) {
    // A member list reply replaces the adapter's whole data set; the checked counter and
    // select-all flag are left as they are.
    if(o instanceof AssoPerson){
      List<GroupPeople> personList = ((AssoPerson) o).getResult().getList();
      getAdapter().setData(personList);
    }
    if (-2 == page){
      QMUtil.showMsg(context, "邀请成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_invite_join;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home finishes the screen and reports the item as handled; every other item goes to the
    // superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }else{
      return super.onOptionsItemSelected(item);
    }

    return true;
  }

  /**
   * Both ids travel as intent extras under the same keys that initData reads back.
   */
  public static void launch(Activity activity, String tissueId, String groupId){
    Router.newIntent(activity).to(InviteMemberActivity.class)
        .putString("tissueId", tissueId)
        .putString("groupId", groupId)
        .launch();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setTitle("");

    // The ids are read before the first request because both go into its parameters;
    // getStringExtra gives null for an extra that was never set.
    groupId  = getIntent().getStringExtra("groupId");
    tissueId = getIntent().getStringExtra("tissueId");
    initAdapter();
    Map<String, String> params = new HashMap<>();
    params.put("tissueId", tissueId);
    params.put("groupId", groupId);
    // Page code 1 is the first load; refresh is turned off in initAdapter, so this is the only
    // fetch the screen makes.
    getP().getAssoPersonList(1, params);
  }

  private RequestBody convertToRequestBody(String param) {
    return RequestBody.create(MediaType.parse("text/plain"), param);
  }

  private void initAdapter() {
    setLayoutManager(contentLayout.getRecyclerView());
    contentLayout.getRecyclerView().setAdapter(getAdapter());
    contentLayout.getRecyclerView().setRefreshEnabled(false);
    contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);

    // The empty and error views are made once and reused if initAdapter runs again.
    if (errorView == null)
      errorView = new StateView(context);
    if (emptyView == null)
      emptyView = new EmptyLayout(context);
    contentLayout.emptyView(emptyView);
    contentLayout.errorView(errorView);
  }

  public void setLayoutManager(XRecyclerView recyclerView) {
    recyclerView.verticalLayoutManager(context);
  }

  /**
   * Creates the adapter lazily, once, and registers the row listener with it, so every later
   * caller gets the same instance.
   */
  public SimpleRecAdapter getAdapter(){
    if (adapter == null) {
      adapter = new AssoSelectAdapter(context);
      adapter.setOnItemCheckedChangeListener(new AssoSelectAdapter.OnItemCheckedChangeListener() {
        @Override
        public void onItemCheckedChange(int position, GroupPeople item) {
          // The listener toggles the row's checked state itself and moves index to match, which
          // depends on index staying in step with the rows' real states.
          if(item.isChecked()){
            item.setChecked(false);
            index--;
            // Unchecking any row clears select-all at once, since at least one row is now
            // unchecked.
            isSelectAll = false;
            checkBox.setChecked(isSelectAll);
          }else{
            item.setChecked(true);
            index++;
            // For example, with 3 rows and 2 already checked, checking the third makes index 3,
            // equal to the size, so the header checkbox turns on.
            if (index == adapter.getDataSource().size()){
              isSelectAll = true;
              checkBox.setChecked(isSelectAll);
            }
          }
          // A full refresh redraws every row, so each row's check mark matches its new state.
          adapter.notifyDataSetChanged();
        }
      });
    }
    return adapter;
  }

  private void selectAll(){
    if(adapter == null){
      return;
    }else{
      // The flag, not the header checkbox, decides the direction: a first tap checks every row and
      // the next tap unchecks them all.
      if(!isSelectAll){
        for(int i = 0, size = adapter.getDataSource().size(); i < size; i++){
          adapter.getDataSource().get(i).setChecked(true);
        }
        // Setting index to the row count keeps the row listener's count right, so unchecking one
        // row afterwards leaves size minus one.
        index = adapter.getDataSource().size();
        checkBox.setChecked(true);
        tvCheckAll.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        tvCheckAll.setText("全不选");
        isSelectAll = true;
      }else{
        for(int i = 0, size = adapter.getDataSource().size(); i < size; i++){
          adapter.getDataSource().get(i).setChecked(false);
        }
        index = 0;
        checkBox.setChecked(false);
        tvCheckAll.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        tvCheckAll.setText("全选");
        isSelectAll = false;
      }
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public PBlend newP() {
    return new PBlend(context);
  }

}
