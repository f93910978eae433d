/*
 * Serves a ViewPager from two parallel lists, fragments and titles, which must be the same length:
 * getCount uses only fragments, and getPageTitle indexes titles. Because getItemPosition returns
 * POSITION_NONE, the pager drops and re-adds every page on each notifyDataSetChanged. That is how
 * setFragments makes the new list show.
 */
package com.evvemex.smdroid.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Pages a list of fragments with their tab titles. setFragments removes the old fragments from the
 * manager and pages the new ones.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setFragments(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : this.fragments) {
            transaction.remove(fragment);
        }
        // The removal is committed at once so the old fragments are gone before the pager asks for
        // pages again. Allowing state loss lets this run after the host's state is saved.
        transaction.commitNowAllowingStateLoss();
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @NonNull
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
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
