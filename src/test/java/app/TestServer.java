/*
 * Test helper that starts one MockWebServer lazily on the host and port of ApiFactory.BASE_URL, so
 * the app's real API client reaches it unchanged, and swaps its dispatcher for each test. await
 * then drives Robolectric's main looper until the test's condition holds.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.ApiFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One MockWebServer on the API's address (api.base.url, set by the build) for the whole run;
 * each test gives the answers: a JSON body per request, or null for a 500.
 */
public final class TestServer {

    private static MockWebServer server;

    public static synchronized MockWebServer answer(Function<RecordedRequest, String> bodies) throws IOException {
        if (server == null) {
            server = new MockWebServer();
            URI uri = URI.create(ApiFactory.BASE_URL);
            server.start(InetAddress.getByName(uri.getHost()), uri.getPort());
        }
        // Each call replaces the previous dispatcher, so only the latest test's answers are
        // served.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = bodies.apply(request);
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper runs the callbacks posted to it before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // Sleeps 10 ms between checks to let background threads progress; an interrupt
                // becomes a test failure.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
