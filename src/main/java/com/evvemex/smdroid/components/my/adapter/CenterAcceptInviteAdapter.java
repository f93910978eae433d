/*
 * Adds agree and refuse buttons to the shared invitation row; the base class binds the text and
 * the finish, chat and call buttons. bindActions runs during each base bind, and each button
 * passes the invite and its position to its own listener.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Invite;

/**
 * The invitations the user received, with agree, refuse, finish-service, chat and call actions.
 */
public class CenterAcceptInviteAdapter extends CenterInviteAdapter {
    private OnAgreeListener onAgreeListener;
    private OnRefuseListener onRefuseListener;

    public CenterAcceptInviteAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindActions(View itemView, Invite.ResultBean.ListBean item, int position) {
        // Looked up by id on each bind, because the base ViewHolder binds only the three text
        // views; both listeners must be set before these are tapped.
        itemView.findViewById(R.id.btn_agree).setOnClickListener(v -> onAgreeListener.onAgree(item, position));
        itemView.findViewById(R.id.btn_refuse).setOnClickListener(v -> onRefuseListener.onRefuse(item, position));
    }

    public void setOnAgreeListener(OnAgreeListener listener) {
        this.onAgreeListener = listener;
    }

    public interface OnAgreeListener {
        void onAgree(Invite.ResultBean.ListBean item, int position);
    }

    public void setOnRefuseListener(OnRefuseListener listener) {
        this.onRefuseListener = listener;
    }

    public interface OnRefuseListener {
        void onRefuse(Invite.ResultBean.ListBean item, int position);
    }
}
