/*
 * Lists saved delivery addresses in a RecyclerView and forwards row actions to whoever owns the
 * adapter. Each bound row shows the consignee, phone and a joined address, checks its radio button
 * for the default address, and wires four click targets: the default area, edit, delete and the
 * whole row. The three listener setters need to be called before the user taps, since each handler
 * calls its listener directly; the whole-row tap goes to the base class listener returned by
 * getRecItemClick.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Address;

public class AddressAdapter extends SimpleRecAdapter<Address, AddressAdapter.ViewHolder> {

    /**
     * Set through the setters below; the click handlers read these fields at click time, so the
     * most recently set listener is the one called.
     */
    private OnDefaultListener onDefaultListener;
    private OnEdittListener onEdittListener;
    private OnDeleteListener onDeleteListener;

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Address item = data.get(position);
        holder.tvName.setText(item.getConsigneeName());
        // Province, city and detail are joined with no separator, so province A, city B and detail
        // C show as ABC.
        holder.tvAddr.setText(item.getProvinceName() + item.getCityName() + item.getConsigneeDetail());
        holder.tvTel.setText(item.getConsigneePhone());

        // Both branches matter because holders are reused: a holder that showed the default
        // address must be unchecked when it is rebound to a non-default one.
        if (item.isIsDefault()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        holder.defaultll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item and position are captured when the row is bound, so the callback receives
                // the values from this holder's latest bind.
                onDefaultListener.onDefault(item, position);
            }
        });
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEdittListener.onEdit(item, position);

            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteListener.onDelete(item, position);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole-row tap reports action code 0, passing along the holder.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }


    public void setOnDefaultListener(OnDefaultListener onDefaultListener) {
        this.onDefaultListener = onDefaultListener;
    }

    /**
     * Called with the tapped Address and the position it was bound at; the edit and delete
     * callbacks below receive the same pair.
     */
    public interface OnDefaultListener {
        void onDefault(Address item, int position);

    }

    public void setOnEdittListener(OnEdittListener onEdittListener) {
        this.onEdittListener = onEdittListener;
    }

    public interface OnEdittListener {
        void onEdit(Address item, int position);

    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(Address item, int position);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_user_name)
        TextView tvName;
        @BindView(R.id.address_user_tel)
        TextView tvTel;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.default_ll)
        LinearLayout defaultll;
        @BindView(R.id.linear_bianji)
        LinearLayout llEdit;
        @BindView(R.id.linear_delete)
        LinearLayout llDelete;
        @BindView(R.id.radioButton)
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }


    }
}
