/*
 * Extends the plain article list so the circle-name label under each row can be hidden and made
 * clickable. Binding runs the parent first, which fills the row and decides the label's
 * visibility, and only then does this class change that one label.
 */
package com.evvemex.smdroid.components.improve.article.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.components.improve.article.model.ArticleItem;

/**
 * 文章列表；所属商圈可点（setShowOption(false) 时不显示），点击交给 OnCircleClickListener
 */
public class ArticleAdapter extends ArticleRedAdapter {

    /**
     * Only false has an effect: binding then forces the label to GONE, while true leaves whatever
     * visibility the parent's bind chose.
     */
    private boolean showOption = true;
    private OnCircleClickListener onCircleClickListener;

    public ArticleAdapter(Context context) {
        super(context);
    }

    public void setShowOption(boolean showOption) {
        this.showOption = showOption;
    }

    public void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) {
        this.onCircleClickListener = onCircleClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ArticleItem item = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (!showOption) {
            viewHolder.tvCircleName.setVisibility(View.GONE);
        }
        // A null listener clears any click handler left on a recycled view; position and item are
        // the ones captured at this bind.
        viewHolder.tvCircleName.setOnClickListener(onCircleClickListener == null ? null : v -> onCircleClickListener.onClick(position, item));
    }

    public interface OnCircleClickListener {
        void onClick(int position, ArticleItem item);
    }
}
