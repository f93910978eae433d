/*
 * Fits goods comments into ReplyCommentsAdapter: the commenter's name is the nickname of the
 * comment's fromUser, and the reply listener is narrowed to goods comments.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.my.model.GoodsComment;

/**
 * Comments on goods; the goods' owner may reply.
 */
public class GoodsCommentsAdapter extends ReplyCommentsAdapter<GoodsComment.ResultBean.ListBean> {

    public GoodsCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String nickname(GoodsComment.ResultBean.ListBean item) {
        // getFromUser must not be null here, or binding the row throws.
        return item.getFromUser().getNickname();
    }

    public interface OnReplayListener extends ReplyCommentsAdapter.OnReplayListener<GoodsComment.ResultBean.ListBean> {
    }
}
