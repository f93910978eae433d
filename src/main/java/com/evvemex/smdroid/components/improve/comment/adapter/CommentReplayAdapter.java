/*
 * Binds ReplayBody items into item_comment_replay rows: avatar, nickname, formatted time and text,
 * with the text prefixed by the answered user's nickname when getToUser() is set. The delete label
 * and the row tap are wired to separate listeners on each bind. There is no admin override here,
 * so only isMeFlag decides whether delete shows.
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
import com.evvemex.smdroid.components.improve.model.ReplayBody;
import com.evvemex.smdroid.utils.TimeUtil;

/**
 * Replies in one comment's thread; a reply to a reply names the user it answers. The author may
 * delete a reply.
 */
public class CommentReplayAdapter extends SimpleRecAdapter<ReplayBody, CommentReplayAdapter.ViewHolder> {

    /**
     * Must be set through setOnDeleteListener before a delete tap, as the click lambda calls it
     * directly.
     */
    private OnDeleteListener onDeleteListener;

    public CommentReplayAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ReplayBody item = data.get(position);
        // getUser() must be non-null for every reply; avatar and nickname both read it.
        Glide.with(context).load(item.getUser().getAvatar()).into(holder.ivHead);
        holder.tvName.setText(item.getUser().getNickname());
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        if (item.getToUser() != null) {
            // Example: toUser nickname "A" and content "ok" display as "回复 A：ok".
            holder.tvContent.setText("回复 " + item.getToUser().getNickname() + "：" + item.getContent());
        } else {
            // The content is shown bare when the reply answers the comment itself rather than
            // another reply.
            holder.tvContent.setText(item.getContent());
        }
        // Visibility is set on every bind so a recycled holder does not keep the previous row's
        // state.
        holder.tvDelete.setVisibility(item.isMeFlag() ? View.VISIBLE : View.GONE);
        // Position is captured at bind time and passed with the item to the listener.
        holder.tvDelete.setOnClickListener(v -> onDeleteListener.onDelete(position, item));
        // Row taps go to the base adapter's item-click callback, apart from the delete listener.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position, ReplayBody item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_replay;
    }

    /**
     * KnifeKit.bind fills these from the ids below; item_comment_replay must contain all five.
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
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
