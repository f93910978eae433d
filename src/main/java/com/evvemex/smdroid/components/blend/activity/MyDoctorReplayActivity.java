/*
 * Lists the current user's doctor consultations page by page and opens the detail screen for a
 * tapped entry. initData puts the title from the "name" extra into the toolbar, creates the
 * adapter through initAdapter and asks the PBlend presenter for page 1, and refresh and load more
 * reuse the same map with a new pageNum. Results come back through showData, where an AskLaw
 * response is routed by its code: 200 fills or extends the list, 10004 shows a dialog leading to
 * LoginActivity, 10115 opens SelectRpActivity, and any other code shows the server message.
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

public class MyDoctorReplayActivity extends XActivity<PBlend> implements IntfBlendV {
    AskLawyerAdapter adapter = null;

    private Map<String, String> map;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private QMUIRadiusImageView  ivAvatar;
    /**
     * Puts the toolbar title under the "name" key, the same key initData reads back.
     */
    public static void launch(Activity activity, String name) {
        Router.newIntent(activity)
                .to(MyDoctorReplayActivity.class)
                .putString("name",name)
                .launch();
    }
    /**
     * Handles the layout's own back button; any other id falls through without action.
     */
    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 标题
     */
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText(getIntent().getStringExtra("name"));
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The second argument comes back as tagOrPage in showData, where 1 replaces the list.
        getP().myAskDoctorList(map, 1);
    }


    private QMUITipDialog tipDialog;
    /**
     * Attaches the vertical layout manager, the adapter and the paging listener, and turns on
     * refresh and the default load-more view.
     */
    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().myAskDoctorList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number goes into both the map and the tag, so page 2 and later pages
                // are appended.
                map.put("pageNum", "" + page);
                getP().myAskDoctorList(map, page);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);

    }

    /**
     * Creates the adapter on the first call only; a tapped row opens AskDoctorDetailActivity with
     * the row id turned into a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AskDoctorDetailActivity.launch(MyDoctorReplayActivity.this.context, ""+model.getId());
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
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null)
            tipDialog.dismiss();

        // A -11 result carries a BaseModel; on code 200 the article detail is requested with tag
        // -1, otherwise the server message is shown as a failure tip.
        if (-11 == tagOrPage) {
            BaseModel qmRespModel = (BaseModel) o;
            if (qmRespModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(MyDoctorReplayActivity.this.context, qmRespModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (o instanceof AskLaw) {
            AskLaw mMessage = (AskLaw) o;
            // Only code 200 changes the list: page 1 replaces it and other pages append. For
            // example, tag 2 appends and passes 2 with the total page count to setPage, so load
            // more stops at the last page.
            if (mMessage.getCode() == 200) {
                if (tagOrPage == 1) {
                    adapter.setData(mMessage.getResult().getList());
                } else {
                    adapter.addData(mMessage.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tagOrPage, mMessage.getResult().getPagination().getTotalPage());
            } else if (mMessage.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder buBuilder = new QMUIDialog.MessageDialogBuilder(context);
                buBuilder.setTitle("登录失效");
                buBuilder.setMessage("请重新登录！");
                buBuilder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(MyDoctorReplayActivity.this.context);
                        finish();
                    }
                });
                QMUIDialog dialog = buBuilder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else if (mMessage.getCode() == 10115) {
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            } else {
                QMUtil.showMsg(context, mMessage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
