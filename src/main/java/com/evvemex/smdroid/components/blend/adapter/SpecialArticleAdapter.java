/*
 * Shows special articles in FocusRowAdapter rows titled with each article's title, and hands each
 * item's likeType to FocusRowAdapter through likeType. The two nested interfaces fix
 * FocusRowAdapter's generic listener types to this item type.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.SpecialArticle;

public class SpecialArticleAdapter extends FocusRowAdapter<SpecialArticle.ResultBean.ListBean> {

    public SpecialArticleAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(SpecialArticle.ResultBean.ListBean item) {
        return item.getTitle();
    }

    @Override
    protected int likeType(SpecialArticle.ResultBean.ListBean item) {
        return item.getLikeType();
    }

    public interface OnFocusListener extends FocusRowAdapter.OnFocusListener<SpecialArticle.ResultBean.ListBean> {
    }

    public interface OnCancelFocusListener extends FocusRowAdapter.OnCancelFocusListener<SpecialArticle.ResultBean.ListBean> {
    }
}
