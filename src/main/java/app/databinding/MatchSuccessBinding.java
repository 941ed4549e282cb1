/*
 * Holds the success popup's views in final fields, given once, so callers reach them without
 * lookups by id; nothing here inflates or checks them.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of pop_match_success.
 */
public final class MatchSuccessBinding {
    public final RelativeLayout root;
    public final ImageView ivAccept;
    public final ImageView ivHangup;
    public final ImageView ivLeftUser;
    public final ImageView ivRightUser;
    public final FrameLayout rlAccept;
    public final TextView tvTitleBottom;
    public final TextView tvTitleTop;

    /**
     * Four ImageViews and two TextViews arrive side by side. A swapped pair, such as ivAccept and
     * ivHangup, still compiles but wires the wrong view.
     */
    public MatchSuccessBinding(RelativeLayout root, ImageView ivAccept, ImageView ivHangup, ImageView ivLeftUser,
                               ImageView ivRightUser, FrameLayout rlAccept, TextView tvTitleBottom,
                               TextView tvTitleTop) {
        this.root = root;
        this.ivAccept = ivAccept;
        this.ivHangup = ivHangup;
        this.ivLeftUser = ivLeftUser;
        this.ivRightUser = ivRightUser;
        this.rlAccept = rlAccept;
        this.tvTitleBottom = tvTitleBottom;
        this.tvTitleTop = tvTitleTop;
    }
}
