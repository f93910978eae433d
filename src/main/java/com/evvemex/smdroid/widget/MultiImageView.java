/*
 * Fills a NineGridImageView with one center-cropped ImageView per photo. Each URL is loaded
 * through Glide with a color placeholder, and taps are reported by index.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.model.PhotoInfo;
import com.evvemex.smdroid.widget.niepic.NineGridImageView;

import java.util.List;

/**
 * 动态中的多图九宫格，点击某张图回调其下标。
 */
public class MultiImageView extends NineGridImageView {

    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<PhotoInfo> list, Context context) {
        // Earlier images are removed first, so calling setList again replaces the grid instead of
        // appending to it.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // A final copy per iteration gives each click lambda its own index; for example, the
            // third image reports 2.
            final int position = i;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                // The listener is read at tap time, so it may be set before or after setList.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            addView(imageView);
            Glide.with(context).load(list.get(i).getUrl()).placeholder(R.color.widget_placeholder).into(imageView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
