/*
 * Lists text snippets fetched page by page through the PImprove presenter, lets the user pick one,
 * and returns it to the caller as the "text" extra with RESULT_OK. initData sets the toolbar,
 * builds the list and asks for page 1. Refresh and load-more reuse the shared query map and change
 * only pageNum. Responses arrive in showData, where page 1 replaces the adapter data and later
 * pages are appended. The confirm menu then reads the checked item back from the adapter, whose
 * row click leaves one item checked.
 */
package com.evvemex.smdroid.components.improve.poster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.poster.adapter.TextGateAdapter;
import com.evvemex.smdroid.components.improve.poster.model.TextGate;
import com.evvemex.smdroid.components.improve.poster.model.TextGateList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class TextGateActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Query parameters shared by the first load, refresh and load-more; after initData only
     * pageNum changes.
     */
    Map<String, String> map = new HashMap<>();


    TextGateAdapter adapter;

    /**
     * The request code lets the caller receive the chosen text in its activity-result callback.
     */
    public static void launch(Activity activity, int request) {
        Router.newIntent(activity)
                .to(TextGateActivity.class)
                .requestCode(request)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitle.setText("文案库");
        tvMenu.setText("确定");
        tvMenu.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // Must run before the first request, because showData uses the adapter field directly and
        // it is only created through getAdapter here.
        initAdapter();

        map.put("pageNum", "1");
        map.put("pageSize", "20");
        map.put("type", "20");
        // The page number travels with the map; showData treats tagOrPage 1 as a fresh list.
        getP().textGate(1, map);
    }

    private void initAdapter() {
        contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        LinearLayoutManager llm = new LinearLayoutManager(context);
        contentLayout.getRecyclerView().setLayoutManager(llm);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                map.put("pageNum", "1");
                getP().textGate(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: load-more with page 3 sets pageNum to "3", and the response is appended
                // after pages 1 and 2.
                map.put("pageNum", page + "");
                getP().textGate(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();//使用默认风格

    }

    /**
     * Created lazily, so one adapter instance serves the whole screen.
     */
    public TextGateAdapter getAdapter() {
        if (adapter == null) {
            adapter = new TextGateAdapter(context);
        }
        return adapter;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tagOrPage, NetError error) {

        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object t) {

        // Responses of any other type are ignored.
        if (t instanceof TextGateList) {
            TextGateList category = (TextGateList) t;
            // Only code 200 updates the list; any other code shows the server's message and leaves
            // the list as it was.
            if (category.getCode() == 200) {
                if (tagOrPage == 1) {
                    adapter.setData(category.getResult().getList());
                } else {
                    adapter.addData(category.getResult().getList());
                }
                // Passes the current page and the server's total page count to the list, which
                // uses them for its load-more state.
                contentLayout.getRecyclerView().setPage(tagOrPage,
                        category.getResult().getPagination().getTotalPage());
            } else {
                QMUtil.showMsg(context, category.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back: {
                finish();
            }
            break;
            case R.id.rl_menu: {//确定

                // The loop keeps overwriting word, so if several items were checked the last one
                // wins; with none checked it stays empty.
                String word = "";
                for (TextGate t : adapter.getDataSource()) {
                    if (t.isChecked()) {
                        word = t.getContent();
                    }
                }
                // isEmpty is also true for null content, so a checked item with no text is treated
                // as no selection.
                if (TextUtils.isEmpty(word)) {
                    QMUtil.showMsg(context, "请选择文案", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // The caller reads the chosen text from the "text" extra.
                Intent intent = new Intent();
                intent.putExtra("text", word);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
            break;
            default:
                break;
        }
    }


}
