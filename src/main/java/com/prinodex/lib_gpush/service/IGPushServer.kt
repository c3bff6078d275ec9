package com.prinodex.lib_gpush.service

import android.content.Context

import com.prinodex.lib_gpush.listener.IGPushRegisterListener

/**
 * Registration entry point. Callers that omit agreePrivacyStatement are treated as having agreed,
 * because it defaults to true.
 */
interface IGPushServer {

    /**
     * Unregister the push service
     * @param context
     */
    fun unRegisterPushServer(context: Context?)

    /**
     * Sign up for push service
     * @param context
     * @param listener
     * @param agreePrivacyStatement Whether the privacy statement has been agreed to
     */
    fun registerPushServer(context: Context, listener: IGPushRegisterListener, agreePrivacyStatement: Boolean = true)

}
