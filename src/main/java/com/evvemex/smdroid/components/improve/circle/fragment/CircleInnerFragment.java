/*
 * Lists the inner circles of one circle page by page, and lets the user open, create or join them.
 * initData sets up the adapter and requests page 1 only on its first run. Each call also
 * resubscribes to CircleEvent on the bus, so that tags 109, 110 and 111 reload the list from page
 * 1. Joining, either directly or with a code typed into a dialog, sends a request tagged -1 and
 * records the row in po; showData then writes the returned circle back into that row. The loading
 * tip shown for these requests is dismissed by any result or error.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.activity.InnerCircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.InnerCircleCreateActivity;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 *
 * describe：圈子主页-内圈列表
 */
public class CircleInnerFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    InnerCircleAdapter adapter;
    private Map<String, String> map;
    /**
     * Row position of the most recent join or code check. The -1 response updates this row, so a
     * second request sent before the first returns changes which row the first response updates.
     */
    private int po;
    private String circleId;
    /**
     * Loading tip for join and code requests. Each new request replaces it, and showData and
     * showError dismiss it.
     */
    private QMUITipDialog tipDialog;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Current bus subscription, disposed before resubscribing and in onDestroy so that at most one
     * is live.
     */
    private Disposable busDisposable;

    /**
     * Factory method; it sets only circleId, which initData reads back.
     */
    public static Fragment instantiate(String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        Fragment fragment = new CircleInnerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.float_pub,R.id.float_top})
    public void click(View view){
        // float_top jumps the list to its first row; float_pub opens the create screen for this
        // circle.
        switch (view.getId()) {
            case R.id.float_top:
                contentLayout.getRecyclerView().scrollToPosition(0);
                break;
            case R.id.float_pub:
                InnerCircleCreateActivity.launch(context,circleId);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //得到传入的字符串，即圈子id
        circleId = getArguments().getString("circleId");
        // A non-null adapter means setup has already run, so repeat calls skip both setup and the
        // first-page request.
        if (null == adapter) {
            initAdapter();
            initRequest();

        }
        // Runs on every initData call, unlike the setup above; receiveBus disposes any earlier
        // subscription itself.
        receiveBus();
    }
    private void initRequest() {

        //取一次值
        map = new HashMap<>();
        // The map is rebuilt on each call, so a reload triggered by the bus also resets pageNum to
        // 1, and tag 1 replaces the list.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", circleId);
        //内部圈子列表
        getP().innerCircleList(1,map);
    }

    private void receiveBus() {

        //接收更新事件
        if (busDisposable != null) busDisposable.dispose();
        busDisposable = BusProvider.getBus()
                .toFlowable(CircleEvent.class)
                .subscribe(event -> {
                    // Only tags 109, 110 and 111 trigger a reload; other CircleEvent tags are
                    // ignored.
                    if (event.getTag() == 109||event.getTag() == 110||event.getTag() == 111) {

                        // Skips the reload when the host activity is missing or finishing, so no
                        // request is sent for a closing screen.
                        if (ObjectUtil.isEmpty(context)) return;
                        if (context.isFinishing()) return;

                        //内部圈子列表
                        initRequest();
                    }
                });
    }

    private void initAdapter() {

        // The create button in this view opens the create screen only when AccountManager reports
        // a logged-in user.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_inner_circle_head, null);
        //发布创建内圈
        headerView.findViewById(R.id.btn_enter).setOnClickListener(view -> {
            if(AccountManager.getInstance().isLogin(context)){
                InnerCircleCreateActivity.launch(context,circleId);
            }
        });

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh asks for page 1, which replaces the rows. Load-more asks for the page
        // XRecyclerView passes; for example, 2 is appended. Both reuse the map from initRequest.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum",String.valueOf(1));
                //内部圈子列表
                getP().innerCircleList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",String.valueOf(page));
                //内部圈子列表
                getP().innerCircleList(page,map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().useDefLoadMoreView();

    }


    /**
     * Creates the adapter lazily and wires its callbacks. A row click opens that inner circle, a
     * code-required row opens the code dialog, and the join action sends a join request.
     */
    public InnerCircleAdapter getAdapter() {

        if (adapter == null) {

            adapter = new InnerCircleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<InnerCircle, InnerCircleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, InnerCircle model, int tag, InnerCircleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                        //内部圈详情
                    InnerCircleActivity.launch(context, model.getId());

                }
            });

            //点击验证码进行验证加入
            adapter.setOnCheckCodeListener((position, circle) -> {

                showEditTextDialog(position,circle);

            });


            //点击加入
            adapter.setOnJoinListener((position, circle) -> {

                // The loading tip stays up until showData or showError dismisses it.
                tipDialog = QMUtil.showLoading(context, "请稍后...");

                // A local map, separate from the paging map, that holds only the circle id.
                Map<String, String> map = new HashMap<>();
                map.put("id", circle.getId());
                // Saved before the request so that the -1 response updates the right row.
                po = position;
                //加入内圈
                getP().innerCircleJoin(-1, map);

            });

        }
        return adapter;
    }

    private void showEditTextDialog(int position,InnerCircle circle) {
        // Built on getActivity(), so the fragment must be attached.
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("该内部圈需验证码加入")
                .setPlaceholder("在此输入6位验证码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // Empty input keeps the dialog open and shows a toast. Any non-empty text
                        // is sent as typed, as joinCode.
                        if (text != null && text.length() > 0) {

                            po = position;
                            //验证验证码
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            Map<String, String> pram = new HashMap<>();
                            pram.put("id", circle.getId());
                            // Uses the same -1 tag as the direct join, so showData treats both
                            // responses as InnerCircleDetail.
                            pram.put("joinCode", text.toString());
                            //验证内圈验证码
                            getP().innerCircleCheckCode(-1,pram);

                            // The dialog closes only after the request has been sent.
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "请填入验证码", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).create(mCurrentDialogStyle).show();
    }


    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Dismisses a pending loading tip and stops the refresh spinner for any failed request.
        if (tipDialog != null) tipDialog.dismiss();
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }

        if (error != null) {
            if (contentLayout != null) contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {

        // Every result clears the loading tip and shows the content view. It then branches on type
        // for the list, or on tag -1 for a join.
        if (tipDialog != null) tipDialog.dismiss();
        if (contentLayout != null) contentLayout.showContent();
        //内部圈子列表
        if(o instanceof InnerCircleList){
            InnerCircleList data = (InnerCircleList) o;
            // On code 200, page 1 replaces the rows, later pages append, and setPage records the
            // page and totalPage. Other codes show the server message.
            if (data.getCode() == 200) {
                if (tagOrPage == 1)
                    adapter.setData(data.getResult().getList());
                else
                    adapter.addData(data.getResult().getList());
                contentLayout.getRecyclerView().setPage(tagOrPage, data.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        //加入内圈
        if (tagOrPage == -1) {

            // Chosen by tag, so join and code-check responses must be InnerCircleDetail. The
            // returned circle replaces the row at po; for example, a join at position 4 refreshes
            // row 4 with its new state.
            InnerCircleDetail data = (InnerCircleDetail) o;
            if (data.getCode() == 200) {
                InnerCircle item = data.getResult();
                adapter.updateElement(item, po);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }



    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        // The layout must provide content_layout, float_pub and float_top for the bindings above.
        return R.layout.fragment_list_pub;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Ends the bus subscription so that events stop reaching this fragment once it is
        // destroyed.
        if (busDisposable != null) busDisposable.dispose();
        super.onDestroy();
    }

}
