/*
 * Binds Photo items into a grid and loads each image URL with Glide. The editable flag switches
 * what a tap does. In edit mode the tap goes to OnItemCheckedChangeListener with the position and
 * photo; otherwise it goes to the base adapter's item click. The check box only shows the photo's
 * isChecked value, so a change shows up only after the item is changed and bound again.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Photo;

/**
 * Album grid. In edit mode each photo shows a check box instead of opening on tap.
 */
public class AlbumAdapter extends SimpleRecAdapter<Photo, AlbumAdapter.ViewHolder> {
    /**
     * False by default, so the grid opens in browse mode.
     */
    private boolean editable;
    private OnItemCheckedChangeListener onItemCheckedChangeListener;

    public AlbumAdapter(Context context) {
        super(context);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinding every row both shows or hides the check boxes and switches what a tap does.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Photo item = data.get(position);
        Glide.with(context).load(item.getImgUrl()).into(holder.ivPhoto);
        holder.cbCheck.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Set on every bind because holders are reused, so a recycled row does not keep the
        // previous photo's check.
        holder.cbCheck.setChecked(item.isChecked());
        holder.itemView.setOnClickListener(v -> {
            if (editable) {
                // A listener must be set before setEditable(true), since edit-mode taps go only
                // here.
                onItemCheckedChangeListener.onItemCheckedChange(position, item);
            } else {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    public interface OnItemCheckedChangeListener {
        void onItemCheckedChange(int position, Photo item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_album;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo) ImageView ivPhoto;
        @BindView(R.id.cb_check) CheckBox cbCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
