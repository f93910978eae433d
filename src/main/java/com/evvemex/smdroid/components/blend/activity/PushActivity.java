/*
 * Shows eight push categories as swipeable tabs, each with its own fragment in a ViewPager.
 * initData sets the title and builds the pager. initTabAndPager fills two lists, titles and
 * fragments, whose entries must match by index, and hands both to a fragment adapter. It then adds
 * one tab per fragment and links the tab strip to the pager. The PMy presenter is created, but
 * only network errors are acted on here, as a failure tip.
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
import com.evvemex.smdroid.components.blend.fragment.PushActiveFragment;
import com.evvemex.smdroid.components.blend.fragment.PushArticleFragment;
import com.evvemex.smdroid.components.blend.fragment.PushAskFragment;
import com.evvemex.smdroid.components.blend.fragment.PushAssoFragment;
import com.evvemex.smdroid.components.blend.fragment.PushLoveFragment;
import com.evvemex.smdroid.components.blend.fragment.PushRevealFragment;
import com.evvemex.smdroid.components.blend.fragment.PushShopFragment;
import com.evvemex.smdroid.components.blend.fragment.PushZcouFragment;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送
 */

public class PushActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.tab_search)
    QMUITabSegment mTabSegment; // 顶部滑动

    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    /**
     * Index-aligned with the title list in initTabAndPager; position i here is the page for tab
     * title i.
     */
    private List<Fragment> mFragmentList;// Fragment集合
    protected BaseFragmentAdapter stateAdapter; // 顶部滑动适配器

    //toolbar
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Both the custom back layout and the action bar home item simply finish the activity.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            this.finish();
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(PushActivity.class).launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("推送");
        //初始化顶部滑动
        initTabAndPager();
    }

    //初始化 顶部滑动
    private void initTabAndPager() {
        // Title order must match the fragment order below, for example index 0 "商会" pairs with
        // PushAssoFragment and index 7 "商恋" with PushLoveFragment.
        List<String> pageTitleList = new ArrayList<>();
        pageTitleList.add("商会");// 推送位置
        pageTitleList.add("商筹");
        pageTitleList.add("商聚");
        pageTitleList.add("商城");
        pageTitleList.add("商询");
        pageTitleList.add("商道");
        pageTitleList.add("商报");
        pageTitleList.add("商恋");

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new PushAssoFragment());
        mFragmentList.add(new PushZcouFragment());
        mFragmentList.add(new PushActiveFragment());
        mFragmentList.add(new PushShopFragment());
        mFragmentList.add(new PushAskFragment());
        mFragmentList.add(new PushArticleFragment());
        mFragmentList.add(new PushRevealFragment());
        mFragmentList.add(new PushLoveFragment());

        // On a second call the existing adapter gets the new lists instead of being replaced.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, pageTitleList);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), mFragmentList, pageTitleList);
        }

        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);
        // Opens on the first tab with no smooth-scroll animation.
        mContentViewPager.setCurrentItem(0, false);

        // The loop runs over the fragment count, so the title list must have at least as many
        // entries or get(i) throws.
        for (int i = 0; i < mFragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(pageTitleList.get(i));
            mTabSegment.addTab(tab);
        }

        // 16dp in pixels for this screen's density, used both for the gap between scrollable tabs
        // and for the strip's left and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(0);// QMUITabSegment.MODE_SCROLLABLE
        mTabSegment.setItemSpaceInScrollMode(space);
        // Links the manually added tabs to the pager so selecting a tab and swiping pages stay in
        // step.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    // interface IntfMyV
    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    //显示数据
    @Override
    public void showData(int tagOrPage, Object o) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push;
    }
}
