/*
 * Implements the image-loading operations with Glide, building each request from the ImageView's
 * own context so the load follows that view. Overloads that take a disk cache strategy also apply
 * centerCrop, and the wider ones add a placeholder and a fixed decode size. Cache clearing goes
 * through the Glide singleton for the given Context, and the calls differ in which thread they run
 * on.
 */
package com.evvemex.smdroid.widget.imageview.strategy.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.widget.imageview.strategy.IImageLoadStrategy;

public class GlideImageLoadStrategy implements IImageLoadStrategy{
    @Override
    public void loadImage(ImageView imageView, Object path) {
        // Sets no crop or cache strategy, so Glide's defaults apply, unlike the overloads below.
        Glide.with(imageView.getContext())
                .load(path)
                .into(imageView);
    }

    @Override
    public void loadGifImage(ImageView imageView, Object path) {
        // asGif switches the request to GIF decoding so the result animates.
        Glide.with(imageView.getContext())
                .load(path)
                .asGif()
                .into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, DiskCacheStrategy diskCacheStrategy) {
        // centerCrop fills the view's bounds, and the caller's strategy decides what is written to
        // and read from disk.
        Glide.with(imageView.getContext()).load(path).centerCrop().diskCacheStrategy(diskCacheStrategy).into(imageView);
    }

    @Override
    public void loadGifImage(ImageView imageView, Object path, DiskCacheStrategy diskCacheStrategy) {
        Glide.with(imageView.getContext()).load(path).asGif().centerCrop().diskCacheStrategy(diskCacheStrategy).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, Drawable placeholderDrawable, DiskCacheStrategy diskCacheStrategy) {
        // The placeholder is shown until the load finishes.
        Glide.with(imageView.getContext()).load(path).centerCrop().placeholder(placeholderDrawable).diskCacheStrategy(diskCacheStrategy).into(imageView);
    }

    @Override
    public void loadGifImage(ImageView imageView, Object path, Drawable placeholderDrawable, DiskCacheStrategy diskCacheStrategy) {
        Glide.with(imageView.getContext()).load(path).asGif().centerCrop().placeholder(placeholderDrawable).diskCacheStrategy(diskCacheStrategy).into(imageView);
    }

    @Override
    public void loadImage(ImageView imageView, Object path, int width, int height, Drawable placeholderDrawable, DiskCacheStrategy diskCacheStrategy) {
        // override makes Glide decode to width by height pixels instead of the view's measured
        // size, and centerCrop fills that box.
        Glide.with(imageView.getContext()).load(path).centerCrop().override(width,height).placeholder(placeholderDrawable).diskCacheStrategy(diskCacheStrategy).into(imageView);
    }

    /**
     * Clears the memory cache on the caller's thread, which must be the main thread, and the disk
     * cache on a new background thread.
     */
    @Override
    public void clearCache(Context context) {
        Glide.get(context).clearMemory();//清理内存缓存 必须在主线程
        new Thread(() -> Glide.get(context).clearDiskCache()).start();//清理磁盘缓存 必须在后台线程
    }

    @Override
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();//清理内存缓存 必须在主线程
    }

    @Override
    public void clearDiskCache(Context context) {
        // Runs on the caller's thread, so unlike clearCache the caller must already be off the
        // main thread.
        Glide.get(context).clearDiskCache();//清理磁盘缓存
    }
}
