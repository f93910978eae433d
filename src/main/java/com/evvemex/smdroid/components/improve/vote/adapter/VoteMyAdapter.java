/*
 * Binds MyVote entries into item_vote_my rows. The name and introduction text are set on every
 * bind, and the avatar is loaded only when avatarInfo has at least one image, using the first
 * image's thumbnail. A tap goes to SimpleRecAdapter's item-click handler with the position, the
 * item, 0 and the holder, the same call that VoteAdapter makes.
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
import com.evvemex.smdroid.components.improve.vote.model.MyVote;

/**
 * My vote entries: the entrant's avatar, name and introduction.
 */
public class VoteMyAdapter extends SimpleRecAdapter<MyVote, VoteMyAdapter.ViewHolder> {

    public VoteMyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyVote item = data.get(position);
        holder.tvName.setText(item.getName());
        holder.tvIntroduction.setText(item.getIntroduction());
        // avatarInfo is a list: null or empty skips the load, and with two avatars only the one at
        // index 0 is loaded.
        if (item.getAvatarInfo() != null && !item.getAvatarInfo().isEmpty()) {
            Glide.with(context).load(item.getAvatarInfo().get(0).getThumb()).into(holder.ivHead);
        }
        // The captured position is the bound one, so callers that change data must notify the
        // adapter so that rows rebind.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vote_my;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * KnifeKit.bind fills these fields, so each id must exist in item_vote_my.
         */
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_introduction)
        TextView tvIntroduction;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
