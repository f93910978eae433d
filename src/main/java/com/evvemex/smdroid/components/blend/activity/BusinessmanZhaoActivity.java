/*
 * Lists, page by page, the Article entries that getZhaoList returns for the user whose name and id
 * arrive as intent extras, and lets each row follow or unfollow that row's user. initData titles
 * the screen, wires the list and requests page 1 with userId; refresh and load-more change only
 * pageNum in the shared map. Replies come to showData, where a positive tag is a page number and a
 * negative tag marks a follow-related reply, so the two kinds never collide. A successful row
 * follow or unfollow reloads page 1, and tapping a row opens ZhaoDetailActivity.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.evvemex.smdroid.components.blend.adapter.ZhaoAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class BusinessmanZhaoActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Bound to the toolbar back area; a view with any other id is ignored.
     */
    @OnClick({R.id.rl_back})
    public void click(View view){
        if(view.getId()==(R.id.rl_back)){
            finish();
        }
    }

    /**
     * The action-bar home item closes the screen; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys "name" and "ID" must match those read in initData, where the id becomes
     * userId.
     */
    public static void launch(Activity activity,String name,String id){
        Router.newIntent(activity).to(BusinessmanZhaoActivity.class).putString("name",name).putString("ID",id).launch();
    }

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    ZhaoAdapter adapter = null;

    /**
     * Shared by every list request, so userId and pageSize persist while pageNum changes.
     */
    Map<String,String> map = new HashMap<>();

    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        String id = getIntent().getStringExtra("ID");
        // A fixed suffix follows the name; a missing extra prints "null" before it.
        titleBar.setText(name+"的商机");
        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("userId",id);
        // getZhaoList takes the map first and the page second; the page comes back as the tag, so
        // 1 means the list is replaced.
        getP().getZhaoList(map,1);
    }

    private void initAdapter() {
        // Sets up the loading view, vertical layout, adapter and the refresh and load-more
        // listener, then the footer, refresh switch and divider; no empty or error view is
        // attached.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, which replaces the rows.
                map.put("pageNum","1");
                getP().getZhaoList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler's page goes into the map and is reused as the tag; page 3, for
                // example, is appended when it arrives.
                map.put("pageNum",""+page);
                getP().getZhaoList(map,page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Position and model of the row whose follow or unfollow button was last tapped, written by
     * the listeners in getAdapter.
     */
    int poTag;
    Article.ResultBean.ListBean itemTag;

    /**
     * Sends a follow request with tag -11, which showData answers by calling getArticleList on
     * success.
     */
    private void focus(Article.ResultBean.ListBean model) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + model.getUserId());
        getP().focus(-11, map);
    }

    /**
     * Unfollow counterpart of focus, sharing tag -11.
     */
    private void cancelFocus(Article.ResultBean.ListBean model) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + model.getUserId());
        getP().cancelFocus(-11, map);
    }

    /**
     * Builds the single adapter on the first call and registers three callbacks: a row tap opens
     * the detail screen, and the follow and unfollow buttons send requests for that row's user.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZhaoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, ZhaoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ZhaoAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ZhaoDetailActivity.launch(context,""+model.getId());
                }
            });
            // Remembers the tapped row, then sends focus with tag -2 so showData can tell this
            // reply apart from a page and from tag -11.
            adapter.setOnFocusListener(new ZhaoAdapter.OnFocusListener() {
                @Override
                public void onFocus(Article.ResultBean.ListBean model, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", "" + model.getUserId());
                    poTag = position;
                    itemTag = model;
                    getP().focus(-2, map);
                }
            });

            // Same as the follow listener, but calls cancelFocus with tag -3.
            adapter.setOnCancelFocusListener(new ZhaoAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Article.ResultBean.ListBean model, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", "" + model.getUserId());
                    poTag = position;
                    itemTag = model;
                    getP().cancelFocus(-3, map);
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
        return R.layout.activity_goods_sale;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Only a non-null error is handled: the loading view is replaced by the content so the spinner
     * stops, and the message is shown.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (null != error) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            if (null != tipDialog) {
                tipDialog.dismiss();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object obj) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (null != tipDialog) {
            tipDialog.dismiss();
        }

        // Article replies get no code check here: tag 1 replaces the rows, other tags append, and
        // setPage hands the recycler the page and the total page count.
        if (obj instanceof Article) {
            Article model = (Article) obj;
            if (tag == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tag, model.getResult().getPagination().getTotalPage());
        }
        // Tag -11 is read as BaseModel; code 200 resets pageNum and calls getArticleList, and any
        // other code shows the server message.
        if (tag == -11) {
            BaseModel model = (BaseModel) obj;
            if (model.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getArticleList(map, 1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A row follow (-2) or unfollow (-3) reloads the first page on code 200, so the row shows
        // its new state, and otherwise shows the server message.
        if (tag == -2 || tag == -3) {
            BaseModel model = (BaseModel) obj;
            if (model.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getZhaoList(map, 1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1004 with RESULT_OK resets pageNum to 1 and calls getArticleList with the
        // shared map.
        if(requestCode==1004){
            if(resultCode==RESULT_OK){ //刷新整个列表
                map.put("pageNum","1");
                getP().getArticleList(map,1);
            }
        }
    }
}
