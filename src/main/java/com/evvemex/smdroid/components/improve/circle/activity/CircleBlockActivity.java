/*
 * Shows one circle's blocks as swipeable tabs, with one article-list fragment per block. initData
 * reads the circle id and title from the intent that launch fills, requests the circle detail with
 * tag -1 and subscribes to the event bus. The presenter answers through showData, where tags -1
 * and -2 both store the result and rebuild the tabs through updateTab. A bus CircleEvent with tag
 * 107, which CircleBlockManageActivity posts after a block is added, renamed or deleted, triggers
 * a -2 reload, while tag 103 closes the screen; the subscription is disposed in onDestroy.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.improve.article.fragment.CircleArticleRedFragment;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.Block;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleBlockActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Kept across reloads so that updateTab swaps the new fragments into the same adapter instead
     * of creating a second one.
     */
    protected BaseFragmentAdapter stateAdapter;//Fragment适配器
    /**
     * Latest circle detail from the server; updateTab reads its block list and admin flag, so it
     * must be set before updateTab runs.
     */
    private CircleItem resultData;
    /**
     * Circle id taken from the intent, reused for every detail request and handed to each block
     * fragment.
     */
    private String circleId;
    /**
     * Held so that onDestroy can dispose the subscription; otherwise the lambda would keep
     * reacting to events after this screen has closed.
     */
    private Disposable busDisposable;

    /**
     * Starts this screen with the extras "circleId" and "name", the same keys that initData reads
     * back.
     */
    public static void launch(Activity context,String name,String circleId){
        Router.newIntent(context)
                .to(CircleBlockActivity.class)
                .putString("circleId", circleId)
                .putString("name", name)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        String name = getIntent().getStringExtra("name");
        tvTitle.setText(name);
        // Tag -1 marks the first load, so showData takes the initInfo path for this response.
        initRequest(-1);
        receiveBus();
    }

    /**
     * The tag goes through the presenter and comes back in showData or showError, which lets a
     * response be routed to the request that caused it.
     */
    private void initRequest(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(tag, map);
    }

    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class)
                .subscribe(circleEvent -> {
                    if (circleEvent.getTag() == 103) {
                        finish();
                    }
                    if (circleEvent.getTag() == 107) {
                        // Skips the reload when the screen is already gone or closing, because the
                        // response would only redraw a page that is going away.
                        if (ObjectUtil.isEmpty(context)) return;
                        if (context.isFinishing()) return;
                        initRequest(-2);
                    }
                });
    }

    @Override
    protected void onDestroy() {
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
        return R.layout.activity_circle_block;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error!=null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tagOrPage == -1) {
            CircleDetail result = (CircleDetail) data;
            // Code 200 means success; any other code shows the server's message and leaves
            // resultData unchanged.
            if (result.getCode() == 200) {
                resultData = result.getResult();
                initInfo();
            } else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -2) {
            CircleDetail result = (CircleDetail) data;
            if (result.getCode() == 200) {
                resultData = result.getResult();
                updateTab();
            } else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    private void initInfo() {
        updateTab();
    }

    /**
     * Builds one fragment and one title per block, in list order, so index i of fragments matches
     * index i of names. For example, blocks A (id 5) and B (id 9) give fragments for "5" and "9"
     * with tabs "A" and "B". An empty block list gives a pager with no pages.
     */
    public void updateTab() {
        ArrayList fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();

        for (Block item:resultData.getBlockList()
             ) {
            fragments.add(CircleArticleRedFragment.instantiate(
                    circleId,
                    true,
                    ""+item.getId(),
                    resultData.isAdminFlag()));
            names.add(item.getBlockName());
        }

        if (stateAdapter==null){
            stateAdapter=new BaseFragmentAdapter(getSupportFragmentManager(),fragments,names);
        }else {
            stateAdapter.setFragments(getSupportFragmentManager(),fragments,names);
        }
        //获得设置适配器
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);
        // Every rebuild, including a 107-triggered reload, puts the selection back on the first
        // tab.
        tabLayout.setCurrentTab(0);

        // Keeps up to three pages on each side of the current one alive, so nearby block lists are
        // not recreated while swiping.
        viewPager.setOffscreenPageLimit(3);
    }
}
