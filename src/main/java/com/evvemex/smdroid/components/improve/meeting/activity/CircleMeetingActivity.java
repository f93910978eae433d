/*
 * Shows one circle's meetings as a paged, pull-to-refresh list, with a header button for
 * publishing a new meeting. initData reads the circle id from the intent, builds the adapter and
 * asks the presenter for page 1 using the shared query map. The presenter answers through showData
 * or showError. Tapping a row opens the meeting management screen, while a row's delete action
 * asks for confirmation, calls the presenter with page code -3 and shows a loading dialog. Bus
 * events tagged 102 or 103 reload page 1, including the 103 this screen posts itself after a
 * successful delete.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.meeting.adapter.MeetingManageAdapter;
import com.evvemex.smdroid.components.improve.meeting.event.MeetingEvent;
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CircleMeetingActivity extends XActivity<PImprove>
        implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    MeetingManageAdapter adapter;
    private QMUITipDialog tipDialog;
    /**
     * Taken from the launch intent and null when the extra is missing; it is copied into every
     * list query and into the publish screen's bundle.
     */
    private String circleId;
    /**
     * Held so onDestroy can dispose the bus subscription and stop reloads once the screen is gone.
     */
    private Disposable busDisposable;

    /**
     * Puts the circle id under the "circleId" extra, which initData reads back.
     */
    public static void launch(Activity context,  String circleId){
        Router.newIntent(context)
                .to(CircleMeetingActivity.class)
                .putString("circleId",circleId)
                .launch();
    }

    @OnClick({
            R.id.rl_back
    })
    public void click(View view) {
       if (view.getId() == R.id.rl_back){
            finish();
        }
    }
    /**
     * Query parameters reused by every list request: the initial load, refresh, load more and bus
     * reloads. Only pageNum changes between pages, so the pageSize and circleId set in initData
     * carry over.
     */
    Map<String,String> map = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        tvTitle.setText("活动工具");
        initAdapter();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("circleId",circleId);
        // Page 1 makes showData replace the adapter contents instead of appending to them.
        getP().getMeetingCircle(1,map);
        receiveBus();
    }

    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(MeetingEvent.class).subscribe(integerRxBean -> {
            // The bus can deliver while the activity is closing; returning early avoids starting a
            // request for a screen that is going away.
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }

            // Any other tag is ignored. Both listed tags reset to page 1; for example, a 103 after
            // a delete refetches the first ten items, and showData replaces the list with them.
            switch (integerRxBean.getTag()) {
                case 102:
                case 103:
                    map.put("pageSize","10");
                    map.put("pageNum","1");
                    map.put("circleId",circleId);
                    getP().getMeetingCircle(1,map);
                    break;
            }
        });
    }

    private void initAdapter() {
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_circle_meeting_head,null,false);
        // Publishing opens only for a logged-in account; otherwise the tap does nothing. The
        // bundle carries isEdt false and the circle id.
        headView.findViewById(R.id.btn_enter).setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)){
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdt",false);
                bundle.putString("circleId",circleId);
                PubMeetingActivity.launch(context,bundle);
            }

        });
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().noDivider();
        // getAdapter builds the adapter lazily, so this call creates it and wires its click and
        // delete listeners.
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().addHeaderView(headView);

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum, so later load-more pages count up again from page 1.
                map.put("pageNum","1");
                getP().getMeetingCircle(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler view supplies the page number. It is written into the query and
                // also passed as the page so that showData appends rather than replaces; for
                // example, page 3 sends pageNum "3".
                map.put("pageNum",page+"");
                getP().getMeetingCircle(page,map);
            }
        });
    }

    /**
     * Creates the adapter on the first call and returns the same instance afterwards, so initData,
     * showData and the listeners all work on one list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MeetingManageAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Meeting, MeetingManageAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Meeting model, int tag, MeetingManageAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The numeric id is turned into a string by concatenating it with an empty
                    // string.
                    MeetingManageActivity.launch(context,model.getId()+"");
                }
            });
            adapter.setOnDeleteListener((position, meeting) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示").setMessage("是否要删除该活动？")
                        .addAction(0,"取消",QMUIDialogAction.ACTION_PROP_NEGATIVE,(dialog, index) -> {
                            dialog.dismiss();
                        })
                        .addAction(0,"确定",QMUIDialogAction.ACTION_PROP_NEUTRAL,(dialog, index) -> {
                            dialog.dismiss();
                            // A local map, separate from the paging query map, so the delete
                            // request leaves pageNum, pageSize and circleId untouched.
                            Map<String,String> map = new HashMap<>();
                            map.put("id",""+meeting.getId());
                            // -3 is not a page; it tags the response so that showData handles it
                            // as a delete result rather than as a list.
                            getP().deleteMeeting(-3,map);
                            // Stored in a field so that showData or showError can dismiss it when
                            // the delete response arrives.
                            tipDialog = QMUtil.showLoading(context,"请稍后...");
                        }).create(R.style.QMUI_Dialog).show();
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
        // Disposing before super.onDestroy stops bus events from triggering presenter calls after
        // the activity is destroyed.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorType, NetError error) {
        // Closes any loading dialog left open by a delete; an error message is shown only when
        // error is non-null.
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object object) {
        if (tipDialog != null){
            tipDialog.dismiss();
        }
        // Page 1 replaces the rows and any other page appends them. setPage receives the current
        // and total page counts so the recycler view can tell whether more pages can load; for
        // example, page 2 of 5 still allows loading.
        if (object instanceof MeetingList){
            MeetingList meetingList = (MeetingList) object;
            if (page == 1){
                getAdapter().setData(meetingList.getResult().getList());
            }else {
                getAdapter().addData(meetingList.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(page, meetingList.getResult().getPagination().getTotalPage());
        }
        // A response with code 200 counts as a successful delete. Posting event 103 makes
        // receiveBus reload page 1 in this screen and in any other subscriber.
        if (page == -3){
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200){
                ToastUtils.showShort("删除成功");
                BusProvider.getBus().post(
                        new MeetingEvent(103));
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
