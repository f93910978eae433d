/*
 * Shows a paged list of enterprise records, with a header button that opens the editor to add a
 * record and row taps that open it to edit one. initData sets the title, builds the adapter and
 * paging listener, then asks the presenter for page 1. Results come back through showData, which
 * replaces the list on tag 1 and appends otherwise. One request map is shared by the first load
 * and load-more, so its pageNum holds the last page asked for. Bus events tagged 101 or 102 reload
 * from page 1, and onDestroy ends that subscription.
 */
package com.evvemex.smdroid.components.improve.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.adapter.EnterpriseAdapter;
import com.evvemex.smdroid.components.improve.user.event.EnterpriseEvent;
import com.evvemex.smdroid.components.improve.user.model.Enterprise;
import com.evvemex.smdroid.components.improve.user.model.EnterpriseList;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

//企业信息
public class UserEnterpriseActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * The back button closes the screen; only rl_back is bound, so the switch has no other case.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(UserEnterpriseActivity.class)
                .launch();
    }

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EnterpriseAdapter adapter;


    @BindView(R.id.toolbar_title)
    TextView titleBar;

    /**
     * Query parameters for enterpriseList; initRequest replaces the map, while refresh and
     * load-more change only pageNum in place.
     */
    private Map<String, String> map = new HashMap<>();

    int po=0;

    private Disposable enterpriseEventDisposable;

    /**
     * Starts from a fresh map with page size 10 and page 1, and uses tag 1 so that showData
     * replaces the current rows instead of appending.
     */
    private void initRequest(){
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().enterpriseList(1,map);
    }

    @Override
    public void showError(int code, NetError error) {
        // A failure tip is shown only when an error object is present; the code argument is not
        // used.
        if(error!=null)
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tag, Object data) {
        // Results of any other type are ignored.
        if (data instanceof EnterpriseList){
            EnterpriseList user = (EnterpriseList) data;
            if (user.getCode()==200){
                // Tag 1, used by initRequest and refresh, replaces the list; any other tag, such
                // as the page number from load-more, appends.
                if(tag==1){
                    adapter.setData(user.getResult().getList());
                }else{
                    adapter.addData(user.getResult().getList());
                }
                // Passes the current page and the server's total page count so the recycler view
                // can tell when load-more should stop.
                contentLayout.getRecyclerView().setPage(tag,user.getResult().getPagination().getTotalPage());
            }else{
                // A non-200 response shows the server's message and leaves the list unchanged.
                QMUtil.showMsg(context,user.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("企业信息");

        initAdapter();

        initRequest();

        enterpriseEventDisposable = BusProvider.getBus().toFlowable(EnterpriseEvent.class)
                .subscribe(event->{
                    // The event can arrive after the screen has closed, so the reload is skipped
                    // once the context is empty or finishing; tags other than 101 and 102 do
                    // nothing.
                    if(ObjectUtil.isEmpty(context))return;
                    if(context.isFinishing())return;
                    if(event.getTag()==101){
                        initRequest();
                    }
                    if(event.getTag()==102){
                        initRequest();
                    }
                    if(event.getTag()==102){
                        initRequest();
                    }
                });


    }

    private void initAdapter(){
        // The header is inflated without a parent, and its button opens the editor in ADD mode
        // with no record.
        View view= LayoutInflater.from(context).inflate(R.layout.layout_enterprise_head,null,false);
        View btn_enter= view.findViewById(R.id.btn_enter);
        btn_enter.setOnClickListener(v->{
            EdtEnterpriseActivity.launch(context,"ADD",null);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentLayout.getRecyclerView().setLayoutManager(linearLayoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh resets pageNum to 1, and load-more writes the requested page into the shared map
        // before calling the presenter with that same page as the tag.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener(){
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().enterpriseList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", ""+page);
                getP().enterpriseList(page, map);
            }
        });

        contentLayout.getRecyclerView().addHeaderView(view);
        // Pull-to-refresh is turned off here, so reloads come from initRequest through bus events.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    public SimpleRecAdapter getAdapter() {
        // The adapter is created once and reused; a row tap stores its position in po and opens
        // the editor in EDT mode with the tapped record.
        if (adapter == null) {
            adapter = new EnterpriseAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Enterprise, EnterpriseAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Enterprise model, int tag, EnterpriseAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    po=position;
                    EdtEnterpriseActivity.launch(context,"EDT",model);
                }
            });
        }
        return adapter;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Ending the subscription stops the bus callback from reaching this activity after it is
        // destroyed.
        if (enterpriseEventDisposable != null && !enterpriseEventDisposable.isDisposed()) {
            enterpriseEventDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

}
