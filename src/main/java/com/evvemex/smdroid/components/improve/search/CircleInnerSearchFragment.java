/*
 * Shows the inner circles that match a keyword inside one circle, as a paged list that can be
 * refreshed and grown page by page. The owner builds it through instantiate, and initData reads
 * the circle id and keyword back from the arguments. On first setup it wires the list and its
 * adapter, asks the presenter for page 1 and subscribes to circle events that trigger a reload.
 * Presenter replies come back through showData. A positive tag is a list page. Tag -1 is the
 * outcome of a join or code check, which updates the one row remembered in joinPosition.
 */
package com.evvemex.smdroid.components.improve.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.activity.InnerCircleActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.InnerCircleAdapter;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircle;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CircleInnerSearchFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Created once by getAdapter; initData uses a null adapter as the sign that the list, first
     * request and bus subscription have not been set up yet.
     */
    InnerCircleAdapter adapter;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private String circleId;
    private String keyword;
    /**
     * Request parameters shared by the first load, pull-to-refresh and load-more; initRequest
     * replaces the whole map, while the list listeners only rewrite pageNum.
     */
    private Map<String,String> map;
    /**
     * Row whose join or code-check reply is awaited; it must be set before the request so showData
     * can update the right item.
     */
    private int joinPosition;
    private QMUITipDialog tipDialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private Disposable busDisposable;

    /**
     * The id and keyword travel in the argument bundle under "circleId" and "keyword", so they
     * survive the fragment being recreated by the system.
     */
    public static Fragment instantiate(String id,String keyword){
        Bundle args = new Bundle();
        args.putString("circleId",id);
        args.putString("keyword",keyword);
        Fragment fragment = new CircleInnerSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        circleId = args.getString("circleId");
        keyword = args.getString("keyword");
        // When an adapter already exists the setup is skipped, so a second initData call on the
        // same instance neither reloads nor subscribes to the bus twice.
        if(adapter==null){
            initDataFirst();
        }
    }

    private void initDataFirst() {
        initAdapter();
        initRequest();
        receiveBus();
    }

    private void initRequest() {
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("circleId",circleId);
        map.put("keyword",keyword);
        // Tag 1 tells showData to replace the list rather than append to it.
        getP().innerCircleList(1,map);
    }
    private void receiveBus() {
        // Only tags 109, 110 and 111 reload the list; each reload starts again from page 1 with a
        // fresh parameter map.
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class)
                .subscribe(event -> {
                    if(event.getTag()==109 || event.getTag()==110 ||
                            event.getTag()==111){
                        // Events can arrive while the host activity is missing or closing, and
                        // reloading then would work on a dead screen.
                        if (ObjectUtil.isEmpty(context)) return;
                        if (context.isFinishing()) return;
                        initRequest();
                    }
                });
    }
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum to "1" in the shared map, so later load-more requests
                // continue from there.
                map.put("pageNum","1");
                getP().innerCircleList(1,map);

            }
            @Override
            public void onLoadMore(int page) {
                // The page number is passed both in the map and as the tag, so showData knows to
                // append; for example page 3 sends pageNum "3" and tag 3.
                map.put("pageNum",page+"");
                getP().innerCircleList(page,map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    public InnerCircleAdapter getAdapter() {
        if (adapter == null) {
            adapter = new InnerCircleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<InnerCircle, InnerCircleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, InnerCircle model, int tag, InnerCircleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opening the circle's detail screen needs a logged-in account; otherwise the
                    // tap does nothing here.
                    if(AccountManager.getInstance().isLogin(context)){
                        InnerCircleActivity.launch(context,model.getId());
                    }
                }
            });
            adapter.setOnCheckCodeListener((position, innerCircle) -> showEditTextDialog(position,innerCircle));
            adapter.setOnJoinListener((position, innerCircle) -> {
                if(AccountManager.getInstance().isLogin(context)){
                    tipDialog = QMUtil.showLoading(context,"请稍后...");
                    Map<String,String> map = new HashMap<>();
                    map.put("id",innerCircle.getId());
                    // Tag -1 routes the reply to the single-row update in showData instead of the
                    // list handling.
                    joinPosition = position;
                    getP().innerCircleJoin(-1,map);
                }
            });
        }
        return adapter;
    }
    /**
     * Asks for a join code and sends it with the circle id for checking. Only an empty entry is
     * refused, with a toast, and the dialog stays open until a non-empty code is sent.
     */
    private void showEditTextDialog(int position,InnerCircle innerCircle) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("该内部圈需验证码加入")
                .setPlaceholder("在此输入6位验证码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    CharSequence text = builder.getEditText().getText();
                    if (text != null && text.length() > 0) {
                        joinPosition = position;
                        tipDialog = QMUtil.showLoading(context,"请稍后...");
                        Map<String,String> map = new HashMap<>();
                        map.put("id",innerCircle.getId());
                        map.put("joinCode",text.toString());
                        getP().innerCircleCheckCode(-1,map);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "请填入验证码", Toast.LENGTH_SHORT).show();
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any failure closes the loading dialog and shows the message, while the list stays as it was.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if(contentLayout!=null){
            contentLayout.showContent();
        }
        if (data instanceof InnerCircleList) {
            InnerCircleList result = (InnerCircleList) data;
            if(result.getCode() ==200){
                // Page 1 replaces the rows and any later page appends; a non-200 code keeps the
                // current rows and shows the server message.
                if(tagOrPage == 1){
                    adapter.setData(result.getResult().getList());
                }else {
                    adapter.addData(result.getResult().getList());
                }
                // Passing the total page count lets the recycler view decide whether load-more is
                // still offered; with 3 total pages, page 3 ends paging.
                contentLayout.getRecyclerView().setPage(tagOrPage,result.getResult().getPagination().getTotalPage());
            }else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Join and code-check replies are expected to be InnerCircleDetail, and on code 200 the
        // returned circle replaces the row at joinPosition.
        if(tagOrPage==-1){
            InnerCircleDetail result = (InnerCircleDetail) data;
            if(result.getCode() ==200){
                adapter.updateElement(result.getResult(),joinPosition);
            }else{
                QMUtil.showMsg(context,result.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Disposing the bus subscription stops later circle events from starting requests after the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

}
