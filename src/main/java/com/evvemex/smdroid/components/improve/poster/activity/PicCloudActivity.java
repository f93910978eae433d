/*
 * Shows a four-column grid of pictures loaded page by page through PImprove.cloudPic, and returns
 * the tapped picture's source to the activity that started it. Paging parameters live in one
 * shared map whose pageNum is rewritten before each request, and the page number is also passed as
 * the tag. showData uses that tag to replace the grid on page 1 and append on later pages, then
 * gives the recycler the total page count.
 */
package com.evvemex.smdroid.components.improve.poster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.poster.adapter.PicCloudAdapter;
import com.evvemex.smdroid.components.improve.poster.model.CloudPic;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.main.model.SmPosterImg;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class PicCloudActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * pageSize stays 40 for every call while pageNum is overwritten, so the initial load, refresh
     * and load-more all reuse this one instance.
     */
    Map<String,String> map = new HashMap<>();


    /**
     * Starts this screen for a result, so the caller's onActivityResult receives the given request
     * code and, after a pick, the picUrl extra.
     */
    public static void launch(Activity activity, int reqestCode) {
        Router.newIntent(activity)
                .to(PicCloudActivity.class)
                .requestCode(reqestCode)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitle.setText("图片库");//设置toolbar文字

        // Must run before the first request: showData dereferences the adapter field directly, and
        // getAdapter inside initAdapter is what creates it.
        initAdapter();

        map.put("pageNum","1");
        map.put("pageSize","40");

        getP().cloudPic(1,map);
    }

    /**
     * Created lazily by getAdapter and reused afterwards, so the item click callback is registered
     * only once.
     */
    PicCloudAdapter adapter;
    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().cloudPic(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // page comes from the recycler, for example 2 on the first load-more; it becomes
                // both pageNum and the tag, so showData appends rather than replaces.
                map.put("pageNum",page+"");
                getP().cloudPic(page,map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();

    }

    public PicCloudAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PicCloudAdapter( context );
            adapter.setRecItemClick(new RecyclerItemCallback<SmPosterImg, PicCloudAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SmPosterImg model, int tag, PicCloudAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    Intent intent = new Intent();
                    intent.putExtra("picUrl",model.getImageInfo().getSource());
                    // The extra holds the image source URL.
                    PicCloudActivity.this.setResult(RESULT_OK,intent);
                    // finish follows setResult so the caller gets RESULT_OK together with the
                    // extra; leaving through rl_back skips setResult, so the caller then sees
                    // RESULT_CANCELED.
                    finish();
                }
            });
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove( context );
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error is ignored; otherwise its message appears in a failure tip dialog.
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Data of any other type is ignored, and a CloudPic with a code other than 200 only shows
        // its message.
        if(data instanceof CloudPic){
        CloudPic result = (CloudPic) data;
        if (result.getCode() == 200) {

            // tagOrPage is the page that was requested, so 1 (initial load or refresh) replaces
            // the grid and any higher page appends to it.
            if(tagOrPage==1){
                adapter.setData( result.getResult().getList() );
            }else{
                adapter.addData( result.getResult().getList() );
            }
            // Passes the current and total page counts, which the recycler uses to decide whether
            // more pages remain for load-more.
            contentLayout.getRecyclerView().setPage( tagOrPage, result.getResult().getPagination().getTotalPage() );

        } else {
            QMUtil.showMsg( context, result.getMsg(), 3 );
        }}
    }

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }
}
