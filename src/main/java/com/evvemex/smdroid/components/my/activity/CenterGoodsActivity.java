/*
 * Supplies CenterTabsActivity with the goods tabs and opens itself through the Router. The base
 * class calls addTabs from initData, then builds the pager and tab bar from the two lists.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.components.my.fragment.CenterGoodsMyFragment;
import com.evvemex.smdroid.components.my.fragment.CenterGoodsBuyFragment;

import java.util.List;

/**
 * Hosts two tabs of the user's goods, the ones bought and the ones for sale.
 */
public class CenterGoodsActivity extends CenterTabsActivity {

    /**
     * Opens the screen with no extras, so the tabs load their own data.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CenterGoodsActivity.class)
                .launch();
    }

    @Override
    protected void addTabs(List<String> titles, List<Fragment> fragments) {
        // Titles and fragments are paired by list position, so the first title labels
        // CenterGoodsMyFragment and the second labels CenterGoodsBuyFragment; the order of these
        // adds must agree.
        titles.add("我发布的");
        titles.add("我买到的");
        fragments.add(new CenterGoodsMyFragment());
        fragments.add(new CenterGoodsBuyFragment());
    }
}
