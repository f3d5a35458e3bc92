package com.veldator.dazhu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a footer that asks for the next page once its last row shows, while it may load
 * more and is not already loading.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView footView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean canLoadMore = true;
    private boolean loading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footView = new TextView(context);
        footView.setGravity(Gravity.CENTER);
        footView.setPadding(0, 24, 0, 24);
        footView.setText("加载中...");
        addFooterView(footView, null, false);
        setOnScrollListener(this);
    }

    public void addOnLoadMoreLintener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void canLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        footView.setText(canLoadMore ? "加载中..." : "没有更多数据了");
    }

    public void hideFootView(boolean hide) {
        footView.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * Ends the current load, so that the next time the last row shows asks for more again.
     */
    public void onComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (hasRows && canLoadMore && !loading && onLoadMoreListener != null
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
