/*
 * Shows a paged list of ask-lawyer entries for one user, taken from the "userId" and "name" extras
 * that launch puts on the intent. initData sets the title, wires up the recycler and requests page
 * 1 with a page size of 10. Refresh and load-more reuse the same shared request map, change only
 * pageNum, and pass the page number as the tag. Results come back through showData: a tag of 1
 * replaces the adapter contents, any other tag appends, and the recycler is given the current page
 * and the total page count. Response codes other than 200 lead to a re-login dialog, a real-name
 * prompt, or a failure message.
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

public class LawyerReplayActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    AskLawyerAdapter adapter = null;
    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by the first load, refresh and load-more. Only pageNum changes
     * after initData builds it, so userId and pageSize stay fixed for every page.
     */
    private Map<String, String> map;
    private QMUIRadiusImageView ivAvatar;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The id goes under "userId" and the title under "name". initData reads both back by these
     * exact keys.
     */
    public static void launch(Activity activity, String id,String name) {
        Router.newIntent(activity).to(LawyerReplayActivity.class).putString("userId", id).putString("name", name).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText(getIntent().getStringExtra("name"));
        // initAdapter must run before the first request, because showData writes to the adapter
        // field directly and that field stays null until getAdapter creates it.
        initAdapter();
        String id = getIntent().getStringExtra("userId");
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId", id);
        // Tag 1 marks a first-page load, which showData handles by replacing the list rather than
        // appending to it.
        getP().askLawList(map, 1);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().askLawList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the recycler is both stored as the pageNum string and passed as
                // the tag, so showData appends for every page other than 1.
                map.put("pageNum", "" + page);
                getP().askLawList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }


    /**
     * Creates the adapter lazily on the first call and returns the same instance afterwards.
     * Tapping an item opens its detail screen with the item id turned into a string and 1 as the
     * last argument.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AskSloveDetailActivity.launch(context, model.getId() + "", 1);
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
        // The tip dialog is dismissed only if one exists, and the message is shown only when the
        // error is non-null.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Results under tag -11 are cast to BaseModel without a type check, so that tag must carry
        // a BaseModel. On code 200 the article detail is requested with the same map and tag -1.
        if (tag == -11) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (o instanceof AskLaw) {
            AskLaw result = (AskLaw) o;
            if (result.getCode() == 200) {
                // For example, tag 1 replaces the list, while tag 3 appends page 3 and then calls
                // setPage(3, totalPage) so the recycler knows how far paging has reached.
                if (tag == 1) {
                    adapter.setData(result.getResult().getList());
                } else {
                    adapter.addData(result.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tag, result.getResult().getPagination().getTotalPage());
            } else if (result.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
                qmuiDialog.setCanceledOnTouchOutside(false);
                qmuiDialog.setCancelable(true);
                qmuiDialog.show();
            } else if (result.getCode() == 10115) {
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

}
