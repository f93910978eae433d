/*
 * Shows one user's articles as a paged list titled with that user's name, with follow and unfollow
 * actions on each row. launch passes userId and name as extras, and initData reads them, builds
 * the adapter and requests page 1 through the presenter. A shared map of query parameters is
 * reused by refresh, load-more and the reload after a follow change, with only pageNum rewritten
 * each time. showData tells apart page results, tagged with their page number, from follow replies
 * tagged -11.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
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

/**
 * @Des: 律师的动态
 */
public class LawyerDynamicActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private QMUITipDialog tipDialog;
    SpecialArticleAdapter adapter = null;

    private QMUIRadiusImageView ivAvatar;
    /**
     * Query parameters for the article list; created in initData and updated in place by each
     * paging request.
     */
    private Map<String,String> map;


    @OnClick({R.id.rl_back})
    public void click(View v){
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static void launch(Activity from,String userId,String name){
        Router.newIntent(from)
                .to(LawyerDynamicActivity.class)
                .putString("userId",userId)
                .putString("name",name)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText(getIntent().getStringExtra("name"));

        // The adapter and its listeners are set up before the first request, so the first result
        // has a list to land in.
        initAdapter();

        String userId = getIntent().getStringExtra("userId");
        map = new HashMap<>();
        // Pages hold 10 rows and numbering starts at 1; the values are strings because the map is
        // String to String.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId", userId);
        getP().bleachery(map, 1);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh resets pageNum to 1 so that showData replaces the rows, while load-more sends
        // the list's page number, which showData appends. For example, onLoadMore(3) sends pageNum
        // "3" with tag 3.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().bleachery(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().bleachery(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }

    private void focus(SpecialArticle.ResultBean.ListBean item){
        // A fresh local map holds only the row's userId and leaves the paging map untouched; -11
        // tags the reply so that showData treats it as a follow result.
        Map<String,String> map = new HashMap<>();
        map.put("userId",item.getUserId()+"");
        getP().focus(-11,map);
    }

    private void cancelFocus(SpecialArticle.ResultBean.ListBean item){
        Map<String,String> map = new HashMap<>();
        map.put("userId",item.getUserId()+"");
        getP().cancelFocus(-11,map);
    }

    /**
     * Built once and cached, so the callbacks below are registered a single time and later calls
     * return the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if(adapter == null){
            adapter = new SpecialArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    //跳到说法详情界面
                    SpecialArticleDetailActivity.launch(context,model.getId()+"",2);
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
    public void showError(int tag, NetError error) {
        // Any open tip dialog is closed first, and a null error shows nothing further.
        if(tipDialog != null) {
            tipDialog.dismiss();
        }
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(contentLayout != null) {
            contentLayout.showContent();
        }
        if(tipDialog != null) {
            tipDialog.dismiss();
        }
        if(data instanceof SpecialArticle){
            SpecialArticle bean = (SpecialArticle) data;
            // Tag 1 means a first page or a refresh and replaces the rows; any other page number
            // appends them.
            if (tagOrPage == 1) {
                getAdapter().setData(bean.getResult().getList());
            } else {
                getAdapter().addData(bean.getResult().getList());
            }
            // Reports the current page and the server's total page count to the list, which uses
            // them for further load-more.
            contentLayout.getRecyclerView().setPage(tagOrPage,bean.getResult().getPagination().getTotalPage());
        }
        // A -11 tag carries the follow or unfollow reply. Code 200 reloads page 1 with the shared
        // map so the rows show the new state, and any other code shows the server's message.
        if(tagOrPage == -11){
            BaseModel baseModel =  (BaseModel) data;
            if(baseModel.getCode() == 200){
                map.put("pageNum","1");
                getP().bleachery(map, 1);
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }
}
