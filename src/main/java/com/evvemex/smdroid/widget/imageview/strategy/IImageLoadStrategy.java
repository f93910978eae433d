/*
 * Declares how an ImageView is loaded from any source object. Still-image and GIF loads come in
 * pairs of overloads that add a Glide disk cache strategy and then a placeholder drawable. A sized
 * still-image load also exists. Separate calls clear the memory cache, the disk cache or both for
 * a Context.
 */
package com.evvemex.smdroid.widget.imageview.strategy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public interface IImageLoadStrategy{
    void loadImage(ImageView imageView, Object obj);

    void loadGifImage(ImageView imageView, Object obj);

    void loadImage(ImageView imageView, Object obj, DiskCacheStrategy diskCacheStrategy);

    void loadGifImage(ImageView imageView, Object obj, DiskCacheStrategy diskCacheStrategy);

    void loadImage(ImageView imageView, Object obj, Drawable drawable, DiskCacheStrategy diskCacheStrategy);

    void loadGifImage(ImageView imageView, Object obj, Drawable drawable, DiskCacheStrategy diskCacheStrategy);

    void loadImage(ImageView imageView, Object path, int width, int height, Drawable placeholderDrawable, DiskCacheStrategy diskCacheStrategy);

    void clearCache(Context context);

    void clearMemoryCache(Context context);

    void clearDiskCache(Context context);

}
