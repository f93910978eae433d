/*
 * Supplies a banner's pages: how many there are and a View for each index.
 */
package com.evvemex.smdroid.widget.banner;

import android.view.View;

/**
 * BannerView 的数据适配器：页数和每页的 View。
 */
public abstract class BaseBannerAdapter {

    public abstract int getCount();

    public abstract View instantiateItem(int position);
}
