package com.evvemex.smdroid.widget.niepic;

import android.view.View;

/**
 * 简单的九宫格布局
 */
public interface NineGridImageAdapter<T> {

    /**
     * 仅仅是个数据集
     * @return
     */
    int getCount();

    /**
     * 在此方法自己设定要如何显示，自己写View，然后return出去
     * @param index
     * @param view
     * @return
     */
    View getView(int index, View view);

    /**
     * Returns the data item shown by the view built for the same index.
     */
    T getItem(int index);

}
