/*
 * Lawyer answer rows with three tap targets, each wired to its own listener: the action label
 * triggers a like, the whole row a pay request, and the detail text a chat. The title is the
 * answer content, and the detail is a fixed consult label.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.blend.model.AdviceComment;

public class LawyerAnswerAdapter extends RowAdapter<AdviceComment.ResultBean.ListBean> {

    private PriseListener priseListener;
    private PayListener payListener;
    private ChatListener chatListener;

    public LawyerAnswerAdapter(Context context) {
        super(context);
    }

    public void setPriseListener(PriseListener priseListener) {
        this.priseListener = priseListener;
    }

    @Override
    protected String action(AdviceComment.ResultBean.ListBean item) {
        // Every row gets the same label, whatever the answer's state.
        return "点赞";
    }

    @Override
    protected void onAction(AdviceComment.ResultBean.ListBean item, int position) {
        priseListener.prise(item, position);
    }

    public interface PriseListener {
        void prise(AdviceComment.ResultBean.ListBean item, int position);
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base binding runs first, so the row and detail clicks set below replace any click
        // listeners the base put on those views.
        super.onBindViewHolder(holder, position);
        AdviceComment.ResultBean.ListBean item = data.get(position);
        // The pay listener also receives the tapped view. All three listeners must be set before
        // the user can tap, because none of them is null-checked.
        holder.itemView.setOnClickListener(v -> payListener.pay(v, item, position));
        holder.tvDetail.setOnClickListener(v -> chatListener.onChat(item, position));
    }

    public interface PayListener {
        void pay(View view, AdviceComment.ResultBean.ListBean item, int position);
    }

    public interface ChatListener {
        void onChat(AdviceComment.ResultBean.ListBean item, int position);
    }

    @Override
    protected String title(AdviceComment.ResultBean.ListBean item) {
        return item.getAnswerContent();
    }

    @Override
    protected String detail(AdviceComment.ResultBean.ListBean item) {
        return "咨询";
    }
}
