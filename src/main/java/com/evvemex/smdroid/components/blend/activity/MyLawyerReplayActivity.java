/*
 * Shows a paged list of the user's lawyer questions, loaded through the PBlend presenter with one
 * shared map of paging parameters. initData sets up the toolbar, builds the list and adapter, then
 * asks for page 1. Pull-to-refresh and load-more rewrite pageNum in that same map and pass the
 * page number as the request tag. showData puts the reply into the list, replacing it for tag 1
 * and appending otherwise, or sends the user to login or real-name verification on codes 10004 and
 * 10115. Tapping a row opens the detail screen for that item's id.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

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

public class MyLawyerReplayActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    private QMUIRadiusImageView ivAvatar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private QMUITipDialog tipDialog;

    /**
     * Paging parameters shared by the first load, refresh and load-more; each request changes
     * pageNum in place, so it always holds the last page asked for. Created after initAdapter,
     * which is fine because the listeners only read it when they fire later.
     */
    private Map<String, String> map;
    AskLawyerAdapter adapter = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The name extra becomes the toolbar title in initData.
     */
    public static void launch(Activity from, String name) {
        Router.newIntent(from)
                .to(MyLawyerReplayActivity.class)
                .putString("name",name)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The action bar title is blanked so only the bound titleBar TextView shows text.
        getSupportActionBar().setTitle("");

        titleBar.setText(getIntent().getStringExtra("name"));
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // Tag 1 tells showData to replace the adapter contents rather than append.
        getP().myAskLawList(map,1);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().myAskLawList(map,1);
            }

            @Override
            public void onLoadMore(final int page) {
                // For example, page 3 sets pageNum to "3" and passes tag 3, so showData appends
                // that page's items to those already shown.
                map.put("pageNum", "" + page);
                getP().myAskLawList(map,page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp_1);
    }

    /**
     * Creates the adapter once and reuses it; showData reads the adapter field directly, so it
     * depends on initAdapter having called this first.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AskSloveDetailActivity.launch(MyLawyerReplayActivity.this.context, "" + model.getId(),1);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object result) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        // A successful reply with tag -11 starts an article detail request with the same map and
        // tag -1; a failed one shows the server's message.
        if (tagOrPage == -11) {
            BaseModel model = (BaseModel) result;
            if (model.getCode() == 200) {
                getP().getArticleDetail(map,-1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Only AskLaw replies touch the list, so a plain BaseModel reply such as the tag -11 one
        // skips this block.
        if (result instanceof AskLaw) {
            AskLaw AskLaw = (AskLaw) result;
            if (AskLaw.getCode() == 200) {
                if (tagOrPage == 1) {
                    adapter.setData(AskLaw.getResult().getList());
                } else {
                    adapter.addData(AskLaw.getResult().getList());
                }
                // Gives the list the current page and the total page count so it knows whether
                // more pages remain; for example, page 2 of 2 means it has reached the end.
                contentLayout.getRecyclerView().setPage(tagOrPage, AskLaw.getResult().getPagination().getTotalPage());
            }else if (AskLaw.getCode() == 10004) {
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
                QMUIDialog loginPopUpWindow = builder.create(R.style.QMUI_Dialog);
                loginPopUpWindow.setCanceledOnTouchOutside(false);
                loginPopUpWindow.setCancelable(true);
                loginPopUpWindow.show();

            } else if(AskLaw.getCode() == 10115) {
                // Code 10115 shows a toast and opens SelectRpActivity while this list stays open
                // underneath.
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            }else {
                QMUtil.showMsg(context, AskLaw.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the toolbar, toolbar_title and content_layout ids bound above.
        return R.layout.activity_friends;
    }
}
