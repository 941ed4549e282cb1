/*
 * Checks how ImInitializer wires the IM SDK and the app's activity helpers, reading back the
 * static fields that NIMClient here only stores: options, login info, notification switch, push
 * handler, attachment parser and strings. Message tests feed fake incoming messages through
 * MsgService.receive. They then check whether each message stayed in the service's received list,
 * and look for side effects such as posted notifications, saved preferences, EventBus events and
 * cleared state. The first test calls nothing itself, so the values it reads were set before the
 * test body ran. Several tests idle the main looper so that queued work lands before the
 * assertions.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import app.TestServer;
import app.net.ApiFactory;
import com.milo.michat.agoras.rtm.AgoraCallInstance;
import com.milo.michat.ui.TalkActivity;
import com.milolive.social.EntranceActivity;
import com.milolive.social.SplashActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lib.app.core.data.App;
import lib.app.core.data.request.RequestManager;
import lib.app.core.event.PurchaseEvent;
import lib.app.core.event.RefreshEvent;
import lib.im.core.attachment.CustomAttachParser;
import lib.im.core.common.PushMessageHandler;
import lib.im.core.helper.local.LocalNotifier;
import lib.im.core.helper.stack.ActivityStack;
import lib.im.core.module.StateManager;
import lib.im.core.support.page.ActivityWatcher;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImInitializerTest {

    private final App app = App.getInstance();
    private final List<Object> events = new ArrayList<>();

    /**
     * Delivers a fake incoming message with the text "Hi" and the given attachment JSON and
     * extension map. kept() then reports whether that message stayed in the received list.
     */
    private IMMessage receive(String attachJson, Map<String, Object> extension) {
        return NIMClient.getService(MsgService.class).receive("Hi", attachJson, extension);
    }

    private boolean kept(IMMessage message) {
        return NIMClient.getService(MsgService.class).received.contains(message);
    }

    /**
     * Used only by cacheMessageIsSavedAndRefreshesTheApp, which registers this instance around one
     * receive call. The events list keeps arrival order, so that test can check RefreshEvent comes
     * before PurchaseEvent.
     */
    @Subscribe
    public void on(RefreshEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(PurchaseEvent event) {
        events.add(event);
    }

    @Test
    public void startHandsTheSdkItsOptionsAndRegistersInTheMainProcess() throws Exception {
        SDKOptions options = NIMClient.options;
        // The storage root is the external cache dir plus /milo. Compare the fallback in the next
        // test, where that dir is null.
        assertEquals(app.getExternalCacheDir().getCanonicalPath() + "/milo", options.sdkStorageRootPath);
        assertEquals(165, options.thumbnailSize);
        assertEquals("YOUR_NIM_APP_KEY", options.appKey);
        // No account is saved in this test and the login info is null. The next test saves one and
        // gets it back.
        assertNull(NIMClient.loginInfo);
        assertFalse(NIMClient.notificationEnabled);
        assertSame(SplashActivity.class, ((PushMessageHandler) NIMPushClient.handler).entranceClass);
        assertTrue(NIMClient.getService(MsgService.class).parser instanceof CustomAttachParser);
        assertEquals("[Image]", NIMClient.strings.status_bar_image_message);
    }

    @Test
    public void initOutsideTheMainProcessWithoutExternalCacheAndWithAnAccount() {
        // commit() writes synchronously, so both values are in place before init runs below.
        app.getSharedPreferences("account", 0).edit().putString("account", "a1").putString("token", "t1").commit();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        // Gives the current pid a process name with a :push suffix; with it the test expects no
        // parser and no message filter on the service.
        process.processName = app.getPackageName() + ":push";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // The instance initializer attaches the real app as the base context, so preferences and
        // system services come from it. getExternalCacheDir is forced to null to reach the
        // fallback storage path.
        ImInitializer.getInstance().init(new Application() {
            {
                attachBaseContext(app);
            }

            @Override
            public File getExternalCacheDir() {
                return null;
            }
        });
        // With no external cache dir, the root becomes external storage plus
        // /com.milolive.social/milo.
        assertEquals(Environment.getExternalStorageDirectory() + "/com.milolive.social/milo", NIMClient.options.sdkStorageRootPath);
        assertEquals("a1", NIMClient.loginInfo.account);
        assertEquals("t1", NIMClient.loginInfo.token);
        // NIMClient.init here replaces the MsgService, so these nulls mean nothing was registered
        // on the new service after init.
        assertNull(NIMClient.getService(MsgService.class).parser);
        assertNull(NIMClient.getService(MsgService.class).filter);
    }

    @Test
    public void activityHelpersSkipTheirExcludedScreens() {
        // setup() drives TalkActivity to the resumed state, so the helpers' lifecycle callbacks
        // have all seen it.
        ActivityController<TalkActivity> controller = Robolectric.buildActivity(TalkActivity.class).setup();
        Activity talk = controller.get();
        assertTrue(ActivityStack.Holder.instance.activities.contains(talk));
        assertSame(talk, ActivityWatcher.Holder.instance.foreground);
        assertSame(talk, AgoraCallInstance.Holder.instance.foreground);
        // LocalNotifier does not take TalkActivity as its foreground screen, unlike the two
        // helpers above.
        assertNull(LocalNotifier.Holder.instance.foreground);
        controller.pause();
        // After the pause, EntranceActivity is set up too, yet it joins neither ActivityStack nor
        // the watcher's foreground.
        Activity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        assertFalse(ActivityStack.Holder.instance.activities.contains(entrance));
        assertNull(ActivityWatcher.Holder.instance.foreground);
    }

    @Test
    public void refreshOfType2BecomesANotificationThatOpensTheSplashOthersAreKept() throws Exception {
        TestServer.answer(request -> null);
        // The image URL is under ApiFactory.BASE_URL, so fetching it goes to TestServer, whose
        // answer above returns null, rather than to the network. A refresh message of type "2" is
        // expected to leave the received list.
        IMMessage message = receive("{\"type\":\"refresh\",\"data\":{\"type\":\"2\",\"imageUrl\":\"" + ApiFactory.BASE_URL + "a.png\"}}", null);
        assertFalse(kept(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted later, so the test waits for it rather than asserting at
        // once.
        TestServer.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hi", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A refresh of type "1" stays in the received list.
        assertTrue(kept(receive("{\"type\":\"refresh\",\"data\":{\"type\":\"1\"}}", null)));
    }

    @Test
    public void noticeFromType2IsTakenOthersAreKept() {
        String notice = "{\"type\":\"notice\"}";
        // Only fromType "2" in the extension takes the notice. "1", or no extension at all, leaves
        // the message kept.
        assertFalse(kept(receive(notice, Collections.singletonMap("fromType", "2"))));
        assertTrue(kept(receive(notice, Collections.singletonMap("fromType", "1"))));
        assertTrue(kept(receive(notice, null)));
    }

    @Test
    public void cacheMessageIsSavedAndRefreshesTheApp() {
        EventBus.getDefault().register(this);
        // Seeds state that the cache message is expected to clear: the request cache and a
        // selected index of 3.
        RequestManager.getInstance().cache = "old";
        StateManager.Holder.instance.selectedIndex = 3;
        IMMessage message = receive("{\"type\":\"cache\",\"data\":{\"key\":\"k\",\"data\":{\"vip\":\"1\"},\"needSave\":true,\"needRefresh\":true}}", null);
        // Unregistering right after receive keeps this test instance off the default EventBus for
        // later tests.
        EventBus.getDefault().unregister(this);
        // Runs work queued on the main looper before the state and event checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(kept(message));
        // Only the inner data object is saved, as JSON text under key k in the cache preferences.
        assertEquals("{\"vip\":\"1\"}", app.getSharedPreferences("cache", 0).getString("k", null));
        assertTrue(events.get(0) instanceof RefreshEvent && events.get(1) instanceof PurchaseEvent);
        assertNull(RequestManager.getInstance().cache);
        // The seeded selectedIndex of 3 does not survive: the state now holds -1.
        assertEquals(-1, (int) StateManager.Holder.instance.state.getValue());
    }

    @Test
    public void localeChangeUpdatesTheNotificationStrings() {
        // Switches resources to Spanish before the locale broadcast, so strings re-read on that
        // broadcast come out in Spanish.
        RuntimeEnvironment.setQualifiers("es");
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // The broadcast is handled on the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Imagen]", NIMClient.strings.status_bar_image_message);
    }
}
