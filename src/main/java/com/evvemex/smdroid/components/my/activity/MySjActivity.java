/*
 * Shows the entries fetched by PMy.getMyPostActiveList in a refreshable, pageable list, with an
 * empty view when a response leaves no rows and a toolbar button that leads to PostActiveActivity.
 * initData sets the title and button text, builds the recycler, then requests page 1 with a shared
 * map of pageNum and a pageSize of 10. Refresh and load-more overwrite pageNum in that map and
 * call the presenter again. The presenter answers through IntfMyV.showData with the page as the
 * tag, so page 1 replaces rows and later pages are appended. Tapping a row opens
 * ActiveDetailActivity, while the adapter's enroll callback opens ActiveEnrollListActivity; the
 * publish button first runs isVerify, which may show a blocking dialog instead.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.activity.ActiveDetailActivity;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.main.activity.PostActiveActivity;
import com.evvemex.smdroid.components.my.adapter.MyPostActiveAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MySjActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    /**
     * emptyView and errorView are created once in initAdapter and registered with contentLayout;
     * the showEmpty call in showData displays emptyView.
     */
    EmptyLayout emptyView;
    StateView errorView;

    MyPostActiveAdapter adapter = null;
    private Map<String,String> map;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MySjActivity.class)
                .launch();
    }

    /**
     * For tv_menu, a true from isVerify means a blocking dialog is showing, so the screen stays
     * open; only a user who passes both checks reaches PostActiveActivity.
     */
    @OnClick({R.id.rl_back,R.id.tv_menu})
    public void click(View v){
        int id= v.getId();
        switch (id){
            case R.id.rl_back: finish();break;
            case R.id.tv_menu:{
                if (isVerify()){break;}
                PostActiveActivity.launch(context);
                break;
            }
        }
    }

    /**
     * Returns true when it has shown a dialog instead of allowing publishing. The first check is
     * whether verifyStatus is anything other than 2, which offers cancel or UserVerifyActivity.
     * Only when the status equals 2 is isWorkVerifyGlobal checked, and a false result there offers
     * WorkVerifyActivity. None of the dialog actions continues on to PostActiveActivity.
     */
    public boolean isVerify(){
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            UserVerifyActivity.launch(context);
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }else if (!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请职务认证！\n职务认证只需一步，一张图片就可以")
                    .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            WorkVerifyActivity.launch(context);
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        return false;
    }

    /**
     * Returning true lets the menu_my_ask menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商聚");
        // The tv_menu toolbar view serves as the publish button handled in click.
        tvMenu.setText("发布");
        // initAdapter comes before showLoading because it installs the loading view that
        // showLoading displays.
        initAdapter();
        if (contentLayout!=null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize", "10");
        getP().getMyPostActiveList(1,map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getMyPostActiveList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // A load-more for page 2 writes pageNum "2" and passes tag 2, so showData appends
                // those rows.
                map.put("pageNum", "" + page);
                getP().getMyPostActiveList(page,map);
            }
        });
        // The null checks stop a second call from replacing views already registered with
        // contentLayout.
        if (errorView==null){
            errorView = new StateView(context);
        }
        if (emptyView==null){
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            // The empty view is built with its message set and made visible up front, so showEmpty
            // only has to switch to it.
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyPostActiveAdapter(context);
            // Enroll taps open ActiveEnrollListActivity with the item's id as a String and the
            // item itself; other taps on a row open ActiveDetailActivity.
            adapter.setOnEnrollListener(new MyPostActiveAdapter.OnEnrollListener() {
                @Override
                public void onEnroll(Active.ResultBean.ListBean item, int position) {
                    ActiveEnrollListActivity.launch(context,item.getId()+"",item);
                }
            });
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, MyPostActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, MyPostActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ActiveDetailActivity.launch(context,model.getId()+"");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A failure returns the screen from loading to content; a tip appears only when error is
        // non-null.
        if (contentLayout!=null)
            contentLayout.showContent();
        if (error!=null)
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object object) {
        if (contentLayout!=null)
            contentLayout.showContent();
        // Non-Active responses are ignored once the loading view has been cleared.
        if (object instanceof Active){
            Active data = (Active) object;
            if (data.getCode()== 200){
                if (tagOrPage==1){
                    getAdapter().setData(data.getResult().getList());
                } else {getAdapter().addData(data.getResult().getList());}
                // Passes the current page and the server's total page count, so the recycler's
                // load-more state follows the response.
                contentLayout.getRecyclerView().setPage(tagOrPage,data.getResult().getPagination().getTotalPage());
                // Checked after the rows are set or appended. A page 1 response with an empty list
                // clears the adapter to 0 items and switches to the empty view, while an empty
                // later page leaves the earlier rows and the list in place.
                if (adapter.getItemCount()<=0){
                    contentLayout.showEmpty();
                }
            }else if (data.getCode()==10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定",new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Outside touches cannot close the dialog, but the back key can, which leaves this
                // screen open without a login.
                dialog.setCancelable(true);
                dialog.show();
            }else {
                // Any other code shows the server's message as a failure tip.
                QMUtil.showMsg(context,data.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
