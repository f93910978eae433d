/*
 * Fills a RecyclerView list of enrollment entries. Each row shows the entry's name, company,
 * phone, email and position, the linked user's nickname, and the creation time, plus the user's
 * avatar loaded with Glide over a placeholder picked by row position. The data list and context
 * are inherited from SimpleRecAdapter; newViewHolder and getLayoutId supply the holder and row
 * layout it works with.
 */
package com.evvemex.smdroid.components.my.adapter;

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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Enroll;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ActiveEnrollAdapter extends SimpleRecAdapter<Enroll.ResultBean.ListBean, ActiveEnrollAdapter.ViewHolder> {

    public ActiveEnrollAdapter(Context context) {
        super(context);
    }

    /**
     * Six placeholder drawables shown while an avatar loads; the count must stay equal to the
     * modulus of 6 in onBindViewHolder, or indexes would run past the array or leave entries
     * unused.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    /**
     * Shared by all binds and overwritten on each one, so it only holds the index chosen for the
     * most recently bound row.
     */
    private int colorIndex = 0;

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
     // getUser() is read twice below for nickname and avatar, so each entry is expected to carry a
     // user.
     Enroll.ResultBean.ListBean bean = data.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvCompany.setText(bean.getCompany());
        holder.tvTel.setText(bean.getPhone());
        holder.tvNickName.setText(bean.getUser().getNickname());
        holder.tvTime.setText(bean.getCreateTime());
        // Concatenating with an empty string turns the email into text whatever its type.
        holder.tvEmail.setText(""+bean.getEmail());
        holder.tvJob.setText(bean.getPosition());
        // cycle through the placeholder drawables by row
        colorIndex = position % 6;
        // For position 7, colorIndex is 7 % 6 = 1, so temp_002 shows until the avatar arrives;
        // dontAnimate swaps the image in without a fade, the memory cache stays enabled, and
        // SOURCE caches the downloaded original on disk.
        Glide.with(context).load(bean.getUser().getAvatar()).placeholder(ContextCompat.getDrawable(context, temps[colorIndex])).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivAvatar) {

            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                // Only passes through to the base target, which sets the loaded drawable on
                // ivAvatar.
                super.onResourceReady(drawable, anim);

            }

        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_active_eroll;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buy_user_name)
        TextView tvName;
        @BindView(R.id.buy_user_tel)
        TextView tvTel;
        @BindView(R.id.buy_company)
        TextView tvCompany;

        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvNickName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.buy_job)
        TextView tvJob;
        @BindView(R.id.buy_user_email)
        TextView tvEmail;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }


    }
}
