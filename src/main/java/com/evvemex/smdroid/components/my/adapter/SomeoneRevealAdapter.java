/*
 * Shows each of one user's posts by title, and a row tap goes to the item callback with tag 0.
 * Both buttons are hidden, so unlike MyArticleAdapter there is no edit or delete.
 * SomoneArticleAdapter reuses this binding unchanged.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.blend.model.Article;

/**
 * One user's news posts.
 */
public class SomeoneRevealAdapter extends MyRowAdapter<Article.ResultBean.ListBean> {

    public SomeoneRevealAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Article.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.btn1.setVisibility(View.GONE);
        holder.btn2.setVisibility(View.GONE);
    }
}
