/*
 * Lists the sign-ups for one activity under a header that describes that activity. launch passes
 * the activity id and the serialized list item. initData reads both, builds the list and its
 * header, then fills a shared request map with the id, page 1 and a page size of 10 and asks the
 * presenter for the first page. Results arrive in showData, which replaces the rows on page 1 or
 * appends them on later pages, redraws the header from the passed item and updates paging and the
 * total count. Refresh and load-more reuse the same map and change only its page number.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ActiveDetailActivity;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.my.adapter.ActiveEnrollAdapter;
import com.evvemex.smdroid.components.my.model.Enroll;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class ActiveEnrollListActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created in initAdapter only if still null, then given to the content layout as its error and
     * empty views.
     */
    StateView errorView;
    EmptyLayout emptyView;

    private ImageView ivPic;
    private TextView tvTile;
    private TextView tvGoodsPrice;
    private TextView tvCount;
    private TextView tvAddr;
    private TextView tvTime;
    private TextView tvTimeOrder;
    private TextView tvSale;
    private TextView tvRmb;

    /**
     * Request parameters shared by the first load, refresh and load-more. It is created in
     * initData after initAdapter, which works because the listeners read it only when the user
     * scrolls or pulls.
     */
    private Map<String, String> map;
    /**
     * The list item from the intent. The header text, the cover image and the header's click all
     * read it, so it must be present in the launch intent.
     */
    private Active.ResultBean.ListBean data;
    ActiveEnrollAdapter adapter = null;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public static void launch(Activity activity, String id, Active.ResultBean.ListBean data) {
        Router.newIntent(activity)
                .to(ActiveEnrollListActivity.class)
                .putString("activityId", id)
                .putSerializable("data", data)
                .launch();
    }

    private void initAdapter() {
        // Inflated with a null parent, so the layout_* attributes on the header's root element are
        // not applied.
        View view = LayoutInflater.from(context).inflate(com.evvemex.smdroid.R.layout.view_active_center_header, null, false);

        ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        tvTile = (TextView) view.findViewById(R.id.tv_title);
        tvGoodsPrice = (TextView) view.findViewById(R.id.tv_price);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        tvAddr = (TextView) view.findViewById(R.id.tv_addr);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvTimeOrder = (TextView) view.findViewById(R.id.tv_time_order);
        tvSale = (TextView) view.findViewById(R.id.tv_sale);
        tvRmb = (TextView) view.findViewById(R.id.tv_rmb);

        // Tapping the header opens the detail page for this activity, passing its id as a string.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveDetailActivity.launch(context, data.getId() + "");
            }
        });

        // The layout manager and adapter are set before the header is added to the list.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
        contentLayout.getRecyclerView().addHeaderView(view);//添加头布局

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum to 1 and passes 1 as the tag, so showData clears the old
                // rows instead of appending to them.
                map.put("pageNum", "1");
                getP().getActiveEnrollList(1, map);//刷新时加载第一页，即传page=1
            }

            @Override
            public void onLoadMore(int page) {
                // For example, a page of 3 sets pageNum to "3" and reaches showData as tagOrPage
                // 3, so those rows are appended.
                map.put("pageNum", page + "");
                getP().getActiveEnrollList(page, map);
            }
        });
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
     * Created once and reused, so showData and the list itself always share the same adapter
     * instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ActiveEnrollAdapter(context);
        }
        return adapter;
    }

    //布局管理器
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof Enroll) {
            Enroll enroll = (Enroll) o;
            // tagOrPage doubles as the page number: 1 replaces the rows and any other value
            // appends them.
            if (tagOrPage == 1) {//刷新
                getAdapter().clearData();//清空以前数据
                getAdapter().setData(enroll.getResult().getList());
            } else {
                getAdapter().addData(enroll.getResult().getList());//加载下一页
            }
            // The header is redrawn after every page from the item passed in the intent, not from
            // the response.
            initHead(data);
            //设置加载更多
            contentLayout.getRecyclerView().setPage(tagOrPage, enroll.getResult().getPagination().getTotalPage());
            // Shows the server's total count from pagination, not the number of rows loaded so
            // far.
            tvSale.setText("(" + enroll.getResult().getPagination().getTotalCount() + ")");
        }

        if (-1 == tagOrPage) {
            QMUtil.showMsg(context, "发货成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("报名动态");

        Intent intent = getIntent();
        String id = intent.getStringExtra("activityId");
        // The cast relies on launch having put this exact type under "data".
        data = (Active.ResultBean.ListBean) intent.getSerializableExtra("data");
        initAdapter();

        map = new HashMap<>();
        map.put("activityId", id);
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().getActiveEnrollList(1, map);
    }

    private void initHead(Active.ResultBean.ListBean data) {
        // dontAnimate skips the fade-in. skipMemoryCache(false) keeps the memory cache in use, and
        // DiskCacheStrategy.SOURCE caches the downloaded original on disk.
        Glide.with(context)
                .load(data.getCover())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        tvTile.setText(data.getTitle());
        tvCount.setText(data.getSignUpCount() + "人报名");
        tvAddr.setText(data.getProvinceName() + " " + data.getCityName());
        // Exact comparison: only a price of exactly zero hides the currency sign and shows "免费".
        // For example, 0.0 gives "免费", while 9.9 shows the sign and "9.9".
        if (data.getPrice() == 0.00) {
            tvRmb.setVisibility(View.GONE);
            tvGoodsPrice.setText("免费");
        } else {
            tvRmb.setVisibility(View.VISIBLE);
            tvGoodsPrice.setText(data.getPrice() + "");
        }

        // Only the sign-up end time is filled in here.
        tvTimeOrder.setText(data.getSignUpEndTime());
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }
}
