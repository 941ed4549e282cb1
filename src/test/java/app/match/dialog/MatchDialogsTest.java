/*
 * Shows the match dialogs on a bare FragmentActivity and drives the main looper by hand to check
 * when they close, what their buttons start and that the ring tone player is released. Every
 * dialog's dismissListener sets the shared dismissed flag, which the tests read after idling.
 * showSuccess pauses the Choreographer first, so frames come only as the clock moves.
 */
package app.match.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.data.model.bean.MatchInfo;

import com.milolive.social.mine.activity.DiamondsActivity;
import com.milolive.social.mine.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MatchDialogsTest {

    /**
     * Set up to resumed so dialog fragments can be shown and committed at once.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private boolean dismissed;

    private void idle() {
        // Runs everything due on the main looper now, including frames posted as the clock moves
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectingDialogClosesWhenTheRingIsFull() {
        MatchConnectingDialog dialog = new MatchConnectingDialog();
        dialog.dismissListener = () -> dismissed = true;
        dialog.show(activity.getSupportFragmentManager(), "connecting");
        // Commits the show now so getDialog() is not null below.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(dialog.getDialog().isShowing());
        long start = SystemClock.uptimeMillis();
        idle(); // each frame moves the clock on, until the ring is full
        assertTrue(dismissed);
        // The ring takes at least 2000 ms of clock time to fill, and the fragment is gone from the
        // manager afterwards.
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("connecting"));

        // A screen that goes while the ring runs takes the ring with it: nothing closes later,
        // and the listener, which would show the next dialog, is not told.
        dismissed = false;
        ActivityController<FragmentActivity> gone = Robolectric.buildActivity(FragmentActivity.class).setup();
        MatchConnectingDialog second = new MatchConnectingDialog();
        second.dismissListener = () -> dismissed = true;
        second.show(gone.get().getSupportFragmentManager(), "connecting");
        gone.get().getSupportFragmentManager().executePendingTransactions();
        gone.pause().stop().destroy();
        idle();
        assertFalse(dismissed);
    }

    /**
     * Builds a success dialog for a partner with the given VIP and diamond flags; the empty
     * SuccessCallback is there only so the dialog has one.
     */
    private MatchSuccessDialog showSuccess(boolean vip, boolean hasDiamonds) {
        MatchInfo info = new MatchInfo();
        info.nickname = "Lina";
        info.vip = vip;
        info.hasDiamonds = hasDiamonds;
        MatchSuccessDialog dialog = new MatchSuccessDialog();
        dialog.matchInfo = info;
        dialog.callback = new MatchSuccessDialog.SuccessCallback() {};
        dialog.dismissListener = () -> dismissed = true;
        // frames only when the clock is moved: the ring animation repeats until the dialog closes
        ShadowChoreographer.setPaused(true);
        dialog.show(activity.getSupportFragmentManager(), "success");
        // Runs the show transaction and the first frame so binding is set.
        idle();
        return dialog;
    }

    @Test
    public void successDialogNamesThePartnerAndAcceptLeadsToVipOrDiamonds() {
        MatchSuccessDialog dialog = showSuccess(false, false);
        assertTrue(dialog.binding.tvTitleTop.getText().toString().contains("Lina"));
        assertTrue(dialog.binding.tvTitleBottom.getText().toString().contains("Lina"));
        dialog.binding.rlAccept.performClick();
        idle();
        // A non-VIP partner's accept opens the VIP screen and closes the dialog.
        assertEquals(VipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dismissed);

        // A VIP partner without diamonds leads to the diamonds screen instead.
        showSuccess(true, false).binding.rlAccept.performClick();
        assertEquals(DiamondsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hangUpClosesAndStopsTheRing() {
        // Gives the shadow player a 1000 ms clip with no preparation delay for the default
        // ringtone, so the dialog's player can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] ring = new MediaPlayer[1];
        // Captures the player the dialog creates so its state can be read after the dialog has
        // gone.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ring[0] = player);
        MatchSuccessDialog dialog = showSuccess(false, false);
        assertTrue(ring[0].isPlaying());
        assertTrue(ring[0].isLooping());
        dialog.binding.ivHangup.performClick();
        idle();
        assertTrue(dismissed);
        // END is the state a shadow player reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(ring[0])).getState());
        // Hanging up starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
