/*
 * Turns a list of BannerItem into an image banner that advances on its own. setSource stores the
 * list and installs an adapter that builds a center-cropped ImageView for each item and loads its
 * address with Glide, showing a placeholder colour until the image arrives. startScroll posts a
 * repeating task on this view that moves the pager forward every five seconds, and recycle removes
 * that task. Call setSource before startScroll, because both the scroll check and the task read
 * the stored list.
 */
package com.evvemex.smdroid.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.banner.BannerView;
import com.evvemex.smdroid.widget.banner.BaseBannerAdapter;

import java.util.List;

/**
 * 自动轮播的图片横幅：setSource 设置图片，startScroll 开始定时翻页，recycle 停止。
 */
public class SimpleImageBanner extends BannerView {

    private static final long SCROLL_INTERVAL = 5000;

    private List<BannerItem> source;
    private boolean isOnePageLoop = true;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Wraps by modulo. With 4 pages, page 3 goes to (3+1)%4 = 0. With one page the pager
            // stays on 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % source.size());
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageBanner setSource(final List<BannerItem> source) {
        this.source = source;
        setAdapter(new BaseBannerAdapter() {
            @Override
            public int getCount() {
                return source.size();
            }

            @Override
            public View instantiateItem(int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(source.get(position).getImgUrl())
                        .placeholder(R.color.widget_placeholder).into(imageView);
                return imageView;
            }
        });
        return this;
    }

    public SimpleImageBanner setOnItemClickL(OnBannerItemClicklistener listener) {
        setBannerOnItemClickListener(listener);
        return this;
    }

    public SimpleImageBanner setIsOnePageLoop(boolean isOnePageLoop) {
        this.isOnePageLoop = isOnePageLoop;
        return this;
    }

    public void startScroll() {
        // Cancelling first stops repeated calls from stacking several tasks that would each
        // advance the pager.
        recycle();
        // Scrolling is scheduled for two or more items, or for a single item when isOnePageLoop is
        // set (the default); an empty list schedules nothing.
        if (source.size() > 1 || (isOnePageLoop && !source.isEmpty())) {
            postDelayed(scrollTask, SCROLL_INTERVAL);
        }
    }

    public void recycle() {
        removeCallbacks(scrollTask);
    }
}
