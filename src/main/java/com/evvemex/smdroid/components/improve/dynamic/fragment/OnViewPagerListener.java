package com.evvemex.smdroid.components.improve.dynamic.fragment;

/**
 * Callbacks from a paged list: setup finished, a page released in either direction, and the page
 * now selected.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放监听
     * @param isNext 是否为下一页 true-下一页,false-上一页
     * @param position 当前位置
     */
    void onPageRelease(boolean isNext,int position);

    /**
     * 当前选择的监听
     * @param  position 当前位置
     * @param isBottom  是否为底部
     */
    void onPageSelected(int position, boolean isBottom);
}
