/*
 * Shows the dynamic-post results for one search term in a paged list and routes taps on those
 * posts to detail screens or server actions. initData sends the first page request through the
 * PImprove presenter. Every reply comes back through showData or showError, whether it is a list
 * page or the outcome of a like, follow or circle lookup. The int sent with each request picks the
 * branch in showData: positive values are list page numbers, while -4, -10 and -100 mark like,
 * follow and circle-detail replies. The po field carries the tapped row from a listener to the
 * reply that updates it.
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

public class SearchDynamicFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    DynamicMultTypeAdapter adapter;
    private QMUITipDialog tipDialog;

    private QMUIListPopup mListPopup;
    /**
     * Row position of the last like or follow tap. showData reads it when the -4 or -10 reply
     * arrives to know which row to update, so it is set before the request is sent.
     */
    private int po = 0;
    /**
     * Query parameters for the list request, kept as a field so onLoadMore can change pageNum and
     * resend the same search content and page size.
     */
    private Map<String, String> map;
    private String requestTime;

    /**
     * Stores the search text under the "content" argument key, which initData reads back with
     * getArguments().
     */
    public static Fragment instantiate(String content) {
        Bundle args = new Bundle();
        args.putString("content",content);

        Fragment fragment = new SearchDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        String content = getArguments().getString("content");
        map = new HashMap<>();
        // Page size 10 and page 1 start the search; the same map is reused for later pages.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("content", content);
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        // Tag 1 makes showData replace the adapter contents instead of appending.
        getP().dynamicAllList(1, map);

        // The list stays hidden behind the hint until showData finds at least one result.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {}
            @Override
            public void onLoadMore(int page) {
                // For page 3, pageNum becomes "3" and 3 is also passed as the tag, so showData
                // appends the reply.
                map.put("pageNum", "" + page);
                getP().dynamicAllList(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    /**
     * Flattens a forwarded post into the model the detail screen receives for ordinary posts. Body
     * fields are copied from getComposeTrends(), but the user comes from the forward's
     * getToUser(), not from the body.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward item) {
        DynamicForwardBody detail = item.getComposeTrends();
        DynamicMultiple dynamicMultiple = new DynamicMultiple();
        dynamicMultiple.setId(detail.getId());
        dynamicMultiple.setBusinessCircle(detail.getBusinessCircle());
        dynamicMultiple.setContent(detail.getContent());
        dynamicMultiple.setCommentCount(detail.getCommentCount());
        dynamicMultiple.setDemandInfo(detail.getDemandInfo());
        dynamicMultiple.setSupplyInfo(detail.getSupplyInfo());
        dynamicMultiple.setImagesInfo(detail.getImagesInfo());
        dynamicMultiple.setType(detail.getType());
        dynamicMultiple.setLinkInfo(detail.getLinkInfo());
        dynamicMultiple.setCreateTime(detail.getCreateTime());
        dynamicMultiple.setSourceFlag(detail.getSourceFlag());
        dynamicMultiple.setVideoInfo(detail.getVideoInfo());
        dynamicMultiple.setUser(item.getToUser());
        return dynamicMultiple;
    }

    /**
     * Builds the adapter on the first call and wires its row listeners once. Later calls,
     * including those from showData and the menu handler, return the same instance.
     */
    public DynamicMultTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicMultTypeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<DynamicMultiple, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, DynamicMultiple model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("trendsId", model.getId());//需要动态id
                    bundle.putInt("sourceFlag", model.getSourceFlag());
                    bundle.putSerializable("DynamicItem", model);
                    // Join state is added only for sourceFlag 1, so for other posts the bundle has
                    // no isJoin key.
                    if (model.getSourceFlag() == 1) {//圈子动态
                        bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());//是否已经加入圈子
                    }
                    DynamicDetailSqActivity.launch(context, bundle);
                }
            });

            adapter.setOnForwardDynamicClickListener((position, item) -> {
                //用户动态转发
                Bundle bundle = new Bundle();
                // For a forward, the id, flag and model all come from the embedded original post,
                // so the detail screen opens that post rather than the forward wrapper.
                bundle.putString("trendsId", item.getTrUserForward().getComposeTrends().getId());//需要动态id
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeTrends().getSourceFlag());
                bundle.putSerializable("DynamicItem", getDynamicMultiple(item.getTrUserForward()));
                if (item.getTrUserForward().getComposeTrends().getSourceFlag() == 1) {//圈子动态
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());//是否已经加入圈子
                }
                DynamicDetailSqActivity.launch(context, bundle);
            });

            //请求圈子详情，返回后按是否已加入跳转
            adapter.setOnDynamicCircleClickListener((position, model) -> {
                // This local map shadows the search field, so the list paging parameters are left
                // untouched.
                Map<String, String> map = new HashMap<>();
                map.put("circleId", model.getCircleId());
                // Join state is not read from the row here; tag -100 makes showData pick the
                // circle screen from the server's reply.
                getP().circleDetail(-100, map);
            });

            adapter.setOnArticleClickListener((position, model) -> {
                Bundle bundle = new Bundle();
                // Articles are keyed by "ID" rather than "trendsId" when opening
                // ArticleDetailSqActivity.
                bundle.putString("ID", model.getId());
                bundle.putInt("sourceFlag", model.getSourceFlag());
                if (model.getSourceFlag() == 1) {//圈子动态
                    bundle.putBoolean("isJoin", model.getBusinessCircle().isJoinFlag());//是否已经加入圈子
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });

            adapter.setOnFocusListener((item, position) -> {
                // po is stored before the request so the -10 reply can find this row. Follow and
                // unfollow share that tag and the same reply handling.
                po = position;
                focus(item.getUser(), -10);
            });

            adapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item.getUser(), -10);
            });

            adapter.setOnPriseClickListener((position, item) -> {
                po = position;
                prise(item.getId());
            });

            adapter.setOnOptionsClickListener((position, item, view) -> {
                // Rebinds the shared popup to this row before showing it, because one popup
                // instance serves every row.
                initListPopupIfNeed(position, item);

                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });

        }
        return adapter;
    }

    /**
     * Creates the popup and its two-entry menu only once. create is then called on every tap so
     * the click handler captures the current position and item.
     */
    private void initListPopupIfNeed(int position, DynamicMultiple item) {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容"
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }

        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, which, itemId) -> {
            // Choice 0 needs a logged-in user: the row is removed locally first, then the server
            // is told with composeType 1 under tag -1000. Choice 1 opens SubmitActivity without a
            // login check, and the popup closes either way.
            if (which == 0 && AccountManager.getInstance().isLogin(context)) {
                getAdapter().removeElement(position);
                Map<String, String> map = new HashMap<>();
                map.put("composeType", "1");
                map.put("composeId", item.getId());
                getP().notIntrested(-1000, map);

            }
            if (which == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }


    /**
     * The loading dialog shown here is dismissed by showData or showError when the -4 reply
     * arrives.
     */
    private void prise(String trendsId) {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }

    private void cancelFocus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        // The unfollow request is sent even without a user token; only the loading dialog depends
        // on the token being non-empty.
        getP().focusCancel(code, map);
        String uid = AccountManager.getInstance().getUserToken();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        // Same order as cancelFocus: the request goes first, and the loading dialog appears only
        // when a token exists.
        getP().focusUser(code, map);
        String uid = AccountManager.getInstance().getUserToken();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Any pending loading dialog is closed whichever request failed. The message is shown only
        // when an error object is given.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof DynamicMultipleList) {
            DynamicMultipleList dynamicMultipleList = (DynamicMultipleList) data;

            // Page 1 replaces the rows so a first load starts clean; any other page appends, e.g.
            // page 2 adds its ten rows after those of page 1.
            if (tagOrPage == 1) {
                getAdapter().setData(dynamicMultipleList.getResult().getList());
            } else {
                getAdapter().addData(dynamicMultipleList.getResult().getList());
            }
            // Passes the current page and the server's total page count to the list's paging.
            recyclerView.setPage(tagOrPage, dynamicMultipleList.getResult().getPagination().getTotalPage());

            // Visibility follows the whole adapter contents, not just this page, so an empty later
            // page keeps the earlier rows visible.
            if (adapter.getDataSource().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }

        // The like reply carries the full updated post, which replaces the row at po.
        if (tagOrPage == -4) {
            DynamicMultipleDetail dynamicMultipleDetail = (DynamicMultipleDetail) data;
            if (dynamicMultipleDetail.getCode() == 200) {
                DynamicMultiple dynamicMultiple = dynamicMultipleDetail.getResult();
                adapter.updateElement(dynamicMultiple, po);
            } else {
                QMUtil.showMsg(context, dynamicMultipleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -10) {
            UserResult userResult = (UserResult) data;
            // On success, the row's user is swapped for the returned user so its follow state
            // redraws, and a FocusEvent is posted on the shared bus.
            if (userResult.getCode() == 200) {
                DynamicMultiple dynamicMultiple = adapter.getDataSource().get(po);
                dynamicMultiple.setUser(userResult.getResult());
                adapter.updateElement(dynamicMultiple, po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        //圈子详情
        if (tagOrPage == -100) {
            CircleDetail circleDetail = (CircleDetail) data;
            if (circleDetail.getCode() == 200) {
                CircleItem circleItem = circleDetail.getResult();
                if (circleItem.isJoinFlag()) {
                    CircleActivity.launch(context, circleItem.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, circleItem.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

}
