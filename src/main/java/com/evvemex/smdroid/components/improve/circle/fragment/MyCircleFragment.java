/*
 * Shows the signed-in user's circles in a paged, pull-to-refresh list whose header holds a button
 * for creating a new circle. initData builds the adapter and one shared request map, then asks the
 * PImprove presenter for page 1, but only when a user token is stored. The presenter answers
 * through showData or showError, and the page argument there decides whether the list is replaced,
 * appended to, or a tapped circle's detail is routed to a screen. Bus subscriptions reload page 1
 * on certain login and circle events and empty the list on exit; busDisposables holds them until
 * onDestroyView clears them.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.evvemex.smdroid.components.improve.circle.activity.CreateCircleStep1Activity;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleMyAdapter;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.MyCircle;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.my.activity.BindSetActivity;
import com.evvemex.smdroid.components.my.activity.UserVerifyActivity;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class MyCircleFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Created lazily by getAdapter; code that runs before initAdapter would see null here, so go
     * through getAdapter instead of reading the field.
     */
    CircleMyAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Shared by the first load, refresh, load-more and both reload events, so any of them can
     * overwrite pageNum for the others.
     */
    private Map<String,String> map;
    /**
     * Collects every bus subscription made in receiveBus so all of them can be dropped in one call
     * when the view goes away.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before any request: showData writes into the adapter and the recycler view that
        // this sets up.
        initAdapter();
        // One map serves every list request. Only pageNum is rewritten on each reload and load-more,
        // so pageSize and circleType carry over to every page.
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("circleType","0");
        // Without a token nothing is requested and the list stays empty until a LoginEvent with
        // tag 101 triggers the first load.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
        getP().myCircle(1,map);

        receiveBus();
    }


    private void receiveBus() {
        busDisposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(event -> {
            // Only tag 101 reloads; any other login tag is ignored. pageNum is reset first so the
            // map and the page argument both say 1, which makes showData replace the list.
            switch (event.getTag()){
                case 101:

                    map.put("pageNum","1");
                    getP().myCircle(1,map);

                    break;
            }
        }));
        // Exit empties the list locally without a request, so no other user's circles stay on
        // screen.
        busDisposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(event -> adapter.clearData()));
        busDisposables.add(BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(event -> {
            // Only tag 104 reloads from page 1; other circle events leave the list as it is.
            switch (event.getTag()){
                case 104:
                    map.put("pageNum","1");
                    getP().myCircle(1,map);
                    break;
            }
        }));
    }

    private void initAdapter(){
        // Inflated with no parent; the recycler view takes it through addHeaderView below, so it
        // scrolls as the first row.
        View headerView =  LayoutInflater.from(context)
                .inflate(R.layout.layout_my_circle_head,null,false);
        // Creation opens only for a logged-in user, and only when checkPub finds nothing blocking;
        // otherwise checkPub's dialog is the only response.
        headerView.findViewById(R.id.btn_enter).setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)){
                if (!checkPub()) {
                    CreateCircleStep1Activity.launch(context);
                }
            }
        });
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // The 10 here is in dp; the decoration turns it into pixels once, in its constructor.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context,10));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addHeaderView(headerView);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().myCircle(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The view supplies the next page number, e.g. 3, which is stored as the string
                // "3" and also passed as the page tag so showData appends instead of replacing.
                map.put("pageNum",""+page);
                getP().myCircle(page,map);
            }
        });
    }

    /**
     * Returns true when creation must be blocked, after showing a dialog that offers the fix;
     * false means the caller may proceed. The empty-account check runs first and returns at once,
     * so at most one dialog appears per call.
     */
    public boolean checkPub(){

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserInfo().getAccount())){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("创建前，请先绑定手机号！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                            (dialog, index) -> {
                                dialog.dismiss();
                            })
                    .addAction(0, "去绑定", QMUIDialogAction.ACTION_PROP_NEUTRAL,
                            (dialog, index) -> {
                                dialog.dismiss();
                                BindSetActivity.launch(context);
                            }
                    )
                    .create(R.style.QMUI_Dialog).show();
            // Returns right away while the dialog is still open, so the caller never launches the
            // create screen in this case; only the dialog's button leads on, to the binding
            // screen.
            return true;
        }

        // Any verify status other than 2 blocks creation, including a user whose account is
        // already bound.
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("创建前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                            (dialog, index) -> {
                                dialog.dismiss();
                            })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL,
                            (dialog, index) -> {
                                dialog.dismiss();
                                UserVerifyActivity.launch(context);
                            }
                    )
                    .create(R.style.QMUI_Dialog).show();
            return true;
        }

        return false;
    }


    /**
     * Repeated calls return the same instance, so the item-click callback is attached only once.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleMyAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // A local map that shadows the field, so a detail request never changes the
                    // paging parameters of the list.
                    Map<String,String> map = new HashMap<>();
                    map.put("circleId",model.getCircleId());
                    // The -2 tag sends the answer to the detail branch of showData instead of the
                    // list branch.
                    getP().circleDetail(-2,map);
                }
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // clear disposes every subscription but keeps the container usable, unlike dispose, so
        // later subscriptions can still be added.
        busDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Stops the pull-to-refresh spinner so a failed reload does not leave it running.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        // A null error changes nothing beyond the spinner; no message is shown.
        if (error != null) {
            if (contentLayout!=null) contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (contentLayout!=null) contentLayout.showContent();
        // Page 1 replaces the list and every other page appends. setPage gets the server's total
        // page count, e.g. page 2 of 2, so the view can tell whether more pages remain to load.
        if (o instanceof MyCircle){
            MyCircle list = (MyCircle)o;
            if (list.getCode() == 200){
                if (page == 1){
                    getAdapter().setData(list.getResult().getList());
                }else {
                    getAdapter().addData(list.getResult().getList());
                }

                contentLayout.getRecyclerView().setPage(page,list.getResult().getPagination().getTotalPage());
            }else {
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // Reached only for answers to the detail request made on item click, which is tagged -2.
        if (page == -2){
            CircleDetail resp = (CircleDetail)o;
            if (resp.getCode() == 200){
                CircleItem model = resp.getResult();
                // The detail's join flag picks the full circle screen for members and the preview
                // screen for everyone else.
                if (model.isJoinFlag()){
                    CircleActivity.launch(context,model.getCircleId());
                }else {
                    CirclePreviewActivity.launch(context,model.getCircleId());
                }
            }else {
                QMUtil.showMsg(context,resp.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Adds a gap below every item and a gap above the item at position 0, so the first row does
     * not touch the top edge.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            // Stored in pixels, e.g. 10 dp becomes 20 px on a screen with density 2.
            this.space = ScreenUtil.dip2px(context,space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //通过itemPosition来得到recyclerView的位置
            int itemPosition = parent.getChildLayoutPosition(view);
            /*
            grid上下间隔
             */
            outRect.bottom = space;
            /*
            首项顶部也留出间隔
             */
            if(itemPosition == 0){
                outRect.top = space;
            }
        }
    }
}
