/*
 * Coordinates push registration across several brand push managers. registerPushServer uses the
 * strategy from setPushStrategy to pick which managers in mAllPushServices to register; they all
 * share one internal registerListener, and one token is reported to the caller's
 * IGPushResultListener. Two main-thread timers race the registration: the channel timeout reports
 * any token already received, and the push timeout reports failure code 250 and unregisters
 * everything. Tokens from managers are kept in mReceiveTokens, which getRegisterTokens later
 * filters for the caller. setPushStrategy, and setGPushNotificationCallback if notifications are
 * wanted, must be called before registerPushServer.
 */
package com.prinodex.lib_gpush.manager

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.raltara.loglibs.RaltaraLogUtils
import com.prinodex.lib_gpush.entity.PushChannel
import com.prinodex.lib_gpush.listener.IGPushNotificationCallback
import com.prinodex.lib_gpush.listener.IGPushRegisterListener
import com.prinodex.lib_gpush.listener.IGPushResultListener
import com.prinodex.lib_gpush.strategy.GwDefaultTokenFilterStrategy
import com.prinodex.lib_gpush.strategy.IPushRegisterStrategy
import com.prinodex.lib_gpush.strategy.ITokenFilterStrategy
import com.prinodex.lib_gpush.utils.DevicePushUtils

import java.util.concurrent.ConcurrentHashMap

abstract class AGPushCoreMgr {
    /**
     * Set by setPushStrategy. While it is null, registerPushServer only logs and returns, and
     * before the channel timeout the success handler reports nothing, since no channel list can
     * match.
     */
    private var mPushStrategy: IPushRegisterStrategy? = null

    // 注册推送超时处理
    private var mPushTimeout = REGISTER_TIME_OUT

    // 各渠道返回结果推送超时处理
    private var mChannelTimeout = REGISTER_TIME_OUT
    /**
     * Both handlers post to the main looper, so the timeout tasks run on the main thread. Each is
     * cancelled with removeCallbacksAndMessages(null), which drops everything queued on that
     * handler, so each timer needs its own handler.
     */
    private val mPushTimeoutHandler = Handler(Looper.getMainLooper())
    private val mChannelTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Set by the channel timeout task and reset by each registerPushServer call. Once it is true,
     * every later token is reported at once with no channel check.
     */
    private var isChannelTimeout = false

