/*
 * Shows the signed-in user's work and education history in two vertical lists, filled from the
 * cached UserInfo in AccountManager, and opens editor screens to add or edit entries. initData
 * builds both adapters first, then fills them through init, then subscribes to UpdateInfoEvent on
 * the bus. Each such event asks the PMy presenter for fresh user info with tag -18. The answer
 * returns through showData, which saves the new user and refills both lists, or on code 10004 logs
 * out and asks for a new login. onDestroy clears the bus subscription.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.event.UpdateInfoEvent;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.adapter.EduAdapter;
import com.evvemex.smdroid.components.my.adapter.WorkAdapter;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.components.my.model.Education;
import com.evvemex.smdroid.components.my.model.Work;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 背景经历
 */
public class ExperienceActivity extends XActivity<PMy> implements IntfMyV{

  @BindView(R.id.toolbar_title)
  TextView titleBar;
  @BindView(R.id.recycler_work)
  RecyclerView recyclerWork;
  @BindView(R.id.recycler_edu)
  RecyclerView recyclerEdu;

  /**
   * Both adapters are created on first call to getWorkAdapter/getEduAdapter; init dereferences
   * them, so initAdapter must run before init.
   */
  WorkAdapter workAdapter;
  EduAdapter eduAdapter;
  /**
   * Holds the UpdateInfoEvent subscription so onDestroy can drop it and later events no longer
   * reach the presenter after the screen is gone.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * One handler serves the back row, both add buttons and the llGo row; add buttons open the
   * editors in "ADD" mode with a null model, unlike row taps, which pass "EDT" and the tapped
   * entry.
   */
  @OnClick({R.id.rl_back,R.id.btn_add_work,R.id.btn_add_edu, R.id.llGo})
  public void click(View view){
    switch (view.getId()){
      case R.id.rl_back:
        finish();
        break;
      case R.id.btn_add_work://添加工作经历
        EdtWorkActivity.launch(context,"ADD",null);
        break;
      case R.id.btn_add_edu: //添加教育经历
        EdtEduActivity.launch(context,"ADD",null);
        break;
      case R.id.llGo:
        UserVerifyActivity.launch(context);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    disposables.clear();
    super.onDestroy();
  }

  /**
   * The toolbar home arrow closes the screen like the back row; other items return the superclass
   * result.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  public static void launch(Activity activity) {
    Router.newIntent(activity)
        .to(ExperienceActivity.class)
        .launch();
  }
  @Override
  public int getLayoutId() {
    return R.layout.activity_expirence;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleBar.setText("背景经历");
    initAdapter();
    init();
    // Subscribed after the first fill, so the initial lists come from the cache; each later
    // UpdateInfoEvent starts a presenter request tagged -18, whose result arrives in showData.
    disposables.add(BusProvider.getBus().toFlowable(UpdateInfoEvent.class).subscribe(new Consumer<UpdateInfoEvent>() {
      @Override
      public void accept(UpdateInfoEvent updateInfoEvent) throws Exception {
        getP().myInfo(-18); //刷新信息
      }
    }));
  }


  /**
   * Reads both lists from the cached UserInfo on every call and assumes a signed-in user, since a
   * null UserInfo throws here; runs at start-up and again after showData saves fresh info.
   */
  public void init(){
    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
    workAdapter.setData(userInfo.getWorkList());
    eduAdapter.setData(userInfo.getEducationList());
  }

  /**
   * Each RecyclerView gets its own LayoutManager, because one manager cannot be attached to two
   * RecyclerViews at once.
   */
  private void initAdapter() {
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerWork.setLayoutManager(mLinearLayoutManager);
    recyclerWork.setAdapter(getWorkAdapter());

    LinearLayoutManager eduLayoutManager = new LinearLayoutManager(context);
    eduLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerEdu.setLayoutManager(eduLayoutManager);
    recyclerEdu.setAdapter(getEduAdapter());
  }

  /**
   * Builds the adapter once and reuses it; tapping a row opens the work editor in "EDT" mode with
   * that Work item.
   */
  public SimpleRecAdapter getWorkAdapter() {
    if (workAdapter == null) {
      workAdapter = new WorkAdapter(context);
      workAdapter.setRecItemClick(new RecyclerItemCallback<Work, WorkAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, Work model, int tag, WorkAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
          EdtWorkActivity.launch(context,"EDT",model);
        }
      });
    }
    return workAdapter;
  }

  /**
   * Same pattern as getWorkAdapter, opening the education editor with the tapped Education item.
   */
  public SimpleRecAdapter getEduAdapter() {
    if (eduAdapter == null) {
      eduAdapter = new EduAdapter(context);
      eduAdapter.setRecItemClick(new RecyclerItemCallback<Education, EduAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, Education model, int tag, EduAdapter.ViewHolder holder) {
          super.onItemClick(position, model, tag, holder);
          EdtEduActivity.launch(context,"EDT",model);
        }
      });
    }
    return eduAdapter;
  }

  @Override
  public PMy newP() {
    return new PMy(context);
  }

  /**
   * Only a non-null error shows a failure tip; a null error is ignored.
   */
  @Override
  public void showError(int tag, NetError error) {
    if(error!=null)
      QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
  }

  /**
   * Handles only tag -18. Code 200 stores the returned user and refills the lists; code 10004
   * clears the session, posts ExitEvent for other screens and shows a dialog whose button opens
   * LoginActivity; any other code shows the server's message.
   */
  @Override
  public void showData(int tagOrPage, Object o) {
    if(tagOrPage == -18){ //获取用户信息
      Info info = (Info) o;
      if(info.getCode() == 200){
        AccountManager.getInstance().saveUser(info.getResult());
        init();//更新用户界面
      }else if(info.getCode() == 10004){
        AccountManager.getInstance().loginOut();
        //退出登录通知
        BusProvider.getBus().post(new ExitEvent());
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("登录失效");
        builder.setMessage("请重新登录！");
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(QMUIDialog dialog, int index) {
            dialog.dismiss();
            LoginActivity.launch(context);
          }
        });
        QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
        // Touching outside cannot close the dialog, but the back key can, which dismisses it
        // without opening the login screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
      }else{
        QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
  }
}
