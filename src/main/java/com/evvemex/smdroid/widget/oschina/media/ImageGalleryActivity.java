/*
 * Full-screen image viewer started through the static show methods, which put the addresses, the
 * start page and the index-visibility flag into the intent. onCreate builds a pager adapter that
 * creates a preview view for each page, loads its address with Glide and finishes the activity on
 * a click. An index label shows the current page as position+1 over the total.
 */
package com.evvemex.smdroid.widget.oschina.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;

/**
 * 全屏图片浏览：左右滑动切换，双指缩放，单击退出。
 */
public class ImageGalleryActivity extends AppCompatActivity {

    private static final String KEY_IMAGES = "images";
    private static final String KEY_POSITION = "position";
    private static final String KEY_SHOW_INDEX = "show_index";

    public static void show(Context context, String[] images, int position) {
        show(context, images, position, true);
    }

    /**
     * The single-image forms wrap the address in a one-element array.
     */
    public static void show(Context context, String image, int position) {
        show(context, new String[]{image}, position, true);
    }

    public static void show(Context context, String image, boolean showIndex) {
        show(context, new String[]{image}, 0, showIndex);
    }

    private static void show(Context context, String[] images, int position, boolean showIndex) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_SHOW_INDEX, showIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_image_gallery);
        final String[] images = getIntent().getStringArrayExtra(KEY_IMAGES);
        final TextView tvIndex = findViewById(R.id.widget_tv_index);
        final PreviewerViewPager pager = findViewById(R.id.widget_pager);
        // The index label is shown when the extra is absent.
        tvIndex.setVisibility(getIntent().getBooleanExtra(KEY_SHOW_INDEX, true) ? View.VISIBLE : View.GONE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImagePreviewView previewView = new ImagePreviewView(container.getContext());
                previewView.setOnReachBorderListener(pager::isInterceptable);
                previewView.setOnClickListener(v -> finish());
                // The view itself is returned as the page key, which isViewFromObject compares by
                // identity; destroyItem removes that same object.
                container.addView(previewView);
                Glide.with(ImageGalleryActivity.this).load(images[position]).into(previewView);
                return previewView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is 1-based: page 0 of 5 reads "1/5".
                tvIndex.setText((position + 1) + "/" + images.length);
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        // Set once here, because setCurrentItem(0) on a new pager changes no page, so
        // onPageSelected would never fill the label.
        tvIndex.setText((position + 1) + "/" + images.length);
        pager.setCurrentItem(position);
    }
}
