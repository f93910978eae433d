/*
 * Supplies one zoomable preview page per image source to a PreviewerViewPager. instantiateItem
 * inflates a page, shows a progress ring fed by a ProgressInterceptor listener keyed by the source
 * string, and starts loadImage. loading runs in two passes: the original file is fetched on a
 * background thread to read its pixel bounds, a display size bounded by the screen is computed,
 * then on the UI thread a second Glide request draws the image at that size. The progress listener
 * is removed when the display request succeeds or fails. context must be an Activity, because
 * results are posted back with runOnUiThread.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.utils.BitmapUtils;
import com.evvemex.smdroid.widget.oschina.media.AppOperator;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;
import com.evvemex.smdroid.widget.oschina.media.ImagePreviewView;
import com.evvemex.smdroid.widget.oschina.media.PreviewerViewPager;
import com.evvemex.smdroid.widget.oschina.progress.CircleProgressView;
import com.evvemex.smdroid.widget.oschina.progress.ProgressInterceptor;

import java.io.File;

public class ViewPagerAdapter extends PagerAdapter implements ImagePreviewView.OnReachBorderListener {

    /**
     * One page per entry; each string also keys the progress listener and is passed whole to the
     * gallery on click.
     */
    private String[] mImageSources;
    private PreviewerViewPager mImagePager;
    /**
     * When true the source is wrapped by AppOperator.getGlideUrlByUser before loading, while the
     * progress key remains the raw string.
     */
    private boolean mNeedCookie = false;
    /**
     * Used for Glide, the window service and runOnUiThread; the last is reached through an
     * Activity cast.
     */
    private Context context;

    public ViewPagerAdapter(PreviewerViewPager imagePager, String[] imageSources, boolean needCookie, Context context) {
        this.mImagePager = imagePager;
        this.mImageSources = imageSources;
        this.mNeedCookie = needCookie;
        this.context = context;
    }

    RequestManager mImageLoader;

    /**
     * Creates the RequestManager on first use and then reuses it; synchronized so concurrent first
     * calls build only one.
     */
    public synchronized RequestManager getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = Glide.with(context);
        }
        return mImageLoader;
    }

    @Override
    public int getCount() {
        return mImageSources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, then added to container once loading has been started.
        final View root = LayoutInflater.from(container.getContext()).inflate(R.layout.lay_gallery_page_item_contener,
                container, false);
        ImagePreviewView previewer = (ImagePreviewView) root.findViewById(R.id.iv_preview);
        previewer.setOnReachBorderListener(this);
        final CircleProgressView progressView = (CircleProgressView) root.findViewById(R.id.progressView);
        final ImageView defaultView = (ImageView) root.findViewById(R.id.iv_default);
        progressView.setVisibility(View.VISIBLE);
        // Progress updates for this source drive the ring until a listener callback below removes
        // the entry.
        ProgressInterceptor.addListener(mImageSources[position], progress -> progressView.setProgress(progress));
        if (mNeedCookie)
            loadImage(position, AppOperator.getGlideUrlByUser(mImageSources[position]), previewer, defaultView, progressView);
        else
            loadImage(position, mImageSources[position], previewer, defaultView, progressView);

        // Opens the full gallery at this page, passing the whole source array.
        previewer.setOnClickListener(v -> ImageGalleryActivity.show(context, mImageSources, position));
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public void onReachBorder(boolean isReached) {
        // Forwards whether the preview image has reached its edge, letting the pager decide
        // whether to take over the swipe.
        mImagePager.isInterceptable(isReached);
    }

    /**
     * First measures the source, then issues the display request from inside the size callback,
     * which runs on the UI thread.
     */
    private <T> void loadImage(final int pos, final T urlOrPath, final ImageView previewer, final ImageView defaultView, final CircleProgressView progressView) {
        loadImageDoDownAndGetOverrideSize(urlOrPath, (overrideW, overrideH, hasSize) -> {
            DrawableRequestBuilder<T> glideRequest = getImageLoader()
                    .load(urlOrPath)
                    .listener(new RequestListener<T, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, T model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // On failure the ring is replaced by the default image; returning
                            // false keeps Glide's normal failure handling for the target.
                            if (e != null)
                                e.printStackTrace();
                            progressView.setVisibility(View.GONE);
                            defaultView.setVisibility(View.VISIBLE);
                            ProgressInterceptor.removeListener(mImageSources[pos]);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, T model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // On success only the ring is hidden; returning false lets Glide set
                            // the drawable into previewer.
                            progressView.setVisibility(View.GONE);
                            ProgressInterceptor.removeListener(mImageSources[pos]);
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.SOURCE);
            // With a usable size the image is scaled to fit within overrideW by overrideH;
            // otherwise Glide sizes it from the view.
            if (hasSize && overrideW > 0 && overrideH > 0)
                glideRequest.override(overrideW, overrideH).fitCenter().into(previewer);
            else
                glideRequest.into(previewer);
        });
    }

    private Point mDisplayDimens;

    /**
     * Measures the display once and caches the Point; later calls return the cached value.
     */
    private synchronized Point getDisplayDimens() {
        if (mDisplayDimens != null)
            return mDisplayDimens;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        Point point;
        // Display.getSize only exists from HONEYCOMB_MR2; older devices fall back to getWidth and
        // getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            point = new Point();
            d.getSize(point);
        } else {
            point = new Point(d.getWidth(), d.getHeight());
        }
        mDisplayDimens = point;
        return point;
    }

    /**
     * Integer.MIN_VALUE in both dimensions asks Glide for the original size, so the file holds the
     * full-resolution source.
     */
    private <T> void loadImageDoDownAndGetOverrideSize(final T urlOrPath, final DoOverrideSizeCallback callback) {
        final FutureTarget<File> f = getImageLoader()
                .load(urlOrPath)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // use local thread pool
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() blocks until the download finishes, which is why this runs on
                    // AppOperator's thread and not the UI thread.
                    File source = f.get();
                    BitmapFactory.Options options = BitmapUtils.createOptions();
                    // inJustDecodeBounds fills outWidth and outHeight without decoding pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(source.getAbsolutePath(), options);
                    final int srcWidth = options.outWidth;
                    final int srcHeight = options.outHeight;
                    BitmapUtils.resetOptions(options);
                    // A width or height of zero or less means the bounds could not be read, so the
                    // callback gets hasSize false.
                    if (srcWidth > 0 && srcHeight > 0) {
                        final Point point = getDisplayDimens();
                        // Constrained by screen size
                        final int MaxOverrideSize = Math.min(Math.min(point.y, point.x) * 5, 4098);
                        int proOverrideH;
                        int proOverrideW;
                        // Images wider than the screen's ratio are bounded by screen height and
                        // the cap; e.g. 4000x1000 on 1080x1920 gives 4000x1000, while 1000x8000
                        // takes the else branch and gives 1000x4098.
                        if ((float) srcWidth / srcHeight
                                > (float) point.x / point.y) {
                            proOverrideH = Math.min(srcHeight, point.y);
                            proOverrideW = Math.min(srcWidth, MaxOverrideSize);
                        } else {
                            proOverrideW = Math.min(srcWidth, point.x);
                            proOverrideH = Math.min(srcHeight, MaxOverrideSize);
                        }
                        final int overrideW = proOverrideW, overrideH = proOverrideH;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDone(overrideW, overrideH, true);
                            }
                        });
                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDone(0, 0, false);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure, including a failed download, falls back to hasSize false so the
                    // image still loads without an override.
                    e.printStackTrace();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDone(0, 0, false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Delivers the computed size on the UI thread; hasSize false means both sizes are 0 and should
     * be ignored.
     */
    interface DoOverrideSizeCallback {
        void onDone(int overrideW, int overrideH, boolean hasSize);
    }
}
