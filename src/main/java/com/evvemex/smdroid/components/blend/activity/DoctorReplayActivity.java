/*
 * Shows a paged, pull-to-refresh list of AskLaw entries for one user, loaded through the PBlend
 * presenter's askDoctorList. Requests use a shared parameter map holding pageSize, pageNum and
 * userId. initData sets up the toolbar and list, fills the map from the intent extras and requests
 * page 1; refresh and load-more rewrite pageNum and request again, passing the page as the flag.
 * showData replaces or appends rows by that flag and branches on the response code. Code 200 fills
 * the list, 10004 shows a dialog leading to the login screen, 10115 opens SelectRpActivity, and
 * other codes show the server message.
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

public class DoctorReplayActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Handles only the toolbar's up item by finishing; other menu items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private QMUITipDialog tipDialog;
    private QMUIRadiusImageView ivAvatar;

    /**
     * Puts the extras under the "userId" and "name" keys that initData reads.
     */
    public static void launch(Activity activity, String userId, String name) {
        Router.newIntent(activity)
                .to(DoctorReplayActivity.class)
                .putString("userId",userId)
                .putString("name",name)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The support action bar is available only after setSupportActionBar, so this call must
        // come first. The default title is cleared because the name goes into titleBar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText(getIntent().getStringExtra("name"));

        initAdapter();
        String userId = getIntent().getStringExtra("userId");
        // The map is built after initAdapter, which is fine because the refresh and load-more
        // listeners fire only on later gestures.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("userId",userId);
        getP().askDoctorList(map, 1);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Every request reuses the same map and changes only pageNum. A load-more for page 2 sets
        // pageNum "2" and passes flag 2, so showData appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().askDoctorList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().askDoctorList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }
    /**
     * Built lazily by getAdapter. showData uses this field directly, relying on initAdapter having
     * called getAdapter before any reply arrives.
     */
    AskLawyerAdapter adapter = null;
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen for the tapped entry, passing its id as a string.
                    AskDoctorDetailActivity.launch(context,model.getId() + "");
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }
    /**
     * Request parameters shared by the first load, refresh and load-more; assigned in initData.
     */
    private Map<String, String> map;
    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error only closes the tip dialog, without showing a message.
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
    @Override
    public void showData(int flag, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A -11 reply is read as a BaseModel. Code 200 issues getArticleDetail with the shared map
        // and flag -1, and any other code shows the server message.
        if (flag == -11) {
            BaseModel model = (BaseModel) data;
            if(model.getCode()==200){
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (data instanceof AskLaw) {
            AskLaw related = (AskLaw) data;
            // The code is checked before getResult is read, so non-200 replies never touch the
            // result body.
            if(related.getCode()==200){
                // Flag 1 replaces the rows and larger page numbers append them. setPage then gets
                // the same flag and the server's total page count, e.g. flag 3 with totalPage 3
                // marks the last page.
                if(flag==1){
                    adapter.setData(related.getResult().getList());
                } else {
                    adapter.addData(related.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(flag, related.getResult().getPagination().getTotalPage());
            } else if(related.getCode() == 10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The dialog is dismissed first, then the login screen opens and this
                        // activity finishes, so it is not left on the back stack.
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Outside touches do not close the dialog, but setCancelable(true) lets the back
                // key dismiss it without opening the login screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else if(related.getCode() == 10115){
                // Shows a short toast and opens SelectRpActivity; this screen stays open
                // underneath.
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            }  else {
                QMUtil.showMsg(context, related.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
