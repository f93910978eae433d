/*
 * Supplies one row to a vlayout DelegateAdapter list, and that row holds a tabbed pager of two
 * DynamicFragment pages. The owner passes in the layout helper, the layout params and a child
 * FragmentManager. onCreateLayoutHelper hands the helper back to the delegate layout, and
 * onCreateViewHolder inflates the content layout. onBindViewHolder builds fresh page fragments,
 * gives them to one shared BaseFragmentAdapter and connects the tab segment to the pager.
 */
package com.evvemex.smdroid.components.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.home.fragment.DynamicFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class HomeContentVlAdapter extends DelegateAdapter.Adapter<HomeContentVlAdapter.ViewHolder>{

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private FragmentManager childFragmentManager;
    /**
     * Created on the first bind and reused after that. Later binds only swap in new fragments and
     * titles, so the pager keeps one adapter instance across rebinds.
     */
    BaseFragmentAdapter stateAdapter;

    public HomeContentVlAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams,FragmentManager manager) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutParams = layoutParams;
        this.childFragmentManager=manager;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_home_content, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        List<String> tabNames = new ArrayList<>();
        tabNames.add("商机");
        tabNames.add("商友圈");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DynamicFragment());
        fragments.add(new DynamicFragment());

        // Every bind builds two new fragment instances, so an existing adapter receives them
        // through setFragments instead of being recreated.
        if(stateAdapter==null)
            stateAdapter = new BaseFragmentAdapter(childFragmentManager, fragments,tabNames);
        else
            stateAdapter.setFragments(childFragmentManager,fragments,tabNames);
        viewHolder.mContentViewPager.setAdapter(stateAdapter);
        viewHolder.mContentViewPager.setCurrentItem(0, false);

        viewHolder.mTabSegment.setDefaultNormalColor(ContextCompat.getColor(mContext, R.color.text_primary));
        viewHolder.mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Clears the tab segment before adding tabs, so rebinding the same holder does not append
        // a second set of titles.
        viewHolder.mTabSegment.reset();
        for (int n = 0; n < tabNames.size(); n++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(tabNames.get(n));
            viewHolder.mTabSegment.addTab(tab);
        }

        int space = QMUIDisplayHelper.dp2px(mContext, 16);
        viewHolder.mTabSegment.setHasIndicator(true);
        viewHolder.mTabSegment.setMode(1);
        viewHolder.mTabSegment.setItemSpaceInScrollMode(space);
        // Passing false keeps the tabs added above instead of taking titles from the pager
        // adapter. The segment and the pager then follow each other's selection.
        viewHolder.mTabSegment.setupWithViewPager(viewHolder.mContentViewPager, false);
        viewHolder.mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public int getItemCount() {
        // The whole tabbed block is exactly one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewpager)
        ViewPager mContentViewPager;
        @BindView(R.id.tab_home)
        QMUITabSegment mTabSegment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
