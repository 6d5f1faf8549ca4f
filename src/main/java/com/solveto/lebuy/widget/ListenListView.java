/*
 * A ListView that watches its own scrolling. Once the last row comes into view, it calls
 * beforeRefresh and then doRefresh on the listener a single time. It then stays quiet until the
 * owner calls completeRefresh, after which the next sight of the last row triggers again.
 */
package com.solveto.lebuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 能监听滑到最后一条的 ListView，用于分页加载
 */
public class ListenListView extends ListView implements AbsListView.OnScrollListener {

    private OnreOnLastItemVisibleListener lastItemVisibleListener;
    // 已通知加载、还没调 completeRefresh，期间不再重复通知
    private boolean isRefreshing = false;

    public ListenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as its own scroll listener; a later setOnScrollListener call from
        // outside would replace it and stop the last-row check.
        setOnScrollListener(this);
    }

    public void setOnLastItemVisibleListener(OnreOnLastItemVisibleListener listener) {
        this.lastItemVisibleListener = listener;
    }

    /**
     * 本次加载结束，之后再看到最后一条会再次通知
     */
    public void completeRefresh() {
        isRefreshing = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Empty lists and zero visible rows are skipped, so an empty or not yet laid out list
        // never counts as showing its last row.
        if (lastItemVisibleListener == null || isRefreshing || totalItemCount == 0 || visibleItemCount == 0) {
            return;
        }
        // 最后一条已经露出来
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Example: first row 10, 5 visible, 15 total gives 15 >= 15, so loading starts. The
            // flag is set before the callbacks, so a scroll event fired from inside them is
            // ignored.
            isRefreshing = true;
            lastItemVisibleListener.beforeRefresh();
            lastItemVisibleListener.doRefresh();
        }
    }

    public interface OnreOnLastItemVisibleListener {
        void beforeRefresh();

        void doRefresh();
    }
}
