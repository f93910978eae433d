/*
 * Binds Live items into item_live cards with a rounded cover image and a title; a row tap opens
 * the broadcast's link in WebCommonActivity. The holder also declares a delete label that this
 * class leaves alone, which lets subclasses reuse the same layout and holder.
 */
package com.evvemex.smdroid.components.improve.livevideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.livevideo.model.Live;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Live broadcasts as cover cards; a tap opens the broadcast's link.
 */
public class LiveVideoAdapter extends SimpleRecAdapter<Live, LiveVideoAdapter.ViewHolder> {

    public LiveVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Live item = data.get(position);
        // getCoverImgInfo() must be non-null; the c10 colour shows until the cover loads, and
        // dontAnimate turns off Glide's transition animation.
        Glide.with(context).load(item.getCoverImgInfo().getSource()).placeholder(R.color.c10).dontAnimate().into(holder.ivCover);
        holder.tvTitle.setText(item.getTitle());
        // Casts context to Activity, so the adapter must be built with an Activity context.
        holder.itemView.setOnClickListener(v -> WebCommonActivity.launch((Activity) context, item.getLink()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        QMUIRadiusImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        /**
         * This class never sets its visibility, so the layout's default applies unless a subclass
         * changes it.
         */
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
