/*
 * Backs a GridView that shows chosen images, each with a delete button, plus a trailing add cell
 * while below the image limit. Each data map's "path" entry locates the image. It is parsed as a
 * Uri and loaded with Picasso on Android Q and later, and treated as a file path and loaded with
 * Glide otherwise. getCount decides whether the add cell exists. getView draws image cells for
 * positions inside the list and the add cell after them. A delete tap removes the entry from the
 * shared list, refreshes the grid, then reports the removed index to the OnItemDeleteListener.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GridViewAddImagesAdapter extends BaseAdapter {
    /**
     * Cell limit used by getCount; changing it through setMaxImages does not refresh the grid.
     */
    private int maxImages = 10;
    private List<Map<String, Object>> datas;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Returns the list the adapter reads and deletes from, so changes through it show after the
     * next refresh.
     */
    public List<Map<String, Object>> getDatas() {
        return datas;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public GridViewAddImagesAdapter(List<Map<String, Object>> datas, Context context) {
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // Counts the images plus one add cell. Once that total reaches maxImages, the add cell is
        // dropped. With the default 10, eight images give nine cells including the add cell, while
        // nine images give nine cells and no add cell.
        int count = 1;
        if (datas != null) {
            count =  datas.size()+1;
        }

        if(count >= maxImages){
            return datas.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }



    /**
     * Replaces the backing list, then redraws the grid from it.
     */
    public void notifyDataSetChanged(List<Map<String, Object>> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are reused through their tag, so getView must reset every view property it changes
        // in either branch.
        if (convertView == null ) {
            convertView = inflater.inflate( R.layout.item_published_grida, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions inside the list are image cells; the one position after them is the add cell.
        if(datas != null && position < datas.size()){
            // On Android Q and later the path is parsed as a Uri, and Picasso center-crops the
            // image to 160 by 160.
            if(SdkVersionUtils.checkedAndroid_Q()){
                Picasso.get()
                        .load(Uri.parse(datas.get(position).get("path").toString()) )
                        .placeholder(R.drawable.image_placeholder)
                        .centerCrop()
                        .resize(160, 160)
                        .into(holder.ivimage);
            }else{
                // Before Q the path is opened as a file, and the scale type is set explicitly
                // because a reused view may carry FIT_XY from an add cell.
                File mediaFile = new File(datas.get(position).get("path").toString());
                holder.ivimage.setScaleType( ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(mediaFile).priority(Priority.HIGH)
                        .dontAnimate()
                        .placeholder(R.drawable.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new GlideDrawableImageViewTarget(holder.ivimage) {
                            @Override
                            public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                                super.onResourceReady(drawable, anim);
                            }
                        });
            }

            holder.btdel.setVisibility(View.VISIBLE);
            // The delete tap captures the bound position, removes that entry from the shared list,
            // and redraws before reporting the index. setOnItemDeleteListener must be called
            // first, since the call is not null-checked.
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    datas.remove(position);
                    notifyDataSetChanged();
                    onItemDeleteListener.onItemDelete(position);
                }
            });

        }else{
            // The add cell loads the add icon; FIT_XY is then set explicitly so a reused view does
            // not keep the image cell's CENTER_CROP.
            Glide.with(context).load(R.mipmap.image_add)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .into(holder.ivimage);
            holder.ivimage.setScaleType( ImageView.ScaleType.FIT_XY);
            holder.btdel.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the image, delete button and root views so a reused cell skips the findViewById
     * lookups.
     */
    public class ViewHolder {
        public final ImageView ivimage;
        public final Button btdel;
        public final View root;

        public ViewHolder(View root) {
            this.ivimage = (ImageView) root.findViewById(R.id.iv_image);
            this.btdel = (Button) root.findViewById(R.id.bt_del);
            this.root = root;
        }
    }


    //删除图片接口
    OnItemDeleteListener onItemDeleteListener;

    /**
     * Must be set before any delete tap, because the delete click calls the listener directly.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * Receives the list index of an image after it has been removed and the grid refreshed.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
