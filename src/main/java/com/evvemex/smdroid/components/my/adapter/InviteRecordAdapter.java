/*
 * Shows invite records in a RecyclerView, one row per ListBean in the base adapter's data list,
 * inflated from item_invite_record. onBindViewHolder writes the account text and turns the time
 * fields into dates through TimeUtil. The two optional times show "--" when they are absent.
 * ViewHolder fields are bound through KnifeKit when each holder is built.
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
import com.evvemex.smdroid.components.my.model.InviteRecord;
import com.evvemex.smdroid.utils.NullUtil;
import com.evvemex.smdroid.utils.TimeUtil;

public class InviteRecordAdapter extends SimpleRecAdapter<InviteRecord.ResultBean.ListBean, InviteRecordAdapter.ViewHolder> {

    public InviteRecordAdapter(Context context) {
        super(context);
    }


    @Override
    public InviteRecordAdapter.ViewHolder newViewHolder(View itemView) {
        return new InviteRecordAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final InviteRecordAdapter.ViewHolder holder, final int position) {
        final InviteRecord.ResultBean.ListBean item = data.get(position);
        holder.tvPhone.setText(item.getZaccount());
        // Ztime must be a numeric string here. Unlike the two times below, it has no emptiness
        // check before Long.parseLong.
        holder.tvRetime.setText(TimeUtil.timeStamp2Date(Long.parseLong(item.getZtime()),""));
        // An absent auth time, by NullUtil's test, shows a dash placeholder instead of being
        // parsed. The worktime check below follows the same pattern.
        if (NullUtil.isNullOrEmpty(item.getAuthtime())){
            holder.tvVeifyTime.setText("--");
        }else {
            holder.tvVeifyTime.setText(TimeUtil.timeStamp2Date(Long.parseLong(item.getAuthtime()),""));
        }
        if (NullUtil.isNullOrEmpty(item.getWorktime())){
            holder.tvVeifyTime2.setText("--");
        }else {
            holder.tvVeifyTime2.setText(TimeUtil.timeStamp2Date(Long.parseLong(item.getWorktime()),""));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_invite_record;
    }

    /**
     * The holder is bound in its constructor, so every field is set before onBindViewHolder first
     * uses it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_re_time)
        TextView tvRetime;
        @BindView(R.id.tv_verify_time)
        TextView tvVeifyTime;
        @BindView(R.id.tv_verify_time2)
        TextView tvVeifyTime2;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
