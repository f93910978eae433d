/*
 * Shows a paged list of supports for one fund item, below a header that sums up the item: cover,
 * title, amount raised, supporter count, percentage progress, creation time and status. launch
 * passes the fund id and the list item as separate extras. initData builds the header and the list
 * and then requests page 1. showData replaces or appends ZcouSupport rows, redraws the header from
 * the passed-in item, updates paging, and shows the total support count. Tapping the header opens
 * the item's detail screen.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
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
import com.evvemex.smdroid.components.blend.activity.ZcouDetailActivity;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.my.adapter.ZcouSaleAdapter;
import com.evvemex.smdroid.components.my.model.ZcouSupport;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class ZcouSaleListActivity extends XActivity<PMy> implements IntfMyV {

    ZcouSaleAdapter adapter = null;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EmptyLayout emptyView;
    StateView errorView;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Shared request parameters. The refresh and load-more listeners change pageNum in place.
     */
    private Map<String, String> map;
    private ImageView ivPic;

    private TextView tvTile;
    private TextView tvMoney;
    private TextView tvCount;
    private TextView tvProgress;
    private QMUIProgressBar progressBar;
    private TextView tvTimeOrder;
    private TextView tvSale;
    private TextView tvStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商筹动态");
        // The request uses this fundId extra, while the header click uses data.getId(), so the
        // caller must keep the two consistent.
        String fundId = getIntent().getStringExtra("fundId");
        // Must be non-null: both initHead and the header click read it.
        data = (ZcouList.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        initAdapter();

        map = new HashMap();
        map.put("fundId", fundId);
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().getZcouBuyList(1, map);

    }


    @OnClick({R.id.rl_back})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }


    public static void launch(Activity activity, String fundId, ZcouList.ResultBean.ListBean data) {
        Router.newIntent(activity)
                .to(ZcouSaleListActivity.class)
                .putString("fundId",fundId)
                .putSerializable("data",data)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initAdapter() {
        // Inflated with no parent and not attached; the recycler places it as a header view.
        View headView = LayoutInflater.from(context).inflate(R.layout.view_zcou_center_header, null, false);
        ivPic = (ImageView) headView.findViewById(R.id.iv_pic);
        tvTile = (TextView) headView.findViewById(R.id.tv_title);
        tvMoney = (TextView) headView.findViewById(R.id.tv_cou_money);
        tvCount = (TextView) headView.findViewById(R.id.tv_count);
        tvProgress = (TextView) headView.findViewById(R.id.tv_progress);
        progressBar = (QMUIProgressBar) headView.findViewById(R.id.rect_progressbar);
        tvTimeOrder = (TextView) headView.findViewById(R.id.tv_time_order);
        tvSale = (TextView) headView.findViewById(R.id.tv_sale);
        tvStatus = (TextView) headView.findViewById(R.id.tv_status);

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZcouDetailActivity.launch(context, data.getId() + "");
            }
        });

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView()
                .horizontalDivider(R.color.background, R.dimen.dp_5);
        // Added as a recycler header, so it scrolls with the rows and sits above the first page.
        contentLayout.getRecyclerView().addHeaderView(headView);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

                map.put("pageNum", "1");
                getP().getZcouBuyList(1, map);
            }

            @Override
            public void onLoadMore(int page) {

                // For example, load-more for page 2 sends pageNum "2" and tag 2, so showData
                // appends the rows.
                map.put("pageNum", page + "");
                getP().getZcouBuyList(page, map);
            }
        });

        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null)
            emptyView = new EmptyLayout(context);
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }


    public SimpleRecAdapter getAdapter() {

        if (adapter == null) {
            adapter = new ZcouSaleAdapter(context);
        }
        return adapter;
    }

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

        if (o instanceof ZcouSupport) {
            ZcouSupport data = (ZcouSupport) o;
            if (tagOrPage == 1) {
                getAdapter().clearData();
                getAdapter().setData(data.getResult().getList());
            } else {

                getAdapter().addData(data.getResult().getList());
            }
            // Runs on every page, load-more included, and always draws the item from the intent,
            // not from the response.
            initHead(this.data);
            contentLayout.getRecyclerView().setPage(tagOrPage, data.getResult().getPagination().getTotalPage());

            // The total count comes from pagination, not from the loaded rows; for example, 23
            // supports show as "(23)".
            tvSale.setText("(" + data.getResult().getPagination().getTotalCount() + ")");
        }
    }

    private ZcouList.ResultBean.ListBean data;

    /**
     * Fills the header from the list item. The Glide target only calls the default behaviour, and
     * the source image is cached on disk.
     */
    private void initHead(ZcouList.ResultBean.ListBean data) {

        Glide.with(context)
                .load(data.getFundCover())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                        super.onResourceReady(resource, anim);
                    }
                });


        tvTile.setText(data.getFundTitle());
        tvMoney.setText("¥ " + data.getObtainAmount() + "元");
        tvCount.setText(data.getSupportCount() + "");

        progressBar.setMaxValue(100);

        // With zero raised the percentage is set to 0 without dividing. Otherwise it is raised ×
        // 100 / goal, truncated: 333 of 1000 gives 33, and 1500 of 1000 gives 150.
        if (data.getObtainAmount() == 0) {
            progressBar.setProgress(0);
            tvProgress.setText("0%");
        } else {
            int progress = (int) (data.getObtainAmount() * 100 / data.getFundAmount());
            progressBar.setProgress(progress);
            tvProgress.setText(progress + "%");
        }


        // Long.valueOf needs a numeric creation time; a non-numeric string would throw
        // NumberFormatException.
        tvTimeOrder.setText(TimeUtil.timeStamp2Date(Long.valueOf(data.getCreateTime()), "yyyy-MM-dd HH:mm"));

        // Status 0 to 3 maps to pending review, rejected, in progress and ended; any other value
        // leaves the status text unchanged.
        if (data.getFundStatu() == 0) {
            tvStatus.setText("待审核");
        }
        if (data.getFundStatu() == 1) {
            tvStatus.setText("未通过");
        }
        if (data.getFundStatu() == 2) {
            tvStatus.setText("进行中");
        }
        if (data.getFundStatu() == 3) {
            tvStatus.setText("已结束");
        }


    }

}
