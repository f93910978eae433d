/*
 * Supplies banner pages from a list of image address strings. getCount reports the list size, and
 * instantiateItem builds one page per position by inflating item_banner and having Glide load that
 * position's image into its ImageView.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.banner.BaseBannerAdapter;

import java.util.List;

public class BannerAdapter extends BaseBannerAdapter{

    /**
     * Image addresses in page order. The caller's list is stored by reference, so getCount and
     * instantiateItem always read its current contents.
     */
    private List<String> images;
    private Context context;


    public BannerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }



    @Override
    public View instantiateItem(int position) {
        // The layout is inflated with no parent, so the page container that receives the view
        // decides its attachment and layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner,null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background colour shows until the image arrives. DiskCacheStrategy.ALL keeps both
        // the source and the resized result on disk, and dontAnimate skips the fade-in.
        Glide.with(context)
                .load(images.get(position)).placeholder(R.color.background).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        return view;
    }
}
