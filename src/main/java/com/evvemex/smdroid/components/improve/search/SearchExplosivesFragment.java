/*
 * Shows one keyword's results from the presenter's explosivesList request in a paged list, with a
 * like action and a two-entry options menu on each row. initData requests page 1 through the
 * PImprove presenter. Pull-to-refresh and load-more resend the same parameters with a new pageNum.
 * Every reply returns through showData or showError: positive tags are page numbers, while -4
 * marks a like reply whose row is found through po.
 */
package com.evvemex.smdroid.components.improve.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.evvemex.smdroid.components.improve.explosives.adapter.ExplosivesAdapter;
import com.evvemex.smdroid.components.improve.explosives.model.Explosive;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosiveResult;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosivesList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.activity.SubmitActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchExplosivesFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Sent as the "source" extra, together with "source_position", when a row opens the detail
     * screen.
     */
    public static final String TAG_SOURCE = "SearchExplosivesFragment";

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    ExplosivesAdapter adapter;
    private QMUITipDialog tipDialog;

    private QMUIListPopup mListPopup;
    /**
     * Row of the last like tap; the -4 reply updates that row.
     */
    private int po = 0;
    private Map<String, String> map;

    /**
     * Stores the keyword under "content"; initData copies it into the "keyword" request parameter.
     */
    public static Fragment instantiate(String content) {
        Bundle args = new Bundle();
        args.putString("content",content);

        Fragment fragment = new SearchExplosivesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        String content = getArguments().getString("content");
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", content);
        getP().explosivesList(1, map);

        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum to 1 and uses tag 1, so showData replaces the rows
                // instead of appending.
                map.put("pageNum", "1");
                getP().explosivesList(1, map);
            }
            @Override
            public void onLoadMore(int page) {
                // Load-more sends the page number both as pageNum and as the tag; for example,
                // page 2 is appended after page 1.
                map.put("pageNum", "" + page);
                getP().explosivesList(page, map);
            }
        });

        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    public ExplosivesAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ExplosivesAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Explosive, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, Explosive model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", model.getId());
                    // Along with the id, the detail screen receives this fragment's source tag and
                    // the tapped position.
                    bundle.putString("source", TAG_SOURCE);
                    bundle.putInt("source_position", position);
                    ExplosivesDetailActivity.launch(context, bundle);
                }
            });

            adapter.setOnPriseClickListener((position, item) -> {
                po = position;
                prise(item.getId());
            });


            adapter.setOnOptionsClickListener((position, item, view) -> {
                initListPopupIfNeed(position, item);
                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            });

        }
        return adapter;
    }

    private void initListPopupIfNeed(int position, Explosive item) {
        // The popup is built once; create runs on every tap to bind the handler to the current
        // row.
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "不感兴趣",
                    "举报内容"
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);
            ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        }

        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 150), QMUIDisplayHelper.dp2px(getContext(), 100), (adapterView, view, which, itemId) -> {
            // Choice 0 needs a login and removes the row locally before sending composeType 3 with
            // tag -1000. Choice 1 opens SubmitActivity without a login check.
            if (which == 0 && AccountManager.getInstance().isLogin(context)) {
                getAdapter().removeElement(position);

                Map<String, String> map = new HashMap<>();
                map.put("composeType", "3");
                map.put("composeId", item.getId());
                getP().notIntrested(-1000, map);
            }
            if (which == 1) {
                SubmitActivity.launch(context);
            }
            mListPopup.dismiss();
        });
    }


    /**
     * The id is sent as reportId under tag -4, and a loading dialog stays up until the reply.
     */
    private void prise(String ID) {
        Map<String, String> map = new HashMap<>();
        map.put("reportId", ID);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().priseExplosives(-4, map);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Closes the loading dialog on any failure; the message appears only if an error object is
        // given.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (data instanceof ExplosivesList) {
            ExplosivesList list = (ExplosivesList) data;
            // Page 1, from initData or refresh, replaces the rows; higher pages append.
            if (tagOrPage == 1) {
                getAdapter().setData(list.getResult().getList());
            } else {
                getAdapter().addData(list.getResult().getList());
            }
            recyclerView.setPage(tagOrPage, list.getResult().getPagination().getTotalPage());

            // Hint and list visibility depend on the total rows held, so the hint shows only when
            // nothing at all has been found.
            if (adapter.getDataSource().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }
        if (tagOrPage == -4) {
            ExplosiveResult explosiveResult = (ExplosiveResult) data;
            if (explosiveResult.getCode() == 200) {
                Explosive explosive = explosiveResult.getResult();
                // Only the like flag and count are copied into the existing row at po, so its
                // other fields are kept; that row is then redrawn.
                adapter.getDataSource().get(po).setZanFlag(explosive.isZanFlag());
                adapter.getDataSource().get(po).setLikeCount(explosive.getLikeCount());
                adapter.updateElement(adapter.getDataSource().get(po), po);
            } else {
                QMUtil.showMsg(context, explosiveResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
