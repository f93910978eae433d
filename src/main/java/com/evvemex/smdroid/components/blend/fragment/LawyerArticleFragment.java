/*
 * Lists special articles in a paged, pull-to-refresh list and lets the user follow or unfollow an
 * article's author. One shared request map carries pageSize 10 and the current pageNum to the
 * PBlend presenter. The initial load, pull-to-refresh, load-more, a PostBleacheryEvent on the
 * event bus and a successful follow change all rewrite pageNum and call bleachery. Replies arrive
 * in showData: tag 1 replaces the list, higher pages append, and tag -11 marks the result of a
 * follow or unfollow. The bus subscription made in initData is disposed in onDestroyView.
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
import com.evvemex.smdroid.components.blend.event.PostBleacheryEvent;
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

public class LawyerArticleFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    /**
     * Created in initData and reused by every later request, so each caller sets pageNum before
     * calling bleachery.
     */
    private Map<String, String> map;
    @BindView(R.id.ll_ask)
    LinearLayout llAsk;

    private boolean flag = false;
    SpecialArticleAdapter adapter = null;
    /**
     * Kept so onDestroyView can end the bus subscription; otherwise a later event would call the
     * presenter for a fragment whose views are gone.
     */
    private Disposable bleacheryDisposable;

    @OnClick({R.id.btn_enter})
    public void click(View view) {
        // Only the enter button is routed here. A logged-in user whose verify status is not 2 gets
        // a toast asking for real-name verification and is sent to SelectRpActivity; every other
        // case leaves without further action.
        switch (view.getId()) {
            case R.id.btn_enter:
                if (AccountManager.getInstance().isLogin(context)) {
                    if ((AccountManager.getInstance().getUserInfo().getVerifyStatus())
                            != 2) {
                        getvDelegate().toastShort("请实名认证");
                        SelectRpActivity.launch(context);
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_lawyer;
    }

    /**
     * Following sends only the author's user id, and it uses tag -11 so showData can tell its
     * reply apart from article pages.
     */
    private void focus(SpecialArticle.ResultBean.ListBean item) {
        Map<String,String> map = new HashMap<>();
        map.put("userId",""+item.getUserId());

        getP().focus(-11,map);
    }


    /**
     * Mirrors focus with the same single user id and the same tag -11, so both replies take the
     * same path in showData.
     */
    private void cancelFocus(SpecialArticle.ResultBean.ListBean item) {
        Map<String,String> map = new HashMap<>();
        map.put("userId",""+item.getUserId());
        getP().cancelFocus(-11,map);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // The button label is set in code here, not taken from the layout, which LawyerAskFragment
        // also inflates.
        btnEnter.setText("发布说法");
        // The ask row is shown to users without a token and to logged-in users whose identity id
        // is 3; a missing identity, a missing identity id or any other id hides it.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
                if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())) {
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 3) {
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

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().bleachery(map,1);
        // Any PostBleacheryEvent reloads page 1, so the list picks up new content while this view
        // exists.
        bleacheryDisposable = BusProvider.getBus()
                .toFlowable(PostBleacheryEvent.class)
                .subscribe(new Consumer<PostBleacheryEvent>() {
                    @Override
                    public void accept(PostBleacheryEvent updateInfoEvent) throws Exception {
                        map.put("pageNum", "1");
                        getP().bleachery(map,1);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposed before the superclass tears down the view, and nulled so a second call does
        // nothing.
        if (bleacheryDisposable != null) {
            bleacheryDisposable.dispose();
            bleacheryDisposable = null;
        }
        super.onDestroyView();
    }

    private void initAdapter() {
        //初始化适配器
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // Load-more calls onLoadMore with the next page number, which is copied into the shared
        // map and also passed as the tag, so showData knows to append.
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().bleachery(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: after page 1, reaching the end gives page 2, so pageNum becomes "2" and
                // the reply to bleachery(map, 2) is appended.
                map.put("pageNum", "" + page);
                getP().bleachery(map,page);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SpecialArticleAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticle.ResultBean.ListBean model, int tag, SpecialArticleAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the article detail screen with the article id as a string and the
                    // fixed value 2.
                    SpecialArticleDetailActivity.launch(context, ""+model.getId(),2);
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
    public void showError(int tag, NetError error) {
        // A null error shows nothing; otherwise its message appears in a failure tip.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof SpecialArticle) {
            SpecialArticle articles = (SpecialArticle) o;
            if (tagOrPage == 1) {
                getAdapter().setData(articles.getResult().getList());
            } else {
                getAdapter().addData(articles.getResult().getList());
            }
            // The total page count from the reply tells the list whether more pages remain for
            // load-more, e.g. page 3 of 3 is the last.
            contentLayout.getRecyclerView().setPage(tagOrPage, articles.getResult().getPagination().getTotalPage());
        }
        // In this file, tag -11 comes from focus and cancelFocus. The reply is read as a
        // BaseModel: code 200 reloads page 1 so the shown follow state is refreshed, and any other
        // code shows the server's message.
        if (tagOrPage == -11) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                map.put("pageNum","1");
                getP().bleachery(map,1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
