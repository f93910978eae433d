/*
 * Lists the current user's own Explosive items page by page, and lets the user like an item or
 * open its detail screen. initData sets up the recycler and a shared request map, asks for page 1,
 * and subscribes to ExplosivesEvent on the bus. Refresh and load-more reuse the map with a new
 * page number. Replies come back through showData with an int tag: positive tags are page numbers,
 * and -4 marks a like reply for the row stored in po. The bus subscription is kept in
 * explosivesEventDisposable and disposed in onDestroy.
 */
package com.evvemex.smdroid.components.improve.explosives.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.explosives.adapter.ExplosivesAdapter;
import com.evvemex.smdroid.components.improve.explosives.event.ExplosivesEvent;
import com.evvemex.smdroid.components.improve.explosives.model.Explosive;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosiveResult;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosivesList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MyExplosiveActivity extends XActivity<PImprove> implements IntfImproveV {




    /**
     * Passed as the "source" extra, together with the row position, whenever a detail screen is
     * opened from this list.
     */
    public static final String TAG_SOURCE = "MyExplosiveActivity";


    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    ExplosivesAdapter adapter;

    StateView errorView;

    EmptyLayout emptyView;

    private Map<String,String> map;


    private QMUITipDialog tipDialog;

    /**
     * Row position of the last like tap; the -4 reply in showData updates the row at this
     * position.
     */
    private int po;

    /**
     * Kept so onDestroy can dispose the bus subscription.
     */
    private Disposable explosivesEventDisposable;


    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyExplosiveActivity.class)
                .launch();
    }


    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("我的爆料");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        // Ten items per page; unlike the like list there is no item id, so the request carries
        // only paging values.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().explosivesMyList(1,map);
        // Subscribes once per initData call; onDestroy disposes the subscription.
        receiveBus();

    }


    private void receiveBus() {
        // The handler returns early when the context is gone or the activity is finishing.
        explosivesEventDisposable = BusProvider.getBus().toFlowable(ExplosivesEvent.class).subscribe(event -> {
            if(ObjectUtil.isEmpty(context)) return;
            if(context.isFinishing()) return;
        });
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().explosivesMyList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().explosivesMyList(page,map);
            }
        });
        // Uses the recycler's default load-more footer.
        contentLayout.getRecyclerView().useDefLoadMoreView();
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if(emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }

    public ExplosivesAdapter getAdapter() {
        if(adapter == null) {
            adapter = new ExplosivesAdapter(context);
            // Hides the per-row options on this list.
            adapter.setShowOption(false);
            adapter.setRecItemClick(new RecyclerItemCallback<Explosive, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, Explosive model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the item id under "ID", along with the source tag
                    // and the tapped position.
                    bundle.putString("ID", model.getId());
                    bundle.putString("source",TAG_SOURCE);
                    bundle.putInt("source_position",position);
                    ExplosivesDetailActivity.launch(context, bundle);
                }
            });
            // The position is stored before the request is sent, so the -4 reply updates the row
            // that was tapped.
            adapter.setOnPriseClickListener((position, model) -> {
                po = position;
                prise(model.getId());
            });

        }
        return adapter;
    }


    private void prise(String ID) {
        Map<String,String> map = new HashMap<>();
        map.put("reportId", ID);
        // The loading dialog is shown before the request and is dismissed by showData or
        // showError.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().priseExplosives(-4, map);
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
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
        // Skips a null subscription or one that is already disposed before calling dispose.
        if (explosivesEventDisposable != null && !explosivesEventDisposable.isDisposed()) {
            explosivesEventDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showError(int errorTag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // With a null error the dialog is still dismissed, but switching to content and the
        // message are skipped.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if(data instanceof ExplosivesList) {
            ExplosivesList list = (ExplosivesList)data;
            if(list.getCode() == 200) {
                // Page 1 replaces the rows and later pages append; setPage then gets the current
                // and total pages so load-more stops after the last page.
                if (tagOrPage == 1) {
                    this.adapter.setData(list.getResult().getList());
                } else {
                    this.adapter.addData(list.getResult().getList());
                }
                this.contentLayout.getRecyclerView().setPage(tagOrPage, list.getResult().getPagination().getTotalPage());
                if(this.adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Only zanFlag and likeCount are copied from the returned item into the existing row,
        // which keeps the row's other fields, and only that row is redrawn.
        if(tagOrPage == -4) {
            ExplosiveResult result = (ExplosiveResult) data;
            if(result.getCode() == 200) {
                Explosive explosive = result.getResult();
                Explosive item = adapter.getDataSource().get(po);
                item.setZanFlag(explosive.isZanFlag());
                item.setLikeCount(explosive.getLikeCount());
                adapter.updateElement(adapter.getDataSource().get(po),po);
            } else {
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
