/*
 * Shows a paged, pull-to-refresh team list from PMy's myTeamList, ten rows per page and filtered
 * by a flag string. The flag comes from the constructor or, when the fragment was built without
 * one, from its arguments bundle. initData sends it in the shared query map with page 1. Refresh
 * and load-more change only pageNum. showData replaces rows on page 1, appends them otherwise, and
 * answers code 10004 with a dialog leading to LoginActivity. Rows have no click handling.
 */
package com.evvemex.smdroid.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.adapter.TeamAdapter;
import com.evvemex.smdroid.components.my.model.Team;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CenterTeamFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    TeamAdapter adapter = null;
    private Map< String, String> map;
    /**
     * Filter value sent with every request as "flag".
     */
    private  String flag;

    /**
     * Stores flag both in the field and in the arguments bundle, so it can still be read after the
     * field is lost.
     */
    public CenterTeamFragment(String flag){
        this.flag = flag;
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        setArguments(bundle);
    }

    /**
     * Android uses this constructor when it recreates the fragment; the flag then has to come from
     * the arguments.
     */
    public CenterTeamFragment() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to the arguments when the field is null; this needs arguments to exist, since
        // getArguments() returns null when none were set.
        if (flag == null) flag = getArguments().getString("flag");

        // The listeners installed here use map only once they fire, which is after it is built
        // below.
        initAdapter();
        map = new HashMap<>();
        map.put("flag",flag);
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().myTeamList(1, map);
    }


    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to "1" makes the reply replace the existing rows.
                map.put("pageNum","1");
                getP().myTeamList(1,map);
            }

            @Override
            public void onLoadMore(int page) {

                // For page 2, pageNum becomes "2" while flag and pageSize stay as first set.
                map.put("pageNum",page+"");
                getP().myTeamList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);


    }

    public SimpleRecAdapter getAdapter() {

       // Created once; no click listener is attached, so rows are display-only.
       if (adapter==null){

           adapter = new TeamAdapter(context);
       }
        return adapter;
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
        // Replies other than Team are ignored.
        if (o instanceof Team){

            Team team = (Team)o;
            if (team.getCode()==200) {

                // Page 1 replaces all rows, and later pages append to them.
                if (tagOrPage == 1) {
                    getAdapter().setData(team.getResult().getList());
                } else {
                    getAdapter().addData(team.getResult().getList());
                }
                // Hands the recycler view the current page and the server's total page count for
                // load-more paging.
                contentLayout.getRecyclerView().setPage(tagOrPage, team.getResult().getPagination().getTotalPage());
            }
            else if (team.getCode() == 10004){

                // Code 10004 shows a modal dialog whose single action closes it, opens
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
                dialog.setCanceledOnTouchOutside(false);
                // The back key can still dismiss it without going to login, although outside
                // touches cannot.
                dialog.setCancelable(true);
                dialog.show();
            }
            else {
                // Other codes show the server's message as a failure tip.
                QMUtil.showMsg(context, team.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


}
