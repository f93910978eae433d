/*
 * Editable option rows. onBindViewHolder points the holder at the Option for its position and
 * fills the name and the edit box. A TextWatcher, added once per holder, copies every edit back
 * into whichever Option the holder currently points at. The Options in the data list are therefore
 * changed in place, and the caller reads the typed values back from that same list.
 */
package com.evvemex.smdroid.components.improve.business.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.business.model.Option;

/**
 * Option input rows: what is typed is written back into the row's Option.
 */
public class OptionInputAdapter extends SimpleRecAdapter<Option, OptionInputAdapter.ViewHolder> {

    public OptionInputAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_business_option_input;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The Option is set before setText, because setText fires afterTextChanged. In the reverse
        // order, a recycled holder would write this row's value into the Option it showed before.
        holder.option = data.get(position);
        holder.tvName.setText(holder.option.getName());
        holder.etValue.setText(holder.option.getValue());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.et_value) EditText etValue;
        /**
         * The Option this holder is bound to. It is null until the first bind and is replaced on
         * every rebind.
         */
        Option option;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // The watcher is added here, once per holder, so recycled holders don't pile up
            // watchers. It reaches the current Option through the field.
            etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the whole text on each change, so typing "12" writes "1" and then
                    // "12".
                    option.setValue(s.toString());
                }
            });
        }
    }
}
