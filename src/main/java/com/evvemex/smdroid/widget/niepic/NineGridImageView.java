/*
 * Arranges children in three columns of equal square cells, left to right and then down, with a
 * fixed spacing between them. The cell size comes from the measured width, so onMeasure records
 * the width first. It then measures every child at the cell size and sets a height that fits the
 * rows needed.
 */
package com.evvemex.smdroid.widget.niepic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evvemex.smdroid.R;

/**
 * 九宫格布局：子 View 按三列排成正方形格子，高度随行数变化。
 */
public class NineGridImageView extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int spacing;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = getResources().getDimensionPixelSize(R.dimen.widget_grid_spacing);
    }

    private int cellSize() {
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Temporary height: cellSize reads getMeasuredWidth, which must already hold this pass's
        // width.
        setMeasuredDimension(width, 0);
        int cell = cellSize();
        int count = getChildCount();
        // Ceiling division: 4 children need (4+2)/3 = 2 rows. With 300 px inside the padding and 6
        // px spacing, the cell is (300-12)/3 = 96 px and the height is 2*96 + 6 plus padding.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
