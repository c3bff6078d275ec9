/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to listeners held on the
 * FcmPushMgr singleton. onMessageReceived copies each data-payload entry into a Bundle and hands
 * it, with the notification title and body, to mNotificationCallback. onNewToken passes a
 * refreshed token to the onSuccess method of mRegisterListener. When a listener is null, nothing
 * but logging happens.
 */
package com.landalia.lib_gpush.service

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_gpush.channel.FcmPushMgr
import com.prinodex.lib_gpush.entity.PushChannel
import com.prinodex.lib_gpush.utils.PushErrorUtils

class FcmPushService: FirebaseMessagingService() {
    companion object {
        private const val TAG = "FcmPushService"
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        RaltaraLogUtils.i(TAG, "onMessageReceived: = ${remoteMessage.data}")


        RaltaraLogUtils.d(TAG, "From: ${remoteMessage.from}")
        // Stays empty when the message has no data payload, so the callback still runs with an
        // empty Bundle.
        var bundle = Bundle()
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            RaltaraLogUtils.d(TAG, "Message data payload: ${remoteMessage.data}")
            remoteMessage.data.forEach {
                bundle.putString(it.key, it.value)
            }
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            RaltaraLogUtils.d(TAG, "Message Notification Body: ${it.body}")
        }

        remoteMessage.data

        var callback = FcmPushMgr.getInstance().mNotificationCallback
        // A missing notification, title or body becomes an empty string, so a data-only message
        // arrives with both title and body empty.
        callback?.notifyReceiver(PushChannel.BRAND_FCM, bundle, remoteMessage.notification?.title?:"", remoteMessage.notification?.body?:"")

    }

    /**
     * Called if the FCM registration token is updated.
     *
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        FcmPushMgr.getInstance().mRegisterListener?.let {
            it.onSuccess(PushChannel.BRAND_FCM, token)
        }?:let {
            FcmPushMgr.getInstance().mRegisterListener?.onFailure(PushChannel.BRAND_FCM, -1, PushErrorUtils.getPushError(-1))
        }
    }

}
