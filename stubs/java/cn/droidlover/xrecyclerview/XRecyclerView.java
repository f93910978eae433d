// Stand-in for XRecyclerView (not served by any registry): a RecyclerView with headers that loads page after page.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    XRecyclerContentLayout contentLayout;
    private final ViewsAdapter headers = new ViewsAdapter();
    private final ViewsAdapter footer = new ViewsAdapter();
    private Adapter adapter;
    private OnRefreshAndLoadMoreListener listener;
    private ItemDecoration divider;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load-more only fires under a LinearLayoutManager (GridLayoutManager counts,
                // being a subclass); in this stub a StaggeredGridLayoutManager never pages, unlike
                // XRecyclerView, which also tracks staggered grids.
                if (listener == null || loadingMore || currentPage >= totalPage
                        || !(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loadingMore = true;
                    post(() -> {
                        if (footerView() instanceof LoadMoreUIHandler) {
                            ((LoadMoreUIHandler) footerView()).onLoading();
                        }
                        listener.onLoadMore(currentPage + 1);
                    });
                }
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int first = headers.getItemCount();
                    int items = adapter == null ? 0 : adapter.getItemCount();
                    return position >= first && position < first + items ? 1 : grid.getSpanCount();
                }
            });
        }
        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter == null ? null : new ConcatAdapter(headers, adapter, footer));
    }

    public void addHeaderView(View view) {
        headers.views.add(view);
        headers.notifyItemInserted(headers.views.size() - 1);
    }

    public void removeHeaderView(View view) {
        int index = headers.views.indexOf(view);
        if (index >= 0) {
            headers.views.remove(index);
            headers.notifyItemRemoved(index);
        }
    }

    public void loadMoreFooterView(View view) {
        footer.views.clear();
        footer.views.add(view);
        footer.notifyDataSetChanged();
    }

    public void useDefLoadMoreView() {
        loadMoreFooterView(new DefaultLoadMoreView(getContext()));
    }

    private View footerView() {
        return footer.views.isEmpty() ? null : footer.views.get(0);
    }

    public void setRefreshEnabled(boolean enabled) {
        if (contentLayout != null) {
            contentLayout.getSwipeRefreshLayout().setEnabled(enabled);
        }
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    void refresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loadingMore = false;
        if (footerView() instanceof LoadMoreUIHandler) {
            ((LoadMoreUIHandler) footerView()).onLoadFinish(currentPage < totalPage);
        }
        if (contentLayout != null) {
            contentLayout.refreshState(false);
            if (adapter == null || adapter.getItemCount() == 0) {
                contentLayout.showEmpty();
            } else {
                contentLayout.showContent();
            }
        }
    }

    public XRecyclerView horizontalDivider(int colorRes, int dimenRes) {
        return setDivider(new Divider(ContextCompat.getColor(getContext(), colorRes),
                getResources().getDimensionPixelSize(dimenRes), true));
    }

    public XRecyclerView verticalDivider(int colorRes, int dimenRes) {
        return setDivider(new Divider(ContextCompat.getColor(getContext(), colorRes),
                getResources().getDimensionPixelSize(dimenRes), false));
    }

    public XRecyclerView noDivider() {
        return setDivider(null);
    }

    private XRecyclerView setDivider(ItemDecoration decoration) {
        if (divider != null) {
            removeItemDecoration(divider);
        }
        divider = decoration;
        if (decoration != null) {
            addItemDecoration(decoration);
        }
        return this;
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private static class ViewsAdapter extends Adapter<ViewHolder> {
        final List<View> views = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return views.get(position).hashCode();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            for (View v : views) {
                if (v.hashCode() == viewType) {
                    view = v;
                }
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }

    private static class Divider extends ItemDecoration {
        private final Paint paint = new Paint();
        private final int size;
        private final boolean horizontal;

        Divider(int color, int size, boolean horizontal) {
            paint.setColor(color);
            this.size = size;
            this.horizontal = horizontal;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, horizontal ? 0 : size, horizontal ? size : 0);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (horizontal) {
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                } else {
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                }
            }
        }
    }

    private static class DefaultLoadMoreView extends LinearLayout implements LoadMoreUIHandler {
        private final ProgressBar progressBar;
        private final TextView textView;

        DefaultLoadMoreView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            textView = new TextView(context);
            addView(progressBar);
            addView(textView);
            onLoadFinish(true);
        }

        @Override
        public void onLoading() {
            progressBar.setVisibility(VISIBLE);
            textView.setText("加载中...");
        }

        @Override
        public void onLoadFinish(boolean hasMore) {
            progressBar.setVisibility(GONE);
            textView.setText(hasMore ? "" : "没有更多了");
        }
    }
}
