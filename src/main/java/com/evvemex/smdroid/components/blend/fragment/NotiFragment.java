/*
 * Shows a paged list of notices for one organization, identified by tissueId, and optionally for
 * one group in it. The three inputs are kept both in fields and in the argument Bundle, so an
 * instance recreated through the no-argument constructor can read them back in initData. One map
 * holds the request parameters for the first load, pull-to-refresh, load-more and any
 * NotiRefreshEvent from the event bus, which reloads page 1 until onDestroyView disposes the
 * subscription. Tapping a notice opens NotiDetailActivity with the ids, the notice and assoMsg.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.NotiDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.NotiListAdapter;
import com.evvemex.smdroid.components.blend.event.NotiRefreshEvent;
import com.evvemex.smdroid.components.blend.model.AssoMsg;
import com.evvemex.smdroid.components.blend.model.Noti;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class NotiFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout recyclerView;
    private AssoMsg assoMsg;
    private Map<String, String> map;
    private String tissueId;
    private String groupId;
    private Disposable refreshDisposable;


    /**
     * Stores the values in fields for direct use and also in the arguments, since fields are lost
     * when the system recreates the fragment.
     */
    public NotiFragment(String tissueId,String groupId,AssoMsg assoMsg) {
        this.tissueId=tissueId;
        this.groupId=groupId;
        this.assoMsg=assoMsg;
        Bundle bundle = new Bundle();
        bundle.putString("tissueId", tissueId);
        bundle.putString("groupId", groupId);
        bundle.putSerializable("assoMsg", assoMsg);
        setArguments(bundle);
    }

    /**
     * Used when the system recreates the fragment; initData then restores the values from the
     * arguments.
     */
    public NotiFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }

    NotiListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null tissueId marks an instance whose fields were never set, so all three values are
        // read back from the arguments.
        if (tissueId == null) {
            tissueId = getArguments().getString("tissueId");
            groupId = getArguments().getString("groupId");
            assoMsg = (AssoMsg) getArguments().getSerializable("assoMsg");
        }
        initAdapter();
        map = new HashMap<>();
        map.put("tissueId",tissueId);
        // with a group, request that group's notices
        if(groupId!=null){
            // noticeFlag 1 goes with a group id; without a group, noticeFlag 0 is sent and no
            // groupId key is set.
            map.put("noticeFlag", "1");
            map.put("groupId", groupId);
        }else{
            map.put("noticeFlag", "0");
        }
        map.put("pageSize","10");
        map.put("pageNum","1");
        // The presenter takes the page first and the map second, and the page doubles as the tag
        // seen in showData.
        getP().getAssoNotiList(1,map);

        // Any NotiRefreshEvent posted on the bus reloads page 1 with the same parameters; the
        // subscription is kept so onDestroyView can end it.
        refreshDisposable = BusProvider.getBus().toFlowable(NotiRefreshEvent.class).subscribe(new Consumer<NotiRefreshEvent>() {

            @Override
            public void accept(NotiRefreshEvent updateInfoEvent) throws Exception {
                map.put("pageNum", "1");
                getP().getAssoNotiList(1,map);
            }
        });

    }

    private void initAdapter() {
        setLayoutManager(recyclerView.getRecyclerView());
        recyclerView.getRecyclerView().setAdapter(getAdapter());

        recyclerView.getRecyclerView().setRefreshEnabled(true);
        recyclerView.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.getRecyclerView().useDefLoadMoreView();
        // Refresh resets pageNum to 1; load-more writes the requested page into the map and passes
        // it as the tag, so page 3 arrives in showData with tag 3 and is appended.
        recyclerView.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAssoNotiList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().getAssoNotiList(page,map);
            }
        });
    }


    /**
     * Built once; the click handler passes the clicked notice along with the current tissueId,
     * groupId and assoMsg.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new NotiListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Noti.ResultBean.ListBean, NotiListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Noti.ResultBean.ListBean model, int tag, NotiListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    NotiDetailActivity.launch(context,tissueId,groupId,model,assoMsg);
                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops bus events from requesting data after the view is gone; clearing
        // the field makes a second call do nothing.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if( error != null ){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Uses the adapter field directly, which initAdapter sets through getAdapter before the
        // first request. Tag 1 replaces the rows and other tags append them.
        if (o instanceof Noti) {
            Noti noti = (Noti) o;
            if (tagOrPage == 1) {
                adapter.setData(noti.getResult().getList());
            } else {
                adapter.addData(noti.getResult().getList());
            }
            // Reports the current page and the total page count to the recycler view for its
            // load-more state.
            recyclerView.getRecyclerView().setPage(tagOrPage, noti.getResult().getPagination().getTotalPage());
        }
    }
}
