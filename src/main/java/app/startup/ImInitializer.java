/*
 * Wires the app's screens and helpers into the instant-messaging and calling libraries, then
 * configures and starts the messaging SDK. The single init call fills shared singletons with the
 * app's providers and activity exclusion lists, and registers them as activity lifecycle
 * callbacks. It builds the SDK options from screen size, storage paths and resource flags, then
 * starts the client with any saved login. In the main process only, it adds push handling,
 * localised notification strings that follow locale changes, and a message filter. The filter
 * consumes some custom attachments by showing an image notification, saving cached data or
 * triggering app-wide refreshes.
 */
package app.startup;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.lzf.easyfloat.EasyFloat;
import com.milo.michat.achat.ui.ui.RobotAVActivity;
import com.milo.michat.agoras.rtm.AgoraCallInstance;
import com.milo.michat.agoras.ui.AgoraAudioActivity;
import com.milo.michat.agoras.ui.AgoraVideoActivity;
import com.milo.michat.ui.SeeHerLocationActivity;
import com.milo.michat.ui.TalkActivity;
import com.milolive.social.EntranceActivity;
import com.milolive.social.R;
import com.milolive.social.SplashActivity;
import com.milolive.social.chat.AgoraTokenImpl;
import com.milolive.social.login.activity.AddUserInfoActivity;
import com.milolive.social.login.activity.LoginActivity;
import com.milolive.social.login.activity.UpdateUserAvatarActivity;
import com.milolive.social.mine.activity.DiamondsActivity;
import com.milolive.social.mine.activity.PayActivity;
import com.milolive.social.mine.activity.PayH5Activity;
import com.milolive.social.mine.activity.VipActivity;
import com.milolive.social.registration.activity.RegistrationActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;

import org.greenrobot.eventbus.EventBus;

import lib.app.core.data.App;
import lib.app.core.data.request.RequestManager;
import lib.app.core.event.PurchaseEvent;
import lib.app.core.event.RefreshEvent;
import lib.app.core.util.cache.CacheStore;
import lib.im.core.attachment.CacheAttachment;
import lib.im.core.attachment.CustomAttachParser;
import lib.im.core.attachment.NoticeAttachment;
import lib.im.core.attachment.RefreshAttachment;
import lib.im.core.common.ChatCallbacks;
import lib.im.core.common.PushMessageHandler;
import lib.im.core.common.ScreenInfo;
import lib.im.core.helper.ImUserInfoProvider;
import lib.im.core.helper.local.LocalNotifier;
import lib.im.core.helper.notify.MessageNotifier;
import lib.im.core.helper.notify.NotifyImageTarget;
import lib.im.core.helper.stack.ActivityStack;
import lib.im.core.module.ListenerRegistry;
import lib.im.core.module.NotifyContentManager;
import lib.im.core.module.StateManager;
import lib.im.core.rtc.provider.CallInfoManager;
import lib.im.core.rtc.provider.TokenManager;
import lib.im.core.support.LogUtil;
import lib.im.core.support.audio.AudioDurationParser;
import lib.im.core.support.page.ActivityWatcher;
import lib.kit.chat.ui.util.MessageDigestUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton; the holder class creates the instance on the first getInstance call, and
 * JVM class initialisation makes that happen once.
 */
public class ImInitializer {
    private ImInitializer() {
    }

