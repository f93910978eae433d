/*
 * Lists entries fetched by PMy.getMyActiveList in a refreshable, pageable list, and opens
 * ActiveDetailActivity for a tapped row. initData wires the recycler and adapter, then requests
 * page 1 with a parameter map holding a page size of 10. Refresh resets pageNum to "1", and
 * load-more writes the recycler's page into the same map before asking the presenter again.
 * Results come back through IntfMyV.showData with the requested page as the tag: page 1 replaces
 * the adapter's rows, other pages are appended, and the server's total page count is handed to the
 * recycler.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.evvemex.smdroid.components.blend.activity.ActiveDetailActivity;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.adapter.MyActiveAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MyJoinSjActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Built on the first call to getAdapter and reused afterwards, so the instance set on the
     * recycler is the one that showData later fills.
     */
    MyActiveAdapter adapter = null;
    /**
     * Mutable request parameters. The refresh and load-more listeners read this field when they
     * run, so they update the map created in initData.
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

    @OnClick({R.id.rl_back})
    public void click(View v){
        if (v.getId()== R.id.rl_back){finish();}
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyJoinSjActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我报名的商聚");
        // The loading view is installed in initAdapter, so initAdapter must run before showLoading
        // is called.
        initAdapter();
        if (contentLayout!=null)
            contentLayout.showLoading();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum","1");
        getP().getMyActiveList(1,map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, which makes showData replace the list
                // instead of appending to it.
                map.put("pageNum", "1");
                getP().getMyActiveList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // When the recycler asks for page 3, the map carries pageNum "3" and the presenter
                // gets tag 3, so the rows are appended.
                map.put("pageNum", "" + page);
                getP().getMyActiveList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, MyActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, MyActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ActiveDetailActivity.launch(context,model.getId()+"");
                }
            });
        }
        return adapter;
    }

    /**
     * Opens the phone's dialer with the number prefilled through an ACTION_DIAL intent on a tel:
     * URI; it does not place the call itself.
     */
    public void diallPhone(String phoneNum){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:"+phoneNum);
        intent.setData(data);
        startActivity(intent);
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
        // A failed request returns the screen from loading to content. When error is null only
        // that switch happens and no tip is shown.
        if (contentLayout!=null)
            contentLayout.showContent();
        if (error!=null)
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object object) {
        if (contentLayout!=null)
            contentLayout.showContent();
        // Responses of any other type are dropped once the loading view is cleared.
        if (object instanceof Active){
            Active data = (Active) object;
            if (data.getCode()== 200){
                if (tagOrPage==1){
                    getAdapter().setData(data.getResult().getList());
                } else {getAdapter().addData(data.getResult().getList());}
                // Passes the current page and the server's total page count, so the recycler's
                // load-more state follows the response.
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
                dialog.setCanceledOnTouchOutside(false);
                // The dialog ignores outside touches but can still be cancelled with the back key,
                // which leaves this screen open without a login.
                dialog.setCancelable(true);
                dialog.show();
            }else {
                // For every other code the server's message is shown as a failure tip.
                QMUtil.showMsg(context,data.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }
}
