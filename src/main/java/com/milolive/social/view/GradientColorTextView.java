/*
 * Sets a horizontal LinearGradient as the text paint's shader each time the view's size changes.
 */
package com.milolive.social.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.milolive.social.R;

/**
 * A TextView whose text is painted with a left-to-right gradient.
 */
public class GradientColorTextView extends TextView {

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from 0 to the new width w, spanning the whole view; CLAMP keeps the
        // end colors beyond that range.
        getPaint().setShader(new LinearGradient(0, 0, w, 0, getResources().getColor(R.color.match_gradient_start),
                getResources().getColor(R.color.match_gradient_end), Shader.TileMode.CLAMP));
    }
}
