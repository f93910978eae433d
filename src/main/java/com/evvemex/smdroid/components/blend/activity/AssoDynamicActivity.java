/*
 * Hosts an association group's two tabs, an AssoDynamicFragment and a NotiFragment, in a ViewPager
 * linked to a QMUI tab bar, and offers a posting popup from the toolbar icon. launch packs
 * groupId, tissueId, title and a serializable AssoMsg into the intent. initData reads them back
 * before building the pager, because both fragments and the popup use them. The AssoMsg tissue
 * flag decides whether the post icon does anything.
 */
package com.evvemex.smdroid.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseFragmentAdapter;
import com.evvemex.smdroid.components.blend.fragment.AssoDynamicFragment;
import com.evvemex.smdroid.components.blend.fragment.NotiFragment;
import com.evvemex.smdroid.components.blend.model.AssoMsg;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 协会群动态
 */
public class AssoDynamicActivity extends XActivity {

    @BindView(R.id.tab)
    QMUITabSegment mTabSegment;
    @BindView(R.id.viewpager)
    ViewPager mContentViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    StateView errorView;
    @BindView(R.id.iv_post)
    ImageView ivPost;
    private String tissueId;
    private String groupId;
    private String title;
    protected BaseFragmentAdapter stateAdapter;
    private QMUIListPopup mListPopup;
    private AssoMsg assoMsg;

    /**
     * The popup appears only when the tissue flag is 1 or 3; for any other value the icon click
     * does nothing. assoMsg comes from the intent, so launch must have supplied it.
     */
    @OnClick({R.id.iv_post})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_post:
                if (assoMsg.getTissueFlag() == 1 || assoMsg.getTissueFlag() == 3) {
                    initListPopupIfNeed();
                    mListPopup.setAnimStyle(3);
                    mListPopup.setPreferredDirection(2);
                    mListPopup.show(ivPost);
                }
                break;
        }
    }

    /**
     * Builds the two-entry popup once and reuses it on later clicks. Choosing index 0 only
     * dismisses it; any other index opens PostNotiActivity with this group's tissueId and groupId.
     * Its size is 150 by 200 dp.
     */
    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "发商脉",
                    "发通告",
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(this, 2, adapter);
            mListPopup.create(QMUIDisplayHelper.dp2px(this, 150), QMUIDisplayHelper.dp2px(this, 200), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i != 0) {
                        PostNotiActivity.launch(context, tissueId, groupId);
                    }
                    mListPopup.dismiss();
                }
            });
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_asso_dynamic;
    }

    /**
     * No presenter: this screen loads nothing itself and leaves data to its fragments.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys "groupId", "tissueId", "title" and "ASSO" must match the ones initData reads.
     */
    public static void launch(Activity activity, String tissueId, String groupId, String title, AssoMsg assoMsg) {
        Router.newIntent(activity).to(AssoDynamicActivity.class).putString("groupId", groupId).putString("tissueId", tissueId).putString("title", title).putSerializable("ASSO", assoMsg).launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Making the toolbar the action bar lets its home arrow arrive in onOptionsItemSelected as
        // android.R.id.home, which finishes the screen.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");//取消默认标题

        tissueId = getIntent().getStringExtra("tissueId");
        groupId = getIntent().getStringExtra("groupId");
        title = getIntent().getStringExtra("title");
        assoMsg = (AssoMsg) getIntent().getSerializableExtra("ASSO");

        tvTitle.setText(title);
        initTabAndPager();

    }

    /**
     * Titles and fragments are kept in matching order, so tab i shows mTitles[i] over
     * mFragments[i]. An existing adapter gets its fragments replaced instead of being created
     * again. One tab is added per fragment before the bar is linked to the pager.
     */
    private void initTabAndPager() {
        List<String> mTitles = new ArrayList<>();
        mTitles.add("商脉");
        mTitles.add("通告");
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new AssoDynamicFragment(tissueId, groupId));
        mFragments.add(new NotiFragment(tissueId, groupId, assoMsg));
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        } else {//更新数据源
            stateAdapter.setFragments(getSupportFragmentManager(), mFragments, mTitles);
        }
        mContentViewPager.setAdapter(stateAdapter);
        mContentViewPager.setCurrentItem(0, false);
        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_primary));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        for (int i = 0; i < mFragments.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(mTitles.get(i));
            mTabSegment.addTab(tab);
        }

        // 16 dp is used both as the gap between tabs and as the tab bar's left and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(1);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }
}
