/*
 * Provides the bottom part of a QMUI continuous nested-scroll layout: a sticky tab header over a
 * view pager with four titled pages. onCreateHeaderView inflates the header and keeps its
 * SlidingTabLayout, which onCreateContentView later connects to the pager. So the header has to be
 * created before the content, or slidingTabLayout is still null at setViewPager. MyViewPager takes
 * part in nested scrolling while reporting no scroll range of its own.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.improve.article.fragment.ArticleFragment;
import com.evvemex.smdroid.components.improve.circle.fragment.ImproveCircleFragment;
import com.evvemex.smdroid.widget.NestedBottomRecyclerView;
import com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedBottomView;
import com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedScrollCommon;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomDelegateLayout;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

public class QDContinuousBottomView extends QMUIContinuousNestedBottomDelegateLayout {

    private SlidingTabLayout slidingTabLayout;
    private MyViewPager myViewPager;
    /**
     * Created on the first content build; on later builds it is refilled with setFragments and not
     * replaced.
     */
    protected BaseFragmentAdapter stateAdapter;

    public QDContinuousBottomView(Context context) {
        super(context);
    }

    @Override
    protected View onCreateHeaderView() {
        // A null parent means the inflated root's layout params are not applied here; the host
        // layout positions the header.
        View headerView = View.inflate(getContext() , R.layout.layout_circle_stick_tab, null);
        slidingTabLayout = headerView.findViewById(R.id.tablayout);
        return headerView;
    }

    @Override
    protected View onCreateContentView() {
        myViewPager = new MyViewPager(getContext());
        // Four fragments and four titles are built in the same order, so index i of one list lines
        // up with index i of the other.
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new ImproveCircleFragment());
        mFragmentList.add(new ArticleFragment());
        mFragmentList.add(new ImproveCircleFragment());
        mFragmentList.add(new ImproveCircleFragment());

        List<String> channelNames = new ArrayList<>();
        channelNames.add("商圈");
        channelNames.add("商道");
        channelNames.add("爆料");
        channelNames.add("商城");

        if(stateAdapter == null){
            stateAdapter = new BaseFragmentAdapter(((FragmentActivity)getContext()).getSupportFragmentManager(), mFragmentList,channelNames);
        }else{
            stateAdapter.setFragments(((FragmentActivity)getContext()).getSupportFragmentManager(), mFragmentList,channelNames);
        }
        // The pager uses its own adapter, whose page count and titles come from the two lists.
        // Each page is a fresh NestedBottomRecyclerView and not one of the fragments.
        myViewPager.setAdapter(new QMUIPagerAdapter() {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return channelNames.get(position);
            }

            @Override
            protected Object hydrate(ViewGroup container, int position) {

                // hydrate creates the page object, and populate then adds it to the container.
                return new NestedBottomRecyclerView(getContext());
            }

            @Override
            protected void populate(ViewGroup container, Object item, int position) {
                container.addView((View) item);
            }

            @Override
            protected void destroy(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, so comparing identity is enough to match
                // them.
                return view == object;
            }
        });
        // Fails if onCreateHeaderView has not run yet, because slidingTabLayout is only assigned
        // there.
        slidingTabLayout.setViewPager(myViewPager);
        return myViewPager;
    }

    /**
     * Reports zero scroll range, zero current scroll and zero content height, and ignores every
     * scroll command. The nested-scroll coordinator therefore sees a bottom view with nothing of
     * its own to scroll, and no scroll position is saved or restored.
     */
    class MyViewPager extends QMUIViewPager implements IQMUIContinuousNestedBottomView {

        public MyViewPager(Context context) {
            super(context);
        }

        @Override
        public int getScrollOffsetRange() {
            return 0;
        }

        @Override
        public void saveScrollInfo(Bundle state) {

        }

        @Override
        public void restoreScrollInfo(Bundle state) {

        }

        @Override
        public void consumeScroll(int dyConsumed) {

        }

        @Override
        public void injectScrollNotifier(IQMUIContinuousNestedScrollCommon.OnScrollNotifier onScrollNotifier) {

        }

        @Override
        public int getCurrentScroll() {
            return 0;
        }

        @Override
        public int getContentHeight() {
            return 0;
        }

        @Override
        public void smoothScrollYBy(int dy, int duration) {

        }

        @Override
        public void stopScroll() {

        }
    }
}
