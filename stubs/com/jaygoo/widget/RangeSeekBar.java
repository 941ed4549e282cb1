// Stand-in for the range seek bar library's RangeSeekBar (not served): a two-thumb range bar
// whose range (attributes rsb_min, rsb_max) is set by setProgress(left, right) or by dragging a
// thumb, in whole steps; the listener is told of every change.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.milolive.social.R;

public class RangeSeekBar extends View {

    private final float min;
    private final float max;
    private final SeekBar left = new SeekBar();
    private final SeekBar right = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener listener;
    private SeekBar dragged;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
        max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
        a.recycle();
        left.value = min;
        right.value = max;
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public float getMinProgress() {
        return min;
    }

    public float getMaxProgress() {
        return max;
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the range, kept within min..max with left <= right. */
    public void setProgress(float leftValue, float rightValue) {
        left.value = Math.max(min, Math.min(leftValue, max));
        right.value = Math.max(left.value, Math.min(rightValue, max));
        changed(false);
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left.value, right.value, fromUser);
        }
    }

    private float radius() {
        return getHeight() / 2f;
    }

    private float xOf(float value) {
        return radius() + (getWidth() - 2 * radius()) * (value - min) / (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = (event.getX() - radius()) / (getWidth() - 2 * radius());
        // Touch values are rounded to whole numbers here, whereas the library's bar reports
        // continuous float values unless steps are configured.
        float value = Math.round(min + (max - min) * Math.max(0, Math.min(fraction, 1)));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragged = Math.abs(value - left.value) <= Math.abs(value - right.value) ? left : right;
            getParent().requestDisallowInterceptTouchEvent(true);
            if (listener != null) {
                listener.onStartTrackingTouch(this, dragged == left);
            }
        }
        if (dragged == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            dragged.value = dragged == left ? Math.min(value, right.value) : Math.max(value, left.value);
            changed(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (listener != null) {
                listener.onStopTrackingTouch(this, dragged == left);
            }
            dragged = null;
        }
        return true;
    }

    /**
     * Draws only a gray track, a fixed #F9469B range line and two circles sized by the view
     * height, where the library draws thumbs and progress styled by its rsb_ attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        paint.setColor(Color.parseColor("#F9469B"));
        canvas.drawLine(xOf(left.value), y, xOf(right.value), y, paint);
        canvas.drawCircle(xOf(left.value), y, radius(), paint);
        canvas.drawCircle(xOf(right.value), y, radius(), paint);
    }
}
