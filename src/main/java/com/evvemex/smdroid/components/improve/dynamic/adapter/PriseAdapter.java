/*
 * Binds each Prise's User into item_prise rows: avatar, nickname and one follow label whose text,
 * colour and tap action are chosen from likeType on every bind. Taps go to two host-set listeners,
 * OnFocusListener to follow and OnCancelFocusListener to unfollow, each given the User and its
 * position. The adapter never changes likeType itself, so after a follow or unfollow the host must
 * update the data and rebind to refresh the label.
 */
package com.evvemex.smdroid.components.improve.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.Prise;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.utils.QMUtil;

/**
 * Users who liked a dynamic, article or explosive, each with a follow button. The user's likeType
 * says the relation: 0, -1 and 3 not followed, 2 followed, 4 mutual, 1 the viewer.
 */
public class PriseAdapter extends SimpleRecAdapter<Prise, PriseAdapter.ViewHolder> {

    /**
     * Called from the follow branch without a null check; set it before rows can be tapped.
     */
    private OnFocusListener onFocusListener;
    /**
     * Called from the followed and mutual branches without a null check; set it as well.
     */
    private OnCancelFocusListener onCancelFocusListener;

    public PriseAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getUser() must be non-null for every Prise, as the avatar, nickname and likeType all
        // come from it.
        final User user = data.get(position).getUser();
        Glide.with(context).load(user.getAvatar()).into(holder.ivHead);
        holder.tvName.setText(user.getNickname());
        // Each branch sets text, colour and click listener together, because a recycled holder
        // keeps whatever the previous row set.
        int likeType = user.getLikeType();
        if (likeType == 2 || likeType == 4) {
            // Example: likeType 4 shows "互相关注" in the disabled colour, and a tap calls
            // onCancel(user, position).
            holder.tvFocus.setText(likeType == 2 ? "已关注" : "互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(user, position));
        } else if (likeType == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            // A tap here only shows a message; neither listener is called.
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
        } else {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            // Example: likeType 0 shows "+ 关注" in colorPrimary, and a tap calls onFocus(user,
            // position).
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(user, position));
        }
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public interface OnFocusListener {
        void onFocus(User user, int position);
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public interface OnCancelFocusListener {
        void onCancel(User user, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_prise;
    }

    /**
     * KnifeKit.bind fills these from the ids below; item_prise must contain all three.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
