package pl.droidsonroids.gif;

/**
 * Stand-in for the GIF library's AnimationListener (see GifDrawable): told the loop number at the
 * end of each loop.
 */
public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
