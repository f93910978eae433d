/*
 * Shows a paged, pull-to-refresh list of special articles for one user id, fetched through the
 * PBlend presenter's bleachery call. A single parameter map holding pageSize, pageNum and userId
 * is shared by the first load, refresh and load-more; each call passes its page number as the tag.
 * showData treats tag 1 as a replace and any other page as an append. Focusing or unfocusing an
 * item's author sends tag -11, and a 200 reply reloads page 1 so the list reflects the new state.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.SpecialArticleDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.SpecialArticleAdapter;
import com.evvemex.smdroid.components.blend.model.SpecialArticle;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class LawyerDynamicFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created in initData, so the refresh and load-more listeners rely on initData having run
     * first; pageNum is overwritten before every request.
     */
    private Map<String, String> map;

    private QMUITipDialog tipDialog;

    SpecialArticleAdapter adapter = null;

    private QMUIRadiusImageView ivAvatar;

    /**
     * Set by the one-argument constructor, or recovered from the arguments bundle when the
     * framework uses the no-argument constructor.
     */
    String userId;

    /**
     * Stores the id in the arguments bundle as well as the field, so a recreated instance can
     * still read it under the key "userId".
     */
    public LawyerDynamicFragment(String userId) {
        this.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    public LawyerDynamicFragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only reads the arguments when the field is null, which is the case after recreation
        // through the empty constructor.
        if (userId == null) userId = getArguments().getString("userId");
        // Builds the adapter before the first request so showData has an adapter to fill.
        initAdapter();

        map = new HashMap<>();
        map.put("pageSize", "10");

        map.put("pageNum", "1");

        map.put("userId", userId);

        // Tag 1 makes showData replace the adapter contents rather than append.
        getP().bleachery(map, 1);

    }

    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum keeps the request and the tag in step: page 1 replaces the
                // list.
                map.put("pageNum", "1");
                getP().bleachery(map, 1);
            }

            @Override
            public void onLoadMore(int page) {

                // The recycler view supplies the page; for example, page 3 is sent as "3" and
                // returned as tag 3, so its rows are appended.
                map.put("pageNum", page + "");
                getP().bleachery(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }

    /**
     * Uses a fresh map so the list's paging parameters are untouched; tag -11 routes the reply to
     * the focus branch of showData.
     */
    private void focus(SpecialArticle.ResultBean.ListBean item) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", item.getUserId() + "");
        getP().focus(-11, params);
    }

    private void cancelFocus(SpecialArticle.ResultBean.ListBean item) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, params);
    }


    /**
     * Lazily creates the adapter once and wires item click, focus and cancel-focus callbacks;
     * later calls return the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SpecialArticleAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the article id converted to a string.
                    SpecialArticleDetailActivity.launch(context, model.getId() + "", 2);
                }
            });

            adapter.setOnFocusListener(new SpecialArticleAdapter.OnFocusListener() {
                @Override
                public void onFocus(SpecialArticle.ResultBean.ListBean item, int position) {
                    focus(item);
                }
            });

            adapter.setOnCancelFocusListener(new SpecialArticleAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(SpecialArticle.ResultBean.ListBean item, int position) {
                    cancelFocus(item);
                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Closes any pending tip dialog; the error text is shown only when an error object is
        // present.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null)
            tipDialog.dismiss();

        // List replies are recognised by type: page 1 replaces, other pages append, e.g. tag 2
        // with totalPage 5 adds rows and reports page 2 of 5 to the recycler view.
        if (o instanceof SpecialArticle) {
            SpecialArticle topic = (SpecialArticle) o;

            if (tagOrPage == 1) {
                getAdapter().setData(topic.getResult().getList());
            } else {
                getAdapter().addData(topic.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, topic.getResult().getPagination().getTotalPage());
        }

        // -11: result of focus / cancel focus, reload the first page on success
        if (tagOrPage == -11) {
            BaseModel model = (BaseModel) o;

            if (model.getCode() == 200) {
                // Reuses the shared map, keeping userId and pageSize, and restarts from page 1 so
                // showData replaces the whole list.
                map.put("pageNum", 1 + "");
                getP().bleachery(map, 1);
            } else
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
