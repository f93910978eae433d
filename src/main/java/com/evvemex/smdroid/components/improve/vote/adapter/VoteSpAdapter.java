/*
 * Adapts BaseRecyclerAdapter's default rows to Vote items: it inflates item_vote and fills it
 * through VoteAdapter.bind, so both adapters draw a vote the same way. The mode argument is passed
 * straight to the base class.
 */
package com.evvemex.smdroid.components.improve.vote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.vote.model.Vote;

/**
 * The rows of VoteAdapter for lists with a load-more footer (a circle's votes).
 */
public class VoteSpAdapter extends BaseRecyclerAdapter<Vote> {

    public VoteSpAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false lets the RecyclerView attach the view itself,
        // while parent still supplies the layout params.
        return new VoteAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Vote item, int position) {
        // The cast relies on default rows being created by onCreateDefaultViewHolder, which always
        // returns a VoteAdapter.ViewHolder.
        VoteAdapter.bind(context, (VoteAdapter.ViewHolder) holder, item);
    }
}
