/*
 * Shows each article title in the shared row and wires three actions, each receiving the item and
 * its position. A row tap goes to the item callback with tag 0, the first button to the edit
 * listener and the second button to the delete listener. The two listeners come from their
 * setters, and MyRevealAdapter and MyZhaoAdapter reuse this binding unchanged.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Article;

/**
 * The user's articles, each with edit and delete.
 */
public class MyArticleAdapter extends MyRowAdapter<Article.ResultBean.ListBean> {
    private OnEditListener onEditListener;
    private OnDeleteListener onDeleteListener;

    public MyArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Article.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.btn1.setText("编辑");
        // The listener field is read when the button is clicked, not when the row is bound, so a
        // listener set after binding still takes effect.
        holder.btn1.setOnClickListener(v -> onEditListener.onEdit(item, position));
        holder.btn2.setText("删除");
        // Delete gets the same item and position pair as edit, so callers can remove the entry
        // from the adapter's list at that index.
        holder.btn2.setOnClickListener(v -> onDeleteListener.onDelete(item, position));
    }

    public void setOnEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    public interface OnEditListener {
        void onEdit(Article.ResultBean.ListBean item, int position);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(Article.ResultBean.ListBean item, int position);
    }
}
