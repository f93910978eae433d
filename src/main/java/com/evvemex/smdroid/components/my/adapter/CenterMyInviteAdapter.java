/*
 * Adds a comment button to the shared invitation row for sent invitations and passes the invite
 * and its position to OnCommentListener; the base class binds the rest.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Invite;

/**
 * The invitations the user sent, with comment, chat, call and finish-service actions.
 */
public class CenterMyInviteAdapter extends CenterInviteAdapter {
    private OnCommentListener onCommentListener;

    public CenterMyInviteAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindActions(View itemView, Invite.ResultBean.ListBean item, int position) {
        itemView.findViewById(R.id.btn_comment).setOnClickListener(v -> onCommentListener.OocComment(item, position));
    }

    public void setOnCommentListener(OnCommentListener listener) {
        this.onCommentListener = listener;
    }

    public interface OnCommentListener {
        /**
         * The callback is named OocComment, so implementers must use that exact name.
         */
        void OocComment(Invite.ResultBean.ListBean item, int position);
    }
}
