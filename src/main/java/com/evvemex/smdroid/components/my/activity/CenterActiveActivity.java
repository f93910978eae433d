/*
 * Hosts two tabbed pages, sign-ups and posts, each a fragment in a ViewPager that is driven by a
 * QMUITabSegment. initData only builds the tabs and the pager, and the activity itself issues no
 * presenter calls. Because of that, showData does nothing and showError only displays the error
 * message. The options menu adds a create action that opens either the verification picker or the
 * post screen, depending on the user's verify status.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.main.activity.PostActiveActivity;
import com.evvemex.smdroid.components.my.fragment.CenterAskFragment;
import com.evvemex.smdroid.components.my.fragment.CenterMyActiveFragment;
import com.evvemex.smdroid.components.my.fragment.CenterMyPostActiveFragment;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

public class CenterActiveActivity extends XActivity<PMy> implements IntfMyV{

    @BindView(R.id.tab_asso)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    protected BaseFragmentAdapter stateAdapter;
    CenterAskFragment centerAskFragment = new CenterAskFragment();

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CenterActiveActivity.class)
                .launch();
    }


    /**
     * Home closes the screen. For create, any verify status other than 2 shows a toast and opens
     * SelectRpActivity, while status 2 opens PostActiveActivity. The create case uses break rather
     * than return, so it still reaches the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.create:
                if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
                    getvDelegate().toastShort("请实名认证");
                    SelectRpActivity.launch(context);
                }else {
                    PostActiveActivity.launch(context);
                }
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu show; its create item is handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_my_ask, menu);
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;//是否使用eventBus
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTabAndPager();
    }

    /**
     * Titles and fragments are paired by index, so both lists must be the same length, because the
     * tab loop counts fragments and reads titles at the same index. The adapter is created on the
     * first call; otherwise it is given the new lists.
     */
    private void initTabAndPager() {
        List<String> titles = new ArrayList<>();
        titles.add("我的报名");
        titles.add("我的发布");
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new CenterMyActiveFragment());
        mFragmentList.add(new CenterMyPostActiveFragment());
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), mFragmentList, titles);
        }
        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_secondary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mContentViewPager.setAdapter(stateAdapter);
        // Opens on the first page, sign-ups, with no scroll animation.
        mContentViewPager.setCurrentItem(0, false);

        // Adds one tab per fragment, in title order, before the segment is linked to the pager.
        for (int i = 0; i < mFragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titles.get(i));
            mTabSegment.addTab(tab);
        }

        // Converts 16 dp to pixels for the screen density, for example 48 px at density 3. The
        // value is used for item spacing and for the left and right padding.
        final int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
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
    public void showData(int tagOrPage, Object o) {

    }

    @Override
    public void showError(int tag, NetError error) {
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

}
