/*
 * Shows a paged three-column grid of users, with a search header, a share button and a back-to-top
 * button. Every list request goes through PImprove.getSrList with the shared map, which is fixed
 * to 15 items per page and carries businessFlag "true". The page number doubles as the loadtag, so
 * showData replaces the data for page 1 and appends for later pages. Follow and unfollow taps
 * store the tapped position in po and send requests with loadtag -11. A successful -11 reply
 * updates that grid item and posts a FocusEvent. Login and exit events reload page 1, and
 * SpaceItemGridDecoration spaces the cells evenly while leaving the header alone.
 */
package com.evvemex.smdroid.components.improve.user.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.poster.activity.SharePosterActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.activity.PersonSearchActivity;
import com.evvemex.smdroid.components.improve.user.adapter.PersonListAdapter2;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class PersonListFragment2 extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    PersonListAdapter2 adapter = null;
    /**
     * Shared request parameters: pageSize and businessFlag stay fixed, and each request overwrites
     * pageNum.
     */
    Map<String,String> map = new HashMap<>();
    private QMUITipDialog tipDialog;
    /**
     * Position of the most recently tapped item. It holds only the latest tap and is read when any
     * -11 reply arrives.
     */
    int po;
    /**
     * Holds the bus subscriptions so onDestroyView can end them together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @OnClick({R.id.float_share,R.id.float_top})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_share:
                SharePosterActivity.launch(context);
                break;
            case R.id.float_top:
                contentLayout.getRecyclerView().scrollToPosition(0);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before the first page request so the reply can be bound.
        initAdapter();
        map.put("pageNum","1");
        map.put("pageSize","15");
        map.put("businessFlag","true");
        getP().getSrList(map,1);

        receiveBus();

    }

    private void receiveBus() {
        busDisposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(loginEvent -> {
            int tag = loginEvent.getTag();
            // Only LoginEvent tag 101 reloads. Every ExitEvent below reloads regardless of its
            // content.
            if (tag == 101) {
                map.put("pageNum","1");
                getP().getSrList(map, 1);
            }
        }));

        busDisposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(exitEvent -> {
            map.put("pageNum","1");
            getP().getSrList(map, 1);
        }));

    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The search header is inflated without a parent and added as a header view at the end of
        // this method.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_person_search2, null, false);
        view.findViewById(R.id.ll_search).setOnClickListener(v -> {
            PersonSearchActivity.launch(context,"");
        });

        // The grid uses three columns. The decoration reads this span count back when computing
        // offsets.
        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 3);
        contentLayout.getRecyclerView().setLayoutManager(mGridLayoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getSrList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().getSrList(map,page);
            }

        });
        // Uses the app's own footer view in place of the library's default load-more view.
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Adds a gap of 5 dp, converted to pixels, around the grid cells.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context,5));
        contentLayout.getRecyclerView().addHeaderView(view);

    }

    /**
     * Builds the adapter once. Both item listeners record the position and send their request with
     * code -11.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter2(context);

            adapter.setOnFocusListener((target, position) -> {
                po = position;
                User user = target;
                focus(user,-11);
            });

            adapter.setOnCancelFocusListener((target, position) -> {
                po = position;
                User user = target;
                cancelFocus(user,-11);
            });
        }
        return adapter;
    }

    /**
     * The unfollow request is sent before the token check. The loading dialog is shown only when a
     * user token is present.
     */
    private void cancelFocus(User user,int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(code,map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    private void focus(User user,int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(code,map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (contentLayout != null) contentLayout.showContent();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int loadtag, Object object) {
        if (contentLayout != null) contentLayout.showContent();
        if (tipDialog != null) tipDialog.dismiss();
        // List replies refill the grid for page 1 and append for other pages. setPage then
        // receives the total page count, which controls further loading.
        if (object instanceof UserList) {
            UserList data = (UserList) object;
            if (loadtag == 1) {
                getAdapter().setData(data.getResult().getList());
            } else {
                getAdapter().addData(data.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(loadtag, data.getResult().getPagination().getTotalPage());
        }

        // A -11 reply is read as UserResult. With code 200, the item at po is replaced and
        // FocusEvent is posted. Any other code shows the server's message.
        if (loadtag == -11) {
            UserResult data = (UserResult) object;
            if(data.getCode()==200) {
                adapter.updateElement(data.getResult(),po);
                BusProvider.getBus().post(new FocusEvent());
            } else QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_person;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        busDisposables.clear();
        super.onDestroyView();
    }

    //自定义item间距
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        /**
         * The gap in pixels, converted once from dp in the constructor.
         */
        private int mSpace;
        public SpaceItemGridDecoration(Context context, int space) {
            this.mSpace = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Layout position 0 is treated as the search header: it gets no left inset and skips
            // the grid math.
            if(parent.getChildLayoutPosition(view) == 0){
                outRect.left = 0;
                return;
            }
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Subtracts one so the header is not counted as a cell, making the first user index 0.
            int position = parent.getChildLayoutPosition(view) - 1;

            int column = position % spanCount;
            // The gap is split so every cell gets the same total horizontal inset. With mSpace 15
            // and 3 columns, the insets are 15/5, 10/10 and 5/15 left/right.
            outRect.left = mSpace - column * mSpace / spanCount;
            outRect.right = (column + 1) * mSpace / spanCount;
            // Only the first row of cells gets a top inset. Every row gets a bottom inset, so each
            // gap between rows is a single mSpace.
            if (position < spanCount) {
                outRect.top = mSpace;
            }
            outRect.bottom = mSpace;


        }
    }


}
