/*
 * Shows DynamicMultiple items as item_video_osc tiles with a cover image and text. The Callback
 * given to the constructor goes to the base adapter and also supplies the image loader used during
 * binding. Item rows are built and bound through the onCreateDefaultViewHolder and
 * onBindDefaultViewHolder hooks.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;

/**
 * Video dynamics of a user as cover tiles with their text, with a load-more footer.
 */
public class VideoOscAdapter extends BaseGeneralRecyclerAdapter<DynamicMultiple> {

    /**
     * Kept so binding can reach getImgLoader(); this adapter holds no Context of its own.
     */
    private final Callback callback;

    public VideoOscAdapter(Callback callback) {
        // The 2 passed here is handed to the base adapter unchanged and is not used anywhere else
        // in this class.
        super(callback, 2);
        this.callback = callback;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_osc, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder1, DynamicMultiple item, int position) {
        // The cast relies on the holder having been made by onCreateDefaultViewHolder.
        ViewHolder holder = (ViewHolder) holder1;
        // getVideoInfo() must be non-null for every item, since the cover URL is read from it.
        callback.getImgLoader().load(item.getVideoInfo().getImageUrl()).into(holder.ivCover);
        holder.tvContent.setText(item.getContent());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
