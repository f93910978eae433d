/*
 * Binds each User from SimpleRecAdapter's data into an item_person row and passes follow and
 * unfollow taps to two listeners that the owner registers. The adapter changes no follow state
 * itself, so the owner must update the User and rebind the row for the label to change. Both
 * listeners must be set before rows can be tapped, because the taps call them without a null
 * check.
 */
package com.evvemex.smdroid.components.improve.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.user.activity.UserPageActivity;
import com.evvemex.smdroid.utils.QMUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * People with a follow button. likeType 2 (followed) and 4 (mutual) offer unfollow, 1 is the user
 * (who can't follow themself), any other value offers follow. A row opens the person's page.
 */
public class PersonListAdapter extends SimpleRecAdapter<User, PersonListAdapter.ViewHolder> {
    /**
     * Called from the follow label when likeType is outside 1, 2 and 4.
     */
    private OnFocusListener onFocusListener;
    /**
     * Called from the follow label when likeType is 2 or 4.
     */
    private OnCancelFocusListener onCancelFocusListener;

    public PersonListAdapter(Context context) {
        super(context);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_person;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        User user = data.get(position);
        Glide.with(context).load(user.getAvatar()).into(holder.ivAvatar);
        holder.tvName.setText(user.getNickname());
        holder.tvCompany.setText(user.getCompany());
        // The cast runs at tap time, so the adapter must be built with an Activity context, or a
        // row tap throws ClassCastException.
        holder.itemView.setOnClickListener(v -> UserPageActivity.launch((Activity) context, user.getUniqueId()));
        // Every branch sets the text, the colour and the click listener, so a recycled holder
        // never keeps the previous user's follow state.
        switch (user.getLikeType()) {
            case 1:
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", 4));
                break;
            case 2:
            case 4:
                // Example: likeType 2 shows 已关注 and likeType 4 shows 互相关注, and both send the tap
                // to onCancel.
                holder.tvFocus.setText(user.getLikeType() == 2 ? "已关注" : "互相关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                // The lambda captures position as bound, so if data changes without a rebind the
                // listener gets a stale index, while user still refers to the bound User.
                holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(user, position));
                break;
            // Any other likeType, such as 0 or 3, falls here and offers follow in the primary
            // colour.
            default:
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(user, position));
                break;
        }
    }

    public interface OnFocusListener {
        void onFocus(User user, int position);
    }

    public interface OnCancelFocusListener {
        void onCancel(User user, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * KnifeKit.bind fills these annotated fields from itemView, so each id must be present in
         * item_person.
         */
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
