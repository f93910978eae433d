/*
 * Lists the circles of one user, named by the "uniqueId" fragment argument, in a paged list with
 * pull-to-refresh and load-more. initData builds a request map and loads page 1 through the
 * PImprove presenter. Refresh and load-more rewrite pageNum in that same map and request again,
 * and showData replaces or appends according to the page number. Tapping a circle opens it
 * straight from the list data, picking the full or the preview screen by its join flag.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleItemAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SomeoneCircleFragment extends XFragment<PImprove> implements IntfImproveV {

    CircleItemAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;


    private int poTag = 0;
    private String requestTime = "";
    private QMUITipDialog tipDialog;
    private Map<String,String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle; if the key is missing, getString
        // gives null and that null goes into the request map.
        String uniqueId = getArguments().getString("uniqueId");
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        // Records when the first load was requested; a pull-to-refresh overwrites it.
        requestTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());

        map.put("uniqueId",uniqueId);

        getP().circleSomeoneList(1,map);
    }


    private void initAdapter(){
        // The layout manager is set before the adapter so the list can lay out its first rows as
        // soon as data arrives.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);

        // Shows the library's default footer while a further page is loading.
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {

                // A refresh always starts from page 1, so showData replaces the list instead of
                // appending to it.
                map.put("pageNum","1");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
                String time = dateFormat.format(new Date());
                requestTime = time;
                getP().circleSomeoneList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The view supplies the next page, e.g. 2, which is stored as "2" and also passed
                // as the page tag so showData appends.
                map.put("pageNum",""+page);
                getP().circleSomeoneList(page,map);
            }
        });
        // Image loading is paused while the list is dragged or settling and resumed when it comes
        // to rest.
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑动时暂停图片加载，停止后恢复
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(context).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(context).pauseRequests();
                        break;
                }
            }

        });
    }


    /**
     * Created once; the click handler attached here opens a circle from the list item alone,
     * without a detail request.
     */
    public CircleItemAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleItemAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The join flag comes from the list data as loaded, so it can be out of date
                    // until the list is refreshed.
                    if (model.isJoinFlag()){
                        CircleActivity.launch(context,model.getCircleId());
                    }else {
                        CirclePreviewActivity.launch(context,model.getCircleId());
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Ends any running refresh animation so a failed request does not leave the spinner
        // turning.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        // Closes a progress dialog only if one has been set; a null field is skipped.
        if (tipDialog!= null)tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (tipDialog!= null) tipDialog.dismiss();
        // A null response, or one that is not a CircleList, leaves the list as it is and shows
        // nothing.
        if (o != null) {
            if (o instanceof CircleList){
                CircleList list = (CircleList)o;
                if (list.getCode() == 200){
                    if (page == 1){
                        getAdapter().setData(list.getResult().getList());
                    }else {
                        getAdapter().addData(list.getResult().getList());
                    }
                    // Passes the total page count so the view can stop offering load-more once the
                    // last page is shown.
                    contentLayout.getRecyclerView().setPage(page,list.getResult().getPagination().getTotalPage());
                }else {
                    QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }

        }

    }
}
