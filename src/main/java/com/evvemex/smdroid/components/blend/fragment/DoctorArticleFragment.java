/*
 * Shows a paged list of SpecialArticle items fetched through the PBlend presenter's
 * bleacheryDoctor call. The list reloads from page one on pull-to-refresh, on a
 * PostBleacheryDoctorEvent from the bus, and after a successful focus or cancel-focus reply. One
 * shared map carries the query: pageSize stays "10" and pageNum is rewritten before every request.
 * The page number is also passed as the tag that showData uses to choose between replacing and
 * appending. initData must run before any listener fires, because it builds that map and the
 * adapter. The bus subscription it opens is disposed in onDestroyView.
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
import com.evvemex.smdroid.components.blend.activity.SpecialArticleDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.SpecialArticleAdapter;
import com.evvemex.smdroid.components.blend.event.PostBleacheryDoctorEvent;
import com.evvemex.smdroid.components.blend.model.SpecialArticle;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.my.activity.SelectRpActivity;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class DoctorArticleFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.btn_enter)
    TextView btnEnter;

    @BindView(R.id.ll_ask)
    LinearLayout llAsk;

    /**
     * Built lazily by getAdapter and then reused, so every caller shares one adapter and its
     * listeners.
     */
    SpecialArticleAdapter adapter=null;


    private boolean flag;

    /**
     * Paging query created in initData and mutated in place by the refresh, load-more and bus
     * handlers, so those handlers depend on initData having run first.
     */
    private Map<String, String> map;

    /**
     * Kept so onDestroyView can end the bus subscription opened in initData.
     */
    private Disposable busDisposable;

    /**
     * Acts only for a logged-in user whose verify status is not 2; for that user it shows a toast
     * and opens SelectRpActivity.
     */
    @OnClick({R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_enter: {
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                        getvDelegate().toastShort("请实名认证");
                        SelectRpActivity.launch(context);
                    }
                }
            }
            break;
        }
    }

    /**
     * Uses a fresh local map that shadows the paging map, so pageNum and pageSize are left
     * untouched. Tag -11 marks the reply so showData can tell it apart from page results.
     */
    private void focus(SpecialArticle.ResultBean.ListBean item) {
        Map<String, String> map = new HashMap();
        map.put("userId", item.getUserId() + "");
        getP().focus(-11, map);
    }


    /**
     * Same request shape and tag as focus, so a successful reply takes the same page-one reload
     * path in showData.
     */
    private void cancelFocus(SpecialArticle.ResultBean.ListBean item) {
        Map<String, String> map = new HashMap();
        map.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, map);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Runs first so the adapter and the refresh listeners exist before the first request's
        // result reaches showData.
        initAdapter();
        btnEnter.setText("发布文章");
        // Without a token the panel is shown. With a token, it is shown only when the identity and
        // its id are both present and the id equals 6; any missing step hides it.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
                if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())) {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 6) {
                        llAsk.setVisibility(View.VISIBLE);
                    } else {
                        llAsk.setVisibility(View.GONE);
                    }
                } else {
                    llAsk.setVisibility(View.GONE);
                }
            } else {
                llAsk.setVisibility(View.GONE);
            }
        } else {
            llAsk.setVisibility(View.VISIBLE);
        }
        // Page 1 is sent both as pageNum and as the tag, so showData replaces the adapter's list
        // rather than appending to it.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().bleacheryDoctor(map,1);

        // Each event resets pageNum to "1" and reloads, reusing the same map so pageSize stays
        // "10".
        busDisposable = BusProvider.getBus().toFlowable(PostBleacheryDoctorEvent.class).subscribe(new Consumer<PostBleacheryDoctorEvent>() {
            @Override
            public void accept(PostBleacheryDoctorEvent updateInfoEvent) throws Exception {
                map.put("pageNum", "1");
                getP().bleacheryDoctor(map,1);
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
                // Refresh always restarts at page one, even after several load-more pages.
                map.put("pageNum","1");
                getP().bleacheryDoctor(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // The library's page number becomes both the query value and the tag. For example,
                // page 3 sets pageNum to "3", and showData(3, …) appends the new items.
                map.put("pageNum",page+"");
                getP().bleacheryDoctor(map,page);
            }
        });
    }


    public SimpleRecAdapter getAdapter() {
        // Item clicks open SpecialArticleDetailActivity with the item id as a string and 1 as the
        // second argument. The focus and cancel callbacks forward the tapped item to focus or
        // cancelFocus.
        if (adapter== null) {
            adapter = new SpecialArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    SpecialArticleDetailActivity.launch(context,model.getId()+"",1);
                }
            });
            adapter.setOnFocusListener(new SpecialArticleAdapter.OnFocusListener() {
                @Override
                public void onFocus(SpecialArticle.ResultBean.ListBean item, int position) {
                    focus(item);
                }
            });
            adapter.setOnCancelFocusListener(new SpecialArticleAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(SpecialArticle.ResultBean.ListBean item, int position) {
                    cancelFocus(item);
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
        // A null error produces no message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof SpecialArticle) {
            SpecialArticle doctorDynamic = (SpecialArticle) o;
            // Tag 1 replaces the list and any other page tag appends. setPage then receives the
            // current page and the server's total page count for the recycler view's paging.
            if (tagOrPage==1) {
                getAdapter().setData(doctorDynamic.getResult().getList());
            } else {
                getAdapter().addData(doctorDynamic.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, doctorDynamic.getResult().getPagination().getTotalPage());
        }
        // Tag -11 is the focus or cancel-focus reply and is cast to BaseModel. Code 200 reloads
        // page one; any other code shows the server message.
        if (tagOrPage == -11) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().bleacheryDoctor(map,1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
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
        // Disposed before super.onDestroyView so the bus handler stops reaching the presenter once
        // the view is torn down. Nulling the field makes a repeated call skip the dispose.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        busDisposable = null;
        super.onDestroyView();
    }
}
