/*
 * Tells ReplyCommentsAdapter how to read a crowdfunding comment's author nickname. The base class
 * handles the row, the reply button and its visibility.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.my.model.ZcouComment;

/**
 * Comments on a crowdfunding; its owner may reply.
 */
public class ZcouCommentsAdapter extends ReplyCommentsAdapter<ZcouComment.ResultBean.ListBean> {

    public ZcouCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String nickname(ZcouComment.ResultBean.ListBean item) {
        return item.getFromUser().getNickname();
    }

    /**
     * A named form of the generic reply listener fixed to this item type, so callers need no type
     * argument.
     */
    public interface OnReplayListener extends ReplyCommentsAdapter.OnReplayListener<ZcouComment.ResultBean.ListBean> {
    }
}
