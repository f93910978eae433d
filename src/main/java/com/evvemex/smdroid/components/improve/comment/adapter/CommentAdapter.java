/*
 * Binds CommentBody items from the base adapter's data list into item_comment rows. Each bind
 * fills avatar, nickname, formatted time and text, shows or hides the picture and reply count, and
 * wires two taps: the delete label to OnDeleteListener and the row to the base adapter's
 * item-click callback. setAdminFlag only changes rows bound after it is called, since the flag is
 * read during binding.
 */
package com.evvemex.smdroid.components.improve.comment.adapter;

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
import com.evvemex.smdroid.components.improve.model.CommentBody;
import com.evvemex.smdroid.utils.TimeUtil;

/**
 * Comments of a dynamic or explosive: author, time, text, picture and reply count. The author or
 * an admin may delete a comment.
 */
public class CommentAdapter extends SimpleRecAdapter<CommentBody, CommentAdapter.ViewHolder> {

    /**
     * Read in every bind; when true, every row shows the delete label whatever isMeFlag says.
     */
    private boolean adminFlag;
    private OnDeleteListener onDeleteListener;

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setAdminFlag(boolean adminFlag) {
        this.adminFlag = adminFlag;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CommentBody item = data.get(position);
        // getUser() must be non-null for each comment, since the avatar and nickname lines both
        // dereference it.
        Glide.with(context).load(item.getUser().getAvatar()).into(holder.ivHead);
        holder.tvName.setText(item.getUser().getNickname());
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvContent.setText(item.getContent());
        // A comment has at most one picture; the thumb, not the full source, is loaded here.
        if (item.getImageInfo() != null) {
            holder.ivImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getImageInfo().getThumb()).into(holder.ivImg);
        } else {
            // Both branches must set visibility because holders are recycled; GONE lets the row
            // collapse when there is no picture.
            holder.ivImg.setVisibility(View.GONE);
        }
        // Example: replyCount 3 shows "3条回复"; 0 or below hides the label.
        if (item.getReplyCount() > 0) {
            holder.tvReplay.setVisibility(View.VISIBLE);
            holder.tvReplay.setText(item.getReplyCount() + "条回复");
        } else {
            holder.tvReplay.setVisibility(View.GONE);
        }
        // Shown if either isMeFlag or adminFlag is true; with both false the label is hidden, e.g.
        // another user's comment viewed while adminFlag is false.
        holder.tvDelete.setVisibility(item.isMeFlag() || adminFlag ? View.VISIBLE : View.GONE);
        // The lambda keeps the position from bind time and calls the listener without a null
        // check, so setOnDeleteListener must be called before any delete tap.
        holder.tvDelete.setOnClickListener(v -> onDeleteListener.onDelete(position, item));
        // Row taps go to the item-click callback on the base SimpleRecAdapter, with 0 as the third
        // argument, apart from the delete listener.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position, CommentBody item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment;
    }

    /**
     * KnifeKit.bind fills these fields from the ids below, so item_comment must contain each of
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_replay)
        TextView tvReplay;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
