/*
 * Shows a paged list of AskLaw items fetched through the PBlend presenter's askDoctorList call,
 * with tapped items opening AskSloveDetailActivity. One shared map holds pageSize "10" and a
 * pageNum that is rewritten before each request. The requested page doubles as the tag that
 * showData uses to replace page one or append later pages. A PostDoctorEvent on the bus triggers a
 * reload from page one. That subscription is opened in initData and disposed in onDestroyView.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.activity.AskSloveDetailActivity;
import com.evvemex.smdroid.components.blend.activity.PostDoctorAskActivity;
import com.evvemex.smdroid.components.blend.adapter.AskLawyerAdapter;
import com.evvemex.smdroid.components.blend.event.PostDoctorEvent;
import com.evvemex.smdroid.components.blend.model.AskLaw;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.my.activity.SelectRpActivity;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class DoctorAskFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.btn_enter)
    TextView btnEnter;

    @BindView(R.id.ll_ask)
    LinearLayout llAsk;

    /**
     * Created by getAdapter, which initAdapter calls; showData uses this field directly, so it
     * relies on initAdapter having run first.
     */
    AskLawyerAdapter adapter;


    private boolean flag;

    /**
     * Query shared by initData, the refresh and load-more listeners and the bus handler; each of
     * them sets pageNum before calling the presenter.
     */
    private Map<String, String> map;

    /**
     * Kept so onDestroyView can end the PostDoctorEvent subscription.
     */
    private Disposable postDoctorDisposable;

    @OnClick({R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_enter: {
                // Only logged-in users proceed. A verify status other than 2 gets a toast and
                // SelectRpActivity; status 2 opens PostDoctorAskActivity.
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                        getvDelegate().toastShort("请实名认证");
                        SelectRpActivity.launch(context);
                    } else {
                        PostDoctorAskActivity.launch(context);
                    }
                }
            }
            break;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // Must precede the first request so the adapter field is set before showData writes to it.
        initAdapter();
        btnEnter.setText("名医咨询");
        // This is the inverse of the article list's rule. The panel is hidden only when a token
        // exists and the identity id equals 6; a missing token, identity or id shows it.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
                if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())) {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 6) {
                        llAsk.setVisibility(View.GONE);
                    } else {
                        llAsk.setVisibility(View.VISIBLE);
                    }
                } else {
                    llAsk.setVisibility(View.VISIBLE);
                }
            } else {
                llAsk.setVisibility(View.VISIBLE);
            }
        } else {
            llAsk.setVisibility(View.VISIBLE);
        }
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Tag 1 makes showData replace the adapter's contents.
        getP().askDoctorList(map,1);

        // Each event resets pageNum to "1" before reloading, so a list that was scrolled to later
        // pages restarts from the top.
        postDoctorDisposable = BusProvider.getBus().toFlowable(PostDoctorEvent.class).subscribe(new Consumer<PostDoctorEvent>() {
            @Override
            public void accept(PostDoctorEvent updateInfoEvent) throws Exception {

                map.put("pageNum", "1");
                getP().askDoctorList(map,1);

            }
        });

    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().askDoctorList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 2 sets pageNum to "2" and passes 2 as the tag, so the reply is
                // appended rather than replacing the list.
                map.put("pageNum",page+"");
                getP().askDoctorList(map,page);
            }
        });
    }


    public SimpleRecAdapter getAdapter() {
        // Built once. The item click passes the item id as a string and 2 as the second argument
        // to AskSloveDetailActivity.
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AskSloveDetailActivity.launch(context,model.getId()+"",2);
                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Nothing is shown when the error is null.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Only AskLaw replies are handled, and any other object is ignored. setPage then receives
        // the returned page tag and the total page count from the reply's pagination.
        if (o instanceof AskLaw) {
            AskLaw askLaw = (AskLaw) o;
            if (tagOrPage==1) {
                adapter.setData(askLaw.getResult().getList());
            } else {
                adapter.addData(askLaw.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, askLaw.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_lawyer;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view is destroyed so a late event no longer triggers a request. The
        // field is nulled so a repeated call skips the dispose.
        if (postDoctorDisposable != null && !postDoctorDisposable.isDisposed()) {
            postDoctorDisposable.dispose();
        }
        postDoctorDisposable = null;
        super.onDestroyView();
    }
}
