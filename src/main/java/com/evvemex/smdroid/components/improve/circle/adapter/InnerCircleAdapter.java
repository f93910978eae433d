/*
 * Fills each row of an inner-circle list with the circle's thumbnail, name, creator nickname and
 * member count. The row's button changes its text, look and click behaviour depending on whether
 * the user created the circle, joined it, or has not joined it yet. Row taps go to the item-click
 * callback held by the base adapter. A join tap goes to one of two listeners set from outside, and
 * which one depends on whether the circle needs a code. Both listeners must be set before a join
 * button is tapped, because the handler calls them with no null check.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.InnerCircleManageActivity;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircle;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class InnerCircleAdapter extends SimpleRecAdapter<InnerCircle,InnerCircleAdapter.ViewHolder> {

    public InnerCircleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // data and context come from SimpleRecAdapter, since neither is declared here.
        InnerCircle circle = data.get(position);
        // Loads the thumbnail without a fade animation, keeping the memory cache and caching the
        // source data on disk.
        Glide.with(context)
                .load(circle.getAvatarInfo().getThumb())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);
        holder.tvInnerName.setText(circle.getName());
        // The " ·" suffix here and the leading space of the member text below let the two
        // TextViews read as one line, for example "nick · 成员12".
        holder.tvCreator.setText(circle.getUser().getNickname()+" ·");
        holder.tvNum.setText(" 成员"+circle.getMemberCount());
        // Every branch sets both the row listener and the button listener, so a recycled holder
        // never keeps a handler from the circle it showed before.
        if(circle.isCreateFlag()){
            holder.tvBtn.setText("  管理  ");
            holder.tvBtn.setBackgroundResource(R.drawable.shape_inner_manage);
            holder.tvBtn.setTextColor(ContextCompat.getColor(context,R.color.color_location));
            holder.itemView.setOnClickListener(view -> {
                // Tag 0 is passed with the position and circle captured at bind time.
                getRecItemClick().onItemClick(position,circle,0,holder);
            });
            holder.tvBtn.setOnClickListener(view -> {
                InnerCircleManageActivity.launch((Activity) context,circle.getId());
            });
        }else{
            if(circle.isJoinFlag()){
                holder.tvBtn.setText("已加入");
                holder.tvBtn.setBackgroundResource(R.drawable.shape_stroke_di);
                holder.tvBtn.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
                holder.itemView.setOnClickListener(view -> {
                    getRecItemClick().onItemClick(position,circle,0,holder);
                });
                // This empty listener replaces a join handler that a recycled row may still carry.
                holder.tvBtn.setOnClickListener(v->{

                });
            }else{
                holder.tvBtn.setText("  加入  ");
                holder.tvBtn.setBackgroundResource(R.drawable.shape_stroke_pr);
                holder.tvBtn.setTextColor(ContextCompat.getColor(context,R.color.text_primary));
                // The row tap does nothing for circles the user has not joined, so only the button
                // acts.
                holder.itemView.setOnClickListener(view -> {

                });
                holder.tvBtn.setOnClickListener(v->{
                    // A circle that needs a code goes to the code-check listener, and any other
                    // circle goes straight to the join listener.
                    if(circle.isNeedCodeFlag()){
                        onCheckCodeListener.onCheck(position,circle);
                    }else{
                        onJoinListener.join(position,circle);
                    }
                });
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_inner_circle;
    }

    /**
     * The fields are package-private so the generated InnerCircleAdapter$ViewHolder_ViewBinding in
     * the same package can assign them during KnifeKit.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_inner_name)
        TextView tvInnerName;
        @BindView(R.id.tv_creator)
        TextView tvCreator;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }

    /**
     * Stays null until setOnCheckCodeListener is called.
     */
    private OnCheckCodeListener onCheckCodeListener;

    public void setOnCheckCodeListener(OnCheckCodeListener onCheckCodeListener) {
        this.onCheckCodeListener = onCheckCodeListener;
    }

    public interface OnCheckCodeListener{
        void onCheck(int position, InnerCircle item);
    }

    private OnJoinListener onJoinListener;

    public void setOnJoinListener(OnJoinListener onJoinListener) {
        this.onJoinListener = onJoinListener;
    }

    public interface OnJoinListener{
        void join(int position,InnerCircle circle);
    }
}
