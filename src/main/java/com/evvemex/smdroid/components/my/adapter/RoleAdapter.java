/*
 * Lists roles with a name and a checkbox, and each item's select flag is the only record of which
 * role is checked. A row tap sets the flag on the tapped role, clears it on every other role and
 * redraws all rows. The info view instead forwards the item to the item callback with tag 0.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Role;

/**
 * Roles to choose one from; a tap selects the row, the info button asks for its description.
 */
public class RoleAdapter extends SimpleRecAdapter<Role.ResultBean, RoleAdapter.ViewHolder> {

    public RoleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Role.ResultBean item = data.get(position);
        holder.tvName.setText(item.getLabelName());
        // The checkbox is set from the model on every bind, so a recycled row never keeps the
        // check of the role it showed before.
        holder.cbCheck.setChecked(item.isSelect());
        holder.itemView.setOnClickListener(v -> {
            for (Role.ResultBean bean : data) {
                // The comparison is by reference, so only the tapped object ends up selected even
                // if two roles hold equal data.
                bean.setSelect(bean == item);
            }
            // A full refresh is needed because the row that was checked before may sit anywhere in
            // the list.
            notifyDataSetChanged();
        });
        holder.tvInfo.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_role;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_info) TextView tvInfo;
        @BindView(R.id.cb_check) CheckBox cbCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
