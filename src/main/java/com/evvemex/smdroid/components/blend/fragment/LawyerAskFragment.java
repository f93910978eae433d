/*
 * Lists legal questions in a paged, pull-to-refresh list and lets verified users post a new one.
 * initData sets up the list and decides whether the ask row is visible. It then loads page 1 with
 * pageSize 10 through the PBlend presenter's askLawList and subscribes to PostLegalEvent, so a new
 * post reloads page 1. Refresh, load-more and the bus all write pageNum into one shared map before
 * calling the presenter. showData replaces or appends rows according to the page number that comes
 * back, and the subscription is released in onDestroyView.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.activity.AskSloveDetailActivity;
import com.evvemex.smdroid.components.blend.activity.PostLawAskActivity;
import com.evvemex.smdroid.components.blend.adapter.AskLawyerAdapter;
import com.evvemex.smdroid.components.blend.event.PostLegalEvent;
import com.evvemex.smdroid.components.blend.model.AskLaw;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.my.activity.SelectRpActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LawyerAskFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    private Map<String, String> map;
    @BindView(R.id.ll_ask)
    LinearLayout llAsk;

    private boolean flag = false;
    /**
     * Created by getAdapter from initAdapter, which runs first in initData; showData uses this
     * field directly and so depends on that order.
     */
    AskLawyerAdapter adapter;
    /**
     * Held so onDestroyView can stop bus events from reaching a fragment whose views have been
     * destroyed.
     */
    private Disposable postLegalDisposable;

    @OnClick({R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                // Only logged-in users act here. Verify status 2 opens the posting screen; any
                // other status shows a toast asking for real-name verification and opens
                // SelectRpActivity instead.
                if (AccountManager.getInstance().isLogin(context)) {
                    if ((AccountManager.getInstance().getUserInfo().getVerifyStatus()) != 2) {
                        getvDelegate().toastShort("请实名认证");
                        SelectRpActivity.launch(context);
                        return;
                    }
                    PostLawAskActivity.launch(context);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_lawyer;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // Opposite of LawyerArticleFragment: the ask row is hidden only for logged-in users whose
        // identity id is 3, and it is shown when there is no token, no identity or no identity id.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
                if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())) {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 3) {
                        llAsk.setVisibility(View.GONE);
                    } else {
                        llAsk.setVisibility(View.VISIBLE);
                    }
                } else {
                    llAsk.setVisibility(View.VISIBLE);
                }
            } else {
                llAsk.setVisibility(View.VISIBLE);
            }
        } else {
            llAsk.setVisibility(View.VISIBLE);
        }

        // One map serves every request; each caller overwrites pageNum, while pageSize stays at
        // 10.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().askLawList(map, 1);
        postLegalDisposable = BusProvider.getBus()
                .toFlowable(PostLegalEvent.class)
                .subscribe(new Consumer<PostLegalEvent>() {
                    @Override
                    public void accept(PostLegalEvent updateInfoEvent) throws Exception {

                        // Resetting to page 1 makes the reply replace the whole list instead of
                        // appending to it.
                        map.put("pageNum", "1");
                        getP().askLawList(map, 1);
                    }
                });
    }

    private void initAdapter() {
        //初始化适配器
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().askLawList(map, 1);
            }

            // The page number from load-more is both stored as pageNum and passed as the tag; e.g.
            // page 3 sends pageNum "3", and its rows are appended in showData.
            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().askLawList(map, page);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the answer detail screen with the question id as a string and the
                    // fixed value 1.
                    AskSloveDetailActivity.launch(context, "" + model.getId(), 1);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void onDestroyView() {
        // Checks isDisposed first so an ended subscription is not disposed again; the field is
        // cleared in either case.
        if (postLegalDisposable != null && !postLegalDisposable.isDisposed()) {
            postLegalDisposable.dispose();
        }
        postLegalDisposable = null;
        super.onDestroyView();
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof AskLaw) {
            AskLaw askLaw = (AskLaw) o;
            // Page 1 replaces the rows, so a refresh does not duplicate them; later pages append.
            if (tagOrPage == 1) {
                adapter.setData(askLaw.getResult().getList());
            } else {
                adapter.addData(askLaw.getResult().getList());
            }
            // Passing the current page and the reply's total page count lets the list track
            // whether more pages remain, e.g. page 4 of 4 is the last.
            contentLayout.getRecyclerView().setPage(tagOrPage, askLaw.getResult().getPagination().getTotalPage());
        }
    }
}
