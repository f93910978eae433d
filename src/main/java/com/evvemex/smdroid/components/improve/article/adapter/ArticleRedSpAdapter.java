/*
 * Article list built on BaseRecyclerAdapter, which takes a mode and supplies header and load-more
 * rows. Ordinary rows reuse ArticleRedAdapter's layout and ViewHolder, so field filling stays in
 * one place. Unlike ArticleRedAdapter, item clicks are left to the base class, and the options
 * button needs both showOption and a listener.
 */
package com.evvemex.smdroid.components.improve.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;

/**
 * 带头部/加载更多的文章列表（mode 见 BaseRecyclerAdapter），行与 ArticleRedAdapter 相同
 */
public class ArticleRedSpAdapter extends BaseRecyclerAdapter<ArticleItem> {

    private boolean circleRequest;
    private boolean showOption = true;
    private ArticleRedAdapter.OnOptionsClickListener onOptionsClickListener;

    public ArticleRedSpAdapter(Context context, int mode) {
        super(context, mode);
        // Header use is enabled in the constructor, so every instance, subclasses included, gets
        // it without a separate call.
        useHeaderView();
    }

    public void setCircleRequest(boolean circleRequest) {
        this.circleRequest = circleRequest;
    }

    public void setShowOption(boolean showOption) {
        this.showOption = showOption;
    }

    public void setOnOptionsClickListener(ArticleRedAdapter.OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleRedAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ArticleItem item, int position) {
        ArticleRedAdapter.ViewHolder viewHolder = (ArticleRedAdapter.ViewHolder) holder;
        viewHolder.bind(item, circleRequest);
        // Both conditions are needed: setShowOption(false) hides the button even when a listener
        // exists.
        viewHolder.ivOption.setVisibility(showOption && onOptionsClickListener != null ? View.VISIBLE : View.GONE);
        viewHolder.ivOption.setOnClickListener(v -> onOptionsClickListener.onOptionsClick(position, item, v));
    }
}
