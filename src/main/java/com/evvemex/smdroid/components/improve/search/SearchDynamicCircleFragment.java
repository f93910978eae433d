/*
 * Shows search results of dynamic items inside one circle and reacts to taps on them. initData
 * builds a request map from the fragment arguments and asks the PImprove presenter for page 1, and
 * load-more reuses the same map with a new page number. Every presenter reply comes back through
 * showData, which picks a branch by tag: list pages are recognised by type, -4 is a like, -10 is a
 * follow or unfollow, and -100 is a circle lookup. Adapter callbacks either open detail screens
 * directly or send presenter requests. Before sending, they store the tapped row in
 * clickedPosition and may show tipDialog, and the reply later reads both.
 */
package com.evvemex.smdroid.components.improve.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.adapter.DynamicMultTypeAdapter;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForward;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicForwardBody;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDynamicCircleFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Stays hidden until showData receives a page that holds at least one item.
     */
    @BindView(R.id.recycler) XRecyclerView recyclerView;
    /**
     * Visible while the first page loads, and again with a no-records message when the results are
     * empty.
     */
    @BindView(R.id.tv_hint) TextView tvHint;

    /**
     * Request parameters shared by the first request and every load-more. Only pageNum changes
     * between pages, so circleId, content and pageSize stay fixed for the whole search.
     */
    private Map<String, String> map;
    private String requestTime;
    DynamicMultTypeAdapter adapter;
    /**
     * 弹出选项列表
     */
    private QMUIListPopup mListPopup;
    /**
     * Adapter row whose like or follow request is pending. The -4 and -10 branches of showData
     * read it to find the row to update.
     */
    private int clickedPosition = 0;
    /**
     * The last loading dialog shown. showData and showError dismiss it when any reply arrives.
     */
    private QMUITipDialog tipDialog;

    /**
     * Creates the fragment with the search text and circle id as arguments, which initData reads
     * back under the same keys.
     */
    public static Fragment instantiate(String content, String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("circleId", circleId);
        Fragment fragment = new SearchDynamicCircleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();

        // Needs the arguments set by instantiate. getArguments() would be null for a fragment
        // created without them.
        String content = getArguments().getString("content");
        String circleId = getArguments().getString("circleId");
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", circleId);
        map.put("content", content);
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        // Tag 1 makes showData replace the adapter contents instead of appending to them.
        getP().dynamicListCircle(1, map);

        // The hint stays visible until the first reply decides which of the two views to show.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        // The layout manager must be set before the adapter is attached.
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                // The page comes from XRecyclerView. For example, page 3 sets pageNum to "3", and
                // the reply, tagged 3, is appended by showData.
                map.put("pageNum", page + "");
                getP().dynamicListCircle(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    /**
     * Builds a DynamicMultiple from the trend held inside a forward by copying the body's fields
     * one by one. The user comes from the forward's getToUser(), not from the body, and the
     * forward click handler passes the result to the detail screen.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward item) {
        DynamicForwardBody composeTrends = item.getComposeTrends();
        DynamicMultiple dynamic = new DynamicMultiple();
        dynamic.setId(composeTrends.getId());
        dynamic.setBusinessCircle(composeTrends.getBusinessCircle());
        dynamic.setContent(composeTrends.getContent());
        dynamic.setCommentCount(composeTrends.getCommentCount());
        dynamic.setDemandInfo(composeTrends.getDemandInfo());
        dynamic.setSupplyInfo(composeTrends.getSupplyInfo());
        dynamic.setImagesInfo(composeTrends.getImagesInfo());
        dynamic.setType(composeTrends.getType());
        dynamic.setLinkInfo(composeTrends.getLinkInfo());
        dynamic.setCreateTime(composeTrends.getCreateTime());
        dynamic.setSourceFlag(composeTrends.getSourceFlag());
        dynamic.setVideoInfo(composeTrends.getVideoInfo());
        dynamic.setUser(item.getToUser());
        return dynamic;
    }

    /**
     * Creates the adapter and wires its callbacks only on the first call, and later calls return
     * the same instance. initAdapter attaches it to the list.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    bundle.putSerializable("DynamicItem", model);
                    // Only items with sourceFlag 1 read their business circle's join flag. Other
                    // items open the detail screen without isJoin.
                    if (model.getSourceFlag() == 1) {
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });

            // A tap on a forwarded item opens the original trend inside the forward, using that
            // trend's id and sourceFlag, not the forward's own.
            adapter.setOnForwardDynamicClickListener(((position, item) -> {
                Bundle bundle = new Bundle();
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem", getDynamicMultiple(item.getTrUserForward()));
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                }
                DynamicDetailSqActivity.launch(context, bundle);
            }));

            //点击圈子
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                Map<String, String> map = new HashMap<>();
                map.put("circleId", model.getCircleId());
                // Fetches the circle first. The -100 branch of showData then opens the full circle
                // screen or the preview depending on the join flag.
                getP().circleDetail(-100, map);
            });

            //点击文章
            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                if (model.getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });

            //关注用户
            adapter.setOnFocusListener((item, position) -> {
                // Stores the row before the request so that the -10 reply updates this row.
                clickedPosition = position;
                focus(item.getUser(), -10);
            });
            //取消关注用户
            adapter.setOnCancelFocusListener((item, position) -> {
                clickedPosition = position;
                cancelFocus(item.getUser(), -10);
            });
            //点赞动态
            adapter.setOnPriseClickListener((position, item) -> {
                clickedPosition = position;
                // The -4 reply replaces the row at clickedPosition with the item the server
                // returns.
                prise(item.getId());

            });
            //弹出菜单
            adapter.setOnOptionsClickListener((position, item, view) -> {
                // Calls create on every tap so the menu listener captures this tap's position and
                // item.
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });
        }
        return adapter;
    }

    /**
     * The popup and its two entries are built only once. Only its size and click listener are set
     * again on each call through create.
     */
    private void initListPopupIfNeed(int position, DynamicMultiple item) {
        if (mListPopup == null) {
            String[] listItems = new String[]{"不感兴趣", "举报内容"};
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, data);

            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }

        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, index, id) -> {
            //不感兴趣
            if (index == 0 && AccountManager.getInstance().isLogin(context)) {
                getAdapter().removeElement(position);
                Map<String, String> map = new HashMap<>();
                map.put("composeType", "1");
                map.put("composeId", item.getId());
                getP().notIntrested(-1000, map);
            }

            //举报
            if (index == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });

    }

    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        // Shows a loading dialog before the like request. The -4 reply or an error dismisses it.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    private void cancelFocus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(tag, map);
        // The request has already been sent by this point. The loading dialog appears only when a
        // user token exists, so a logged-out user sees no dialog.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(tag, map);
        // Same order as cancelFocus: send the request first, then show the dialog only when a
        // token is present.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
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
    public void showError(int tag, NetError error) {
        // The dialog exists only after a like or follow request, so it can still be null here.
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        // List replies are recognised by their type, not by a fixed tag, and the tag carries the
        // page number.
        if (data instanceof DynamicMultipleList) {
            DynamicMultipleList result = (DynamicMultipleList) data;

            // Page 1 replaces the contents, so a new search never keeps old rows. Any other page
            // is appended.
            if (tagOrPage == 1) {
                getAdapter().setData(result.getResult().getList());
            } else {
                getAdapter().addData(result.getResult().getList());
            }
            // Passes the current page and the server's total page count to XRecyclerView, which
            // uses them to decide whether more pages can be loaded.
            recyclerView.setPage(tagOrPage, result.getResult().getPagination().getTotalPage());

            // Checks the adapter's full contents, not just this page. An empty later page
            // therefore keeps the list visible.
            if (adapter.getDataSource().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }

        // A like reply with code 200 carries the updated item, which replaces the row at
        // clickedPosition. Any other code shows the server message.
        if (tagOrPage == -4) {
            DynamicMultipleDetail result = (DynamicMultipleDetail) data;
            if (result.getCode() == 200) {
                DynamicMultiple dynamicItem = result.getResult();
                adapter.updateElement(dynamicItem, clickedPosition);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A follow or unfollow reply carries the updated user. It is set on the stored row, the
        // row is redrawn, and a FocusEvent is posted on the bus for subscribers elsewhere.
        if (tagOrPage == -10) {
            UserResult result = (UserResult) data;
            if (result.getCode() == 200) {
                DynamicMultiple dynamicItem = adapter.getDataSource().get(clickedPosition);
                dynamicItem.setUser(result.getResult());
                adapter.updateElement(dynamicItem, clickedPosition);
                BusProvider.getBus().post(new FocusEvent());

            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A circle lookup opens CircleActivity for joined circles and CirclePreviewActivity
        // otherwise. Both are launched with the id from the reply.
        if (tagOrPage == -100) {
            CircleDetail result = (CircleDetail) data;
            if (result.getCode() == 200) {
                CircleItem item = result.getResult();
                if (item.isJoinFlag()) {
                    CircleActivity.launch(context, item.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, item.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }


}