    //各渠道的PushMgr
    internal var mAllPushServices: ConcurrentHashMap<PushChannel, AGPushBrandMgr>
    /**
     * Application context saved by registerPushServer and handed to unRegisterPushServer when the
     * push timeout fires.
     */
    private var appContext: Context? = null
    /**
     * Holds the latest token per channel. registerPushServer does not clear it, so tokens from
     * earlier registrations stay and can be reported or returned by getRegisterTokens.
     */
    private val mReceiveTokens =
        ConcurrentHashMap<PushChannel, String>()
    /**
     * Shared by every brand manager registered in registerPushServer, so all of their results come
     * through here.
     */
    private val registerListener = object : IGPushRegisterListener {
        // A failed channel is only logged; the caller learns of a failure only when the push
        // timeout fires.
        override fun onFailure(channel: PushChannel, errCode: Long, errString: String) {
            RaltaraLogUtils.e(
                TAG,
                "registerListener failure: channel = " + channel + ", errCode = " + errCode + ", errString = " + errString
            )
        }

        override fun onSuccess(channel: PushChannel, token: String) {
            RaltaraLogUtils.i(
                TAG,
                "registerListener success: channel = " + channel + ", token = " + token
            )
            // Whichever way this test goes, the map afterwards holds this token for this channel,
            // so the channel timeout and getRegisterTokens can see it.
            if (!mReceiveTokens.contains(channel.channel) || mReceiveTokens[channel] != token) {
                mReceiveTokens[channel] = token
            }
            RaltaraLogUtils.i(
                TAG,
                "channel = " + channel + ", mPushStrategy = " + mPushStrategy?.getChannel()
            )
            // After the channel timeout, any channel's token wins: both timers are cancelled and
            // the token is reported.
            if (isChannelTimeout) {
                mChannelTimeoutHandler.removeCallbacksAndMessages(null)
                mPushTimeoutHandler.removeCallbacksAndMessages(null)
                mPushResultListener?.onSuccess(channel.channel, token)
            } else {
                // With BRAND_ALL in the strategy, only the token of the channel that
                // DevicePushUtils picks for this device is reported before the channel timeout;
                // other channels' tokens are only stored. For example, if two managers answer,
                // only the device's own channel triggers onSuccess.
                val brandChannel = mPushStrategy?.getChannel()?.firstOrNull {
                    it == PushChannel.BRAND_ALL
                }
                if (brandChannel != null) {
                    RaltaraLogUtils.i("AGPushCoreMgr", "channel = " + DevicePushUtils.getDevicePushChannel())
                    // 手机渠道MANUFACTURER切换后未清数据的情况 过滤非本手机渠道返回
                    if ((channel == DevicePushUtils.getDevicePushChannel())) {
                        // Each matching success cancels both timers and reports, so the result
                        // listener can be called more than once for one registration.
                        mChannelTimeoutHandler.removeCallbacksAndMessages(null)
                        mPushTimeoutHandler.removeCallbacksAndMessages(null)
                        mPushResultListener?.onSuccess(channel.channel, token)
                    } else {
                        RaltaraLogUtils.i(
                            "AGPushCoreMgr",
                            "allChannel channel = " + channel +
                                    " register success but not brand channel"
                        )
                    }
                }else{
                    // Without BRAND_ALL, a token is reported only if its channel appears in the
                    // strategy's list.
                    val customChannel = mPushStrategy?.getChannel()?.firstOrNull {
                        it == channel
                    }
                    if (customChannel != null) {
                        mChannelTimeoutHandler.removeCallbacksAndMessages(null)
                        mPushTimeoutHandler.removeCallbacksAndMessages(null)
                        mPushResultListener?.onSuccess(channel.channel, token)
                    } else {
                        RaltaraLogUtils.i(
                            "AGPushCoreMgr",
                            "customChannel channel = " + channel +
                                    " register success but not brand channel"
                        )
                    }
                }

            }
        }
    }

    //推送注册结果回调
    private var mPushResultListener: IGPushResultListener? = null

    /**
     * Returns the callback last set by setGPushNotificationCallback, or null if none was set.
     */
    fun getNotificationCallback(): IGPushNotificationCallback? {
        return mNotificationCallback
    }

    //推送消息的主动回调
    private var mNotificationCallback: IGPushNotificationCallback? = null
    /**
     * Runs after mPushTimeout milliseconds unless a reported success cancels it. It passes
     * ERROR_CODE_REGISTER_TIME_OUT as a string, because the result listener takes string codes,
     * then unregisters every mounted manager.
     */
    private val mPushTimeOutTask = Runnable {
        RaltaraLogUtils.e(
            TAG,
            "mPushTimeOutTask time out"
        )
        mPushResultListener?.onFailure(
            ERROR_CODE_REGISTER_TIME_OUT.toString(),
            "register time out"
        )
        unRegisterPushServer(appContext)
    }
    /**
     * Posted only when mChannelTimeout is non-zero, which means the strategy has BRAND_ALL or more
     * than one channel.
     */
    private val mChannelTimeoutTask = Runnable {
        RaltaraLogUtils.e(
            TAG,
            "mChannelTimeoutTask time out"
        )
        isChannelTimeout = true

        // 只要有一个渠道注册返回，就将结果回调
        if (!mReceiveTokens.isEmpty()) {
            // ConcurrentHashMap gives no ordering, so the reported token is whichever entry
            // iteration yields first, not necessarily the first to arrive. If the map is empty,
            // nothing is reported and the push timeout stays pending.
            val entry = mReceiveTokens.entries.firstOrNull()
            if (entry != null) {
                mPushTimeoutHandler.removeCallbacksAndMessages(null)
                mChannelTimeoutHandler.removeCallbacksAndMessages(null)
                mPushResultListener?.onSuccess(entry.key.channel, entry.value)
            }
        }
    }

