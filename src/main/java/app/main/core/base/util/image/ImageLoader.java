/*
 * Every loader builds a Glide request bound to the given activity, fragment or context and picks
 * the shape: center-crop with rounded corners, circle crop, center crop or none. It then hands the
 * request to into, which adds the placeholder and error drawables and starts the load. Several
 * methods only forward: loadRoundImage converts dp to px for load, loadPortrait is
 * loadCircleImage, and loadIcon is the plain loadImage. loadFlag alone skips into and sets neither
 * drawable.
 */
package app.main.core.base.util.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.common.util.DensityUtil;

/**
 * Loads images into ImageViews with Glide. Placeholder and error ids of -1 mean none.
 */
public class ImageLoader {

    /**
     * Each returned request is kept because the chain returns it. Only -1 skips a drawable; 0 goes
     * to Glide as an id.
     */
    private static <T> void into(RequestBuilder<T> request, ImageView view, int placeholder, int error) {
        if (placeholder != -1) {
            request = request.placeholder(placeholder);
        }
        if (error != -1) {
            request = request.error(error);
        }
        request.into(view);
    }

    /** Rounded corners of {@code cornerDp} dp. */
    public static void loadRoundImage(Activity activity, String url, ImageView view, int placeholder, int error, int cornerDp) {
        // cornerDp is scaled by density first: 8 dp at density 3 gives a 24 px radius.
        load(activity, url, view, placeholder, error, DensityUtil.dp2px(activity, cornerDp));
    }

    /** Rounded corners of {@code radiusPx} px. */
    public static void load(Activity activity, String url, ImageView view, int placeholder, int error, int radiusPx) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image,
        // not from the source.
        into(Glide.with(activity).load(url).transform(new CenterCrop(), new RoundedCorners(radiusPx)), view, placeholder, error);
    }

    /** A drawable resource with rounded corners of {@code radiusPx} px. */
    public static void loadImage(Activity activity, int drawableRes, ImageView view, int placeholder, int error, int radiusPx) {
        into(Glide.with(activity).load(drawableRes).transform(new CenterCrop(), new RoundedCorners(radiusPx)), view, placeholder, error);
    }

    public static void loadPortrait(Activity activity, String url, ImageView view, int placeholder, int error) {
        loadCircleImage(activity, url, view, placeholder, error);
    }

    public static void loadIcon(Activity activity, String url, ImageView view, int placeholder, int error) {
        loadImage(activity, url, view, placeholder, error);
    }

    public static void loadCircleImage(Context context, String url, ImageView view, int placeholder, int error) {
        into(Glide.with(context).load(url).circleCrop(), view, placeholder, error);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder, int error) {
        into(Glide.with(context).load(url), view, placeholder, error);
    }

    public static void loadAvatar(Fragment fragment, String url, ImageView view, int placeholder, int error) {
        // Bound to the fragment, so Glide ties the request to the fragment's lifecycle.
        into(Glide.with(fragment).load(url).centerCrop(), view, placeholder, error);
    }

    public static void loadFlag(Fragment fragment, String url, ImageView view) {
        // No placeholder or error drawable, so the view shows nothing while loading or after a
        // failure.
        Glide.with(fragment).load(url).transform(new CircleCrop()).into(view);
    }
}
