/*
 * Recycler adapter whose layout and view holder are chosen by one type value for the whole list.
 * Type 0 uses the user layout and holder, 2 the association layout with the ask holder, and
 * anything else the ask layout and holder. Binding only wires each row's tap to the item click
 * callback.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;

public class AssociationListAdapter extends SimpleRecAdapter<String, RecyclerView.ViewHolder> {

    /**
     * Read whenever a holder or layout is made, so set it before rows are created; changing it
     * does not refresh the list.
     */
    private int type = 0;

    public AssociationListAdapter(Context context) {
        super(context);
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        if (type == 0){
            return new ViewHolderUser(view);
        }
        return new ViewHolderAsk(view);
    }
    @Override
    public int getLayoutId() {
        if (type==0){
            return R.layout.item_blend_user;
        }else if (2 == type){
            return R.layout.item_blend_association;
        }
        return R.layout.item_blend_ask;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Forwards the tapped position with null data and a tag of 0; no row content is bound
        // here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, null, 0, holder);
            }
        });
    }

    public static class ViewHolderUser extends RecyclerView.ViewHolder {
        public ViewHolderUser(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }


    }

    public static class ViewHolderAsk extends RecyclerView.ViewHolder {
        public ViewHolderAsk(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }


    }

    public static class ViewHolderAssociation extends RecyclerView.ViewHolder {
        public ViewHolderAssociation(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }

    }
}
