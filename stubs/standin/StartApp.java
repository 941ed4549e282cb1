/*
 * The start of the app here: Robolectric is the Android host. Starts the stand-in server on the
 * data file (system property standin.data), points the app's base-URL setting at it, then runs
 * AppRun, which creates App, launches SplashActivity, taps "start matching" and prints the screen.
 */
package standin;

import java.nio.file.Paths;

import okhttp3.mockwebserver.MockWebServer;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class StartApp {

    public static void main(String[] args) throws Exception {
        MockWebServer server = StandInServer.start(Paths.get(System.getProperty("standin.data", "stubs/standin/data.json")));
        System.setProperty("api.base.url", server.url("/").toString());
        Result result = new JUnitCore().run(AppRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.shutdown();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
