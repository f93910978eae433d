/*
 * Lists the user's work entries with company and position, plus a status text chosen from the
 * numeric status. A row tap is forwarded to the item callback with tag 0 whatever the status.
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
import com.evvemex.smdroid.components.my.model.Work;

/**
 * Shows work entries with their verification state; status 2 is verified.
 */
public class WorkVerifyAdapter extends SimpleRecAdapter<Work, WorkVerifyAdapter.ViewHolder> {

    public WorkVerifyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Work item = data.get(position);
        holder.tvCompany.setText(item.getCompany());
        holder.tvPosition.setText(item.getPosition());
        // Only status 2 gets the first text. Every other value, such as 0, 1 or any new code,
        // falls into the second branch.
        holder.tvStatus.setText(item.getStatus() == 2 ? "已认证" : "去认证");
        // Verified entries are tappable too, so the callback has to check the status itself if it
        // should treat them differently.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_work_verify;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company) TextView tvCompany;
        @BindView(R.id.tv_position) TextView tvPosition;
        @BindView(R.id.tv_status) TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
