/*
 * A ScrollView that turns raw scroll offsets into several kinds of events. ScrollViewListener gets
 * scroll start, every change and scroll end. A one-shot notice fires on reaching the bottom, and a
 * load-more request fires there too, held back until loadMoreComplete. Every change cancels and
 * re-posts the end timer, so the end fires only once offsets stop changing, and the next change
 * then counts as a new start. The bottom is found by comparing the first child's measured height
 * with the view's inner height.
 */
package com.solveto.lebuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 能监听滚动、开始/停止滚动和滑到底部的 ScrollView，滑到底部可自动加载更多
 */
public class ListenScrollView extends ScrollView {

    // 停止滚动这么久（ms）才算滚动结束
    private static final long SCROLL_END_DELAY = 100;

    private ScrollViewListener scrollViewListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnScrollBottomListener bottomListener;

    private boolean isScrolling = false;
    private boolean isAtBottom = false;
    // 已通知加载更多、还没调 loadMoreComplete
    private boolean isLoadingMore = false;

    /**
     * Runs only after changes have stopped for SCROLL_END_DELAY, because each onScrollChanged
     * removes it and posts it again.
     */
    private final Runnable scrollEndRunnable = new Runnable() {
        @Override
        public void run() {
            isScrolling = false;
            if (scrollViewListener != null) {
                scrollViewListener.onScrollEnd();
            }
        }
    };

    public ListenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 没有更多数据时移除加载更多
     */
    public void clearOnLoadMoreListener() {
        this.onLoadMoreListener = null;
    }

    /**
     * 本次加载更多结束，下次滑到底部会再次加载
     */
    public void loadMoreComplete() {
        isLoadingMore = false;
    }

    public void setBottomListener(OnScrollBottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The first change after an end, or the very first change, counts as a start; only
        // scrollEndRunnable clears the flag.
        if (!isScrolling) {
            isScrolling = true;
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStart();
            }
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        removeCallbacks(scrollEndRunnable);
        postDelayed(scrollEndRunnable, SCROLL_END_DELAY);
        checkBottom(t);
    }

    private void checkBottom(int scrollY) {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // Example: a 2000 px child in an 800 px view with no padding gives maxScrollY 1200, so
        // scrollY 1200 is the bottom. Content no taller than the view gives maxScrollY <= 0 and
        // never counts as the bottom.
        int maxScrollY = child.getMeasuredHeight() - (getHeight() - getPaddingTop() - getPaddingBottom());
        boolean atBottom = maxScrollY > 0 && scrollY >= maxScrollY;
        // 底部回调只在刚到底时通知一次
        if (atBottom && !isAtBottom && bottomListener != null) {
            bottomListener.srollToBottom();
        }
        // Remembering the last state means leaving the bottom and coming back fires srollToBottom
        // again.
        isAtBottom = atBottom;
        // Unlike the bottom notice, load fires on any change made while at the bottom, blocked
        // only by isLoadingMore. After loadMoreComplete it can therefore fire again without the
        // view leaving the bottom.
        if (atBottom && onLoadMoreListener != null && !isLoadingMore) {
            isLoadingMore = true;
            onLoadMoreListener.load();
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStart();

        void onScrollEnd();
    }

    public interface OnLoadMoreListener {
        void load();
    }

    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
