/*
 * Sets up push delivery by picking a channel strategy and then registering with the push server,
 * passing the result to the caller's listener. Every member hands off to the shared
 * GPushMgr.instance, so the strategy, the notification callback and the registration state are all
 * kept there, not in this object. init stores a strategy before it calls registerPushServer. If no
 * channel can be found, init reports error 102 and returns without registering.
 */
package com.prinodex.lib_gpush

import android.content.Context
import android.content.Intent

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_gpush.manager.GPushMgr
import com.prinodex.lib_gpush.listener.IGPushNotificationCallback
import com.prinodex.lib_gpush.listener.IGPushResultListener
import com.prinodex.lib_gpush.service.IGPushService
import com.prinodex.lib_gpush.strategy.IPushRegisterStrategy
import com.prinodex.lib_gpush.strategy.SingleStrategy
import com.prinodex.lib_gpush.utils.DevicePushUtils
import com.prinodex.lib_gpush.utils.PushErrorUtils

object GPushManager : IGPushService {
    private const val TAG = "GPushManager"

    override fun getPushService(): GPushMgr {
        return GPushMgr.instance;
    }

    override fun parseIntent(intent: Intent): String {
        return GPushMgr.instance.getPushExtrasData(intent)
    }

    override fun registerNotifyListener(callback: IGPushNotificationCallback) {
        GPushMgr.instance.setGPushNotificationCallback(callback)
    }

    override fun init(
        context: Context,
        strategy: IPushRegisterStrategy?,
        listener: IGPushResultListener
    ) {
        // Logging is turned on at every init call, before any checks run, so failures are logged
        // too.
        RaltaraLogUtils.openLog(true)
        // A strategy passed in is used only if its channel is non-empty. An empty channel reports
        // error 102 and stops.
        if (strategy != null) {
            RaltaraLogUtils.i(TAG, "strategy = ${strategy.getChannel()}, ${strategy.pushTimeout()}")
            if (strategy.getChannel().isNotEmpty()) {
                GPushMgr.instance.setPushStrategy(strategy)
            } else {
                RaltaraLogUtils.e(TAG, "channel is undefined")
                listener.onFailure("102", PushErrorUtils.getPushError(102L))
                return
            }
        } else {
            // With no strategy, the channel comes from the device brand. Null means that brand
            // maps to no channel.
            var channel = DevicePushUtils.brandConvPushChannel(GPushMgr.instance.defaultDeviceBrand())
            RaltaraLogUtils.i(TAG, "default strategy: channel is $channel")
            if (channel == null) {
                RaltaraLogUtils.e(TAG, "channel is undefined")
                listener.onFailure("102", PushErrorUtils.getPushError(102L))
                return
            }
            // The default is a SingleStrategy on that channel, with 10000 as its first argument.
            GPushMgr.instance.setPushStrategy(
                SingleStrategy(10000, channel))
        }
        // The wrapper logs each outcome, token included, and then forwards it unchanged to the
        // caller's listener.
        GPushMgr.instance.registerPushServer(context, object : IGPushResultListener {
            override fun onSuccess(channel: String, token: String) {
                RaltaraLogUtils.i(TAG, "init onSuccess: channel = $channel, token = $token")
                listener.onSuccess(channel, token)
            }

            override fun onFailure(errCode: String, errString: String) {
                RaltaraLogUtils.e(TAG, "init onFailure: errCode = $errCode, errString = $errString")
                listener.onFailure(errCode, errString)
            }

        })
    }
}
