/*
 * Answer rows titled by the answer content, with a follow action. Unlike ArticleAdapter, the
 * follow state is read from the answer itself.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Answer;

public class AskAnswerAdapter extends FocusRowAdapter<Answer.ResultBean.ListBean> {

    public AskAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Answer.ResultBean.ListBean item) {
        return item.getAnswerContent();
    }

    @Override
    protected int likeType(Answer.ResultBean.ListBean item) {
        return item.getLikeType();
    }

    /**
     * Type-narrowed forms of the base listeners for answer rows. They add no methods.
     */
    public interface OnFocusListener extends FocusRowAdapter.OnFocusListener<Answer.ResultBean.ListBean> {
    }

    public interface OnCancelFocusListener extends FocusRowAdapter.OnCancelFocusListener<Answer.ResultBean.ListBean> {
    }
}
