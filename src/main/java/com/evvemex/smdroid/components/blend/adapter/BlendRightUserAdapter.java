/*
 * Recycler adapter over strings whose layout and holder class both depend on one adapter-wide type
 * flag. A value of 0 selects item_blend_user with ViewHolderUser, and any other value selects
 * item_blend_ask with ViewHolderAsk. The flag is not stored per item, so it must be set before
 * holders are created. Holders made earlier keep the layout they were inflated with.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;

public class BlendRightUserAdapter extends SimpleRecAdapter<String,RecyclerView.ViewHolder> {
    /**
     * 0 means the user layout and any other value means the ask layout.
     */
    private int type=0;
    public BlendRightUserAdapter(Context context) {
        super(context);
    }
    public void setType(int type){
        this.type=type;
    }
    @Override
    public int getLayoutId() {
        return type==0?R.layout.item_blend_user:R.layout.item_blend_ask;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        // This check must agree with getLayoutId, which tests the same flag, so that the holder
        // class matches the inflated layout.
        if(type==0){
            return new ViewHolderUser(view);
        }
        return new ViewHolderAsk(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Each holder only wraps its item view and runs KnifeKit.bind on itself.
     */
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
