/*
 * Hosts a full-size ViewPager and adapts BaseBannerAdapter to it. Page views come from the banner
 * adapter and are added to and removed from the pager container. Each page gets a click handler
 * that reports its position. Page-change events are passed on to OnBannerChangeListener without
 * the pixel offset.
 */
package com.evvemex.smdroid.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图：左右滑动的页面，页面由 BaseBannerAdapter 提供，点击某页回调其下标。
 */
public class BannerView extends FrameLayout {

    /**
     * Created in the constructor to fill the frame; protected so subclasses can reach the pager.
     */
    protected final ViewPager viewPager;
    private OnBannerItemClicklistener onItemClickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(final BaseBannerAdapter adapter) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Page objects are the views themselves, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = adapter.instantiateItem(position);
                // The handler reads onItemClickListener at tap time, so setting it after
                // setAdapter still works.
                view.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                });
                // PagerAdapter requires instantiateItem to add the page to the container itself.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view on destroy drops pages the pager no longer keeps.
                container.removeView((View) object);
            }
        });
    }

    public void addOnBannerChangeListener(final OnBannerChangeListener listener) {
        // Each call adds another pager listener and none is removed, so calling twice notifies
        // twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onViewScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onViewSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onViewStateChanged(state);
            }
        });
    }

    public void setBannerOnItemClickListener(OnBannerItemClicklistener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnBannerChangeListener {
        void onViewScrolled(int position, float positionOffset);

        void onViewSelected(int position);

        void onViewStateChanged(int state);
    }

    public interface OnBannerItemClicklistener {
        void onItemClick(int position);
    }
}
