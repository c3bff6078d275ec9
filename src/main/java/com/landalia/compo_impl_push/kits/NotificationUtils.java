/*
 * Wraps a context to build and post high-priority notifications that can open a target activity
 * full screen, and helps check or open the app's notification settings. sendNotificationFullScreen
 * registers the high-importance channel on Android 8.0 and above. It then builds the notification
 * through getChannelNotificationQ with the same channel id and posts it through a lazily cached
 * NotificationManager. The permission helpers work through the application context in AppEnv
 * rather than the wrapped one.
 */
package com.landalia.compo_impl_push.kits;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;

public class NotificationUtils extends ContextWrapper {
    public static final String TAG = NotificationUtils.class.getSimpleName();
    // android 8.0之后通知渠道不能重复创建，用于通知渠道的id
    public static final String id = "channel_1";
    // 用户可以在通知渠道对话框里看到的通知渠道的名称
    public static final String name = "default";
    //通知管理
    private NotificationManager manager;
    private Context mContext;

    public NotificationUtils(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Cached on first use; clearAllNotifiication looks the service up again instead of using this
     * cache.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * 清除所有通知
     */
    public void clearAllNotifiication() {
        // Cancels every notification this app has posted, whatever its ID or channel.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * 创建通知渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // High importance, with lights and vibration. The channel id here must match the one the
        // builder uses in getChannelNotificationQ, NotificationUtils.id.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true); //是否开启指示灯
        channel.enableVibration(true); //是否震动
        getManager().createNotificationChannel(channel);
    }

    /**
     * Android 10 消息通知全屏显示 api Q
     *
     * @return Notification
     */
    public Notification getChannelNotificationQ(Class target, String title, String content, int icon, Bundle bundle, int id) {
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;

        // On Android 12 and above an extra flag bit is combined with FLAG_UPDATE_CURRENT; below
        // that only FLAG_UPDATE_CURRENT is used.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = 67108864|PendingIntent.FLAG_UPDATE_CURRENT;
        }

        Intent intent = new Intent(this, target);
        intent.setPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Request codes come from the current time truncated to int, and the full-screen intent
        // adds 10000. This keeps the two PendingIntents for the same target and extras distinct
        // instead of merged.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, flag);
        // Same target and extras as the tap intent. It is handed to setFullScreenIntent with high
        // priority, so the system may launch it directly rather than only show a banner.
        Intent fullScreenintent = new Intent(this, target);
        fullScreenintent.setPackage(getPackageName());
        fullScreenintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            fullScreenintent.putExtras(bundle);
        }
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() + 10000, fullScreenintent, flag);
        return new NotificationCompat.Builder(this, NotificationUtils.id)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)    ///点击后自动清除
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(true)
                .setFullScreenIntent(fullScreenPendingIntent, true)// 设置全屏显示
                .build();
    }

    /**
     * 检测通知权限
     *
     * @return
     */
    public boolean isNotificationEnabled() {
        // Both branches ask the same manager the same question. The answer covers notifications
        // for the whole app, not for one channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) AppEnv.APP.getSystemService(NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        } else {
            return ((NotificationManager) AppEnv.APP.getSystemService(NOTIFICATION_SERVICE)).areNotificationsEnabled();
        }
    }

    /**
     * 打开通知权限
     */
    public void openNotification() {
        Intent localIntent = new Intent();
        try {
            // 跳转到应用设置页面
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", AppEnv.APP.getPackageName(), null));
            } else {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("app_package", AppEnv.APP.getPackageName());
                localIntent.putExtra("app_uid", AppEnv.APP.getApplicationInfo().uid);
            }
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "openNotification error:" + e.getMessage());
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", AppEnv.APP.getPackageName(), null));
        }

        // NEW_TASK lets the settings activity start from a context that is not an activity.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }

    public void sendNotificationFullScreen(int id, Class target, String title, String content, int icon, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O之上需要渠道
            createNotificationChannel();
        }
        RaltaraLogUtils.i(TAG, "sendNotificationFullScreen, notifyId=" + id);
        //发送通知
        Notification notification = getChannelNotificationQ(target, title, content, icon, bundle, id);
        // Posting with an id that is already shown replaces that notification.
        getManager().notify(id, notification);
    }
}
