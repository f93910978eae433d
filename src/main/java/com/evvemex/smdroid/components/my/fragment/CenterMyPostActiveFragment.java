/*
 * Shows a paged, pull-to-refresh list of Active items fetched through the PMy presenter, ten items
 * per page. initData builds the adapter and a shared query map, then requests page 1. The refresh
 * and load-more listeners rewrite pageNum in that same map and request again. Replies come back
 * through showData, which replaces the list for page 1 and appends for later pages. Tapping an
 * item opens ActiveDetailActivity, the adapter's enroll callback opens ActiveEnrollListActivity,
 * and result code 10004 raises a dialog that leads to LoginActivity.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ActiveDetailActivity;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.activity.ActiveEnrollListActivity;
import com.evvemex.smdroid.components.my.adapter.MyPostActiveAdapter;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CenterMyPostActiveFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter and then reused, so the instance bound to the recycler view is
     * the same one showData fills.
     */
    MyPostActiveAdapter adapter = null;
    /**
     * Query parameters shared by the first load, refresh and load-more; only pageNum changes after
     * initData, so pageSize stays "10" on every request.
     */
    private Map< String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {

        // The listeners are installed before map exists; this works because they read map only
        // when a refresh or load-more fires, after initData has assigned it.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // The page argument matches pageNum "1", and showData treats page 1 as a fresh list.
        getP().getMyPostActiveList(1, map);
    }


    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum makes a refresh after scrolling, say to page 3, fetch the
                // first ten items again and replace the list rather than append.
                map.put("pageNum","1");
                getP().getMyPostActiveList(1,map);
            }

            @Override
            public void onLoadMore(int page) {

                // The recycler view supplies the page number; for page 3, pageNum becomes "3" and
                // the reply is appended after the first twenty items.
                map.put("pageNum",page+"");
                getP().getMyPostActiveList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);


    }

    public SimpleRecAdapter getAdapter() {

       // Listeners are attached only when the adapter is first built, so repeated getAdapter calls
       // never register them twice.
       if (adapter==null){

           adapter = new MyPostActiveAdapter(context);
           adapter.setOnEnrollListener(new MyPostActiveAdapter.OnEnrollListener() {
                       @Override
                       public void onEnroll(Active.ResultBean.ListBean item, int position) {


                           // Passes the item's numeric id as a string together with the item
                           // itself.
                           ActiveEnrollListActivity.launch(context,item.getId()+"",item);

                       }
                   });

       adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, MyPostActiveAdapter.ViewHolder>() {
           @Override
           public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, MyPostActiveAdapter.ViewHolder holder) {
               super.onItemClick(position, model, tag, holder);

               ActiveDetailActivity.launch(context,model.getId()+"");

           }
       });
       }
        return adapter;
    }

    /**
     * Opens the dialer with a tel: URI built from phoneNum; ACTION_DIAL only fills in the number
     * and places no call.
     */
    public  void diallPhone(String phoneNum)
    {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int tag, NetError error) {

        // A null error shows nothing.
        if (error!=null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Replies of any other type are ignored.
        if (o instanceof Active){

            Active active = (Active) o;
            if (active.getCode()==200) {

                // Page 1 replaces the whole list, covering both the first load and a refresh; any
                // other page is appended.
                if (tagOrPage == 1) {
                    getAdapter().setData(active.getResult().getList());
                } else {
                    getAdapter().addData(active.getResult().getList());
                }
                // Reports the current page and the server's total page count to the recycler view
                // for its load-more paging.
                contentLayout.getRecyclerView().setPage(tagOrPage, active.getResult().getPagination().getTotalPage());
            }
            else  if (active.getCode() == 10004){

                // For code 10004, shows a modal dialog whose single action closes it, opens
                // LoginActivity and finishes the host activity.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定",new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();


                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside cannot dismiss it, but setCancelable(true) still lets the back
                // key close it without going to login.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }
            else {
                // Any other code shows the server's message as a failure tip.
                QMUtil.showMsg(context, active.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


}
