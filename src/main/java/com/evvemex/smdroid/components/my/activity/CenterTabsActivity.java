/*
 * Gives the shared frame for the two-tab screens. initData lets the subclass fill two empty lists,
 * hands both to one BaseFragmentAdapter, adds one tab per title, and then binds the tab bar to the
 * pager. No presenter is created.
 */
package com.evvemex.smdroid.components.my.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.my.present.PMy;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two tabs of the user's things; subclasses give the titles and fragments.
 */
public abstract class CenterTabsActivity extends XActivity<PMy> {

    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    /**
     * Subclasses must add titles and fragments in the same number and order, because the adapter
     * and the tab bar both match them by index.
     */
    protected abstract void addTabs(List<String> titles, List<Fragment> fragments);

    @OnClick(R.id.rl_back)
    public void click(View view) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Both lists start empty, so whatever addTabs adds is the whole tab set.
        addTabs(titles, fragments);
        mContentViewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        for (String title : titles) {
            mTabSegment.addTab(new QMUITabSegment.Tab(title));
        }
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // The tabs were added by hand above. Passing false keeps those tabs instead of rebuilding
        // them from the adapter's titles.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_asso;
    }

    @Override
    public PMy newP() {
        return null;
    }
}
