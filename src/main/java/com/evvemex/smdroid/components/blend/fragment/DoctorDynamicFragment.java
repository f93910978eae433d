/*
 * Shows the SpecialArticle list of one user, fetched through the PBlend presenter's
 * bleacheryDoctor call with a userId added to the paging query. Refresh and load-more rewrite
 * pageNum in a shared map, and the page number is also the tag that showData uses to replace or
 * append. Focus and cancel-focus requests on an item show a loading dialog. The reply, tagged -11,
 * dismisses that dialog and, on code 200, reloads page one.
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

public class DoctorDynamicFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter and reused afterwards.
     */
    SpecialArticleAdapter adapter=null;

    /**
     * Set by the one-argument constructor, or read back from the arguments in initData when the
     * fragment was built with the empty constructor.
     */
    private String userId;
    private Map<String, String> map;

    /**
     * The id is also stored in the arguments Bundle, so it can be recovered when the platform
     * recreates the fragment through the no-argument constructor.
     */
    public DoctorDynamicFragment(String userId) {
        this.userId=userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    /**
     * Needed for platform recreation; userId then comes from the arguments.
     */
    public DoctorDynamicFragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is assumed non-null here; a fragment made with the empty constructor and
        // never given arguments would fail.
        if (userId == null) userId = getArguments().getString("userId");
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The user id stays in the map for every later refresh and load-more request, since only
        // pageNum is changed afterwards.
        map.put("userId", userId);
        getP().bleacheryDoctor(map,1);

    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().bleacheryDoctor(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 4 sends pageNum "4" with tag 4, and showData appends that
                // page.
                map.put("pageNum",page+"");
                getP().bleacheryDoctor(map,page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);


    }

    /**
     * A local map holding only the item's user id is sent with tag -11. The loading dialog opened
     * after the call is dismissed by showData or showError.
     */
    private void focus(SpecialArticle.ResultBean.ListBean item) {
        Map<String, String> map = new HashMap();
        map.put("userId", item.getUserId() + "");
        getP().focus(-11, map);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    /**
     * Same flow as focus: a tag -11 request plus a loading dialog that the reply or an error
     * closes.
     */
    private void cancelFocus(SpecialArticle.ResultBean.ListBean item) {
        Map<String, String> map = new HashMap();
        map.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, map);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Item clicks open SpecialArticleDetailActivity with the item id and 1. The focus and cancel
     * callbacks forward the tapped item to focus or cancelFocus.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter== null) {
            adapter = new SpecialArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    SpecialArticleDetailActivity.launch(context,model.getId()+"",1);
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
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // The loading dialog is closed on any failure before the error message is shown.
        if (null!=tipDialog)
        tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private QMUIRadiusImageView ivAvatar;
    private QMUITipDialog tipDialog;

    @Override
    public void showData(int tagOrPage, Object o) {

        // Every reply, whether a page or a focus result, switches the layout to content and closes
        // any loading dialog.
        if (null!=contentLayout)
        contentLayout.showContent();
        if (null!=tipDialog)
        tipDialog.dismiss();
        if (o instanceof SpecialArticle) {
            SpecialArticle doctorDynamic = (SpecialArticle) o;
            // Tag 1 replaces the list and other page tags append; the total page count then goes
            // to setPage for the recycler view's paging.
            if (tagOrPage==1) {
                getAdapter().setData(doctorDynamic.getResult().getList());
            } else {
                getAdapter().addData(doctorDynamic.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, doctorDynamic.getResult().getPagination().getTotalPage());
        }
        // Focus replies: code 200 resets pageNum to "1" and reloads, keeping the same userId; any
        // other code shows the server message.
        if (tagOrPage == -11) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().bleacheryDoctor(map,1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

}
