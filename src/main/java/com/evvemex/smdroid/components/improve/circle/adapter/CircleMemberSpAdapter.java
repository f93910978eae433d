/*
 * Header-aware member list built on BaseRecyclerAdapter. Data rows reuse CircleMemberAdapter's
 * ViewHolder, layout and roleOf, so both member lists look alike, and mode is passed on to the
 * base class. The adapter registers itself as the header callback and creates a bare holder around
 * mHeaderView. Unlike CircleMemberAdapter, it always binds the follow button and sets no row tap.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.model.Member;
import com.evvemex.smdroid.components.improve.model.User;

/**
 * The circle member list under a header view (mode 1 header, 2 footer). Listener positions are
 * adapter positions.
 */
public class CircleMemberSpAdapter extends BaseRecyclerAdapter<Member> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * When true, the manage button shows on every member except the creator.
     */
    private boolean operation;
    private OnMemberOperationListener onMemberOperationListener;
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;

    public CircleMemberSpAdapter(Context context, int mode) {
        super(context, mode);
        // The adapter is its own header callback, so the two header overrides below supply the
        // header holder.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CircleMemberAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_member, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, Member item, int position) {
        CircleMemberAdapter.ViewHolder holder = (CircleMemberAdapter.ViewHolder) viewHolder;
        holder.bind(context, item.getUser(), CircleMemberAdapter.roleOf(item));
        // Follow buttons are always bound here because this adapter has no outFlag, so both follow
        // listeners must be set before a tap.
        holder.bindFocus(context, item.getUser(),
                v -> onFocusListener.onFocus(item.getUser(), position),
                v -> onCancelFocusListener.onCancelFocus(item.getUser(), position));
        holder.tvOperation.setVisibility(operation && !item.isCreateFlag() ? View.VISIBLE : View.GONE);
        // Calls onMemberOperation from this adapter's own interface, not OnOperation from
        // CircleMemberAdapter's.
        holder.tvOperation.setOnClickListener(v -> onMemberOperationListener.onMemberOperation(item, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the header
        // view is used as it is.
        return new RecyclerView.ViewHolder(mHeaderView) {
        };
    }

    /**
     * Left empty: the header view is shown as supplied, and nothing is rebound here.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void setOperation(boolean operation) {
        this.operation = operation;
    }

    public void setOnMemberOperationListener(OnMemberOperationListener onMemberOperationListener) {
        this.onMemberOperationListener = onMemberOperationListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public interface OnMemberOperationListener {
        void onMemberOperation(Member item, int position);
    }

    /**
     * These two follow interfaces are also the ones CircleMemberAdapter takes for its follow
     * buttons.
     */
    public interface OnFocusListener {
        void onFocus(User user, int position);
    }

    public interface OnCancelFocusListener {
        void onCancelFocus(User user, int position);
    }
}
