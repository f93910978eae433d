/*
 * Searches users by keyword and shows them in a paged list, with follow and unfollow actions on
 * each row. initData fills a shared request map with page size 10, page 1 and the keyword, then
 * asks the PImprove presenter for page 1. Refresh and load-more reuse the same map and change only
 * pageNum. Replies come back through showData: tag 1 replaces the list, other page tags append,
 * and tag -11 marks a follow or unfollow reply for the row held in focusPosition. A loading dialog
 * opened by a follow action is closed by whichever of showData or showError runs next.
 */
package com.evvemex.smdroid.components.improve.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.adapter.PersonListAdapter;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchPersonFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    PersonListAdapter adapter;
    private Map<String, String> map;
    private QMUITipDialog tipDialog;
    /**
     * Row index of the last follow or unfollow tap. showData uses it to place the server's updated
     * user, so it is set before the request goes out.
     */
    int focusPosition;

    /**
     * Stores the search text under "content", which initData reads back from the arguments, so the
     * fragment should be created through this method.
     */
    public static Fragment instantiate(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("content", text);
        Fragment fragment = new SearchPersonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and listeners are wired before the first request, so its reply has a list to
        // fill.
        initAdapter();


        String content = getArguments().getString("content");
        map = new HashMap<>();
        map.put("pageSize", "10");//默认分页条数
        map.put("pageNum", "1");//默认值
        map.put("keyword", content);//搜索关键字
        // The first argument also comes back as the reply tag; 1 makes showData replace the list
        // rather than append to it.
        getP().getPersonList(1, map);

        // The list stays hidden behind the hint until showData finds at least one result.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
    }


    private void initAdapter() {

        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getPersonList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number goes both into the request map and, as the tag, back to
                // showData. For example, page 3 appends its rows and passes 3 to setPage.
                map.put("pageNum", page + "");
                getP().getPersonList(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }


    /**
     * Creates the adapter once and reuses it afterwards. Follow and unfollow taps both record the
     * row position and send tag -11, so the reply is routed to the follow branch of showData.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);
            adapter.setOnFocusListener((item, position) -> {
                focusPosition = position;
                focus(item, -11);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                focusPosition = position;
                cancelFocus(item, -11);
            });
        }
        return adapter;
    }

    /**
     * Sends the unfollow request keyed by the user's uniqueId. The request is sent whether or not
     * a token is stored, but the loading dialog opens only when the token is non-empty.
     */
    private void cancelFocus(User model, int tag) {
        Map<String, String> maps = new HashMap<>();
        maps.put("uniqueId", model.getUniqueId());
        getP().focusCancel(tag, maps);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Uses the same flow as cancelFocus but calls focusUser. Both share tag -11 and the single
     * tipDialog field.
     */
    private void focus(User model, int tag) {
        Map<String, String> maps = new HashMap<>();
        maps.put("uniqueId", model.getUniqueId());
        getP().focusUser(tag, maps);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError err) {
        if (tipDialog != null) tipDialog.dismiss();
        if (err != null) {
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {
        if (tipDialog != null) tipDialog.dismiss();
        if (object instanceof UserList) {
            UserList userResult = (UserList) object;
            if (tag == 1) {
                getAdapter().setData(userResult.getResult().getList());
            } else {
                getAdapter().addData(userResult.getResult().getList());
            }
            recyclerView.setPage(tag, userResult.getResult().getPagination().getTotalPage());
            // Visibility follows the adapter's whole data set, not just this page, so an empty
            // later page leaves earlier rows on screen.
            if (adapter.getDataSource().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }

        // For follow replies, a code of 200 swaps the returned user into the row at focusPosition,
        // and any other code shows the server's message. This check runs separately from the
        // UserList branch above.
        if (tag == -11) {//关注
            UserResult result = (UserResult) object;
            if (result.getCode() == 200) {
                adapter.updateElement(result.getResult(), focusPosition);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
