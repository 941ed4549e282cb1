/*
 * The constructor fixes the colours and sizes in the paint. onBoundsChange shrinks the fill
 * rectangle so the shadow fits inside the bounds, and draw paints one rounded rectangle that gets
 * its shadow from the paint's shadow layer.
 */
package app.widget.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A rounded fill with a drop shadow around it, inside the drawable's bounds.
 */
public class ShadowDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int shapeRadius;
    /**
     * Also the inset: shadowRadius px on each side is left for the shadow.
     */
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;

    public ShadowDrawable(int fillColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        paint.setColor(fillColor);
        // The shadow belongs to the paint, so every shape drawn with it carries the shadow.
        paint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
    }

    /**
     * Sets a ShadowDrawable as the view's background; sizes in px.
     */
    public static void setShadowDrawable(View view, int fillColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // Shadow layers on shapes are drawn in software only.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(fillColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Inset by shadowRadius on each side and shifted against the offset so the shifted shadow
        // stays inside: bounds 0,0,100,100 with radius 10 and offset 0,4 give 10,6,90,86.
        rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported translucent because the shadow and corners leave parts of the bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
