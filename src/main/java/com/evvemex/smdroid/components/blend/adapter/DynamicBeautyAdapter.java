package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.home.model.Dynamic;

public class DynamicBeautyAdapter extends RowAdapter<Dynamic.ResultBean.ListBean> {

    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnDynamicPriseListener onDynamicPriseListener;

    public DynamicBeautyAdapter(Context context) {
        super(context);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    @Override
    protected String action(Dynamic.ResultBean.ListBean item) {
        return focusLabel(item.getUser().getLikeType());
    }

    @Override
    protected void onAction(Dynamic.ResultBean.ListBean item, int position) {
        if (followed(item.getUser().getLikeType())) {
            onCancelFocusListener.onCancel(item, position);
        } else {
            onFocusListener.onFocus(item, position);
        }
    }

    public interface OnFocusListener {
        void onFocus(Dynamic.ResultBean.ListBean item, int position);
    }

    public interface OnCancelFocusListener {
        void onCancel(Dynamic.ResultBean.ListBean item, int position);
    }

    public void setOnDynamicPriseListener(OnDynamicPriseListener onDynamicPriseListener) {
        this.onDynamicPriseListener = onDynamicPriseListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Dynamic.ResultBean.ListBean item = data.get(position);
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
}
