/*
 * Binds Vote items into item_vote rows and reports taps through the item-click handler that
 * SimpleRecAdapter holds. All view filling lives in the static bind method, so VoteSpAdapter can
 * reuse it with the same ViewHolder. A tap passes the position, the item, 0 and the holder.
 */
package com.evvemex.smdroid.components.improve.vote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.vote.model.Vote;

/**
 * Votes, each with its cover and name; a tap opens the vote's page.
 */
public class VoteAdapter extends SimpleRecAdapter<Vote, VoteAdapter.ViewHolder> {

    public VoteAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Vote item = data.get(position);
        bind(context, holder, item);
        // position is captured at bind time, so it matches data only until the list changes
        // without a rebind.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    /**
     * It is static and package-private, so it depends only on its arguments; VoteSpAdapter calls
     * it with its own context.
     */
    static void bind(Context context, ViewHolder holder, Vote item) {
        holder.tvName.setText(item.getName());
        // A null or empty imagesInfo skips the load; otherwise only the first image's thumbnail is
        // shown, so a vote with three images shows the first one.
        if (item.getImagesInfo() != null && !item.getImagesInfo().isEmpty()) {
            Glide.with(context).load(item.getImagesInfo().get(0).getThumb()).into(holder.ivCover);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vote;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both ids must be present in item_vote, which VoteSpAdapter also inflates for this
         * holder.
         */
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
