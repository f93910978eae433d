/*
 * Lists a circle's notices in a paged list with pull-to-refresh. onResume and refresh request page
 * 1 through the presenter, and load-more requests the page it is given. showData replaces the
 * adapter's rows for page 1 and appends them otherwise, then tells the list the current and total
 * page counts. All requests share one parameter map, and each request overwrites its pageNum.
 * Admins see a menu icon that opens the notice publisher, and tapping a notice opens its detail
 * with the admin flag passed on.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.evvemex.smdroid.components.improve.circle.adapter.CircleNoticeAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleNotice;
import com.evvemex.smdroid.components.improve.circle.model.CircleNoticeList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CircleNoticeActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.iv_icon)
    ImageView ivMenu;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    CircleNoticeAdapter adapter;
    /**
     * Read from the intent in initData; launch stores it as a Serializable Boolean.
     */
    private Boolean adminFlag;
    private String circleId;



    /**
     * Shared by every notice request. pageSize and circleId are put in onResume and stay in the
     * map for later refresh and load-more calls.
     */
    Map<String,String>map = new HashMap<>();

    public static void launch(Activity context,String circleId,Boolean adminFlag){
        Router.newIntent(context).to(CircleNoticeActivity.class).putString("circleId",circleId).putSerializable("adminFlag",adminFlag).launch();
    }


    @OnClick({R.id.rl_back,R.id.rl_menu})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                CircleNoticePublishActivity.launch(context,circleId);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast matches launch, which puts the flag with putSerializable.
        adminFlag = (Boolean) getIntent().getSerializableExtra("adminFlag");
        circleId = getIntent().getStringExtra("circleId");
        tvTitle.setText("通告");
        // The icon is made visible and given its image only for admins; otherwise it keeps its
        // layout defaults.
        if(adminFlag) {
            ivMenu.setVisibility(View.VISIBLE);
            ivMenu.setImageResource(R.mipmap.icon_circle_edt);
        }
        initAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to page 1 on every resume, so coming back from the publisher or a detail reloads
        // the list from the start.
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("circleId",circleId);
        // The tag is the page number, which showData uses to choose between replacing and
        // appending rows.
        getP().circleNotice(1,map);
    }

    private void initAdapter(){
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().circleNotice(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // page comes from the list's load-more callback and is sent both as pageNum and as
                // the tag.
                map.put("pageNum",""+page);
                getP().circleNotice(page,map);
            }
        });
    }
    public SimpleRecAdapter getAdapter(){
        // Created once, on first use; later calls return the same adapter, so setData and addData
        // act on the adapter attached to the list.
        if(adapter==null) {
            adapter = new CircleNoticeAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleNotice, CircleNoticeAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleNotice model, int tag, CircleNoticeAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes this screen's admin flag on to the detail screen.
                    CircleNoticeDetailActivity.launch(context,model.getNotifyId(),adminFlag);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView){
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows no message.
        if(error == null)
            return;
        QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object resultData) {
        // Results of any other type are ignored.
        if(resultData instanceof  CircleNoticeList){
            CircleNoticeList item = ((CircleNoticeList) resultData);

            // Page 1, from resume or refresh, replaces the rows; any other page appends. For
            // example, load-more with page 2 adds up to ten more rows after the first ten.
            if(tagOrPage == 1)
                getAdapter().setData(item.getResult().getList());
            else
                getAdapter().addData(item.getResult().getList());
            // Passing the current and total pages lets the list decide whether another load-more
            // is allowed.
            contentLayout.getRecyclerView().setPage(tagOrPage,item.getResult().getPagination().getTotalPage());
        }

    }
}
