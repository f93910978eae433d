// Stand-in for XRecyclerView (not served by any registry): a load-more footer told when a page loads and arrives.
package cn.droidlover.xrecyclerview;

public interface LoadMoreUIHandler {
    void onLoading();

    void onLoadFinish(boolean hasMore);
}
