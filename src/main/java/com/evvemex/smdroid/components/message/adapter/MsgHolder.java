/*
 * Row holder shared by every message adapter. It binds the avatar, name, content and time views
 * and the two action buttons of the item layout, and show fills the common fields. The adapters'
 * subclasses add nothing, so each adapter decides per row whether to relabel or hide the two
 * buttons.
 */
package com.evvemex.smdroid.components.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.User;

public class MsgHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_agree)
    public TextView tvAgree;
    @BindView(R.id.tv_reject)
    public TextView tvReject;

    public MsgHolder(View itemView) {
        super(itemView);
        // Binding in the constructor makes the view fields usable as soon as the holder exists,
        // before the first show.
        KnifeKit.bind(this, itemView);
    }

    public void show(User user, String content, String time) {
        // A null user leaves the avatar and name as they were, so callers that pass null keep
        // whatever an earlier bind put there.
        if (user != null) {
            Glide.with(itemView.getContext()).load(user.getAvatar()).into(ivAvatar);
            tvName.setText(user.getNickname());
        }
        tvContent.setText(content);
        tvTime.setText(time);
    }
}
