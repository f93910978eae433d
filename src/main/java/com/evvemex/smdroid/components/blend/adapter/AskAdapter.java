/*
 * Question rows titled by the question title. When ower is true, each row offers a delete action,
 * which is forwarded to the delete listener.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Ask;

public class AskAdapter extends RowAdapter<Ask.ResultBean.ListBean> {

    private OnDeleteListener onDeleteListener;
    /**
     * False by default, so rows get no delete label until setOwer(true) is called.
     */
    private boolean ower;

    public AskAdapter(Context context) {
        super(context);
    }

    public void setOwer(boolean ower) {
        this.ower = ower;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected String action(Ask.ResultBean.ListBean item) {
        return ower ? "删除" : null;
    }

    @Override
    protected void onAction(Ask.ResultBean.ListBean item, int position) {
        // Set the delete listener before enabling ower, because this call has no null check.
        onDeleteListener.onDelete(item, position);
    }

    public interface OnDeleteListener {
        void onDelete(Ask.ResultBean.ListBean item, int position);
    }

    @Override
    protected String title(Ask.ResultBean.ListBean item) {
        return item.getTitle();
    }
}
