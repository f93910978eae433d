/*
 * Shows the user's partners split into three levels, one CenterTeamFragment per level built with
 * the keys "1", "2" and "3", inside a ViewPager linked to a QMUITabSegment. The screen sends no
 * requests itself: showData does nothing and showError only shows the error's message, while newP
 * still supplies the PMy presenter. Tab titles and fragments are paired by list position in
 * initTabAndPager.
 */
package com.evvemex.smdroid.components.my.activity;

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
import com.evvemex.smdroid.components.my.fragment.CenterTeamFragment;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

public class CenterTeamActivity extends XActivity<PMy>  implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    /**
     * Built once on the first call; if it already exists, setFragments swaps in the new fragments
     * and titles instead of creating another adapter.
     */
    protected BaseFragmentAdapter stateAdapter;


    public static void launch(final Activity activity) {
        Router.newIntent(activity)
                .to(CenterTeamActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setText("我的合伙人");
        initTabAndPager();
    }

    private void initTabAndPager() {
        List<String> mTitles = new ArrayList<>();
        mTitles.add("一级");
        mTitles.add("二级");
        mTitles.add("三级");

        List<Fragment> fragments = new ArrayList<>();

        // The string passed to each fragment picks its level; its order must match the titles
        // list, since tab i shows mTitles.get(i) over fragments.get(i).
        CenterTeamFragment pagerFragment1 = new CenterTeamFragment("1");
        fragments.add(pagerFragment1);
        CenterTeamFragment pagerFragment2 = new CenterTeamFragment("2");
        fragments.add(pagerFragment2);
        CenterTeamFragment pagerFragment3 = new CenterTeamFragment("3");
        fragments.add(pagerFragment3);

        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments ,mTitles);
        } else {

            stateAdapter.setFragments(getSupportFragmentManager(), fragments, mTitles);
        }
        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context,R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context,R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);

        // Opens on the first level without a page-change animation.
        mContentViewPager.setCurrentItem(0, false);

        // One tab is added per fragment, so the titles list must have at least as many entries as
        // the fragments list.
        for (int i = 0; i < fragments.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(mTitles.get(i));
            mTabSegment.addTab(tab);
        }

        // 16dp converted to pixels, used both as the gap between tabs and as the segment's left
        // and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(1);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Passing false keeps the tabs added in the loop above instead of rebuilding them from the
        // adapter's titles.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_asso;
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if(error!=null) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object data) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
