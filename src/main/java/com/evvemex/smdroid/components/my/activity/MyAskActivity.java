/*
 * Shows the signed-in user's own asks as a paged list with pull-to-refresh and load-more, and
 * deletes one after a confirmation dialog. initData fills a shared query map with the user id,
 * page size 10 and page 1; every later refresh, load-more and post-delete reload changes pageNum
 * in that same map before calling getAskList. Replies reach showData, whose int argument is the
 * page number for list replies and -1 for delete replies. The menu button runs isVerify first,
 * which may show a verification dialog instead of closing the screen.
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
import com.evvemex.smdroid.components.blend.activity.MyAskDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.AskAdapter;
import com.evvemex.smdroid.components.blend.model.Ask;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MyAskActivity extends XActivity<PMy> implements IntfMyV{

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Created in initAdapter only if still null, then given to contentLayout as its empty state;
     * errorView is handled the same way as the error state.
     */
    EmptyLayout emptyView;
    StateView errorView;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @OnClick({R.id.rl_back,R.id.tv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // If isVerify showed a dialog the screen stays open; only a user who passes both
            // checks closes it here.
            case R.id.tv_menu:
                if(isVerify()){
                    return;
                }
                finish();
                break;
        }
    }

    /**
     * Returns true when it has shown a dialog and the caller must stop. A verifyStatus other than
     * 2 gets a dialog with cancel and a button into UserVerifyActivity; status 2 without
     * isWorkVerifyGlobal gets one leading to WorkVerifyActivity; status 2 with it shows nothing
     * and returns false.
     */
    public boolean isVerify(){
        if(AccountManager.getInstance().getUserInfo().getVerifyStatus() == 2){
            if(!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()){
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
        }else{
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
        }
    }


    public static void launch(Activity activity) {
        Router.newIntent(activity)
            .to(MyAskActivity.class)
            .launch();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item is handled and consumed with true; every other item goes to the
        // superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的商询");
        tvMenu.setText("发布");

        // initAdapter runs before map is assigned below, which works because its listeners read
        // map only when a refresh or load-more fires later.
        initAdapter();

        if (contentLayout != null){
            contentLayout.showLoading();
        }

        map = new HashMap<>();
        map.put("userId",""+ AccountManager.getInstance().getUserInfo().getId());
        map.put("pageSize", "10");
        map.put("pageNum", "1");

        getP().getAskList(1,map);

    }

    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////ADAPTER//////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    private void initAdapter(){
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // Refresh resets pageNum to 1 and so replaces the list; load-more writes the requested
        // page, e.g. pageNum "3", and passes 3 on so showData appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAskList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", ""+page);
                getP().getAskList(page,map);
            }
        });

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
     * Query parameters shared by all list requests; after initData only pageNum changes.
     */
    private Map<String, String> map;

    AskAdapter adapter = null;

    /**
     * Builds the adapter once and caches it in adapter, so initAdapter and showData work on the
     * same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setOwer(true);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The item id is passed to the detail screen as a string.
                    MyAskDetailActivity.launch(context,""+model.getId());
                }
            });
            adapter.setOnDeleteListener(new AskAdapter.OnDeleteListener() {
                @Override
                public void onDelete(final Ask.ResultBean.ListBean item, int position) {
                    //删除
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("删除");
                    builder.setMessage("确认删除吗！");
                    builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // This local raw map hides the field, so the delete request carries
                            // only consultationId and the list query is untouched; tag -1 routes
                            // the reply to the page == -1 branch of showData.
                            Map map = new HashMap();
                            map.put("consultationId",""+item.getId());
                            getP().deleteAsk(map,-1);
                        }
                    });
                    builder.create(R.style.QMUI_Dialog).show();
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////PRESENTMETHOD//////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // Leaves the loading state on failure too, so a failed request does not keep the loading
        // view up.
        if (contentLayout != null){
            contentLayout.showContent();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object object) {
        if (contentLayout != null){
            contentLayout.showContent();
        }

        if(object instanceof Ask){
            Ask ask = (Ask) object;

            // Page 1 replaces the rows (first load, refresh, or reload after a delete); higher
            // pages append to them.
            if (page == 1)getAdapter().setData(ask.getResult().getList());
            else getAdapter().addData(ask.getResult().getList());

            // Passes the current and total page counts, e.g. page 2 of 5, so the recycler knows
            // how many pages remain for load-more.
            contentLayout.getRecyclerView().setPage(page, ask.getResult().getPagination().getTotalPage());

            // Checked after merging, so only an empty result with no earlier rows shows emptyView.
            if(adapter.getItemCount() <= 0){
                contentLayout.showEmpty();
            }
        }

        // A successful delete reloads from page 1 with the same query map so the removed item
        // disappears; a failure shows the server's message and keeps the list.
        if(page == -1){
            BaseModel baseModel = ((BaseModel) object);

            if (baseModel.getCode() != 200) {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            } else {
                map.put("pageNum", "1");
                getP().getAskList(1,map);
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
