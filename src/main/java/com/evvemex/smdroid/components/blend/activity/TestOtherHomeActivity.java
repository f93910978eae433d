/*
 * Builds a profile-style screen with a collapsing app bar, three custom tabs and a ViewPager of
 * three fragments, kept in step by a pair of listeners. A nested offset listener fades the tab
 * strip's background as the app bar collapses. The toolbar's navigation icon finishes the
 * activity, and newP returns null because no presenter is used.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.fragment.BeautyMsgFragment;
import com.evvemex.smdroid.components.blend.fragment.DynamicBeautyFragment;
import com.evvemex.smdroid.components.blend.fragment.DynamicBeautyOscFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TestOtherHomeActivity extends XActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layout_appbar)
    AppBarLayout mLayoutAppBar;
    @BindView(R.id.layout_tab)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Fragment order must match tab order, since pager index i and tab index i are linked.
     */
    private List<Fragment> fragments;
    /**
     * Kept in a field so resetRange can be called right after registration.
     */
    private TabLayoutOffsetChangeListener mOffsetChangerListener;


    public static void launch(Activity activity) {
        Router.newIntent(activity).to(TestOtherHomeActivity.class).launch();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mToolbar.setTitle("");
        mToolbar.setSubtitle("");
        mToolbar.setNavigationIcon(R.drawable.icon_back_wite);
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLayoutAppBar.addOnOffsetChangedListener(mOffsetChangerListener = new TabLayoutOffsetChangeListener());
        // Makes the next offset callback measure the scroll range again.
        mOffsetChangerListener.resetRange();


        // Each tab gets a custom view from getTabView that carries a count and a label.
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView("0", "动弹")));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView("0", "博客")));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView("0", "问答")));
        mTabLayout.setVisibility(View.VISIBLE);

        // This guard builds the fragment list and pager adapter only once per activity instance.
        if(fragments==null){
            fragments=new ArrayList<Fragment>();
            fragments.add(new BeautyMsgFragment(null));
            fragments.add(new DynamicBeautyOscFragment());
            fragments.add(new DynamicBeautyFragment("1700"));
            mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // Returns the same title for every position; the visible tab labels come from
                    // the custom views instead.
                    return "动弹";
                }
            });
            // Together these listeners sync both ways: swiping selects the matching tab, and
            // tapping a tab moves the pager.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
            mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        }

    }

    private View getTabView(String count,String tag) {
        // Inflated with the tab layout as parent for layout params but not attached; setCustomView
        // attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_other_user, mTabLayout, false);
        TabViewHolder tabViewHolder = new TabViewHolder(view);
        tabViewHolder.mViewCount.setText(count);
        tabViewHolder.mViewTag.setText(tag);
        // The holder is stored as the view's tag so its TextViews can be reached later without new
        // lookups.
        view.setTag(tabViewHolder);
        return view;
    }

    private static class TabViewHolder {
        private TextView mViewCount;
        private TextView mViewTag;

        private TabViewHolder(View view) {
            mViewCount = (TextView) view.findViewById(R.id.tv_count);
            mViewTag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_user_home;
    }

    @Override
    public Object newP() {
        return null;
    }

    private class TabLayoutOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * A value of -1 means the range has not been measured yet.
         */
        int mScrollRange = -1;
        boolean isShow=false;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The total scroll range is read on the first callback and then cached.
            if (mScrollRange == -1) {
                mScrollRange = appBarLayout.getTotalScrollRange();
            }
            // verticalOffset runs from 0 when expanded to minus the range when collapsed, so a sum
            // of 0 means fully collapsed.
            if (mScrollRange + verticalOffset == 0) {
                isShow=true;
            } else {
                if (isShow) {
                    isShow = false;
                }
            }
            // Alpha falls linearly with collapse; for example, with a range of 300 and an offset
            // of -150, 255 - 0.5*255 = 127.5 rounds to 128, while 0 gives 255 and full collapse
            // gives 0.
            mTabLayout.getBackground().setAlpha(Math.round(255 - Math.abs(verticalOffset) / (float) mScrollRange * 255));
        }

        /**
         * The next callback then reads getTotalScrollRange again.
         */
        private void resetRange() {
            mScrollRange = -1;
        }
    }
}
