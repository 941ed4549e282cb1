/*
 * Dialog shown when a match is found. It shows the matched user's portrait on the left and the
 * current user's avatar on the right, each bouncing in from 70dp outside its place. Two titles
 * carry the HTML-escaped nickname. A ringing animation loops on the accept button and a ringtone
 * plays until the view is destroyed. Hang-up just dismisses. Accept may first open the VIP or
 * diamonds screen, then dismisses. After dismissal the DismissListener is told. matchInfo must be
 * assigned before the view is created, because it is read without a null check.
 */
package app.match.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.milo.michat.achat.ui.ui.AVRingPlayer;
import com.milo.michat.achat.ui.ui.RingerTypeEnum;
import com.milolive.social.R;
import com.milolive.social.mine.activity.DiamondsActivity;
import com.milolive.social.mine.activity.VipActivity;

import lib.app.core.data.App;
import app.common.util.DensityUtil;
import app.main.core.base.util.image.ImageLoader;
import app.data.model.bean.MatchInfo;
import app.databinding.MatchSuccessBinding;

public class MatchSuccessDialog extends DialogFragment {

    public MatchSuccessBinding binding;
    public MatchInfo matchInfo;
    public SuccessCallback callback;
    public DismissListener dismissListener;
    /**
     * Set in onDestroyView; the ring loop checks it before starting its next cycle.
     */
    public boolean destroyed;

    /**
     * Has no methods; onAcceptClick only checks whether a callback is present.
     */
    public interface SuccessCallback {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless translucent dialog that back presses and outside touches cannot close, so it
        // ends only through its buttons or a dismiss call from code.
        setStyle(STYLE_NO_FRAME, R.style.TranslucentBgDialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_match_success, null, false);
        int missingId = R.id.iv_accept;
        ImageView ivAccept = view.findViewById(R.id.iv_accept);
        if (ivAccept != null) {
            missingId = R.id.iv_hangup;
            ImageView ivHangup = view.findViewById(R.id.iv_hangup);
            if (ivHangup != null) {
                missingId = R.id.iv_left_user;
                ImageView ivLeftUser = view.findViewById(R.id.iv_left_user);
                if (ivLeftUser != null) {
                    missingId = R.id.iv_right_user;
                    ImageView ivRightUser = view.findViewById(R.id.iv_right_user);
                    if (ivRightUser != null) {
                        missingId = R.id.rl_accept;
                        FrameLayout rlAccept = view.findViewById(R.id.rl_accept);
                        if (rlAccept != null) {
                            missingId = R.id.tv_title_bottom;
                            TextView tvTitleBottom = view.findViewById(R.id.tv_title_bottom);
                            if (tvTitleBottom != null) {
                                missingId = R.id.tv_title_top;
                                TextView tvTitleTop = view.findViewById(R.id.tv_title_top);
                                if (tvTitleTop != null) {
                                    binding = new MatchSuccessBinding((RelativeLayout) view, ivAccept, ivHangup,
                                            ivLeftUser, ivRightUser, rlAccept, tvTitleBottom, tvTitleTop);

                                    // Left side is the matched user, from matchInfo.
                                    ImageLoader.load(getActivity(), matchInfo.portraitUrl, binding.ivLeftUser,
                                            R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder,
                                            DensityUtil.dp2px(getContext(), 45));
                                    // Right side is the signed-in user's avatar, read from the app
                                    // singleton each time the view is built.
                                    String url = App.getInstance().getUserInfo().avatar;
                                    ImageLoader.load(getActivity(), url, binding.ivRightUser,
                                            R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder,
                                            DensityUtil.dp2px(getContext(), 45));

                                    // The animation starts 70dp left of the view's current offset
                                    // and bounces back to that offset over 600 ms; the right
                                    // avatar mirrors this from 70dp to the right.
                                    ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(binding.ivLeftUser, "translationX", binding.ivLeftUser.getTranslationX() - DensityUtil.dp2px(getContext(), 70.0f), binding.ivLeftUser.getTranslationX());
                                    leftAnimator.setDuration(600);
                                    leftAnimator.setInterpolator(new BounceInterpolator());
                                    leftAnimator.start();
                                    ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(binding.ivRightUser, "translationX", binding.ivRightUser.getTranslationX() + DensityUtil.dp2px(getContext(), 70.0f), binding.ivRightUser.getTranslationX());
                                    rightAnimator.setDuration(600);
                                    rightAnimator.setInterpolator(new BounceInterpolator());
                                    rightAnimator.start();
                                    String strTop = getResources().getString(R.string.str_match_suc_top);
                                    String strBottom = getResources().getString(R.string.str_match_suc_bottom);
                                    // Escaping keeps markup characters in the nickname as literal
                                    // text once Html.fromHtml parses the template. A null nickname
                                    // is formatted as the text "null".
                                    String nickname = matchInfo.nickname != null ? TextUtils.htmlEncode(matchInfo.nickname) : null;
                                    binding.tvTitleTop.setText(Html.fromHtml(String.format(strTop, nickname)));
                                    binding.tvTitleBottom.setText(Html.fromHtml(String.format(strBottom, nickname)));
                                    // Starts the self-repeating ring on the accept button; each
                                    // cycle loads a fresh AnimatorSet.
                                    playRingAnimation();
                                    binding.ivHangup.setOnClickListener(this::onCancelClick);
                                    binding.rlAccept.setOnClickListener(this::onAcceptClick);
                                    // The ringtone is stopped only in onDestroyView, so it keeps
                                    // playing for as long as the view exists.
                                    AVRingPlayer.getInstance().playRing(RingerTypeEnum.RING);
                                    return binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onCancelClick(View view) {
        dismiss();
    }

    /**
     * With a callback set, a non-VIP user is sent to the VIP screen. A VIP user without diamonds
     * is sent to the diamonds screen. A VIP user with diamonds, or any user when there is no
     * callback, is sent nowhere. The dialog is dismissed in every case.
     */
    public void onAcceptClick(View view) {
        if (callback != null) {
            if (!matchInfo.vip) {
                VipActivity.start(getContext(), "3");
            } else if (!matchInfo.hasDiamonds) {
                DiamondsActivity.start(getContext());
            }
        }
        dismiss();
    }

    // Restarts the ringing animation each time it ends, until the view is destroyed
    public final void playRingAnimation() {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_phone_incoming_call);
        animatorSet.setTarget(binding.ivAccept);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the view is gone, the cycle that is running finishes but no new one is
                // started, so the loop stops without being cancelled.
                if (!destroyed) {
                    playRingAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void onDestroyView() {
        // Stops the ringtone and ends the ring loop. Because the current AnimatorSet is not
        // cancelled, its listener fires one more time and sees destroyed as true.
        super.onDestroyView();
        AVRingPlayer.getInstance().stopSound();
        destroyed = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the fragment's own dismissal handling, on every path that
        // dismisses the dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
