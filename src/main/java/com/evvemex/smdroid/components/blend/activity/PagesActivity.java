/*
 * Base for list screens: a subclass supplies a toolbar title, page titles and page fragments, and
 * initData puts them into a ViewPager through BaseFragmentAdapter. The titles and fragments are
 * paired by position, and every shown subclass returns them in matching order and length. The
 * screen itself does nothing with presenter results and leaves requests to its pages.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * A titled screen of one or more list pages; tabs show only when there is more than one page.
 */
public abstract class PagesActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    protected abstract String title();

    protected abstract List<String> titles();

    protected abstract List<Fragment> fragments();

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText(title());
        // Read once so that the adapter and the tab check below use the same list.
        List<String> titles = titles();
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments(), titles));
        // With a single page, as in RevealListActivity, the tab strip is hidden and the pager
        // shows that page alone.
        if (titles.size() > 1) {
            tabLayout.setViewPager(viewPager);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because this screen shows no presenter results of its own.
     */
    @Override
    public void showData(int tag, Object data) {
    }

    @Override
    public void showError(int tag, NetError error) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blend_pages;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }
}
