/*
 * Checks the match screen's own flow without likes: the first-run guide, the delayed first page,
 * how empty or failed pages are shown, the countdown that passes the top card, and the camera
 * permission path. Each test relies on MatchTestBase's served answers and looper helpers, so the
 * default countries and PAGE answers hold unless a test replaces them.
 */
package app.match.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.milolive.social.R;

import java.util.Timer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class MatchScreenTest extends MatchTestBase {

    @Test
    public void opensWithTheGuideOnceAndAllCountriesFirst() {
        open();
        assertEquals(View.VISIBLE, fragment.binding.guideLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.rlStart.getVisibility());
        // An All entry is put in front of the countries served, and it starts selected.
        assertEquals("All", fragment.filterPopup.adapter.data.get(0).label);
        assertEquals("Peru", fragment.filterPopup.adapter.data.get(1).label);
        assertEquals(fragment.filterPopup.adapter.data.get(0).name, fragment.filterPopup.adapter.selected);
        fragment.binding.guideLayout.performClick();
        assertEquals(View.GONE, fragment.binding.guideLayout.getVisibility());
        // A new screen keeps the guide hidden once it was dismissed, so the dismissal outlives the
        // activity.
        controller.pause().stop().destroy();
        open();
        assertEquals(View.GONE, fragment.binding.guideLayout.getVisibility());
    }

    @Test
    public void startShowsTheFirstPageAfterTwoSeconds() {
        open();
        fragment.binding.startMatchLayout.performClick();
        assertEquals(View.VISIBLE, fragment.binding.rlStartLoading.getVisibility());
        // At 1900 ms after the tap no page request has been sent; it goes out at 2000 ms.
        idle(1900);
        settled();
        assertEquals(0, sentTo(MATCHES));
        idle(100);
        until(() -> fragment.adapter.getCount() == 2);
        assertEquals(View.GONE, fragment.binding.rlStartLoading.getVisibility());
        // The first card's video plays muted.
        assertTrue(fragment.videoView.isMute());
        assertTrue(lastSentTo(MATCHES).contains("\"pageSize\":40"));
        // The top card shows the first PAGE entry's nickname, age and country.
        assertEquals("Ann", ((TextView) topCard().findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("23", ((TextView) topCard().findViewById(R.id.tv_age)).getText().toString());
        assertEquals("Peru", ((TextView) topCard().findViewById(R.id.tv_national)).getText().toString());
    }

    @Test
    public void emptyPageShowsNoDataAndFailureNoNetworkAndRetriesLoadAgain() {
        answers.put(MATCHES, "{\"code\":0,\"data\":[]}");
        open();
        fragment.binding.startMatchLayout.performClick();
        idle(2000);
        until(() -> fragment.binding.llNoData.getVisibility() == View.VISIBLE);
        // The empty page writes a log line containing 1021 under the MatchFragment tag.
        assertTrue(ShadowLog.getLogsForTag("MatchFragment").stream().anyMatch(l -> l.msg.contains("1021")));

        // With no answer for the page path the callback gives null, and the screen then shows no
        // network and hides no-data.
        answers.remove(MATCHES);
        fragment.binding.rematchDataLayout.performClick();
        idle(2000);
        until(() -> fragment.binding.llNoNetwork.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.binding.llNoData.getVisibility());

        answers.put(MATCHES, PAGE);
        fragment.binding.rematchNoNetLayout.performClick();
        idle(2000);
        until(() -> fragment.adapter.getCount() == 2);
        // One request per attempt: the empty one, the failed one and the retry that works.
        assertEquals(3, sentTo(MATCHES));
    }

    @Test
    public void theCountdownPassesTheTopCard() {
        start();
        until(() -> fragment.timer != null);
        // Pushing both bars to 2 leaves the countdown almost done, so the next ticks pass the top
        // card without a like.
        fragment.binding.progressLeft.setProgress(2);
        fragment.binding.progressRight.setProgress(2);
        until(() -> "u2".equals(topName()));
        settled();
        assertEquals(0, sentTo(LIKE));

        // The countdown's timer stops with the screen, and a stopped timer takes no task.
        Timer timer = fragment.timer;
        controller.pause().stop().destroy();
        // Cleared so MatchTestBase.close() does not destroy the screen a second time.
        controller = null;
        // Timer.schedule throws IllegalStateException once a timer is cancelled, which shows the
        // screen cancelled it.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new CountdownTask(fragment), 0));
    }

    @Test
    public void theCameraOpensWhenThePermissionsAreGrantedOnly() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        open();
        // Sizing the surface is what asks for the four permissions.
        fragment.surfaceCallback.surfaceChanged(fragment.surfaceHolder, 0, 100, 100);
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // With all four denied, the camera stays closed.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(10);
        assertNull(fragment.cameraPreview.camera);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // Once the permissions are granted, the same call opens the camera at once, and destroying
        // the surface releases it.
        fragment.surfaceCallback.surfaceChanged(fragment.surfaceHolder, 0, 100, 100);
        assertNotNull(fragment.cameraPreview.camera);
        fragment.surfaceCallback.surfaceDestroyed(fragment.surfaceHolder);
        assertNull(fragment.cameraPreview.camera);
    }
}
