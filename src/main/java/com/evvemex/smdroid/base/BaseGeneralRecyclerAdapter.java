package com.evvemex.smdroid.base;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A BaseRecyclerAdapter whose host is a Callback. Items added through addItems are remembered, so
 * a page that repeats an item already shown adds it only once, until clearPreItems.
 */
public abstract class BaseGeneralRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    private final List<T> preItems = new ArrayList<>();

    public BaseGeneralRecyclerAdapter(Callback callback, int mode) {
        super(callback.getContext(), mode);
    }

    public interface Callback {
        RequestManager getImgLoader();

        Context getContext();

        Date getSystemTime();

        void onScrollToBottom();

        void onRefreshing();

        void onLoadMore();
    }

    public void clearPreItems() {
        preItems.clear();
    }

    public void resetItem(List<T> items) {
        data.clear();
        addItems(items);
    }

    public void addItems(List<T> items) {
        List<T> newItems = new ArrayList<>();
        for (T item : items) {
            if (!preItems.contains(item)) {
                newItems.add(item);
            }
        }
        preItems.addAll(newItems);
        addAll(newItems);
    }
}
