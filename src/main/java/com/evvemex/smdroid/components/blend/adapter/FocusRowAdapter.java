/*
 * Base for rows with a follow toggle. Subclasses report each item's likeType, and this class turns
 * it into the action label and, on tap, routes the tap to the follow or unfollow listener.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

/**
 * Rows whose action follows or unfollows the row's author.
 */
public abstract class FocusRowAdapter<T> extends RowAdapter<T> {

    /**
     * Both listeners must be set when rows can be in either state, because neither call is
     * null-checked.
     */
    private OnFocusListener<T> onFocusListener;
    private OnCancelFocusListener<T> onCancelFocusListener;

    public FocusRowAdapter(Context context) {
        super(context);
    }

    protected abstract int likeType(T item);

    public void setOnFocusListener(OnFocusListener<T> onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener<T> onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    @Override
    protected String action(T item) {
        return focusLabel(likeType(item));
    }

    @Override
    protected void onAction(T item, int position) {
        // likeType is read again at tap time, so the branch follows the item's current value:
        // followed rows go to the cancel listener and all others to the follow listener.
        if (followed(likeType(item))) {
            onCancelFocusListener.onCancel(item, position);
        } else {
            onFocusListener.onFocus(item, position);
        }
    }

    public interface OnFocusListener<T> {
        void onFocus(T item, int position);
    }

    public interface OnCancelFocusListener<T> {
        void onCancel(T item, int position);
    }
}
