/*
 * Shows comments with the author name returned by nickname(item) and a reply button wired to the
 * reply listener with the item and its position. The button is visible only when the signed-in
 * user's id, as text, equals the userId given through setUserId. Subclasses supply only how to
 * read the nickname.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.model.UserInfo;

/**
 * Comments the owner (userId) may reply to.
 */
public abstract class ReplyCommentsAdapter<T> extends MyRowAdapter<T> {
    private OnReplayListener<T> onReplayListener;
    private String userId;

    public ReplyCommentsAdapter(Context context) {
        super(context);
    }

    protected abstract String nickname(T item);

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = data.get(position);
        holder.tvTitle.setText(nickname(item));
        holder.btn1.setText("回复");
        holder.btn1.setOnClickListener(v -> onReplayListener.onReplay(item, position));
        UserInfo me = AccountManager.getInstance().getUserInfo();
        // Example: a signed-in id of 42 with userId "42" shows the button. No signed-in user, or
        // an unset userId, hides it, and the check reruns on every bind.
        holder.btn1.setVisibility(me != null && (me.getId() + "").equals(userId) ? View.VISIBLE : View.GONE);
        holder.btn2.setVisibility(View.GONE);
    }

    public void setOnReplayListener(OnReplayListener<T> listener) {
        this.onReplayListener = listener;
    }

    public interface OnReplayListener<T> {
        void onReplay(T item, int position);
    }
}
