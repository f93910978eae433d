/*
 * Post rows titled by the nickname of the item's user, with the post content as the detail and a
 * follow action based on the user's likeType. Binding adds a second tap target: the detail text
 * reports a prise to its own listener.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.home.model.Dynamic;

public class DynamicBeautyAdapter extends FocusRowAdapter<Dynamic.ResultBean.ListBean> {

    private OnDynamicPriseListener onDynamicPriseListener;

    public DynamicBeautyAdapter(Context context) {
        super(context);
    }

    public void setOnDynamicPriseListener(OnDynamicPriseListener onDynamicPriseListener) {
        this.onDynamicPriseListener = onDynamicPriseListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs the base binding first, so the detail click set next replaces any click listener
        // the base put on tvDetail.
        super.onBindViewHolder(holder, position);
        Dynamic.ResultBean.ListBean item = data.get(position);
        // The item and position are captured at bind time. The listener must be set before the
        // detail is tapped.
        holder.tvDetail.setOnClickListener(v -> onDynamicPriseListener.onDynamicPrise(item, position));
    }

    public interface OnDynamicPriseListener {
        void onDynamicPrise(Dynamic.ResultBean.ListBean item, int position);
    }

    @Override
    protected String title(Dynamic.ResultBean.ListBean item) {
        return item.getUser().getNickname();
    }

    @Override
    protected String detail(Dynamic.ResultBean.ListBean item) {
        return item.getContent();
    }

    @Override
    protected int likeType(Dynamic.ResultBean.ListBean item) {
        return item.getUser().getLikeType();
    }

    public interface OnFocusListener extends FocusRowAdapter.OnFocusListener<Dynamic.ResultBean.ListBean> {
    }

    public interface OnCancelFocusListener extends FocusRowAdapter.OnCancelFocusListener<Dynamic.ResultBean.ListBean> {
    }
}
