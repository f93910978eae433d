/*
 * Lays out circular avatar images in one row, each overlapping the previous one by a third of the
 * avatar size. addData appends an image view and loads its address with Glide, until maxCount
 * children exist. Later children are drawn over earlier ones. onMeasure gives every child the
 * fixed avatar size and works out the row width from the child count; onLayout then places the
 * children at the same horizontal step.
 */
package com.evvemex.smdroid.widget.discussionavatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 横向叠放的一排圆形头像，后加的压在前一个上面，最多显示 maxCount 个。
 */
public class DiscussionAvatarView extends ViewGroup {

    private static final float OVERLAP = 1f / 3;

    private final int avatarSize;
    private int maxCount = Integer.MAX_VALUE;

    public DiscussionAvatarView(Context context) {
        this(context, null);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarSize = getResources().getDimensionPixelSize(R.dimen.widget_avatar_size);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void addData(String avatarUrl) {
        // Avatars beyond maxCount are dropped without notice, and lowering maxCount later does not
        // remove ones already added.
        if (getChildCount() >= maxCount) {
            return;
        }
        QMUIRadiusImageView imageView = new QMUIRadiusImageView(getContext());
        imageView.setCircle(true);
        imageView.setBorderWidth(0);
        addView(imageView);
        Glide.with(getContext()).load(avatarUrl).placeholder(R.color.widget_placeholder).into(imageView);
    }

    private int step() {
        // Distance between the left edges of neighbouring avatars: with a 30 px avatar, round(30 *
        // 2/3) = 20 px.
        return Math.round(avatarSize * (1 - OVERLAP));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Row width: 3 avatars of 30 px need 30 + 20*2 = 70 px plus padding; with no children the
        // width is zero.
        int width = count == 0 ? 0 : avatarSize + step() * (count - 1);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(avatarSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + i * step();
            child.layout(left, getPaddingTop(), left + avatarSize, getPaddingTop() + avatarSize);
        }
    }
}
