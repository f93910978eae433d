/*
 * Hosts nine child fragments in one container and switches between them from a left-side ListView
 * of nine labels. initData fills the list and selects item 0, then initFragment creates or
 * recovers the children and shows the first one. Each tap on a label scrolls it toward the middle
 * of the list, marks it selected and calls switchTo, which shows the fragment for that index and
 * hides the other eight. The list index is the only link between a label and its fragment, so the
 * itemList order and the switchTo cases must stay aligned.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xstatecontroller.XStateController;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.adapter.BlendListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlendFragment extends XFragment {
    /**
     * These fields are either created fresh or found again by tag after recreation. Every switchTo
     * case references all nine of them, so none of them may be null when it runs.
     */
    private Fragment roleFragment;
    private Fragment loveFragment;//交友
    private Fragment associationFragment;//商会
    private Fragment askFragment;//咨询
    private Fragment zcouFragment ;//众筹
    private Fragment articleFragment;
    private Fragment revealFragment;
    private Fragment activeFragment;
    private Fragment goodsFragment;

    @BindView(R.id.content_layout)
    XStateController contentLayout;
    @BindView(R.id.lv_blend)
    ListView listLeft;
    BlendListAdapter adapter = null;
    List<String> itemList = new ArrayList<String>();
    /**
     * Zero means not yet measured. It is filled on the first click, once the ListView has laid out
     * its rows.
     */
    private int visibleCount = 0;//可见个数
    private int lastPosition = 0;//上次选中的位置
    /**
     * Half the visible row count, used to place a clicked row near the middle. It stays 0 when
     * every item fits on screen.
     */
    private int centerOffset = 0;//中心元素偏移量
    /**
     * Set to false when every label fits on screen, so nothing is scrolled out of view.
     */
    private boolean isOut = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initLeft();
        initFragment(savedInstanceState);
    }
    /**
     * The order of these labels defines the index passed to switchTo, so inserting or reordering
     * one changes which fragment each label shows.
     */
    public void initLeft() {
        // 初始化左边listview
        itemList.add("商脉");
        itemList.add("商恋");
        itemList.add("商会");
        itemList.add("商询");
        itemList.add("商筹");
        itemList.add("商道");
        itemList.add("商聚");
        itemList.add("商报");
        itemList.add("商城");
        adapter = new BlendListAdapter(getActivity(), itemList);
        listLeft.setAdapter(adapter);
        listLeft.setOnItemClickListener(new MyOnItemOnClick());
        // Item 0 is marked selected to match the fragment that initFragment shows first.
        adapter.setSelected(0);
        adapter.notifyDataSetChanged();
    }
    private class MyOnItemOnClick implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // 获取可见项初始值跟中心偏移
            if (visibleCount == 0) {
                // getChildCount counts only the rows currently laid out, so this is the visible
                // count, not the item count. For example, 5 visible rows out of 9 gives a
                // centerOffset of 2.
                visibleCount = listLeft.getChildCount();
                if(visibleCount == itemList.size()){
                    isOut = false;
                }else {
                    centerOffset = visibleCount/2;
                }
            }
            // 把点击项尽量滚动到中间
            if(position <= arg0.getFirstVisiblePosition() + centerOffset) {
                // A row in the upper part of the visible range is scrolled toward by position
                // minus the offset. For example, with offset 2 and row 0 first visible, clicking
                // row 2 scrolls to row 0.
                listLeft.smoothScrollToPosition(position - centerOffset);
            }else if(arg0.getLastVisiblePosition() + centerOffset + 1 <= arg0.getCount()){
                // Otherwise the list scrolls past the row by the offset if enough items remain
                // below the last visible one. For example, with 9 items, offset 2 and rows 0 to 4
                // visible, clicking row 5 gives 4+2+1=7, which is at most 9, so the list scrolls
                // to row 7.
                listLeft.smoothScrollToPosition(centerOffset + position);
            }else{
                // 已接近末尾，滚到最后一项
                listLeft.smoothScrollToPosition(arg0.getCount()-1);
            }
            // 更新选中状态

            lastPosition = position;
            // The adapter is told to redraw after the selection changes so the highlight follows
            // the click.
            adapter.setSelected(position);
            adapter.notifyDataSetChanged();
            switchTo(position);
        }
    }
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        // After recreation the child FragmentManager already holds the nine fragments, so they are
        // looked up by the same tags used when adding them. Creating new ones here would add a
        // second set alongside the restored ones.
        if (savedInstanceState != null) {
            roleFragment = getChildFragmentManager().findFragmentByTag("role");
            loveFragment = getChildFragmentManager().findFragmentByTag("love");
            associationFragment = getChildFragmentManager().findFragmentByTag("association");
            askFragment = getChildFragmentManager().findFragmentByTag("ask");
            zcouFragment = getChildFragmentManager().findFragmentByTag("zcou");
            articleFragment = getChildFragmentManager().findFragmentByTag("article");
            revealFragment = getChildFragmentManager().findFragmentByTag("reveal");
            activeFragment = getChildFragmentManager().findFragmentByTag("active");
            goodsFragment = getChildFragmentManager().findFragmentByTag("goods");
        } else {
            roleFragment = new RoleFragment();
            loveFragment = new LoveFragment();
            associationFragment = new AssociationFragment();
            askFragment = new AskFragment();
            zcouFragment = new ZcouFragment();
            articleFragment = new ArticleFragment();
            revealFragment = new RevealFragment();
            activeFragment = new ActiveFragment();
            goodsFragment = new GoodsFragment();
            // All nine are added to the same container, and from then on their visibility is
            // controlled only through show and hide.
            mTransaction.add(R.id.content, roleFragment, "role");
            mTransaction.add(R.id.content, loveFragment, "love");
            mTransaction.add(R.id.content, associationFragment, "association");
            mTransaction.add(R.id.content, askFragment, "ask");
            mTransaction.add(R.id.content, zcouFragment, "zcou");
            mTransaction.add(R.id.content, articleFragment, "article");
            mTransaction.add(R.id.content, revealFragment, "reveal");
            mTransaction.add(R.id.content, activeFragment, "active");
            mTransaction.add(R.id.content, goodsFragment, "goods");
        }
        // On the restore path this commits an empty transaction. switchTo opens its own
        // transaction afterwards, and committed transactions run in order, so the adds happen
        // before the show and hide.
        mTransaction.commit();
        // The fragment always starts on index 0, also after recreation, which matches the list
        // selection set in initLeft.
        switchTo(0);

    }

    private void switchTo(int position){
        // Each case shows exactly one fragment and hides the other eight. A position outside 0 to
        // 8 matches no case and leaves the transaction uncommitted, so nothing changes.
        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                mTransaction.show(roleFragment);
                mTransaction.hide(loveFragment);
                mTransaction.hide(associationFragment);
                mTransaction.hide(askFragment);
                mTransaction.hide(zcouFragment);
                mTransaction.hide(articleFragment);
                mTransaction.hide(activeFragment);
                mTransaction.hide(revealFragment);
                mTransaction.hide(goodsFragment);
                // commitAllowingStateLoss lets a switch go through even after the host's state has
                // been saved, but then the change is not kept in that saved state.
                mTransaction.commitAllowingStateLoss();
                break;
            case 1:
                mTransaction.hide(roleFragment);
                mTransaction.show(loveFragment);
                mTransaction.hide(associationFragment);
                mTransaction.hide(askFragment);
                mTransaction.hide(zcouFragment);
                mTransaction.hide(articleFragment);
                mTransaction.hide(activeFragment);
                mTransaction.hide(revealFragment);
                mTransaction.hide(goodsFragment);
                mTransaction.commitAllowingStateLoss();
                break;
            case 2:
                mTransaction.hide(roleFragment);
                mTransaction.hide(loveFragment);
                mTransaction.show(associationFragment);
                mTransaction.hide(askFragment);
                mTransaction.hide(zcouFragment);
                mTransaction.hide(articleFragment);
                mTransaction.hide(activeFragment);
                mTransaction.hide(revealFragment);
                mTransaction.hide(goodsFragment);
                mTransaction.commitAllowingStateLoss();
                break;
            case 3:
                mTransaction.hide(roleFragment);
                mTransaction.hide(loveFragment);
                mTransaction.hide(associationFragment);
                mTransaction.show(askFragment);
                mTransaction.hide(zcouFragment);
                mTransaction.hide(articleFragment);
                mTransaction.hide(activeFragment);
                mTransaction.hide(revealFragment);
                mTransaction.hide(goodsFragment);
                mTransaction.commitAllowingStateLoss();
                break;
            case 4:
                mTransaction.hide(roleFragment);
                mTransaction.hide(loveFragment);
                mTransaction.hide(associationFragment);
                mTransaction.hide(askFragment);
                mTransaction.show(zcouFragment);
                mTransaction.hide(articleFragment);
                mTransaction.hide(activeFragment);
                mTransaction.hide(revealFragment);
                mTransaction.hide(goodsFragment);
                mTransaction.commitAllowingStateLoss();
                break;
            case 5:
                mTransaction.hide(roleFragment);
                mTransaction.hide(loveFragment);
                mTransaction.hide(associationFragment);
                mTransaction.hide(askFragment);
                mTransaction.hide(zcouFragment);
                mTransaction.show(articleFragment);
                mTransaction.hide(activeFragment);
                mTransaction.hide(revealFragment);
                mTransaction.hide(goodsFragment);
                mTransaction.commitAllowingStateLoss();
                break;
            case 6:
                mTransaction.hide(roleFragment);
                mTransaction.hide(loveFragment);
                mTransaction.hide(associationFragment);
                mTransaction.hide(askFragment);
                mTransaction.hide(zcouFragment);
                mTransaction.hide(articleFragment);
                mTransaction.hide(revealFragment);
                // Index 6 shows activeFragment and index 7 shows revealFragment, the reverse of
                // their order in the add calls. Only these cases decide which fragment a label
                // opens.
                mTransaction.show(activeFragment);
                mTransaction.hide(goodsFragment);
                mTransaction.commitAllowingStateLoss();
                break;
            case 7:
                mTransaction.hide(roleFragment);
                mTransaction.hide(loveFragment);
                mTransaction.hide(associationFragment);
                mTransaction.hide(askFragment);
                mTransaction.hide(zcouFragment);
                mTransaction.hide(articleFragment);
                mTransaction.show(revealFragment);
                mTransaction.hide(activeFragment);
                mTransaction.hide(goodsFragment);
                mTransaction.commitAllowingStateLoss();
                break;
            case 8:
                mTransaction.hide(roleFragment);
                mTransaction.hide(loveFragment);
                mTransaction.hide(associationFragment);
                mTransaction.hide(askFragment);
                mTransaction.hide(zcouFragment);
                mTransaction.hide(articleFragment);
                mTransaction.hide(revealFragment);
                mTransaction.hide(activeFragment);
                mTransaction.show(goodsFragment);
                mTransaction.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public Object newP() {
        // This fragment has no presenter because it does no loading of its own.
        return null;
    }
}
