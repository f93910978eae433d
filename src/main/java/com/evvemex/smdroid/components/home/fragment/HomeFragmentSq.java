/*
 * Hosts five pages in a pager bound to a sliding tab strip, with a search card that opens the
 * search screen. On each resume it asks the presenter for poster info under tag -3. showData then
 * checks for a 200 code and the result's showPoster flag, either showing the share icon wired to
 * the poster screen or hiding it.
 */
package com.evvemex.smdroid.components.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.improve.business.fragment.BusinessCompanyHomeFragment;
import com.evvemex.smdroid.components.improve.circle.fragment.AppListFragment;
import com.evvemex.smdroid.components.improve.circle.fragment.ImproveCircleFragment3;
import com.evvemex.smdroid.components.improve.dynamic.fragment.DynamicHomeFocusFragment;
import com.evvemex.smdroid.components.improve.poster.activity.SharePosterActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.search.HomeSearchActivity;
import com.evvemex.smdroid.components.improve.user.fragment.PersonListFragment2;
import com.evvemex.smdroid.components.main.model.SmPoster;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentSq extends XFragment<PImprove> implements IntfImproveV{


    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_mi_share)
    ImageView ivMiShare;

    /**
     * Kept across view recreation so initData can hand new lists to the existing adapter instead
     * of building another one.
     */
    protected BaseFragmentAdapter stateAdapter;

    @OnClick({R.id.card_search})
    public void click(View view){
        switch (view.getId()) {
            case R.id.card_search:
                HomeSearchActivity.launch(context);

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        receiveBus();
        // Pages and titles pair by position, so the first page shows under the first title and so
        // on. Both lists must keep the same order.
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new ImproveCircleFragment3());
        mFragmentList.add(new PersonListFragment2());
        mFragmentList.add(new AppListFragment());
        mFragmentList.add(BusinessCompanyHomeFragment.instantiate("sm"));
        mFragmentList.add(new DynamicHomeFocusFragment());

        List<String> mTitle = new ArrayList<>();
        mTitle.add("商圈");
        mTitle.add("人脉");
        mTitle.add("机构");
        mTitle.add("企业库");
        mTitle.add("朋友圈");
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mFragmentList,mTitle);
        } else {
            stateAdapter.setFragments(getChildFragmentManager(), mFragmentList,mTitle);
        }
        // With five pages, a limit of 4 keeps every page alive once created, so switching tabs
        // never rebuilds one.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(stateAdapter);
        // The adapter is set before this call because the tab strip builds its tabs from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume so the share icon follows the latest server flag.
        getP().smPoster(-3);

    }

    @Override
    public void showError(int tag, NetError error) {

    }

    @Override
    public void showData(int tag, Object o) {
        if(-3 == tag){
            SmPoster poster = (SmPoster) o;
            // For any code other than 200, the icon keeps whatever visibility it already had.
            if(poster.getCode() == 200){
                if(poster.getResult().isShowPoster()){
                    ivMiShare.setVisibility(View.VISIBLE);
                    ivMiShare.setOnClickListener(view -> {
                        SharePosterActivity.launch(context);
                    });
                }else {
                    ivMiShare.setVisibility(View.GONE);
                }
            }
        }
    }

    private void receiveBus(){

    }

}
