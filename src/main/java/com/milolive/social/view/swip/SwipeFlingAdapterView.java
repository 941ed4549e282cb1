/*
 * The adapter's DataSetObserver calls layoutCards on every change; it discards all card views,
 * asks for at most MAX_VISIBLE new ones and gives only the top one a new FlingCardListener. A
 * finished fly-out comes back through onCardExited, where the fling listener removes the first
 * item, and that change rebuilds the stack. setLifecycleOwner detaches the observer and both
 * listeners on ON_DESTROY.
 */
package com.milolive.social.view.swip;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A stack of cards from an Adapter. Position 0 is the top card, drawn over the next one; the stack
 * is built again whenever the adapter's data changes. The top card can be dragged (when swiping is
 * on) and flung out: to the left is a pass, to the right a like. Once a card has left, the listener
 * removes it from the data, is told of a like, and is told when few cards are left. A tap on the
 * top card goes to the item click listener. After the owner is destroyed, the
 * stack no longer follows the data and reports nothing.
 */
public class SwipeFlingAdapterView extends FrameLayout {
    /**
     * How many cards exist as views at once; the other adapter items have no view.
     */
    public static final int MAX_VISIBLE = 2;
    /** When this many cards or fewer are left after one has gone, more are asked for. */
    public static final int MIN_STACK = 3;

    private Adapter adapter;
    private OnFlingListener flingListener;
    private OnItemClickListener clickListener;
    private FlingCardListener topCardListener;
    /**
     * Package-private so FlingCardListener reads it on each touch; changing it affects the current
     * top card at once.
     */
    boolean needSwipe;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutCards();
        }

        @Override
        public void onInvalidated() {
            layoutCards();
        }
    };

    public interface OnFlingListener<T> {
        /** The top card has left the stack: drop it from the data. */
        void removeFirstObjectInAdapter();

        /** The card left to the right: a like. */
        void onRightCardExit(T dataObject);

        /** Few cards are left. */
        void onAdapterAboutToEmpty(int itemsInAdapter);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (adapter != null) {
                    adapter.unregisterDataSetObserver(observer);
                }
                // With both listeners null, onCardExited and onCardClicked do nothing, so an
                // animation that ends after destruction reports nothing.
                flingListener = null;
                clickListener = null;
            }
        });
    }

    public void setIsNeedSwipe(boolean needSwipe) {
        this.needSwipe = needSwipe;
    }

    public void setFlingListener(OnFlingListener listener) {
        flingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * The old adapter is unregistered so its changes no longer rebuild this stack; the new adapter
     * must not be null, as it is registered at once.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        layoutCards();
    }

    /** The top card's listener; null while there is no card. */
    public FlingCardListener getTopCardListener() {
        return topCardListener;
    }

    private void layoutCards() {
        removeAllViews();
        topCardListener = null;
        // E.g. 5 items give 2 views, 1 gives 1, and 0 gives none and leaves topCardListener null.
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // Added from the bottom up, so position 0 is added last and becomes the last child, drawn
        // on top; hence getChildAt(count - 1).
        for (int position = count - 1; position >= 0; position--) {
            // convertView is always null, so every rebuild asks the adapter for new views.
            addView(adapter.getView(position, null, this));
        }
        if (count > 0) {
            View top = getChildAt(count - 1);
            topCardListener = new FlingCardListener(this, top, adapter.getItem(0));
            top.setOnTouchListener(topCardListener);
        }
    }

    void onCardExited(boolean left, Object dataObject) {
        if (flingListener == null) {
            return;
        }
        flingListener.removeFirstObjectInAdapter();
        if (!left) {
            flingListener.onRightCardExit(dataObject);
        }
        // Read after removeFirstObjectInAdapter, so a listener that removes at once turns 4 into
        // 3, which is MIN_STACK and triggers the call.
        if (adapter.getCount() <= MIN_STACK) {
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
    }

    void onCardClicked(MotionEvent event, View card, Object dataObject) {
        if (clickListener != null) {
            clickListener.onItemClicked(event, card, dataObject);
        }
    }
}
