/*
 * Shows each blocked User's nickname. A tap on the row's cancel text goes to OnCancleListener with
 * that user and its position. The adapter does not remove the row itself; what happens next is up
 * to the listener.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.User;

/**
 * Lists blocked users, each with a button that takes it off the blacklist.
 */
public class BlackAdapter extends SimpleRecAdapter<User, BlackAdapter.ViewHolder> {
    /**
     * Must be set before any cancel text is tapped.
     */
    private OnCancleListener onCancleListener;

    public BlackAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        User item = data.get(position);
        holder.tvName.setText(item.getNickname());
        // The position is captured at bind time, so a listener that removes rows should refresh
        // the adapter to keep later positions right.
        holder.tvCancle.setOnClickListener(v -> onCancleListener.onCancle(item, position));
    }

    public void setOnCancleListener(OnCancleListener onCancleListener) {
        this.onCancleListener = onCancleListener;
    }

    public interface OnCancleListener {
        void onCancle(User item, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_black;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_cancle) TextView tvCancle;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
