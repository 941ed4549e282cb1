/*
 * onLayoutChildren places every item at once and records contentHeight, then replays the saved
 * scrollY through scrollBy so a relayout keeps the scroll position. Scrolling only offsets the
 * children already laid out; no views are recycled while scrolling.
 */
package com.milolive.social.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in rows, wrapping to the next row when one is full, and scrolls vertically. Rows
 * fill from the left, or from the right when the RecyclerView's layout direction is right-to-left.
 */
public class RtlFlowLayoutManager extends RecyclerView.LayoutManager {

    private int scrollY;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        boolean rtl = getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
        int start = getPaddingLeft();
        int end = getWidth() - getPaddingRight();
        // x is the space already used in the current row, counted from the start side, so one
        // value serves both directions.
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // Wraps only when the row already holds an item, so an item wider than the row takes a
            // row of its own instead of leaving an empty row above it.
            if (x > 0 && start + x + width > end) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // E.g. width 400, no padding, an item 100 wide at x 150: left is 150, and in RTL 400 -
            // 150 - 100 = 150; at x 0, RTL puts it at 300.
            int left = rtl ? end - x - width : start + x;
            layoutDecoratedWithMargins(child, left, y, left + width, y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        // scrollY is zeroed before the replay because the children were just laid out unscrolled.
        int scrolled = scrollY;
        scrollY = 0;
        scrollBy(scrolled);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy);
    }

    private int scrollBy(int dy) {
        // Clamped to 0..contentHeight - height; when the content is shorter than the view, that
        // bound is negative and Math.max pins the result to 0.
        int target = Math.max(0, Math.min(scrollY + dy, contentHeight - getHeight()));
        int moved = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