    /**
     * Needs setPushStrategy first. For example, with strategy [BRAND_ALL] and no single-SDK mode,
     * both timers start, mountPushServices refills the map, every mounted manager is registered,
     * and the result arrives later through registerListener or a timeout.
     */
    open fun registerPushServer(context: Context, listener: IGPushResultListener) {
        RaltaraLogUtils.i(TAG, "registerPushServer")
        if (mPushStrategy == null) {
            RaltaraLogUtils.e(
                TAG,
                "registerPushServer fail, mPushStrategy is null"
            )
            return
        }
        // Kept for the unRegisterPushServer call made by the push timeout.
        appContext = context.applicationContext
        // Reset so that a channel timeout from an earlier call does not let this registration
        // report any token at once.
        isChannelTimeout = false

        // 接收结果回调延时处理
        if (mChannelTimeout != 0L) {
            // Any earlier pending channel timeout is dropped so only one is queued. This step is
            // skipped when mChannelTimeout is 0, the single-channel case set by setPushStrategy.
            mChannelTimeoutHandler.removeCallbacksAndMessages(null)
            mChannelTimeoutHandler.postDelayed(mChannelTimeoutTask, mChannelTimeout)
        }

        // 获取token超时处理
        mPushTimeoutHandler.removeCallbacksAndMessages(null)
        // The push timeout is always posted, even for single-channel strategies.
        mPushTimeoutHandler.postDelayed(mPushTimeOutTask, mPushTimeout)
        mPushResultListener = listener
        // The map is cleared and then refilled by mountPushServices, so the lookups below see only
        // managers mounted now.
        mAllPushServices.clear()
        mountPushServices()
        if (mPushStrategy != null) {
            val channels = mPushStrategy!!.getChannel()
            val isSingleSdk = mPushStrategy!!.isSingleSdkInit()
            // Single-SDK mode registers only the manager of the first listed channel. An empty
            // list or an unmounted channel only logs and registers nothing, leaving the outcome to
            // the timeouts.
            if (isSingleSdk) {
                RaltaraLogUtils.i(
                    "AGPushCoreMgr", "mAllPushServices size:" +
                            mAllPushServices.size
                )
                if (channels.isEmpty()) {
                    RaltaraLogUtils.e(
                        "AGPushCoreMgr",
                        "registerPushServer: channel is undefined"
                    )
                } else {
                    val pushChannel = channels[0]
                    val pushService = mAllPushServices[pushChannel]
                    RaltaraLogUtils.i(
                        "AGPushCoreMgr",
                        "registerPushServer: pushService = $pushService"
                    )
                    if (pushService != null) {
                        RaltaraLogUtils.i(
                            "AGPushCoreMgr",
                            "registerPushServer: start register $pushService"
                        )
                        pushService.registerPushServer(context, registerListener)
                        // The notification callback is copied in after registering, so setting it
                        // later through setGPushNotificationCallback does not reach managers that
                        // are already registered.
                        pushService.mNotificationCallback = mNotificationCallback
                    }
                }
            } else {
                val brandChannel = channels.firstOrNull {
                    it == PushChannel.BRAND_ALL
                }
                // 注册所有渠道
                if (brandChannel != null) {
                    // BRAND_ALL registers every mounted manager, whatever other channels are
                    // listed.
                    for (pushMgr in mAllPushServices.values) {
                        pushMgr.registerPushServer(context, registerListener)
                        pushMgr.mNotificationCallback = mNotificationCallback
                    }
                } else {
                    // Otherwise, each listed channel that has a mounted manager is registered;
                    // channels without one are skipped after logging.
                    for (channel in channels) {
                        val pushService = mAllPushServices[channel]
                        RaltaraLogUtils.i(
                            "AGPushCoreMgr",
                            "registerPushServer: pushService = $pushService"
                        )
                        if (pushService != null) {
                            RaltaraLogUtils.i(
                                "AGPushCoreMgr",
                                "registerPushServer: start register $pushService"
                            )
                            pushService.registerPushServer(context, registerListener)
                            pushService.mNotificationCallback = mNotificationCallback
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on every registerPushServer call, right after mAllPushServices is cleared.
     */
    abstract fun mountPushServices()

    /**
     * 获取极光设备注册ID
     */
    abstract fun getJPushRegisterId(context: Context): String?

    /**
     * 获取极光设备唯一标识
     */
    abstract fun getJPushUUID(context: Context): String?

    abstract fun clearBadgeNumber(context: Context)
    abstract fun defaultDeviceBrand(): String
    open fun setGPushNotificationCallback(callback: IGPushNotificationCallback) {
        mNotificationCallback = callback
    }

    /**
     * Sets the timeouts. With BRAND_ALL or more than one channel, both come from the strategy;
     * with at most one non-BRAND_ALL channel, mChannelTimeout is 0, so no channel timeout is
     * posted. For example, channels [A, B] keep channelTimeout(), while [A] gives 0.
     */
    open fun setPushStrategy(pushStrategy: IPushRegisterStrategy) {
        mPushStrategy = pushStrategy
        val brandChannel =
            pushStrategy.getChannel().firstOrNull { it == PushChannel.BRAND_ALL }
        if (brandChannel != null
            || pushStrategy.getChannel().size > 1
        ) {
            mPushTimeout = pushStrategy.pushTimeout()
            mChannelTimeout = pushStrategy.channelTimeout()
        } else {
            mPushTimeout = pushStrategy.pushTimeout()
            mChannelTimeout = 0
        }
    }

    /**
     * Cancels both timers, then unregisters each mounted manager if context is non-null, and
     * always detaches their notification callbacks. mAllPushServices and mReceiveTokens are left
     * as they are.
     */
    open fun unRegisterPushServer(context: Context?) {
        RaltaraLogUtils.i(TAG, "unRegisterPushServer")
        mPushTimeoutHandler.removeCallbacksAndMessages(null)
        mChannelTimeoutHandler.removeCallbacksAndMessages(null)
        for (pushMgr in mAllPushServices.values) {
            if (context != null)
                pushMgr.unRegisterPushServer(context)
            else RaltaraLogUtils.e(
                TAG,
                "context is null, only remove callBack"
            )
            pushMgr.mNotificationCallback = null
        }
    }

    /**
     * Returns the stored tokens filtered by filterStrategy. When filterStrategy is null, or its
     * filterTokenMap returns null, GwDefaultTokenFilterStrategy does the filtering instead. The
     * live map is passed to the filter, not a copy.
     */
    open fun getRegisterTokens(filterStrategy: ITokenFilterStrategy?): Map<PushChannel, String> {
        if (!mReceiveTokens.isEmpty()) {
            for (itemKey in mReceiveTokens.keys) {
                RaltaraLogUtils.i(
                    TAG,
                    "itemKey:$itemKey, itemValue:" + mReceiveTokens[itemKey]
                )
            }
        }
        return if (filterStrategy != null) {
            val filterTokens = filterStrategy.filterTokenMap(mReceiveTokens)
            if (filterTokens != null) {
                return filterTokens //返回筛选后的tokens
            }
            GwDefaultTokenFilterStrategy().filterTokenMap(mReceiveTokens) //返回默认筛选后的tokens
        } else {
            GwDefaultTokenFilterStrategy().filterTokenMap(mReceiveTokens) //返回默认筛选后的tokens
        }
    }

    companion object {
        private const val TAG = "AGPushCoreMgr"
        /**
         * Default in milliseconds for both timeouts; setPushStrategy replaces both values.
         */
        private const val REGISTER_TIME_OUT: Long = 40000
        /**
         * Sent as a string by the push timeout task.
         */
        const val ERROR_CODE_REGISTER_TIME_OUT: Long = 250
    }

    init {
        // mAllPushServices has no initializer at its declaration, so it is created here. This init
        // block runs after the property initializers above it, and none of them reads the map.
        mAllPushServices = ConcurrentHashMap()
    }
}
