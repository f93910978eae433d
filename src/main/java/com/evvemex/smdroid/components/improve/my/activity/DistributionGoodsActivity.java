/*
 * Same paged income list as DistributionCircleActivity, titled for products and fetching each page
 * through distributionGoodsList; the inherited map, pageSize, refresh handling and showData are
 * reused unchanged.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.app.Activity;

import cn.droidlover.xdroidmvp.router.Router;

/**
 * 产品分销收益: the user's income from products sold through their shares.
 */
public class DistributionGoodsActivity extends DistributionCircleActivity {

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(DistributionGoodsActivity.class).launch();
    }

    @Override
    protected String title() {
        return "产品分销收益";
    }

    @Override
    protected void load(int page) {
        map.put("pageNum", page + "");
        getP().distributionGoodsList(page, map);
    }
}
