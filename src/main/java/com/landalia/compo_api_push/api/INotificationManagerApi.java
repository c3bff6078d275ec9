/*
 * Declares the push component's notification contract, which CompoApiClass binds to its
 * implementation path. It covers showing message-center entries and full-screen notifications. It
 * also covers system notifications for a device contact and alarm type, and building a
 * Notification object for a channel. The rest create the channel, clear all notifications, and
 * show or hide a progress notification driven by a max and a current value.
 */
package com.landalia.compo_api_push.api;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import com.landalia.contact.Contact;
import com.landalia.lib_compo_mediator.IBaseCompoApi;
import com.landalia.lib_compo_mediator.annotation.CompoApiClass;
import com.landalia.lib_saas.entity.SystemMessageCenter;

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_push.impl.NotificationManagerApiImpl")
public interface INotificationManagerApi extends IBaseCompoApi {
    void showNotification(SystemMessageCenter msg);

    void sendNotificationFullScreen(Class<?> cls, String title, String text, int id, Bundle bundle);

    void showSystemNotification(Context context, String desc, String title, int ID, String deviceID, Contact contact, int alarmType);

    Notification getChannelNotificationQ(Class<?> activity, String title, String text, int id, Bundle bundle);

    void createNotificationChannel();

    void clearAllNotification();

    void hideDownNotification();

    void showDownNotification(int max, int currentProgress);
}
