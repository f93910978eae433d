/*
 * Shows the private groups of one tissue in a list and lets the user open, create, edit or delete
 * them. initData reads tissueId from the intent, sets up the list and asks the PBlend presenter
 * for the first page; results come back through showData, and failures come back through
 * showError. Deleting asks for confirmation and sends the row position as the request tag, which
 * showData later uses to remove that row. A bus subscription reloads the list on every
 * PrivateRefreshEvent and is disposed in onDestroy.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.PrivateAdapter;
import com.evvemex.smdroid.components.blend.event.PrivateRefreshEvent;
import com.evvemex.smdroid.components.blend.model.PrivateGroup;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ManagePrivateActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Error and empty placeholders for the list, created once in initAdapter.
     */
    StateView errorView;
    EmptyLayout emptyView;
    PrivateAdapter adapter = null;

    /**
     * Id of the tissue whose groups are listed; it is sent with each list query and passed to
     * every screen this one opens.
     */
    private String tissueId;
    /**
     * Query parameters for the list request, shared by the first load and every bus-triggered
     * reload.
     */
    private Map<String, String> map;
    /**
     * Bus subscription kept so that onDestroy can dispose it.
     */
    private Disposable refreshDisposable;

    /**
     * Dialog style used for the delete confirmation.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_private;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_private, menu);
        return true;
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object model) {
        // A list result replaces all the adapter's rows.
        if (model instanceof PrivateGroup) {
            PrivateGroup updateInfoBean = (PrivateGroup) model;
            getAdapter().setData(updateInfoBean.getResult().getList());
        }

        // The tag is -1 for list loads and the row position for deletes; for example, deleting row
        // 2 passes 2, so the user sees a success tip and only that row is removed, with no reload.
        if (tag > -1) {
            QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Uses the field directly; it is non-null because initAdapter called getAdapter before
            // any request was sent.
            adapter.removeElement(tag);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.new_private:
                // "0" with no item opens the create form, while the edit listener passes "1" and
                // the selected group.
                NewPrivateActivity.launch(context, tissueId, "0", null);
                // Breaks rather than returning, so the superclass handles this item as well and
                // its result is returned.
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity, String tissueId) {
        Router.newIntent(activity).to(ManagePrivateActivity.class)
                .putString("tissueId", tissueId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        tissueId = getIntent().getStringExtra("tissueId");
        // The adapter is set up before the first request so that showData has a list to fill.
        initAdapter();
        map = new HashMap<>();
        map.put("tissueId", tissueId);
        // Requests the first page of up to 100 groups; later pages are never asked for.
        map.put("pageSize", "100");
        map.put("pageNum", "1");
        getP().getPrivateGroupList(-1, map);

        // Any PrivateRefreshEvent, for example one posted after a group is created or edited,
        // resets to page 1 and reloads the list with tag -1.
        refreshDisposable = BusProvider.getBus().toFlowable(PrivateRefreshEvent.class).subscribe(new Consumer<PrivateRefreshEvent>() {
            @Override
            public void accept(PrivateRefreshEvent updateInfoEvent) throws Exception {
                map.put("pageNum", "1");
                getP().getPrivateGroupList(-1, map);
            }
        });
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh is off, so the list reloads only on load and through the bus.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);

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

        // Built lazily on first use, so the listeners are attached only once.
        if (adapter == null) {

            //列表部分
            adapter = new PrivateAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<PrivateGroup.ResultBean.ListBean, PrivateAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, PrivateGroup.ResultBean.ListBean model, int tag, PrivateAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the member list of the tapped group, with its id turned into a string.
                    PrivateMemberActivity.launch(context, tissueId, model.getGroupId() + "");
                }
            });

            adapter.setOnPrivateDeleteListener(new PrivateAdapter.OnPrivateDeleteListener() {
                @Override
                public void onPrivateDelete(final PrivateGroup.ResultBean.ListBean item, final int position) {
                    final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder
                            .setTitle("删除")
                            .setMessage("确认删除该私密组吗？")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    //delete
                                    Map<String, String> map = new HashMap<>();
                                    map.put("groupId", item.getGroupId() + "");
                                    map.put("tissueId", item.getTissueId() + "");

                                    getP().deletePrivateGroup(position, map);
                                }
                            })
                            .create(mCurrentDialogStyle).show();
                }
            });

            adapter.setOnPrivateEidtListener(new PrivateAdapter.OnPrivateEidtListener() {
                @Override
                public void onPrivateEidt(PrivateGroup.ResultBean.ListBean item, int position) {
                    NewPrivateActivity.launch(context, tissueId, "1", item);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        // Lays the list out vertically.
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops the bus from sending requests for an activity that is being
        // destroyed.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        super.onDestroy();
    }

}
