/*
 * Binds each CircleNotice to a row of item_circle_notice, showing the publisher's avatar through
 * Glide, the nickname, the update time to the minute and the notice text. A tap on the row goes to
 * the base adapter's item-click listener along with the row's position and notice.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleNotice;
import com.evvemex.smdroid.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Circle notices: publisher, time and the start of the text.
 */
public class CircleNoticeAdapter extends SimpleRecAdapter<CircleNotice, CircleNoticeAdapter.ViewHolder> {

    public CircleNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CircleNotice item = data.get(position);
        // The c10 colour fills the avatar until the image arrives, and dontAnimate turns off
        // Glide's crossfade.
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().into(holder.ivHead);
        holder.tvName.setText(item.getUser().getNickname());
        // The update time is turned into a long and formatted with minute precision, with no
        // seconds.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(item.getUpdateTime()), "yyyy-MM-dd HH:mm"));
        holder.tvContent.setText(item.getNotifyContent());
        // The position is captured when the row is bound. An item-click listener must be
        // registered on the base adapter before any row is tapped.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_notice;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
