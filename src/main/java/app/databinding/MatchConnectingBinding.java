/*
 * Holds the connecting popup's views so callers reach them without lookups by id; the constructor
 * only stores what it is given and checks nothing for null.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.milolive.social.view.CirclePercentView;

/**
 * The views of pop_match_connecting.
 */
public final class MatchConnectingBinding {
    public final RelativeLayout rootView;
    public final CirclePercentView circlePercentView;
    public final ImageView ivHeadShe;

    public MatchConnectingBinding(RelativeLayout rootView, CirclePercentView circlePercentView, ImageView ivHeadShe) {
        this.rootView = rootView;
        this.circlePercentView = circlePercentView;
        this.ivHeadShe = ivHeadShe;
    }
}
