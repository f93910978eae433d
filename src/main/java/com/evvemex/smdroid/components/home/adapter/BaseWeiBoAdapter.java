/*
 * Supplies the count, item and id parts of a BaseAdapter from a list held by reference, leaving
 * getView to subclasses, which can use mContext to inflate rows.
 */
package com.evvemex.smdroid.components.home.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of entities; subclasses make the views.
 */
public abstract class BaseWeiBoAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private List<T> mDatas;

    public BaseWeiBoAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks for an item.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are added or removed.
        return position;
    }
}
