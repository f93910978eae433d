/*
 * Hosts three fragment pages under a tab bar. initData sets the toolbar title and then builds the
 * pager, whose adapter pairs each fragment with a title by list index. The tab segment is bound to
 * the ViewPager so that choosing a tab and swiping a page stay in step. The back view and the home
 * menu item both close the screen, and launch opens it from another activity without extras.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.blend.fragment.LawyerArticleFragment;
import com.evvemex.smdroid.components.blend.fragment.LawyerAskFragment;
import com.evvemex.smdroid.components.blend.fragment.LawyersFragment;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class LawyerActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mContentViewPager;
    @BindView(R.id.tab_lawyer)
    QMUITabSegment mTabSegment;

    /**
     * Adapter holding the pager's fragments; it is null until initTabAndPager first runs and is
     * then kept, so a later build refills it through setFragments instead of replacing it.
     */
    protected BaseFragmentAdapter stateAdapter;

    @OnClick({R.id.rl_back})
    public void click(View v){
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    public static void launch(Activity from){
        Router.newIntent(from)
                .to(LawyerActivity.class)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商法");

        initTabAndPager();
    }

    /**
     * 初始化Tab和ViewPager
     */
    private void initTabAndPager() {
        // Titles and fragments are matched by position, so index 0 titles the first fragment; both
        // lists must keep the same length and order.
        List<String> titles = new ArrayList<>();
        titles.add("咨询");
        titles.add("说法");
        titles.add("律师");

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new LawyerAskFragment());
        fragmentList.add(new LawyerArticleFragment());
        fragmentList.add(new LawyersFragment());

        if(stateAdapter == null){
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),fragmentList,titles);
        }else {
            stateAdapter.setFragments(getSupportFragmentManager(),fragmentList,titles);
        }

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context,
                R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context,
                R.color.colorPrimary));

        mContentViewPager.setAdapter(stateAdapter);
        // Opens on the first page without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);
        // One tab is added per fragment, taking its label from titles at the same index, so a
        // titles list shorter than fragmentList would throw here.
        for (int i = 0; i < fragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));
            mTabSegment.addTab(tab);
        }
        // 16 dp is converted to pixels for the screen's density and used both as the gap between
        // tabs and as the bar's left and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(1);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Linked only after the tabs above exist, so tab indices line up with the pager's pages.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public PBlend newP() {
        // Supplies the presenter that the base activity attaches to this view.
        return new PBlend(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_lawyer;
    }

    @Override
    public void showData(int tagOrPage, Object data) {

    }

    @Override
    public void showError(int tag, NetError error) {

    }
}
