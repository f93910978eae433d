package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.login.model.UserInfo;
import com.evvemex.smdroid.components.my.model.ZcouComment;

/**
 * Comments on a crowdfunding; its owner may reply.
 */
public class ZcouCommentsAdapter extends SimpleRecAdapter<ZcouComment.ResultBean.ListBean, ZcouCommentsAdapter.ViewHolder> {
    private OnReplayListener onReplayListener;
    private String userId;

    public ZcouCommentsAdapter(Context context) {
        super(context);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZcouComment.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getFromUser().getNickname());
        holder.btn1.setText("回复");
        holder.btn1.setOnClickListener(v -> onReplayListener.onReplay(item, position));
        UserInfo me = AccountManager.getInstance().getUserInfo();
        holder.btn1.setVisibility(me != null && (me.getId() + "").equals(userId) ? View.VISIBLE : View.GONE);
        holder.btn2.setVisibility(View.GONE);
    }

    public void setOnReplayListener(OnReplayListener listener) {
        this.onReplayListener = listener;
    }

    public interface OnReplayListener {
        void onReplay(ZcouComment.ResultBean.ListBean item, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_row;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_desc) TextView tvDesc;
        @BindView(R.id.btn_1) TextView btn1;
        @BindView(R.id.btn_2) TextView btn2;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
