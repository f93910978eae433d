/*
 * Hosts a seven-tab pager of content pages and switches tabs in response to bus events. initData
 * first subscribes the bus handlers into busDisposables. It then builds the page and title lists,
 * creates or refreshes the adapter, binds the tab layout and opens on index 1. onDestroyView
 * clears those subscriptions so none outlive the view whose pager they move. The visibility flags
 * make prepareFetchData report true once per load when the page is visible and the view exists,
 * and child pages are paused when this fragment is hidden.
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
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.fragment.DouyinDynamicFragment;
import com.evvemex.smdroid.components.improve.dynamic.fragment.DynamicAllFragment;
import com.evvemex.smdroid.components.improve.explosives.event.ExplosivesEvent;
import com.evvemex.smdroid.components.improve.explosives.fragment.ExplosivesFragment2;
import com.evvemex.smdroid.components.improve.meeting.fragment.MeetingFragment;
import com.evvemex.smdroid.components.improve.search.HomeSearchActivity;
import com.evvemex.smdroid.components.improve.shop.fragment.PlatformShopFragment;
import com.evvemex.smdroid.components.improve.vote.fragment.VoteFragment;
import com.evvemex.smdroid.utils.ObjectUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ExploreFragment extends XFragment {
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;
    protected BaseFragmentAdapter1 stateAdapter;
    /**
     * Holds every bus subscription made by receiveBus. clear() is used rather than dispose(), so
     * the container still accepts new subscriptions when initData runs again for a new view.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @OnClick({R.id.card_search})
    public void click(View v){

        switch (v.getId()){
            case R.id.card_search:
                HomeSearchActivity.launch(context);
                break;
        }

    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Each handler ignores events once context is empty or finishing. On tag 101 with a non-null
     * payload, it moves the pager: index 2 is 文章, index 1 is 动态, and explosives go to index 6.
     */
    private void receiveBus() {
        busDisposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class)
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
                }));

        busDisposables.add(BusProvider.getBus().toFlowable(ExplosivesEvent.class)
                .subscribe(event -> {
                    if(ObjectUtil.isEmpty(context)){
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    if(event.getTag() == 101){
                        if(event.getExplosive()!=null){
                            viewPager.setCurrentItem(6);
                        }
                    }
                }));

        busDisposables.add(BusProvider.getBus().toFlowable(DynamicEvent.class)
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
                }));

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Because onDestroyView clears busDisposables, subscribing on each initData does not pile
        // handlers up across view recreations.
        receiveBus();
        // This article page is built with isCircleRequest false and placed at index 2.
        ArticleFragment2 articleFragment = new ArticleFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCircleRequest", false);
        articleFragment.setArguments(bundle);
        mFragmentList = new ArrayList<>();
        // Page order must match the title order below and the indexes used in receiveBus: 0 小视频, 1
        // 动态, 2 文章, 3 商城, 4 投票, 5 活动, 6 爆料.
        mFragmentList.add(DouyinDynamicFragment.instantiate(null, false));
        mFragmentList.add(new DynamicAllFragment());
        mFragmentList.add(articleFragment);
        mFragmentList.add(new PlatformShopFragment());
        mFragmentList.add(new VoteFragment());
        mFragmentList.add(new MeetingFragment());
        mFragmentList.add(new ExplosivesFragment2());
        List<String> list = new ArrayList<>();
        list.add("小视频");
        list.add("动态");
        list.add("文章");
        list.add("商城");
        list.add("投票");
        list.add("活动");
        list.add("爆料");

        // A later initData reuses the existing adapter and hands it the new lists instead of
        // replacing it.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter1(getChildFragmentManager(), mFragmentList,list);
        } else {
            stateAdapter.setFragments(getChildFragmentManager(), mFragmentList,list);
        }
        // Seven pages with a limit of 4, starting at index 1, keep pages 0 to 5 created. Page 6 is
        // created only once the current index reaches 2 or more.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);
        // Opens on 动态 rather than the first tab.
        viewPager.setCurrentItem(1);
        Log.e("nsbb","nsbb1");
    }

    @Override
    public int getLayoutId() {
        // The layout must provide tablayout, view_pager and card_search for the ButterKnife
        // bindings.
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
        // isDataInitiated flips to true on the first passing call, so the result is true once per
        // load unless forceUpdate is true.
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
        // Every child page gets onPause called directly when this fragment loses its visible hint;
        // no resume call follows when it becomes visible.
        if(!isVisibleToUser) {
            for(Fragment f : mFragmentList){
                f.onPause();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The same pausing applies when hidden through a fragment transaction.
        if(hidden) {
            for(Fragment f : mFragmentList){
                f.onPause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cancelled before super tears down the view, so no handler reaches
        // viewPager afterwards.
        busDisposables.clear();
        super.onDestroyView();
    }
}
