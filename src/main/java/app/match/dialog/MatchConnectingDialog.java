package app.match.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.milolive.social.R;
import com.milolive.social.view.CirclePercentView;

import app.common.util.DensityUtil;
import app.main.core.base.util.image.ImageLoader;
import app.databinding.MatchConnectingBinding;

/**
 * Shows a progress ring around a portrait for two seconds and then closes itself. Set portraitUrl
 * before the view is created, because it is read only in onCreateView.
 */
public class MatchConnectingDialog extends DialogFragment {

    public MatchConnectingBinding binding;
    public DismissListener dismissListener;
    public String portraitUrl;
    public ObjectAnimator animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.TranslucentBgDialog);
        // The dialog cannot be cancelled by back or by an outside touch. It closes only when the
        // animation ends.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_match_connecting, null, false);
        // missingId is updated before each lookup, so the exception names the first view the
        // layout lacks.
        int missingId = R.id.circlePercentView;
        CirclePercentView circlePercentView = view.findViewById(R.id.circlePercentView);
        if (circlePercentView != null) {
            missingId = R.id.iv_head_she;
            ImageView ivHeadShe = view.findViewById(R.id.iv_head_she);
            if (ivHeadShe != null) {
                // The layout root must be a RelativeLayout, or this cast throws.
                binding = new MatchConnectingBinding((RelativeLayout) view, circlePercentView, ivHeadShe);

                ImageLoader.load(getActivity(), portraitUrl, binding.ivHeadShe,
                        R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder,
                        DensityUtil.dp2px(getContext(), 45));

                // Fill the progress ring from 0 to 100 percent, then close the dialog
                animator = ObjectAnimator.ofFloat(binding.circlePercentView, "percentage", 0.0F, 100.0F);
                // The 2000 ms duration is how long the dialog stays on screen.
                animator.setDuration(2000L);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // This runs only after the ring reaches the end value. onDestroyView
                        // removes this listener before it cancels the ring.
                        dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                animator.start();
                return binding.rootView;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        // A ring still running when the view goes with the screen (rotation, finishing) is
        // stopped, so it neither closes a detached dialog nor keeps this fragment, and the
        // listener is not told, as there is no screen left to go on.
        animator.removeAllListeners();
        animator.cancel();
        dismissListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told after the fragment's own dismissal handling, when the ring has
        // closed the dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
