/*
 * Binds article items into the item_article row for a SimpleRecAdapter list. The nested ViewHolder
 * owns both the view lookups and the field filling, so ArticleRedSpAdapter reuses it unchanged.
 * This adapter adds the options button and the whole-row click on top. circleRequest and the
 * options listener are read on every bind, so set them before data is shown.
 */
package com.evvemex.smdroid.components.improve.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.utils.TimeUtil;

/**
 * 文章列表：标题、作者、时间、阅读量、所属商圈、封面，右侧“更多”按钮交给 OnOptionsClickListener
 */
public class ArticleRedAdapter extends SimpleRecAdapter<ArticleItem, RecyclerView.ViewHolder> {

    /**
     * True in lists already scoped to one circle; bind then hides the circle name on every row.
     */
    protected boolean circleRequest;
    private OnOptionsClickListener onOptionsClickListener;

    public ArticleRedAdapter(Context context) {
        super(context);
    }

    public void setCircleRequest(boolean circleRequest) {
        this.circleRequest = circleRequest;
    }

    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_article;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleItem item = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(item, circleRequest);
        // With no options listener the button is GONE, so the click handler set below is reached
        // only when a listener exists.
        viewHolder.ivOption.setVisibility(onOptionsClickListener == null ? View.GONE : View.VISIBLE);
        viewHolder.ivOption.setOnClickListener(v -> onOptionsClickListener.onOptionsClick(position, item, v));
        // Whole-row taps go to the framework's item-click callback with tag 0 and this holder.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    public interface OnOptionsClickListener {
        void onOptionsClick(int position, ArticleItem item, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.iv_option)
        ImageView ivOption;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        /**
         * 封面取第一张图，没有图时取视频封面；圈内列表不显示所属商圈
         */
        void bind(ArticleItem item, boolean circleRequest) {
            tvTitle.setText(item.getTitle());
            // Rows without a user show an empty name instead of reaching the nickname lookup.
            tvName.setText(item.getUser() == null ? "" : item.getUser().getNickname());
            tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
            tvRead.setText("阅读 " + item.getReadingCount());
            // The circle name shows only outside a circle-scoped list and only when the item has a
            // circle; otherwise the text is cleared so a recycled row keeps no old name.
            boolean showCircle = !circleRequest && item.getBusinessCircle() != null;
            tvCircleName.setVisibility(showCircle ? View.VISIBLE : View.GONE);
            tvCircleName.setText(showCircle ? item.getBusinessCircle().getCircleName() : "");
            // Thumbnail choice is the first image if the list is non-empty, else the video cover,
            // else null; e.g. images [a.jpg, b.jpg] give a.jpg, and no images with video cover
            // v.jpg give v.jpg.
            String thumb = item.getImageArr() != null && !item.getImageArr().isEmpty() ? item.getImageArr().get(0)
                    : item.getVideoInfo() != null ? item.getVideoInfo().getImageUrl() : null;
            ivThumb.setVisibility(thumb == null ? View.GONE : View.VISIBLE);
            // The load runs even when thumb is null and the view is hidden, so a recycled row's
            // earlier request on ivThumb is replaced.
            Glide.with(itemView.getContext()).load(thumb).into(ivThumb);
        }
    }
}
