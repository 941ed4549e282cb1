/*
 * Each test starts from serve(), which by default serves the country list and PAGE and records
 * every request as "path body" in sent. Tests then call open() or start() to bring up the screen,
 * and put or remove entries in answers to change what a path gets. until() and settled() let
 * main-looper time pass while server calls finish. close() waits, destroys the screen and resets
 * the static call status.
 */
package app.match.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.milolive.social.R;
import com.milolive.social.SplashActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.TestServer;
import app.net.ApiFactory;
import okhttp3.OkHttpClient;
import modules.live.sdk.call.api.state.CallStatus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The match screen in SplashActivity against the test server: answers by path, requests kept. */
@RunWith(RobolectricTestRunner.class)
public abstract class MatchTestBase {
    /**
     * Fragments of request paths; a request gets the answer whose key its path contains.
     */
    static final String COUNTRIES = "78UXxNyd", MATCHES = "6-cUIY2V", LIKE = "CtVl80I7", REPORT = "cmZr1KAg", DETAIL = "OIiSmBFI";
    /**
     * Two users; only the first has a video, whose URL serve() registers with the shadow player.
     */
    static final String PAGE = "{\"code\":0,\"data\":[{\"userId\":\"u1\",\"videoUrl\":\"http://127.0.0.1:1/a.mp4\",\"nickname\":\"Ann\",\"age\":\"23\",\"countryName\":\"Peru\"},"
            + "{\"userId\":\"u2\",\"nickname\":\"Bea\",\"age\":\"25\",\"countryName\":\"Chile\"}]}";
    /**
     * Concurrent types because the answer callback reads answers and adds to sent while tests
     * change and read them.
     */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    final List<String> sent = new CopyOnWriteArrayList<>();
    ActivityController<SplashActivity> controller;
    MatchFragment fragment;

    @Before
    public void serve() throws Exception {
        // Frames come at their time only: the success dialog's ring animation never ends.
        ShadowChoreographer.setPaused(true);
        answers.put(COUNTRIES, "{\"code\":0,\"data\":[{\"label\":\"Peru\",\"name\":\"Peru\",\"code\":\"PE\"}]}");
        answers.put(MATCHES, PAGE);
        // A 5000 ms clip with no preparation delay, so the first card's video can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/a.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        TestServer.answer(request -> {
            String path = request.getPath();
            sent.add(path + " " + request.getBody().readUtf8());
            // Gives null when no key is in the path.
            return answers.entrySet().stream().filter(e -> path.contains(e.getKey())).map(Map.Entry::getValue).findFirst().orElse(null);
        });
    }

    @After
    public void close() {
        if (controller != null) {
            // Lets running calls finish and their answers be handled before the screen goes.
            settled();
            controller.pause().stop().destroy();
        }
        // Tests set inCall and calling on this static status, so a new one is put in for the next
        // test.
        CallStatus.Holder.status = new CallStatus();
    }

    void open() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        fragment = (MatchFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The list fills once the countries answer is handled, with All in front of the served
        // entries.
        until(() -> fragment.filterPopup.adapter.getItemCount() > 0);
    }

    /** Opens the screen, taps start and waits for the first page's cards. */
    void start() {
        open();
        fragment.binding.startMatchLayout.performClick();
        // The first page is asked for 2000 ms after the tap.
        idle(2000);
        until(() -> fragment.adapter.getCount() > 0);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets time pass on the main looper until the condition holds. */
    static void until(BooleanSupplier condition) {
        // Each poll moves the looper clock on 50 ms before checking, so posted work and timers run
        // between checks.
        TestServer.await(() -> {
            idle(50);
            return condition.getAsBoolean();
        });
    }

    /** Waits until no server call is running, and their answers have been handled. */
    static void settled() {
        until(() -> ((OkHttpClient) ApiFactory.client.callFactory()).dispatcher().runningCallsCount() == 0);
        // Runs the callbacks the finished calls posted.
        idle(0);
    }

    long sentTo(String path) {
        return sent.stream().filter(s -> s.contains(path)).count();
    }

    String lastSentTo(String path) {
        // Keeps the last match, or "" when the path was never called.
        return sent.stream().filter(s -> s.contains(path)).reduce((a, b) -> b).orElse("");
    }

    View topCard() {
        // The last child is the one drawn on top.
        return fragment.binding.swipeView.getChildAt(fragment.binding.swipeView.getChildCount() - 1);
    }

    String topName() {
        return fragment.adapter.matches.get(0).userId;
    }

    /** A touch on the top card, moved by dx before it is let go. */
    void touchTopCard(float dx) {
        View card = topCard();
        // Down at (5, 5) at time 0, moved by dx at time 10, up at time 20; a dx of 0 is a tap and
        // a negative dx a drag left.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5 + dx, 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 5 + dx, 5, 0));
    }
}
