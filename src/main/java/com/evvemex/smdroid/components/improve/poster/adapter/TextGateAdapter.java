/*
 * Renders TextGate items as rows with alternating background colors and a check box that mirrors
 * each item's checked flag. Tapping a row unchecks every item, checks the tapped one and redraws
 * all rows. TextGateActivity's confirm action then finds a single checked item.
 */
package com.evvemex.smdroid.components.improve.poster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.poster.model.TextGate;

public class TextGateAdapter extends SimpleRecAdapter<TextGate, TextGateAdapter.ViewHolder> {

    public TextGateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text_gate;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * Scratch value used only inside onBindViewHolder; it keeps no state between rows.
     */
    private int colorIndex = 0;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final TextGate item = data.get(position);

        // Example: positions 0 and 2 give 0 and the lighter color, while positions 1 and 3 give 1
        // and the darker color.
        colorIndex = position % 2;
        if (colorIndex == 0) {
            holder.tvGate.setBackgroundColor(Color.parseColor("#F1F2F6"));
        } else {
            holder.tvGate.setBackgroundColor(Color.parseColor("#DBDBDB"));
        }

        // Both states are set explicitly because holders are recycled, so a reused row would
        // otherwise keep the previous item's check.
        if (item.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.tvGate.setText(item.getContent());
        holder.itemView.setOnClickListener(view -> {
            for (TextGate categoryClass: data){
                categoryClass.setChecked(false);
            }
            // Uses the position captured at bind time; notifyDataSetChanged rebinds every row,
            // which refreshes each captured position and check box.
            data.get(position).setChecked(true);
            notifyDataSetChanged();
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_gate)
        TextView tvGate;
        @BindView(R.id.check)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvGate and checkBox from this row's view.
            KnifeKit.bind(this, itemView);
        }
    }
}
