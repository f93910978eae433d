/*
 * Subclasses supply the holders and the binding for ordinary rows. getItemViewType marks position
 * 0 as the header and the last position as the footer, and index() turns adapter positions into
 * data indexes. A header needs an OnLoadingHeaderCallBack, set directly or through useHeaderView
 * after setHeaderView, before the first layout. onCreateViewHolder and onBindViewHolder call that
 * callback without checking for null. Item clicks report the adapter position, which counts the
 * header.
 */
package com.evvemex.smdroid.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with an optional header and a load-more footer. mode 1 has the header, 2 the
 * footer, 3 both. Positions are adapter positions: with a header, the item at position p is
 * data.get(p - 1). The footer shows the state set by setState: 8 loading, 1 no more data, 5 (and
 * any other) nothing.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header and footer use negative types. Every ordinary row gets type 0, so
     * onCreateDefaultViewHolder always receives 0.
     */
    private static final int VIEW_TYPE_HEADER = -1;
    private static final int VIEW_TYPE_FOOTER = -2;
    private static final int STATE_NO_MORE = 1;
    private static final int STATE_LOADING = 8;

    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected View mHeaderView;
    protected OnItemClickListener onItemClickListener;

    private final int mode;
    /**
     * state starts at 0, so the footer stays hidden until setState gives it 8 or 1.
     */
    private int state;
    private OnLoadingHeaderCallBack onLoadingHeaderCallBack;

    public BaseRecyclerAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public interface OnLoadingHeaderCallBack {
        RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

        void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    /**
     * These are bit tests on mode: 1 sets the header bit, 2 the footer bit, and 3 both.
     */
    private boolean hasHeader() {
        return (mode & 1) != 0;
    }

    private boolean hasFooter() {
        return (mode & 2) != 0;
    }

    private int index(int position) {
        // With a header, adapter position 3 is data index 2. Without one, the two are equal.
        return hasHeader() ? position - 1 : position;
    }

    public void setOnLoadingHeaderCallBack(OnLoadingHeaderCallBack onLoadingHeaderCallBack) {
        this.onLoadingHeaderCallBack = onLoadingHeaderCallBack;
    }

    /** The header is the view given to setHeaderView, as it is. */
    protected void useHeaderView() {
        setOnLoadingHeaderCallBack(new OnLoadingHeaderCallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
                return new RecyclerView.ViewHolder(mHeaderView) {
                };
            }

            @Override
            public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setState(int state, boolean isUpdate) {
        this.state = state;
        if (isUpdate && hasFooter()) {
            // The footer is the last adapter position. With 5 items and mode 3, getItemCount is 7,
            // so row 6 is refreshed. With isUpdate false, the state is only stored and shows at
            // the footer's next bind.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * The item at an adapter position, or null at the header and the footer.
     */
    public T getItem(int position) {
        int index = index(position);
        // The header gives index -1 and the footer gives data.size(). Both fall outside the range,
        // so both return null.
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    public List<T> getItems() {
        return data;
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        // The position must be an item's adapter position; it is shifted past the header before
        // removal.
        data.remove(index(position));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 4 items in mode 3 give 6 rows: header 0, items 1 to 4, footer 5.
        return data.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        // The header test runs first, so in mode 3 with no data, position 0 is the header and
        // position 1 the footer.
        if (hasFooter() && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return onLoadingHeaderCallBack.onCreateHeaderHolder(parent);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            // The padding is 12dp turned into pixels. At density 3 that is 36px above and below.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(0, padding, 0, padding);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, so it stays correct after rows move. It
                // includes the header offset, which getItem accounts for.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), holder.getItemId());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == VIEW_TYPE_HEADER) {
            onLoadingHeaderCallBack.onBindHeaderHolder(holder, position);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            TextView footer = (TextView) holder.itemView;
            // Only state 8 shows the loading text. Every other state gets the no-more text, but
            // the next line keeps the footer visible only for 8 and 1.
            footer.setText(state == STATE_LOADING ? "正在加载..." : "没有更多数据了");
            footer.setVisibility(state == STATE_LOADING || state == STATE_NO_MORE ? View.VISIBLE : View.GONE);
        } else {
            // getItem shifts the position past the header before the subclass binds the item.
            onBindDefaultViewHolder(holder, getItem(position), position);
        }
    }
}
