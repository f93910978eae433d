/*
 * Base for both invitation lists. For each Invite list item it binds the user's name, the identity
 * name and the creation time, and sends a row tap to the base item click. It also wires the
 * finish-service, chat and call buttons to their listeners. Subclasses add their own buttons in
 * bindActions, which runs in onBindViewHolder before the shared buttons are wired. Every row uses
 * item_center_invite, so that layout must hold each button a subclass looks up as well as
 * btn_finish, btn_chat and btn_call.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Invite;

/**
 * An invitation row with finish-service, chat and call actions; subclasses add their own buttons.
 */
public abstract class CenterInviteAdapter extends SimpleRecAdapter<Invite.ResultBean.ListBean, CenterInviteAdapter.ViewHolder> {
    /**
     * Each of the three listeners must be set before its button is tapped.
     */
    private OnFinishServiceListener onFinishServiceListener;
    private OnChatListener onChatListener;
    private OnPhoneCallListener onPhoneCallListener;

    public CenterInviteAdapter(Context context) {
        super(context);
    }

    /**
     * Called on every bind with the row's root view; subclasses find their extra buttons in it by
     * id.
     */
    protected abstract void bindActions(View itemView, Invite.ResultBean.ListBean item, int position);

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Invite.ResultBean.ListBean item = data.get(position);
        // A missing user shows an empty name instead of throwing.
        holder.tvName.setText(item.getUser() == null ? "" : item.getUser().getName());
        holder.tvIdentity.setText(item.getIdentityName());
        holder.tvTime.setText(item.getCreateTime());
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        bindActions(holder.itemView, item, position);
        // The shared buttons are found by id on each bind, because the ViewHolder binds only the
        // text views.
        holder.itemView.findViewById(R.id.btn_finish).setOnClickListener(v -> onFinishServiceListener.onFinishService(item, position));
        holder.itemView.findViewById(R.id.btn_chat).setOnClickListener(v -> onChatListener.onChat(item, position));
        holder.itemView.findViewById(R.id.btn_call).setOnClickListener(v -> onPhoneCallListener.onPhoneCall(item, position));
    }

    public void setOnFinishServiceListener(OnFinishServiceListener listener) {
        this.onFinishServiceListener = listener;
    }

    public interface OnFinishServiceListener {
        void onFinishService(Invite.ResultBean.ListBean item, int position);
    }

    public void setOnChatListener(OnChatListener listener) {
        this.onChatListener = listener;
    }

    public interface OnChatListener {
        void onChat(Invite.ResultBean.ListBean item, int position);
    }

    public void setOnPhoneCallListener(OnPhoneCallListener listener) {
        this.onPhoneCallListener = listener;
    }

    public interface OnPhoneCallListener {
        void onPhoneCall(Invite.ResultBean.ListBean item, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_center_invite;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_identity) TextView tvIdentity;
        @BindView(R.id.tv_time) TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
