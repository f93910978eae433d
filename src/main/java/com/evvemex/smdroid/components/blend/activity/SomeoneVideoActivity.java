/*
 * Shows a paged, pull-to-refresh list of one user's videos, for the user whose name and id arrive
 * as the "title" and "id" extras set by launch. initData builds one query map (userId, pageNum,
 * pageSize) that every request reuses. The refresh and load-more callbacks rewrite pageNum and ask
 * the presenter for that page, and the presenter answers through showData or showError. Page 1
 * replaces the adapter contents and later pages append to them. The playing video is released when
 * its row detaches (unless it is full-screen) and when the activity pauses, and back presses go to
 * the player first.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.adapter.VideoAdapter;
import com.evvemex.smdroid.components.my.model.Video;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SomeoneVideoActivity extends XActivity<PMy> implements IntfMyV {

    /**
     * Created lazily by getAdapter; showData calls it directly, so initAdapter must run before the
     * first response arrives.
     */
    VideoAdapter adapter = null;
    /**
     * Shared request parameters that are changed in place, so each request sends the most recently
     * written pageNum.
     */
    private Map<String, String> map;
    int position;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private QMUITipDialog tipDialog;
    StateView errorView;
    EmptyLayout emptyView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow enabled in initData reports this id; it closes the screen and consumes
            // the event.
            case android.R.id.home:
                SomeoneVideoActivity.this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys must match the ones initData reads back.
     */
    public static void launch(Activity activity, String userName,String mId) {
        Router.newIntent(activity).to(SomeoneVideoActivity.class).putString("title", userName).putString("id", mId).launch();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The action bar title is blanked so only the custom titleBar text shows.
        getSupportActionBar().setTitle("");
        String title=getIntent().getStringExtra("title");
        String userId=getIntent().getStringExtra("id");
        // If the title extra is missing, getStringExtra gives null and the concatenation shows the
        // text "null" before the suffix.
        titleBar.setText(title+"的视频");
        // Must come before the first getVideoList call because showData writes to the adapter
        // without a null check.
        initAdapter();
        map=new HashMap();
        map.put("userId",userId);
        map.put("pageNum","1");
        // Ten items per page; the first load asks for page 1.
        map.put("pageSize","10");
        getP().getVideoList(1,map);

    }
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_20);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setHorizontalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, so showData replaces the list instead of appending to
                // it.
                map.put("pageNum","1");
                getP().getVideoList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page goes both into the map and into the call; for example, page 3 sends
                // pageNum "3", and showData(3, ...) appends.
                map.put("pageNum",""+page);
                getP().getVideoList(page,map);
            }
        });
        // The null checks keep existing state views if initAdapter runs again.
        if(errorView==null)errorView = new StateView(context);
        if(emptyView==null) emptyView = new EmptyLayout(context);
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

        contentLayout.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer);
                // Acts only when the detached row holds the player whose data source the media
                // manager is currently playing.
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // 2: full-screen mode
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        // Stops the current video so an off-screen row does not keep playing; a
                        // full-screen player is left running.
                        JZVideoPlayer.releaseAllVideos();
                    }
                }

            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (null == adapter) {
            adapter = new VideoAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }
    /**
     * Dismisses any tip dialog and shows the error text only when an error object is given, but
     * always switches the layout to its error view.
     */
    public void showError(int errorCode, NetError error) {
        if(tipDialog!=null)tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        contentLayout.showError();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public void showData(int page,Object result) {
        if(tipDialog!=null)tipDialog.dismiss();
        // Only Video results fill the list; other result types skip this branch.
        if(result instanceof Video){
            Video article = (Video) result;
            if(page==1)
                adapter.setData(article.getResult().getList());
            else
                adapter.addData(article.getResult().getList());
            // Passes the current and total page counts (for example 2 and 5) to the recycler view,
            // which tracks paging from them.
            contentLayout.getRecyclerView().setPage(page, article.getResult().getPagination().getTotalPage());
        }
        // A page value of -1 is a separate result kind: it shows a success tip and removes the row
        // at position.
        if(-1==page){
            QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            adapter.removeElement(position);
        }
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true the player has consumed the press, and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause keeps playback from continuing after the activity leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }

}