    public static ImInitializer getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static final ImInitializer instance = new ImInitializer();
    }

    /**
     * Must run once per process before any screen or SDK call, because the later steps read state
     * the earlier ones set.
     */
    public void init(final Application application) {
        // Logging follows the hasLog resource flag, so build variants can switch it without code
        // changes.
        LogUtil.enabled = application.getResources().getBoolean(R.bool.hasLog);
        // Plugs the app's implementations into the library singletons; code that reads these
        // fields before init runs would find whatever value they held beforehand.
        ListenerRegistry.Holder.instance.listener = AppListener.Holder.instance;
        NotifyContentManager.Holder.instance.provider = new NotifyContentProviderImpl();
        AudioDurationParser.Holder.instance.getter = new AudioDurationGetterImpl();
        ChatCallbacks.Holder.instance.callback = new ChatCallbackImpl();
        CallInfoManager.getInstance().provider = new CallProviderImpl();
        TokenManager.getInstance().provider = new AgoraTokenImpl();
        ActivityStack activityStack = ActivityStack.Holder.instance;
        activityStack.application = application;
        // The stack skips only the splash, entrance, login and registration screens.
        activityStack.excludedActivities.addAll(Arrays.asList(
                SplashActivity.class,
                EntranceActivity.class,
                LoginActivity.class,
                RegistrationActivity.class));
        // Lifecycle callbacks run in registration order, so the activity stack sees each event
        // before the notifier, watcher and call instance registered below.
        application.registerActivityLifecycleCallbacks(ActivityStack.Holder.instance);
        LocalNotifier localNotifier = LocalNotifier.Holder.instance;
        localNotifier.application = application;
        localNotifier.notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // This list equals the watcher and call lists below plus TalkActivity and SplashActivity,
        // which only the local notifier skips.
        localNotifier.excludedActivities.addAll(Arrays.asList(
                TalkActivity.class,
                VipActivity.class,
                DiamondsActivity.class,
                PayActivity.class,
                PayH5Activity.class,
                RobotAVActivity.class,
                AgoraVideoActivity.class,
                AgoraAudioActivity.class,
                LoginActivity.class,
                RegistrationActivity.class,
                EntranceActivity.class,
                SplashActivity.class,
                AddUserInfoActivity.class,
                UpdateUserAvatarActivity.class
        ));
        ActivityWatcher activityWatcher = ActivityWatcher.Holder.instance;
        activityWatcher.excludedActivities.addAll(Arrays.asList(
                VipActivity.class,
                DiamondsActivity.class,
                PayActivity.class,
                PayH5Activity.class,
                RobotAVActivity.class,
                AgoraVideoActivity.class,
                AgoraAudioActivity.class,
                LoginActivity.class,
                RegistrationActivity.class,
                EntranceActivity.class,
                AddUserInfoActivity.class,
                UpdateUserAvatarActivity.class
        ));
        AgoraCallInstance agoraCallInstance = AgoraCallInstance.Holder.instance;
        agoraCallInstance.excludedActivities.addAll(Arrays.asList(
                VipActivity.class,
                DiamondsActivity.class,
                PayActivity.class,
                PayH5Activity.class,
                RobotAVActivity.class,
                AgoraVideoActivity.class,
                AgoraAudioActivity.class,
                LoginActivity.class,
                RegistrationActivity.class,
                EntranceActivity.class,
                AddUserInfoActivity.class,
                UpdateUserAvatarActivity.class
        ));
        // activity 生命周期管理
        localNotifier.entranceClass = SplashActivity.class;
        // Registered only after its exclusion list and entrance class are set, so the first
        // lifecycle event already sees the final configuration.
        application.registerActivityLifecycleCallbacks(localNotifier);
        application.registerActivityLifecycleCallbacks(ActivityWatcher.Holder.instance);
        application.registerActivityLifecycleCallbacks(AgoraCallInstance.Holder.instance);
        MessageNotifier messageNotifier = MessageNotifier.Holder.instance;
        messageNotifier.context = application;
        messageNotifier.notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        messageNotifier.entranceClass = SplashActivity.class;
        EasyFloat.init(application,true);
        SeeHerLocationActivity.apiKey = "YOUR_GOOGLE_API_KEY";
        // Screen metrics are stored here before the SDK options, which read both the application
        // and the width from this object.
        ScreenInfo screenInfo = ScreenInfo.Holder.instance;
        screenInfo.application = application;
        DisplayMetrics displayMetrics = application.getApplicationContext().getResources().getDisplayMetrics();
        screenInfo.screenWidth = displayMetrics.widthPixels;
        screenInfo.screenHeight = displayMetrics.heightPixels;
        screenInfo.density = displayMetrics.density;
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class;
        config.notificationSmallIconId = R.mipmap.app_launcher;
        // Depends on screenInfo.application having been set a few lines above; moving this earlier
        // would dereference a null application.
        config.notificationColor = ScreenInfo.Holder.instance.application.getResources().getColor(R.color.notify_color);
        config.notificationFoldStyle = NotificationFoldStyle.EXPAND;
        config.downTimeEnableNotification = true;
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;
        config.notificationExtraType = NotificationExtraTypeEnum.MESSAGE;
        options.statusBarNotificationConfig = config;
        String externalCachePath = null;
        try {
            // getExternalCacheDir can return null when external storage is unavailable, and
            // getCanonicalPath can throw; either case leaves the path null and selects the
            // fallback below.
            externalCachePath = application.getExternalCacheDir() != null ? application.getExternalCacheDir().getCanonicalPath() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Either branch gets "/milo" appended, so a cache directory X yields X/milo, and an empty
        // path yields the external storage root plus the package name plus /milo.
        options.sdkStorageRootPath = (TextUtils.isEmpty(externalCachePath) ?
                Environment.getExternalStorageDirectory() + "/" + application.getPackageName() : externalCachePath) + "/milo";
        options.preloadAttach = true; //设为true，或者设置为null，均为开启预下载附件功能
        // Thumbnails scale with screen width: on a 1080-pixel-wide screen, 1080 × 0.515625 =
        // 556.875, cast down to 556.
        options.thumbnailSize = (int) (ScreenInfo.Holder.instance.screenWidth * 0.515625);
        // The customization is a static final field, already built when the class loaded, so it is
        // never null here.
        options.messageNotifierCustomization = notifierCustomization;//通知对象
        options.sessionReadAck = true;//开启已读标
        options.animatedImageThumbnailEnabled = true;//动图缓存
        //是否异步模式初始化SDK，默认不开启
        options.asyncInitSDK = true;
        options.reducedIM = false;
        //设置自定义云信IM数据提供者实现类
        options.userInfoProvider = new ImUserInfoProvider(application);
        options.checkManifestConfig = false;
        options.enableTeamMsgAck = true;
        options.shouldConsiderRevokedMessageUnreadCount = true;
        MixPushConfig mixPushConfig = new MixPushConfig();
        mixPushConfig.fcmCertificateName = "milo-live_fcm";
        options.mixPushConfig = mixPushConfig;
        options.loginCustomTag = "Login_custom";
        options.useXLog = false;
        options.notifyStickTopSession = true;
        // The isTest resource flag picks which app key the SDK connects with.
        options.appKey = application.getResources().getBoolean(R.bool.isTest) ? "YOUR_NIM_TEST_APP_KEY" : "YOUR_NIM_APP_KEY";
        // A null result starts the SDK without credentials, so no account is logged in
        // automatically.
        LoginInfo loginInfo = buildLoginInfo();
        NIMClient.init(application, loginInfo, options);
        // NIMUtil.isMainProcess checks whether this is the app's main process; the block below
        // runs only there, so other processes that run this init skip the receiver, push handler
        // and message hooks.
        if (NIMUtil.isMainProcess(application)) {
            NIMPushClient.registerMixPushMessageHandler(new PushMessageHandler(SplashActivity.class));
            // Turns off the SDK's own status-bar notifications even though a notification config
            // was supplied above.
            NIMClient.toggleNotification(false);
            // Applied once at startup; the receiver registered next reapplies the strings whenever
            // the system locale changes.
            applyNotificationStrings(application);
            //监听语言环境改变
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            application.registerReceiver(localeReceiver, intentFilter);
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
            // The filter is installed after the custom attachment parser, since its type checks
            // work on parsed attachment objects.
            NIMClient.getService(MsgService.class).registerIMMessageFilter(ImInitializer::filterMessage);
        }
    }

    /**
     * An empty account or token gives null. For example, account "" becomes null, the emptiness
     * check fails, and null is returned rather than a half-filled LoginInfo.
     */
    public static LoginInfo buildLoginInfo() {
        String account = TextUtils.isEmpty(App.getInstance().getAccount()) ? null : App.getInstance().getAccount();
        String token = App.getInstance().getToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Static so the same receiver instance is registered in init.
     */
    public static BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the locale-change action triggers a refresh of the notification strings.
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                applyNotificationStrings(context);
            }
        }
    };

    /**
     * Used as the SDK's ignore check: true means the SDK should drop the message, false lets
     * normal handling continue. Messages without an attachment, and attachment types not checked
     * here, always return false.
     */
    public static boolean filterMessage(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            if (attachment instanceof RefreshAttachment) {
                RefreshAttachment refreshAttachment = (RefreshAttachment) attachment;
                // Only refresh attachments of type "2" are consumed here; any other type falls
                // through and returns false.
                if ("2".equals(refreshAttachment.type)) {
                    MessageNotifier notifier = MessageNotifier.Holder.instance;
                    // 以 80x80 加载图片后交给通知目标处理
                    Glide.with(notifier.context).asBitmap().load(refreshAttachment.imageUrl).override(80, 80)
                            .into(new NotifyImageTarget(notifier, message));
                    // The message is dropped even though the image loads asynchronously;
                    // NotifyImageTarget receives the message and handles it once the bitmap
                    // arrives.
                    return true;
                }
            } else if (attachment instanceof NoticeAttachment) {
                // Notices are dropped only when the remote extension has fromType "2", compared
                // ignoring case. A missing map or key leaves matched false, and the message is
                // kept.
                Map<String, Object> map = message.getRemoteExtension();
                boolean matched = false;
                if (map != null && map.containsKey("fromType")) {
                    matched = "2".equalsIgnoreCase((String) map.get("fromType"));
                }
                if (matched) {
                    return true;
                }
            } else if(attachment instanceof CacheAttachment) {
                try {
                    // Cache attachments are always consumed: the method returns true whether
                    // saving and refreshing succeed or throw.
                    CacheAttachment cacheAttachment = (CacheAttachment) attachment;
                    CacheStore cacheStore = CacheStore.Holder.instance;
                    String key = cacheAttachment.key;
                    HashMap<String, Object> data = cacheAttachment.data;
                    Boolean needSave = cacheAttachment.needSave;
                    // needSave is a boxed Boolean, so null is treated the same as false.
                    if (needSave != null && needSave) {
                        cacheStore.save(key, cacheStore.convert(data));
                    }
                    // A refresh posts both events, drops the request cache, and resets
                    // selectedIndex to -1 before calling refresh, so the refresh starts with no
                    // selection.
                    if (cacheAttachment.needRefresh) {
                        EventBus.getDefault().post(new RefreshEvent());
                        EventBus.getDefault().post(new PurchaseEvent());
                        RequestManager.getInstance().cache = null;
                        StateManager.Holder.instance.selectedIndex = -1;
                        StateManager.Holder.instance.refresh();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Copies each localised notification text from resources into the SDK; the result follows the
     * context's current locale.
     */
    public static void applyNotificationStrings(Context context) {
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = context.getString(R.string.notification_status_multi_msg_incoming);
        strings.status_bar_image_message = context.getString(R.string.notification_status_image_msg);
        strings.status_bar_audio_message = context.getString(R.string.notification_status_audio_msg);
        strings.status_bar_custom_message = context.getString(R.string.notification_status_custom_msg);
        strings.status_bar_file_message = context.getString(R.string.notification_status_file_msg);
        strings.status_bar_location_message = context.getString(R.string.notification_status_location_msg);
        strings.status_bar_notification_message = context.getString(R.string.notification_status_notification_msg);
        strings.status_bar_ticker_text = context.getString(R.string.notification_status_ticker_text);
        strings.status_bar_unsupported_message = context.getString(R.string.notification_status_unsupported_msg);
        strings.status_bar_video_message = context.getString(R.string.notification_status_video_msg);
        strings.status_bar_hidden_message_content = context.getString(R.string.notification_status_hidden_msg_content);
        NIMClient.updateStrings(strings);
    }

    /**
     * Handed to the SDK through the options in init to shape notification text.
     */
    public static final MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String from, IMMessage message) {
            // The notification body comes from the message digest utility rather than the sender
            // name passed in.
            return MessageDigestUtil.getNotifyContent(message);
        }

        @Override
        public String makeTicker(String from, IMMessage message) {
            return null; // 传null表示用默认的。
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            // An empty string, unlike the null used for the ticker, supplies a blank revoke tip.
            return "";
        }
    };


}
