/*
 * Plain holder of the match layout's views, with every view passed in through the constructor.
 * getRoot() hands the root RelativeLayout to BaseFragment, which returns it as the fragment's
 * view.
 */
package modules.main.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.milolive.social.view.GradientColorTextView;
import com.milolive.social.view.MeSurfaceView;
import com.milolive.social.view.swip.SwipeFlingAdapterView;

import modules.main.app.base.ui.BaseFragment;
import pl.droidsonroids.gif.GifImageView;

/**
 * The views of fragment_match, under the names the match screen reads them by.
 */
public class MatchBinding implements BaseFragment.Binding {
    public final RelativeLayout root;
    public final FrameLayout flLike;
    /**
     * Typed GifImageView, as is likeAnim, so both can hold animated GIFs.
     */
    public final GifImageView connectingGif;
    public final ImageView filterIcon;
    public final ImageView leftMatch;
    public final GifImageView likeAnim;
    public final ImageView lineMatch;
    public final ImageView reportIcon;
    public final ImageView rightMatch;
    public final LinearLayout guideLayout;
    public final LinearLayout llNoData;
    public final LinearLayout llNoNetwork;
    public final LinearLayout rematchDataLayout;
    public final LinearLayout rematchNoNetLayout;
    public final LinearLayout startMatchLayout;
    public final ProgressBar progressLeft;
    public final ProgressBar progressRight;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlStart;
    public final LinearLayout rlStartLoading;
    /**
     * The same MeSurfaceView type that CameraPreview takes for its preview surface.
     */
    public final MeSurfaceView surfaceView;
    public final SwipeFlingAdapterView swipeView;
    public final GradientColorTextView tvStartMatch;

    /**
     * Arguments arrive in the order of their parameter names, and several are stored under other
     * names: ivConnectting becomes connectingGif, ivFilter filterIcon, ivLeftMatch leftMatch,
     * ivLikeAnim likeAnim, ivLineMatch lineMatch, ivReport reportIcon, ivRightMatch rightMatch,
     * llGuide guideLayout, llRematchData rematchDataLayout, llRematchDataNoNet rematchNoNetLayout
     * and llStartMatch startMatchLayout; the rest keep their parameter names.
     */
    public MatchBinding(RelativeLayout root, FrameLayout flLike, GifImageView ivConnectting, ImageView ivFilter,
                        ImageView ivLeftMatch, GifImageView ivLikeAnim, ImageView ivLineMatch, ImageView ivReport,
                        ImageView ivRightMatch, LinearLayout llGuide, LinearLayout llNoData, LinearLayout llNoNetwork,
                        LinearLayout llRematchData, LinearLayout llRematchDataNoNet, LinearLayout llStartMatch,
                        ProgressBar progressLeft, ProgressBar progressRight, RecyclerView recyclerView,
                        RelativeLayout rlStart, LinearLayout rlStartLoading, MeSurfaceView surfaceView,
                        SwipeFlingAdapterView swipeView, GradientColorTextView tvStartMatch) {
        // All fields are final, so swapping any view means building a new binding.
        this.root = root;
        this.flLike = flLike;
        this.connectingGif = ivConnectting;
        this.filterIcon = ivFilter;
        this.leftMatch = ivLeftMatch;
        this.likeAnim = ivLikeAnim;
        this.lineMatch = ivLineMatch;
        this.reportIcon = ivReport;
        this.rightMatch = ivRightMatch;
        this.guideLayout = llGuide;
        this.llNoData = llNoData;
        this.llNoNetwork = llNoNetwork;
        this.rematchDataLayout = llRematchData;
        this.rematchNoNetLayout = llRematchDataNoNet;
        this.startMatchLayout = llStartMatch;
        this.progressLeft = progressLeft;
        this.progressRight = progressRight;
        this.recyclerView = recyclerView;
        this.rlStart = rlStart;
        this.rlStartLoading = rlStartLoading;
        this.surfaceView = surfaceView;
        this.swipeView = swipeView;
        this.tvStartMatch = tvStartMatch;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
