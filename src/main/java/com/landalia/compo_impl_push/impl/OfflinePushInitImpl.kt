/*
 * Puts two push helpers behind IOfflinePushInitApi. GPushManager starts registration, installs the
 * notification callback and parses launch intents, while GPushMgr answers the token, badge and
 * registration-id queries. Registration results are only logged here. getRegisterEntity later
 * reads whatever tokens GPushMgr holds, so it returns null until some channel has produced one.
 */
package com.landalia.compo_impl_push.impl

import android.content.Intent
import com.fenrano.api_splash.ISplashApi
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_push.api.IOfflinePushInitApi
import com.landalia.compo_api_push.entity.PushTokenEntity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_gpush.manager.GPushMgr
import com.prinodex.lib_gpush.GPushManager
import com.prinodex.lib_gpush.entity.PushChannel
import com.prinodex.lib_gpush.listener.IGPushNotificationCallback
import com.prinodex.lib_gpush.listener.IGPushResultListener
import com.prinodex.lib_gpush.utils.DevicePushUtils
import com.raltara.loglibs.RaltaraLogUtils
import android.os.Bundle

/**
 * Offline (vendor) push over lib_gpush: registers the phone with its brand channel, hands the
 * tokens it got to the device-push registration, clears the badge and reads a notification's extras.
 */
class OfflinePushInitImpl : IOfflinePushInitApi {

    private val TAG = "OfflinePushInitImpl"

    override fun initPush() {
        GPushManager.init(AppEnv.APP, null, object : IGPushResultListener {
            // Only the channel is logged; the token is neither stored nor written to the log here.
            override fun onSuccess(channel: String, token: String) {
                RaltaraLogUtils.i(TAG, "initPush success: channel = $channel")
            }

            override fun onFailure(errCode: String, errString: String) {
                RaltaraLogUtils.e(TAG, "initPush failure: errCode = $errCode, errString = $errString")
            }
        })
    }

    override fun initJPushCallback() {
        GPushManager.registerNotifyListener(object : IGPushNotificationCallback {
            override fun notifyReceiver(channel: PushChannel, msg: Bundle, title: String, content: String) {
                // The ?. call drops the message quietly when the mediator returns no ISplashApi.
                GwCompoMediator.getInstance().getCompoApi(ISplashApi::class.java)
                    ?.sendNotification(msg, title, content)
            }

            override fun notifyClick(channel: PushChannel, msg: String) {
                RaltaraLogUtils.i(TAG, "notifyClick: channel = $channel")
            }
        })
    }

    /**
     * This id goes into the entity that getRegisterEntity builds, even when it is null.
     */
    override fun getPushRegisterId(): String? = GPushMgr.instance.getJPushRegisterId(AppEnv.APP)

    /**
     * The first token a brand channel gave (null before any did), with the JPush id beside it.
     */
    override fun getRegisterEntity(): PushTokenEntity? {
        // When several channels hold tokens, the one reported is whichever entry the returned map
        // iterates first; an empty map gives null.
        val token = GPushMgr.instance.getRegisterTokens(null).entries.firstOrNull() ?: return null
        return PushTokenEntity(
            token.value,
            getPushRegisterId(),
            token.key.channel,
            DevicePushUtils.getSystemModel()
        )
    }

    override fun clearBadgeNumber() {
        GPushMgr.instance.clearBadgeNumber(AppEnv.APP)
    }

    override fun initPushData(intent: Intent): String? = GPushManager.parseIntent(intent)
}
