/*
 * Shows one user's list from askDoctorList as a paged list that supports pull-to-refresh and
 * load-more. All requests share one query map that holds page size 10, the page number and the
 * user id. Each request passes its page number as the tag, so showData can tell page 1 (replace
 * the list) from later pages (append to it). Tapping a row opens AskDoctorDetailActivity with that
 * row's id. Result codes 10004 and 10115 send the user to login or to SelectRpActivity.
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
import com.evvemex.smdroid.components.blend.activity.AskDoctorDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.AskLawyerAdapter;
import com.evvemex.smdroid.components.blend.model.AskLaw;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.activity.SelectRpActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述　: 医生回复列表页面
 */
public class DoctorReplayfragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    AskLawyerAdapter adapter = null;
    private String userId;
    private QMUITipDialog tipDialog;
    private QMUIRadiusImageView ivAvatar;
    private Map<String, String> map;

    /**
     * The id is kept here and in the arguments, and sent as the userId query parameter of every
     * list request, so the list shows replies for this user.
     */
    public DoctorReplayfragment(String userId) {
        this.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    /**
     * Android rebuilds a fragment through its no-argument constructor, so userId then starts null
     * and initData recovers it from the arguments bundle.
     */
    public DoctorReplayfragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // The field is set only when the one-argument constructor ran in this instance; otherwise
        // the value comes from the "userId" argument saved by that constructor.
        if (userId == null) userId = getArguments().getString("userId");
        initAdapter();
        // This map is the fragment's shared query state; the refresh and load-more listeners only
        // overwrite "pageNum", so "userId" and "pageSize" carry over to every later request.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId", userId);
        // Tag 1 marks the first page, so showData replaces the adapter's data instead of
        // appending.
        getP().askDoctorList(map, 1);
    }


    private void initAdapter() {
        //初始化recyclerview
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page is reset to "1" and tag 1 is passed, so a refresh replaces the list
                // instead of adding to it.
                map.put("pageNum", "1");
                getP().askDoctorList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler view supplies the next page number; onLoadMore(3) sends pageNum "3"
                // with tag 3, and showData appends because the tag is not 1.
                map.put("pageNum", page + "");
                getP().askDoctorList(map,  page);
            }

        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }

    /**
     * The adapter is created once and reused, so later calls return the same instance that
     * showData fills.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric id is turned into a String by concatenating it with an empty
                    // string before it is passed to launch.
                    AskDoctorDetailActivity.launch(context,model.getId()+"");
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
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(),  QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // Tag -11 expects a BaseModel; on code 200 it issues getArticleDetail with the same query
        // map and tag -1, otherwise it shows the server message.
        if (tagOrPage == -11) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200){
                getP().getArticleDetail(map,-1);
            }else {
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The instanceof check keeps results of other types from being cast to AskLaw.
        if(o instanceof AskLaw){
            final AskLaw law = (AskLaw) o;
            if (law.getCode() == 200) {
                // The tag equals the requested page number, so only page 1 replaces the list.
                if (tagOrPage == 1) {
                    adapter.setData(law.getResult().getList());
                } else {
                    adapter.addData(law.getResult().getList());
                }
                // The current page and the server's total page count are given to the recycler
                // view, which uses them for its load-more state.
                contentLayout.getRecyclerView().setPage(tagOrPage,law.getResult().getPagination().getTotalPage());
            } else  if (law.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // A tap outside the dialog does not close it, but the back key still can, because
                // it stays cancelable.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else if (law.getCode() == 10115) {
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            } else {
                // Any other code shows the server's message as a failure tip.
                QMUtil.showMsg(context,law.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
