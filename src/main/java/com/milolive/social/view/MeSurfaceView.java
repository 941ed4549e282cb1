/*
 * A plain SurfaceView subclass with only the inflation constructor, so it can be declared in
 * layout XML.
 */
package com.milolive.social.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface that shows the user's own camera on the match screen.
 */
public class MeSurfaceView extends SurfaceView {

    public MeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
