/*
 * Disk cache for card videos in the "video" folder of the app cache. preload fetches a url on its
 * own thread into a partial file and renames it when done, while getProxyUrl points at the
 * finished file if one exists.
 */
package modules.main.app.video.player;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the cards' videos on disk: preload downloads a video in the background, and getProxyUrl
 * gives the local file once it is complete, else the url itself to stream.
 */
public class VideoCache {

    private static VideoCache instance;

    private final File dir;
    private final OkHttpClient client = new OkHttpClient();
    private final Set<String> loading = ConcurrentHashMap.newKeySet();

    private VideoCache(Context context) {
        dir = new File(context.getCacheDir(), "video");
    }

    /**
     * Holds the application context, so the singleton keeps no activity alive.
     */
    public static synchronized VideoCache getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCache(context.getApplicationContext());
        }
        return instance;
    }

    private File file(String url) {
        // Named by the url's hash in hex; for example, a hash of 255 gives "ff.mp4" and -1 gives
        // "ffffffff.mp4".
        return new File(dir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    /** Starts downloading url unless it is cached or on its way; position is the card's. */
    public void preload(String url, int position) {
        File file = file(url);
        // loading.add returns false when the url is already being fetched, so one url never has
        // two downloads at once.
        if (file.exists() || !loading.add(url)) {
            return;
        }
        new Thread(() -> {
            File part = new File(dir, file.getName() + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                dir.mkdirs();
                if (response.isSuccessful()) {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Writing to .part and renaming after the last byte means getProxyUrl never
                    // treats a half-written file as complete.
                    part.renameTo(file);
                }
            } catch (Exception ignored) {
                part.delete();
            } finally {
                // Always cleared, on success or failure, so a failed url can be preloaded again
                // later.
                loading.remove(url);
            }
        }, "video-preload-" + position).start();
    }

    public String getProxyUrl(String url) {
        return url != null && file(url).exists() ? file(url).getAbsolutePath() : url;
    }
}
