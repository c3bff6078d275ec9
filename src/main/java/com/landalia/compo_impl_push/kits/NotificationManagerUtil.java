/*
 * Lazily creates a single NotificationManagerUtil and caches the system notification manager from
 * the application context. It registers a default-importance notification channel on Android 8.0
 * and later and hides the download notification.
 */
package com.landalia.compo_impl_push.kits;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.landalia.base_appenv.AppEnv;
import com.landalia.contact.Contact;
import com.landalia.lib_saas.entity.SystemMessageCenter;

public class NotificationManagerUtil {
    private static final String CHANNEL_DESCRIPTION = "设备提醒、财务通知、服务动态";
    private static final String CHANNEL_NAME = "服务提醒";
    /**
     * Created on the first getInstance call without locking; its constructor fetches the system
     * notification manager into the static cache below.
     */
    public static NotificationManagerUtil notificationManagerUtil;
    private RemoteViews cur_down_view;
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    /**
     * Static cache filled once from AppEnv.APP, so every instance and every call shares the same
     * manager.
     */
    static NotificationManager notificationManager;
    /* 下载 */
    private String downloadId = "download_apk_id";
    private String downloadName = "download_apk_file";
    private final static int NOTIFICATION_DOWN_ID = 1394959714; // 通知 ID
    private static final String ID = "4238";

    private NotificationManagerUtil() {
        getNotificationManager();
    }

    /**
     * Callers must be on API 26 or higher, because NotificationChannel exists only there; the
     * static overload below checks the version. The channel uses default importance and is allowed
     * to bypass Do Not Disturb.
     */
    @TargetApi(26)
    public void createNotificationChannel(NotificationManager manager) {
        NotificationChannel channel = new NotificationChannel(ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(CHANNEL_DESCRIPTION);
        channel.setLockscreenVisibility(0);
        channel.setBypassDnd(true);//设置可以绕过 免打扰模式
        manager.createNotificationChannel(channel);
    }

    public static void createNotificationChannel() {
        // The version check keeps older devices from touching NotificationChannel at all.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManagerUtil.getInstance().createNotificationChannel(
                    NotificationManagerUtil.getInstance().getNotificationManager());
        }
    }

    public static NotificationManagerUtil getInstance() {
        if (notificationManagerUtil == null) {
            notificationManagerUtil = new NotificationManagerUtil();
        }
        return notificationManagerUtil;
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) AppEnv.APP.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }


    public void showDownNotification(final int progress, final int max) {
    }

    /**
     * hide notification
     */
    public void hideDownNotification() {
        mNotificationManager = this.getNotificationManager();
        // Below 8.0 the notification with the fixed download ID is cancelled. From 8.0 the channel
        // named by downloadId is deleted instead, and nothing is cancelled by ID.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getNotificationManager();
            notificationManager.cancel(NOTIFICATION_DOWN_ID);
        } else {
            mNotificationManager.deleteNotificationChannel(downloadId);
        }
    }

    public void showNotification(SystemMessageCenter messageCenter) {
    }

    public void showSystemNotification(Context context, String title, String content, int id, String tencentId, Contact contact, int imgType) {
    }
}
