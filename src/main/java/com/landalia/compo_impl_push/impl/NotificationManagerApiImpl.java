/*
 * Routes the push module's notification calls to two helpers: a NotificationUtils built on the
 * application context, and NotificationManagerUtil, used through static calls and its getInstance.
 * The channel notification and full-screen calls take a fresh id from a per-instance counter. The
 * other calls forward their arguments unchanged. The mount hooks do nothing.
 */
package com.landalia.compo_impl_push.impl;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import com.landalia.base_appenv.AppEnv;
import com.landalia.compo_api_push.api.INotificationManagerApi;
import com.landalia.compo_impl_push.kits.NotificationManagerUtil;
import com.landalia.compo_impl_push.kits.NotificationUtils;
import com.landalia.contact.Contact;
import com.landalia.lib_saas.entity.SystemMessageCenter;

public class NotificationManagerApiImpl implements INotificationManagerApi {
    private NotificationUtils notificationUtils = new NotificationUtils(AppEnv.APP);
    private int notifyId = 0;

    /**
     * Increments before returning, so the first id is 1. When the count passes 100000 it is reset
     * and 0 is returned, so ids run 1 to 100000, then 0, 1 and so on.
     */
    private int getNotifyId() {
        notifyId += 1;
        if (notifyId > 100000) {
            notifyId = 0;
        }
        return notifyId;
    }

    @Override
    public void createNotificationChannel() {
        NotificationManagerUtil.createNotificationChannel();
    }

    @Override
    public Notification getChannelNotificationQ(Class cls,String title,String content,int iconId,Bundle bundle) {
        // The notification is only built and returned here, but an id is still taken from the
        // counter on each call.
        return notificationUtils.getChannelNotificationQ(cls,title, content, iconId,bundle,getNotifyId());
    }


    @Override
    public void sendNotificationFullScreen(Class cls,String title, String content, int iconId,Bundle bundle){
        notificationUtils.sendNotificationFullScreen( getNotifyId(),cls,title, content, iconId,bundle);
    }

    @Override
    public void showNotification(SystemMessageCenter systemMessageCenter) {
        NotificationManagerUtil.getInstance().showNotification(systemMessageCenter);
    }

    @Override
    public void showDownNotification(int progress, int total) {
        NotificationManagerUtil.getInstance().showDownNotification(progress, total);
    }

    @Override
    public void hideDownNotification() {
        NotificationManagerUtil.getInstance().hideDownNotification();
    }

    @Override
    public void clearAllNotification() {
        notificationUtils.clearAllNotifiication();
    }

    @Override
    public void showSystemNotification(Context context, String title, String content, int type, String txt, Contact contact, int badge) {
        NotificationManagerUtil.getInstance().showSystemNotification(context, title, content, type, txt, contact, badge);
    }

    /**
     * Lifecycle hooks with no work to do.
     */
    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }
}
