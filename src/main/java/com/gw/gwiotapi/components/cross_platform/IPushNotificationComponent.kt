/*
 * Declares two entry points that hand a push notification to the component, one on receipt and one
 * on click.
 */
package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.PushNotification

interface IPushNotificationComponent : IComponent {

    /**
     * 接收推送通知
     */
    fun receivePushNotification(noti: PushNotification)

    /**
     * 点击推送通知
     */
    fun clickPushNotification(noti: PushNotification)

}
