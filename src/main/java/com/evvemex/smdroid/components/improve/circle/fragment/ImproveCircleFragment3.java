/*
 * Shows the circle home tab, made of a three-column grid of circles with a header holding a search
 * entry, a horizontal row of the user's own circles and a horizontal row of recommended circles.
 * initData builds the header and all three adapters first, then fires list, recommend and (when a
 * token exists) own-circle requests through the presenter. Each request carries a numeric tag, and
 * showData routes results by that tag and by result type. Tapping any circle asks for its detail
 * (tag -2) and opens either the circle or its preview. Bus events for login, exit and circle
 * changes reload the data or patch the tapped item in place.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleRecommendActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleSearchActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CreateCircleStep1Activity;
import com.evvemex.smdroid.components.improve.circle.activity.MyCircleActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleItemImproveAdapter2;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleRecommendAdapter;
import com.evvemex.smdroid.components.improve.circle.adapter.SpaceItemDecoration;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.model.MyCircle;
import com.evvemex.smdroid.components.improve.poster.activity.SharePosterActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class ImproveCircleFragment3 extends XFragment<PImprove> implements IntfImproveV {


    /**
     * Feeds the horizontal recommended row in the header; its clicks set isRecommendBack to true.
     */
    CircleRecommendAdapter recommendAdapter;
    /**
     * Feeds the main grid; it is replaced on page 1 and appended to on later pages.
     */
    CircleItemImproveAdapter2 adapter;
    /**
     * Feeds the horizontal own-circles row, filled only from a MyCircle result.
     */
    CircleRecommendAdapter myAdapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;


    /**
     * Holds one shared set of query parameters reused by every list request, so a pageNum written
     * for load-more is still present in the next request.
     */
    private Map<String, String> map;

    private RecyclerView recyclerRecommend,recyclerMy;
    private LinearLayout llNoJoin,llUserNoLogin,llAllMy;
    private TextView tvMyCircle;

    /**
     * Adapter index of the last tapped item in the grid or recommended row, read back when a
     * CircleEvent with tag 102 arrives.
     */
    private int clickPosition;
    /**
     * Picks which adapter the CircleEvent patch goes to: true for the recommended row, false for
     * the main grid.
     */
    private boolean isRecommendBack;
    /**
     * Collects the bus subscriptions so onDestroyView can drop them all at once.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    /**
     * 悬浮按钮点击
     */
    @OnClick({R.id.float_top, R.id.float_share, R.id.float_pub})
    public void click(View v) {
        // When the user is not logged in, the publish button does nothing at all. It does not open
        // the login screen.
        switch (v.getId()) {
            case R.id.float_top:
                contentLayout.getRecyclerView().scrollToPosition(0);
                break;
            case R.id.float_share:

                SharePosterActivity.launch(context);

                break;
            case R.id.float_pub:

                if (AccountManager.getInstance().isLogin(context)) {

                    // checkPub returns true when it has shown a blocking dialog, so the create
                    // screen opens only after both checks pass.
                    if(checkPub()) return;
                    CreateCircleStep1Activity.launch(context);

                }

                break;
        }
    }
    /**
     * 检查发布权限
     */
    public boolean checkPub() {
        // An empty account on the stored user info is treated as no bound phone number, and the
        // dialog offers to open the binding screen.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("创建前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        BindSetActivity.launch(context);

                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }
        // Any verify status other than 2 blocks creation and offers the verification screen. The
        // phone check runs first, so at most one dialog shows per tap.
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("创建前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch(context);

                    })
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }

       // Reached only with a non-empty account and verify status 2.
       return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter must run before initRequest, because initRequest toggles the header views
        // that initAdapter looks up. The map must also exist before initRequest writes into it.
        initAdapter();

        map = new HashMap<>();
        initRequest();

        receiveBus();
    }

    public void initRequest() {
        // Resets the shared map to the first page of 12 items, so a pull-to-refresh after paging
        // starts again from page 1.
        map.put("pageSize", "12");
        map.put("pageNum", "1");
        map.put("circleType", "0");
        //最新发布
        getP().circleList(1, map);
        //推荐
        getP().circleRecommend(-1, map);

        // With no user token the own-circles request is skipped, and the header shows only the
        // login entry in place of the own-circles row.
        if(ObjectUtil.isEmpty(AccountManager.getInstance().getUserToken())){
            //未登录时显示登录入口
            recyclerMy.setVisibility(View.GONE);
            llNoJoin.setVisibility(View.GONE);
            llUserNoLogin.setVisibility(View.VISIBLE);
            tvMyCircle.setVisibility(View.GONE);

            llUserNoLogin.setOnClickListener(view ->  LoginActivity.launch(context));
        }else{
            // Tag -3 only marks this request; showData picks its result out by the MyCircle type,
            // not by the tag.
            getP().myCircle(-3, map);
        }
    }

    private void receiveBus() {
        // Only LoginEvent tag 101 reloads the page, so other login tags leave the current data as
        // is.
        busDisposables.add(BusProvider.getBus()
                .toFlowable(LoginEvent.class)
                .subscribe(event -> {

                    if (event.getTag() == 101) {

                        initRequest();
                    }
                }));

        // Every ExitEvent reloads. With the token gone, initRequest switches the header back to
        // the login entry.
        busDisposables.add(BusProvider.getBus()
                .toFlowable(ExitEvent.class)
                .subscribe(event -> {
                    initRequest();
                }));


        busDisposables.add(BusProvider.getBus()
                .toFlowable(CircleEvent.class)
                .subscribe(updateInfoEvent -> {
                    // Skips the update once the host context is gone or finishing, so no adapter
                    // is touched during teardown.
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    if (updateInfoEvent.getTag() == 102) {
                        CircleItem contentBean = updateInfoEvent.getResultData();
                        // Only the join flag and the user count come from the event. The rest of
                        // the stored item at clickPosition is kept and redrawn through
                        // updateElement.
                        if (isRecommendBack) {
                            CircleItem item = recommendAdapter.getDataSource().get(clickPosition);
                            item.setJoinFlag(true);
                            item.setUserCount(contentBean.getUserCount());
                            recommendAdapter.updateElement(item, clickPosition);
                        } else {
                            CircleItem item = adapter.getDataSource().get(clickPosition);
                            item.setJoinFlag(true);
                            item.setUserCount(contentBean.getUserCount());
                            adapter.updateElement(item, clickPosition);
                        }

                    }
                }));
    }

    private void initAdapter() {

        // The header is inflated without a parent and added to the grid as its first row. The grid
        // decoration skips layout position 0 for this reason.
        View mHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_home_circle_head2, null, false);

        mHeaderView.findViewById(R.id.ll_search).setOnClickListener(view -> CircleSearchActivity.launch(context));
        tvMyCircle = mHeaderView.findViewById(R.id.tv_my_circle);
        llNoJoin = mHeaderView.findViewById(R.id.ll_no_join);
        llUserNoLogin = mHeaderView.findViewById(R.id.ll_user_info);
        llAllMy = mHeaderView.findViewById(R.id.ll_all_my);

        // Both header rows are horizontal LinearLayoutManagers, and each adapter is built lazily
        // by its getter on first use.
        recyclerMy = mHeaderView.findViewById(R.id.recycler_my);
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(context);
        myLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerMy.setLayoutManager(myLayoutManager);
        recyclerMy.setAdapter(getMyAdapter());
        recyclerMy.addItemDecoration(new SpaceItemDecoration( context,10));

        recyclerRecommend = mHeaderView.findViewById(R.id.recycler_recommend);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.HORIZONTAL);
        recyclerRecommend.setLayoutManager(lm);
        recyclerRecommend.setAdapter(getRecommendAdapter());
        recyclerRecommend.addItemDecoration(new SpaceItemDecoration( context,10));


        mHeaderView.findViewById(R.id.ll_all_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleRecommendActivity.launch(context);
            }
        });

        // Three spans per row. SpaceItemGridDecoration reads this span count back to lay out its
        // spacing.
        GridLayoutManager lm2 = new GridLayoutManager(context, 3);
        contentLayout.getRecyclerView().setLayoutManager(lm2);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and reloads all three sections, not only the grid.
                map.put("pageNum", "1");
                initRequest();
            }

            @Override
            public void onLoadMore(int page) {
                // The XRecyclerView page number is passed as the request tag, so showData sees a
                // tag above 1 and appends that page.
                map.put("pageNum", "" + page);
                getP().circleList(page, map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 5));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));

        // Added last, after the adapter and decorations are attached to the grid.
        contentLayout.getRecyclerView().addHeaderView(mHeaderView);
    }

    public SimpleRecAdapter getAdapter() {
        // Built once and reused. Its click handler remembers the tapped position for a later
        // CircleEvent patch.
        if (adapter == null) {
            adapter = new CircleItemImproveAdapter2(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemImproveAdapter2.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemImproveAdapter2.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    clickPosition = position;
                    isRecommendBack = false;
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", model.getCircleId());
                    // Detail is fetched first because only the detail result says whether the user
                    // has already joined. That decides which screen showData opens.
                    getP().circleDetail(-2, map);
                }
            });
        }
        return this.adapter;
    }

    public SimpleRecAdapter getRecommendAdapter() {
        if (recommendAdapter == null) {
            recommendAdapter = new CircleRecommendAdapter(context);
            recommendAdapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleRecommendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleRecommendAdapter.ViewHolder holder) {
                    // Same flow as the grid, but marks the recommended row as the one a later join
                    // event should patch.
                    super.onItemClick(position, model, tag, holder);
                    clickPosition = position;
                    isRecommendBack = true;
                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", model.getCircleId());
                    getP().circleDetail(-2, map);
                }
            });
        }
        return this.recommendAdapter;
    }

    public SimpleRecAdapter getMyAdapter() {
        if (myAdapter == null) {
            myAdapter = new CircleRecommendAdapter(context);
            myAdapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleRecommendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleRecommendAdapter.ViewHolder holder) {
                    // Fetches the detail like the other lists but leaves clickPosition and
                    // isRecommendBack as they were.
                    super.onItemClick(position, model, tag, holder);

                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", model.getCircleId());
                    getP().circleDetail(-2, map);
                }
            });
        }
        return this.myAdapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {

        // Stops the pull-to-refresh spinner first, so a failed request never leaves it spinning.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing())
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        // The content view is restored and a failure tip is shown only when an error object is
        // passed.
        if (error != null) {

            if (contentLayout != null)
                contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }


    }

    @Override
    public void showData(int tag, Object o) {
        // Any successful result switches the content layout back to content, whatever the tag.
        if (contentLayout != null)
            contentLayout.showContent();


        if (o instanceof MyCircle) {
            MyCircle myCircle = (MyCircle) o;
            // Only a 200 code updates the row. Any other code leaves the header exactly as before.
            if (myCircle.getCode() == 200) {
                getMyAdapter().setData(myCircle.getResult().getList());
                // An empty own-circles list swaps the row for a create-circle entry. A non-empty
                // list shows the row, its title and the view-all link.
                if(getMyAdapter().getDataSource().size()<=0){
                    llNoJoin.setVisibility(View.VISIBLE);
                    llUserNoLogin.setVisibility(View.GONE);
                    recyclerMy.setVisibility(View.GONE);
                    tvMyCircle.setVisibility(View.GONE);
                    llNoJoin.setOnClickListener(view -> CreateCircleStep1Activity.launch(context));
                }else{
                    llNoJoin.setVisibility(View.GONE);
                    llUserNoLogin.setVisibility(View.GONE);
                    recyclerMy.setVisibility(View.VISIBLE);
                    tvMyCircle.setVisibility(View.VISIBLE);
                    llAllMy.setOnClickListener(view -> MyCircleActivity.launch(context));
                }

            }
        }


        if (o instanceof CircleList) {
            CircleList circleList = (CircleList) o;

            // Tag -1 marks the recommended request, whose result replaces the header row and never
            // touches paging.
            if (tag == -1) {
                getRecommendAdapter().setData(circleList.getResult().getList());
            } else {

                // Tag 1 is the first page or a refresh and replaces the grid. Any other tag is a
                // load-more page number and is appended. For example, tag 3 appends page 3.
                if (tag == 1)
                    getAdapter().setData(circleList.getResult().getList());
                else
                    getAdapter().addData(circleList.getResult().getList());
                // Hands the current page and total pages to XRecyclerView, which uses them to
                // decide whether more pages can load.
                contentLayout.getRecyclerView().setPage(tag, circleList.getResult().getPagination().getTotalPage());
            }

        }
        // The result is cast to CircleDetail on the tag alone, so tag -2 must only be used for
        // circleDetail requests.
        if (tag == -2) {
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                CircleItem circleBean = circleDetail.getResult();
                // Joined circles open the full circle screen. Others open the preview, where
                // joining can fire the CircleEvent handled in receiveBus.
                if (circleBean.isJoinFlag()) {
                    CircleActivity.launch(context, circleBean.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, circleBean.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_circle;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // clear() disposes every subscription but keeps the container usable, so a later initData
        // can add new ones.
        busDisposables.clear();
        super.onDestroyView();
    }


    /**
     * Gives the grid items equal widths and even gaps while leaving the header row without
     * offsets.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;// 每个个item的间距

        public SpaceItemGridDecoration(Context context, int space) {
            // Converts the dp gap to pixels once, at construction.
            this.mSpace = ScreenUtil.dip2px(context, space);// 这里将dp转化为px
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // 第一个是header，不做偏移
            if (parent.getChildLayoutPosition(view) == 0){
                outRect.left = 0;
                return;
            }

            // Works only with a GridLayoutManager, as the cast shows. The grid set up in
            // initAdapter uses 3 spans.
            int lineSpanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

            // Subtracting the single header row makes the first grid item column 0 of row 0.
            int position = parent.getChildLayoutPosition(view) - 1;//position 第一个是header 为了不让header做偏移 所以这里position-1

            int column = position % lineSpanCount; //计算这个child 处于第几列


            // Splits the gaps so every column gets the same total inset with integer math. For
            // example, with mSpace 15 and 3 spans, the columns get left/right of 15/5, 10/10 and
            // 5/15. That makes each inner gap 5+10=15 and each outer edge 15.
            outRect.left = mSpace - column * mSpace / lineSpanCount;
            outRect.right = (column + 1) * mSpace / lineSpanCount;

            // Only the first grid row gets a top gap. Every row gets a bottom gap, so each pair of
            // rows is separated by exactly one mSpace.
            if (position < lineSpanCount) { //如果是第一行则需要有头部间距
                outRect.top = mSpace;
            }

            outRect.bottom = mSpace;
        }
    }


}
