/*
 * Shows a user's photos in a three-column grid, eighteen per page, with pull-to-refresh and
 * load-more. Page numbers serve as request tags: page 1 replaces the adapter data, and later pages
 * append to it. Tapping a photo asks for the whole album in one page, tagged -1, and opens the
 * zoom viewer at the tapped index. The totalCount and po fields carry the album size and the
 * tapped index from the list replies and the tap to the -1 reply.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.adapter.AlbumAdapter;
import com.evvemex.smdroid.components.my.model.Album;
import com.evvemex.smdroid.components.my.model.Photo;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SomeoneAlbumActivity extends XActivity<PMy> implements IntfMyV{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EmptyLayout emptyView;
    StateView errorView;
    AlbumAdapter adapter;
    /**
     * The paging map is shared by the first load and the refresh and load-more listeners; only
     * pageNum changes between requests.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;
    private String id;
    /**
     * totalCount is refreshed by every paged reply and becomes the page size of the full-album
     * request. po holds the tapped grid position until that request returns.
     */
    private int totalCount=0;
    private int po=0;

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_someone_album;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(SomeoneAlbumActivity.class)
                .putString("ID", id)
                .launch();
    }

    @Override
    public void showError(int tag, NetError error) {
        // Both the error path and showData dismiss the loading tip, so it closes whatever the tap
        // request's outcome.
        if(tipDialog != null) {
            tipDialog.dismiss();
        }
        if(error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof Album) {
            // Paged replies carry their page number as the tag. Page 1 clears and sets the data,
            // and any other page appends to it.
            if (-1 != tagOrPage) {
                Album album = (Album) data;
                if (tagOrPage == 1) {
                    getAdapter().clearData();
                    getAdapter().setData(album.getResult().getList());
                } else {
                    getAdapter().addData(album.getResult().getList());
                }
                // The total page count passed here tells the recycler view when no more pages
                // remain to load.
                contentLayout.getRecyclerView().setPage(tagOrPage, album.getResult().getPagination().getTotalPage());
                totalCount = album.getResult().getPagination().getTotalCount();
                // emptyView must already exist here; initAdapter creates it before the first
                // request is sent.
                if (getAdapter().getItemCount() <= 0) {
                    contentLayout.showEmpty();
                    emptyView.setMsg("没有更多数据！");
                } else {
                    contentLayout.showContent();
                }
            }
        }
        // The full-album reply follows a tap. Example: totalCount 40 and a tap on position 5
        // produce a request for page 1 with size 40, which builds 40 urls and opens the viewer at
        // url.get(5).
        if (-1 == tagOrPage) {
            List<Photo> photos = ((Album)data).getResult().getList();
            List<String> url = new ArrayList<>();
            for(int i=0;i<photos.size();i++) {
                url.add(photos.get(i).getImgUrl());
            }
            ImageZoom.show(context, url.get(po), url);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // initAdapter runs before the first request so the adapter and the empty and error views
        // exist when the reply arrives.
        initAdapter();
        id = getIntent().getStringExtra("ID");
        map = new HashMap<>();
        map.put("pageNum", "1");
        // Eighteen items fill six rows of the three-column grid per page.
        map.put("pageSize", "18");
        map.put("userId", id);
        getP().getAlbumList(map, 1);
    }

    private void initAdapter() {
        // Three columns with 3dp transparent gaps on both axes form the photo grid.
        final GridLayoutManager manager = new GridLayoutManager(context, 3);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().horizontalDivider(android.R.color.transparent, R.dimen.dp3);
        contentLayout.getRecyclerView().verticalDivider(android.R.color.transparent, R.dimen.dp3);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAlbumList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number sent is the same value passed as the tag, so showData can tell
                // whether to replace or append.
                map.put("pageNum", page + "");
                getP().getAlbumList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);

        // The empty and error views are made only once, so a second call to initAdapter reuses
        // them.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * The adapter is created on first use, and its item-click callback is attached only then.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AlbumAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Photo, AlbumAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Photo model, int tag, AlbumAdapter.ViewHolder holder) {
                    super.onItemClick(position,model, tag, holder);
                    // The loading tip stays up until showData or showError dismisses it.
                    tipDialog = QMUtil.showLoading(context,"请稍等");
                    po =position;
                    Map m = new HashMap<>();
                    m.put("pageNum", "1");
                    // A single page sized to the last known totalCount asks for every photo at
                    // once, so the viewer can page through the whole album.
                    m.put("pageSize",""+totalCount);
                    m.put("userId", id);
                    getP().getAlbumList(m,-1);
                }
            });
        }
        return adapter;
    }
}
