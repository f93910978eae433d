/*
 * Shows a list fetched by PMy.getZcouMyList as a refreshable, pageable list, and opens
 * ZcouDetailActivity for a tapped row. initData builds the recycler and adapter, then asks the
 * presenter for page 1 using one shared parameter map with a page size of 10. Pull-to-refresh and
 * load-more rewrite pageNum in that same map before calling the presenter again. The presenter
 * answers through the IntfMyV callbacks and passes the requested page back as the tag, so showData
 * replaces the rows for page 1 and appends them for later pages.
 */
package com.evvemex.smdroid.components.my.activity;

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
import com.evvemex.smdroid.components.blend.activity.ZcouDetailActivity;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.adapter.MyZcouAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MyJoinCouActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter on first use, so every caller gets the same instance that is
     * attached to the recycler.
     */
    MyZcouAdapter adapter = null;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Request parameters shared by the first load, refresh and load-more. Each call overwrites
     * pageNum in place and passes this same map, so the map must exist before any listener fires;
     * initData assigns it right after initAdapter.
     */
    private Map<String,String> map;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyJoinCouActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v){
        if (v.getId()== R.id.rl_back){finish();}
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我支持的商筹");
        // initAdapter runs first because it installs the loading view that showLoading below
        // displays.
        initAdapter();
        if (contentLayout!=null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum","1");
        getP().getZcouMyList(1,map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getZcouMyList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler supplies the next page number. For page 2 this sends pageNum "2"
                // and tag 2, so showData appends the rows instead of replacing them.
                map.put("pageNum", "" + page);
                getP().getZcouMyList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, MyZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, MyZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ZcouDetailActivity.launch(context,model.getId()+"");
                }
            });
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

    @Override
    public void showError(int tag, NetError error) {
        // Swaps the loading view back to the content so a failed request does not leave the
        // spinner up. A null error shows no message.
        if (contentLayout!=null)
            contentLayout.showContent();
        if (error!=null)
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object object) {
        if (contentLayout!=null)
            contentLayout.showContent();
        // A response that is not an Association is ignored once the loading view has been cleared.
        if (object instanceof Association){
            Association data = (Association) object;
            if (data.getCode()== 200){
                // Page 1 comes from the first load or a refresh, so it replaces all rows; any
                // other page is appended.
                if (tagOrPage==1){
                    getAdapter().setData(data.getResult().getList());
                } else {getAdapter().addData(data.getResult().getList());}
                // Passes the current page and the server's total page count, so the recycler's
                // paging state matches the response.
                contentLayout.getRecyclerView().setPage(tagOrPage,data.getResult().getPagination().getTotalPage());
            }else if (data.getCode()==10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定",new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touches outside cannot dismiss the dialog, but the back key can, which closes it
                // without going to login.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else {
                // Any other code shows the server's message as a failure tip.
                QMUtil.showMsg(context,data.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }
}
