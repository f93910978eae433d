/*
 * Grid adapter over a caller-owned list of single-entry maps. getCount sizes the grid from that
 * list and maxImages, and getView fills each cell either from the photo under "path" or as the add
 * cell. A delete removes the entry from the shared list, redraws, then gives the listener the
 * removed position, so the caller sees a list that is already shorter.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * A grid of images under "path" (local files, or images already on the server) plus a trailing
 * "add" cell, which disappears once maxImages is reached.
 */
public class AddModifyImagesAdapter extends BaseAdapter {
    /**
     * Upper bound on the number of cells, the add cell included. It is nine unless setMaxImages
     * changes it.
     */
    private int maxImages = 9;
    private List<Map<String, ModifyPhoto>> datas;
    private Context context;
    private OnItemDeleteListener onItemDeleteListener;

    public AddModifyImagesAdapter(List<Map<String, ModifyPhoto>> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        // With the default of 9, 8 photos give 9 cells with the last one as the add cell, while 9
        // photos give 9 cells and no add cell.
        return Math.min(datas.size() + 1, maxImages);
    }

    @Override
    public Object getItem(int position) {
        // Nothing reads items or ids through these; each cell is built from its position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are, so both branches below set the image and the
        // delete button's visibility.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_published_grida, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.iv_image);
        Button btDel = convertView.findViewById(R.id.bt_del);
        if (position < datas.size()) {
            ModifyPhoto photo = datas.get(position).get("path");
            // Local photos load from their file path; the others load from the server image's
            // thumbnail.
            Glide.with(context).load(photo.isLocal() ? new File(photo.getPath()) : photo.getImage().getThumb())
                    .placeholder(R.drawable.image_placeholder).centerCrop().into(ivImage);
            btDel.setVisibility(View.VISIBLE);
            btDel.setOnClickListener(v -> {
                // Removing before notifyDataSetChanged makes the redraw use the shorter list. The
                // position passed to the listener is the one this cell had when it was bound.
                datas.remove(position);
                notifyDataSetChanged();
                onItemDeleteListener.onItemDelete(position);
            });
        } else {
            // Cells at or past the list size show the add icon and no delete button.
            Glide.with(context).load(R.mipmap.image_add).into(ivImage);
            btDel.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
