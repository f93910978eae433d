/*
 * Shows each activity the user posted with its title and its sign-up count followed by a fixed
 * suffix. A row tap goes to the item callback with tag 0, the first button goes to the enroll
 * listener, and the second button is hidden.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.blend.model.Active;

/**
 * Activities the user posted, each leading to its sign-ups.
 */
public class MyPostActiveAdapter extends MyRowAdapter<Active.ResultBean.ListBean> {
    private OnEnrollListener onEnrollListener;

    public MyPostActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Active.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getTitle());
        // String concatenation turns the count into text, so a count of 3 shows as "3" directly
        // followed by the suffix.
        holder.tvDesc.setText(item.getSignUpCount() + "人报名");
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.btn1.setText("报名名单");
        // The enroll listener is looked up at click time, so it only has to be set before the
        // first tap.
        holder.btn1.setOnClickListener(v -> onEnrollListener.onEnroll(item, position));
        holder.btn2.setVisibility(View.GONE);
    }

    public void setOnEnrollListener(OnEnrollListener listener) {
        this.onEnrollListener = listener;
    }

    public interface OnEnrollListener {
        void onEnroll(Active.ResultBean.ListBean item, int position);
    }
}
