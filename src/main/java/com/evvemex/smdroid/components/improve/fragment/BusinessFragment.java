/*
 * Hosts a five-tab pager whose pages are BusinessResFragment instances for indexes 0 to 4, with
 * tab titles kept in a parallel list. initData builds both lists, creates or refreshes the adapter
 * and binds the SlidingTabLayout to the ViewPager. The flags isViewInitiated and isDataInitiated
 * gate prepareFetchData, so it reports true once the view exists and the page is visible. When the
 * fragment is hidden or loses its visible hint, each child page is paused directly.
 */
package com.evvemex.smdroid.components.improve.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter1;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.fragment.ArticleFragment2;
import com.evvemex.smdroid.components.improve.business.fragment.BusinessResFragment;
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.explosives.event.ExplosivesEvent;
import com.evvemex.smdroid.components.improve.search.HomeSearchActivity;
import com.evvemex.smdroid.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends XFragment {
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Starts as an empty list so setUserVisibleHint and onHiddenChanged can loop over it without a
     * null check before initData fills it.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;
    protected BaseFragmentAdapter1 stateAdapter;

    @OnClick({R.id.card_search})
    public void click(View v){

        switch (v.getId()){
            case R.id.card_search:
                // Opens the search screen from the search card; card_search is the only id bound
                // to this handler.
                HomeSearchActivity.launch(context);
                break;
        }

    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Each handler returns early when context is empty or finishing. On tag 101 with a non-null
     * payload, it moves the pager: articles go to index 2, explosives to 3 and dynamics to 1.
     */
    private void receiveBus() {
        BusProvider.getBus().toFlowable(ArticleEvent.class)
                .subscribe(event -> {
                    if(ObjectUtil.isEmpty(context)){
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    if(event.getTag() == 101){
                        if(event.getArticleItem()!=null){
                            viewPager.setCurrentItem(2);
                        }
                    }
                });

        BusProvider.getBus().toFlowable(ExplosivesEvent.class)
                .subscribe(event -> {
                    if(ObjectUtil.isEmpty(context)){
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    if(event.getTag() == 101){
                        if(event.getExplosive()!=null){
                            viewPager.setCurrentItem(3);
                        }
                    }
                });

        BusProvider.getBus().toFlowable(DynamicEvent.class)
                .subscribe(event -> {
                    if(ObjectUtil.isEmpty(context)){
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    if(event.getTag() == 101){
                        if(event.getDynamicMultiple()!=null){
                            viewPager.setCurrentItem(1);
                        }
                    }
                });

    }

    @Override
    public Object newP() {
        // This fragment creates no presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ArticleFragment2 articleFragment = new ArticleFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCircleRequest", false);
        articleFragment.setArguments(bundle);
        mFragmentList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        // Index i of mFragmentList must pair with index i of list. Fragment 0 goes with 找合作, and
        // the pairing continues in order through fragment 4 with 产品供需.
        mFragmentList.add(BusinessResFragment.instantiate("sm",0));
        list.add("找合作");
        mFragmentList.add(BusinessResFragment.instantiate("sm",1));
        list.add("找项目");
        mFragmentList.add(BusinessResFragment.instantiate("sm",2));
        list.add("找伙伴");
        mFragmentList.add(BusinessResFragment.instantiate("sm",3));
        list.add("找资金");
        mFragmentList.add(BusinessResFragment.instantiate("sm",4));
        list.add("产品供需");

        // A later initData reuses the existing adapter and hands it the new lists instead of
        // replacing it.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter1(getChildFragmentManager(), mFragmentList,list);
        } else {
            stateAdapter.setFragments(getChildFragmentManager(), mFragmentList,list);
        }
        // Five pages with a limit of 4 keep every page created: from index 0, the kept range 0..4
        // already covers them all.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        Log.e("nsbb","nsbb1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_search;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is marked ready before prepareFetchData checks it; visible-hint calls made
        // before this point return false.
        isViewInitiated = true;
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // Returns true only when visible, view ready, and either data not yet loaded or
        // forceUpdate set. The first visible call after onActivityCreated returns true and a
        // second returns false. prepareFetchData(true) returns true again.
        if (getUserVisibleHint() && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
        // Every child page gets onPause called directly when this page loses its visible hint;
        // becoming visible again triggers no matching call here.
        if(!isVisibleToUser) {
            for(Fragment f : mFragmentList){
                f.onPause();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The same pausing happens when hidden through a fragment transaction; showing again does
        // not resume the children here.
        if(hidden) {
            for(Fragment f : mFragmentList){
                f.onPause();
            }
        }
    }
}
