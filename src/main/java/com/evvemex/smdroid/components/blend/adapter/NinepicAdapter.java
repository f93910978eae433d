/*
 * Adapts a list of image addresses to a nine-photo grid widget. createView inflates item_ninepic
 * into a MyHolder whose ImageView is bound by ButterKnife. displayView loads a 100 by 100
 * thumbnail for the position and wires a click that opens ImageGalleryActivity over all addresses,
 * starting at the tapped one. getItemCount reports the list size, or 0 when the list is null.
 * getImageWidthHeight is a standalone helper that reads an image file's dimensions without
 * decoding its pixels.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.ikninephotoview.IKNinePhotoViewAdapter;
import com.evvemex.smdroid.widget.ikninephotoview.IKNinePhotoViewHolder;
import com.evvemex.smdroid.widget.oschina.media.ImageGalleryActivity;

import java.util.List;

public class NinepicAdapter extends IKNinePhotoViewAdapter<NinepicAdapter.MyHolder> {
    private Context mContext;
    private List<String> imageIdArr;

    public NinepicAdapter(Context context, List<String> imageIdArr) {
        mContext = context;
        this.imageIdArr = imageIdArr;
    }

    @Override
    public MyHolder createView(ViewGroup parent) {
        // No parent is given and attachToRoot is false, so the grid widget positions the returned
        // view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ninepic, null, false);
        return new MyHolder(itemView);
    }

    @Override
    public void displayView(final MyHolder holder, final int position) {
        // skipMemoryCache(true) bypasses the memory cache and SOURCE keeps only the original on
        // disk. override(100, 100) decodes at that size so the grid holds small bitmaps, and
        // Priority.LOW lets other loads go first.
        Glide.with(mContext).load(imageIdArr.get(position)).placeholder(R.drawable.temp_001)
                .dontAnimate()
                .skipMemoryCache(true).priority(Priority.LOW).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(100, 100).into(new GlideDrawableImageViewTarget(holder.mImageView));
        // The listener is set again on each display so that it captures the current position.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("click", "" + position);
                // The list is copied into a fresh array at click time, so the gallery sees the
                // list as it is then. For example, with 3 addresses and a tap on the second, the
                // gallery gets all 3 and opens at index 1.
                String[] ss = new String[imageIdArr.size()];
                for (int i = 0; i < imageIdArr.size(); i++) {
                    ss[i] = imageIdArr.get(i);
                }
                ImageGalleryActivity.show(mContext, ss, position);
            }
        });
    }

    /**
     * 读取图片属性：宽度和高度
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 不去读图片，仅获取图片尺寸
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the call returns no bitmap and only fills outWidth and
        // outHeight. If the file cannot be decoded, both values stay -1.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Override
    public int getItemCount() {
        if (imageIdArr != null) {
            return imageIdArr.size();
        }
        return 0;

    }

    class MyHolder extends IKNinePhotoViewHolder {
        @BindView(R.id.nine_pic)
        ImageView mImageView;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
