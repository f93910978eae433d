/*
 * Two-layout chat list. getItemViewType picks TYPE_ME or TYPE_OTHER from each message's meFlag,
 * and onCreateViewHolder maps that type back to a layout through ViewHolder.create.
 * onBindViewHolder then fills the holder and attaches the long-press handler. Both layouts must
 * contain tv_time, tv_content and iv_image, because one ViewHolder class binds either one.
 */
package com.evvemex.smdroid.components.improve.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.chat.model.Conversation;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.utils.TimeUtil;
import com.google.gson.Gson;

/**
 * Messages of a conversation: the user's own on the right, the other side's on the left. Type 1 is
 * text, type 2 an image (its upload record as JSON). A long press reports the message.
 */
public class ConversationAdapter extends RecyclerAdapter<Conversation, RecyclerView.ViewHolder> {
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_ME = 1;

    public ConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type keeps recycled holders on the right layout, since RecyclerView reuses a
        // holder only for items of the same type.
        return data.get(position).isMeFlag() ? TYPE_ME : TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(parent, viewType == TYPE_ME);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Conversation conversation = data.get(position);
        ((ViewHolder) viewHolder).bind(conversation);
        // Returning true consumes the long press. The handler reports the bound position and
        // message to the item-click callback with tag 0.
        viewHolder.itemView.setOnLongClickListener(v -> {
            getRecItemClick().onItemLongClick(position, conversation, 0, viewHolder);
            return true;
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public static ViewHolder create(ViewGroup parent, boolean me) {
            int layout = me ? R.layout.item_chat_me : R.layout.item_chat_other;
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        public void bind(Conversation conversation) {
            tvTime.setText(TimeUtil.getTimeFormatText(conversation.getCreateTime()));
            // Every type other than 2 is shown as text, not only type 1.
            if (conversation.getType() == 2) {
                // Each branch sets the visibility of both views, because a recycled holder may
                // still be showing the other kind of message.
                tvContent.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                // The image field holds JSON text, so it is parsed on every bind with a new Gson,
                // and the parsed Image's source address is what Glide loads.
                Image image = new Gson().fromJson(conversation.getImage(), Image.class);
                Glide.with(itemView.getContext()).load(image.getSource()).into(ivImage);
            } else {
                ivImage.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(conversation.getContent());
            }
        }
    }
}
