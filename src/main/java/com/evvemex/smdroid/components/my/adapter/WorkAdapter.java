/*
 * Shows work-history entries from item_my_work in a RecyclerView. Each row has the company, an
 * "entry-departure,position" line, a description and a status icon. The type field switches rows
 * between editable mode (type 0), where the edit controls show and clicks go to the item-click
 * callback, and a read-only mode. Calling setType rebinds every row.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Work;

public class WorkAdapter extends SimpleRecAdapter<Work,WorkAdapter.ViewHolder> {

    /**
     * Six drawables. The count matches the modulo used for colorIndex.
     */
    private int[] temps={R.drawable.temp_001,R.drawable.temp_002,R.drawable.temp_003,R.drawable.temp_004,R.drawable.temp_005,R.drawable.temp_006};
    /**
     * Set to position modulo 6 on each bind: position 7 gives 1, and position 12 gives 0.
     */
    private int colorIndex=0;
    /**
     * 0 shows the modify controls and makes rows clickable. Any other value hides them and
     * disables clicks.
     */
    private int type=0;//我的简历

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public WorkAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Work item=data.get(position);
        colorIndex=position%6;
        holder.tvCompany.setText(item.getCompany());
        holder.tvTimeAndPo.setText(item.getEntryTime() + "-" + item.getDepartureTime() + "," + item.getPosition());
        holder.tvDsc.setText(item.getDesc());
        // The icon is made visible on every bind because rows are recycled.
        holder.ivZhiwu.setVisibility(View.VISIBLE);
        // Status 2 shows icon_zhiwu; every other status shows icon_wzwrz.
        if (item.getStatus()==2){
            holder.ivZhiwu.setImageResource(R.mipmap.icon_zhiwu);
        }else {
            holder.ivZhiwu.setImageResource(R.mipmap.icon_wzwrz);
        }
        if (type==0){
            holder.tvModify.setVisibility(View.VISIBLE);
            holder.ivModify.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards the position, the item, tag 0 and the holder to the callback
                    // provided by the base adapter.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            });
        }else {
            holder.tvModify.setVisibility(View.GONE);
            holder.ivModify.setVisibility(View.GONE);
            // The listener is removed explicitly, so a recycled row bound in editable mode does
            // not keep its old click handler.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_work;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.tv_company) TextView tvCompany;
        @BindView(R.id.tv_time_and_po) TextView tvTimeAndPo;
        @BindView(R.id.tv_modify) TextView tvModify;
        @BindView(R.id.tv_dsc) TextView tvDsc;
        @BindView(R.id.iv_modify) ImageView ivModify;
        @BindView(R.id.iv_zhiwu) ImageView ivZhiwu;


        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
