/*
 * Grid that works out its photo cell size from its own width and column count, then hands the
 * photos to FeedPhotoAdapter.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import com.evvemex.smdroid.components.home.adapter.FeedPhotoAdapter;
import com.evvemex.smdroid.components.home.model.FeedPhotoModel;

import java.util.List;

/**
 * 详情页中的图片网格，格子为正方形缩略图，宽度按列数平分。
 */
public class FeedGridView extends MyGridView {

    public FeedGridView(Context context) {
        super(context);
    }

    public FeedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhotoAdapter(List<FeedPhotoModel> photos) {
        int columns = Math.max(getNumColumns(), 1);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Example: 1080 px wide, no padding, 10 px spacing and 3 columns give (1080 - 20) / 3 =
        // 353. Before layout, while getWidth() is 0, the screen width is used instead. The context
        // must be an AppCompatActivity, or the cast throws ClassCastException.
        int columnWidth = (width - getPaddingLeft() - getPaddingRight() - getHorizontalSpacing() * (columns - 1)) / columns;
        setAdapter(new FeedPhotoAdapter((AppCompatActivity) getContext(), photos, columnWidth));
    }
}
