/*
 * Draws a full track ring, then an arc over it from the top that sweeps 3.6 degrees per percent;
 * setPercentage redraws, so calling it from an animator animates the ring.
 */
package com.milolive.social.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top by {@code percentage} (0 to 100), which can be animated.
 */
public class CirclePercentView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percentage;

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke of 4 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke's outer edge stays inside the view.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#F9469B"));
        // An angle of -90 is the top; e.g. 25 sweeps 90 degrees, ending at the right side.
        canvas.drawArc(oval, -90, 360 * percentage / 100, false, paint);
    }
}
