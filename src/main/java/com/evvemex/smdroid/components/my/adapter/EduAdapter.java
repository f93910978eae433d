/*
 * Lists Education records with the school name and a one-line summary. The base SimpleRecAdapter
 * inflates item_my_edu through getLayoutId, then onBindViewHolder fills each row. The type field
 * switches between an editable mode (type 0), where edit markers show and row taps reach the
 * item-click callback, and a read-only mode for any other value. setType redraws every row so the
 * switch takes effect at once.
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
import com.evvemex.smdroid.components.my.model.Education;

public class EduAdapter extends SimpleRecAdapter<Education, EduAdapter.ViewHolder> {

    private int[] temps = {
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,
    };

    private int colorIndex = 0;
    private int type = 0;

    public EduAdapter(Context context) {
        super(context);
    }

    /**
     * Each bind reads type, so notifyDataSetChanged is needed for rows already on screen to switch
     * modes.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Education item = data.get(position);
        colorIndex = position % 6;

        holder.tvSchool.setText(item.getSchool());
        // Summary format: admission time, a hyphen, graduation time, then major and education
        // level, each after a comma, for example "A-B,M,E".
        holder.tvDsc.setText(item.getAdmissionTime() + "-" + item.getGraduationTime() + "," + item.getMajor() + "," + item.getEducation());
        if (type == 0) {
            holder.tvModify.setVisibility(View.VISIBLE);
            holder.ivModify.setVisibility(View.VISIBLE);
            // Passes the row position, the item, action code 0 and the holder to the item-click
            // callback; the listener is set again on every bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            });
        } else {
            holder.tvModify.setVisibility(View.GONE);
            holder.ivModify.setVisibility(View.GONE);
            // The listener is cleared so a row reused from editable mode stops responding to taps.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_edu;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_school)
        TextView tvSchool;
        @BindView(R.id.tv_dsc)
        TextView tvDsc;
        @BindView(R.id.tv_modify)
        TextView tvModify;
        @BindView(R.id.iv_modify)
        ImageView ivModify;

        public ViewHolder(View rl) {
            super(rl);
            KnifeKit.bind(this, rl);
        }

    }


}
