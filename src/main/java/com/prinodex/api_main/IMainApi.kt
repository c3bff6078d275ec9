/*
 * Declares the main component's calls for other modules: opening PIN-code settings and playback,
 * loading push settings, a click call and a push-enabled query. The annotation names the
 * implementation by its full class path.
 */
package com.prinodex.api_main

import android.content.Context

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl.MainApiImpl")
interface IMainApi : IBaseCompoApi {

    fun openPinCodeSettingActivity(context: Context, devId: String)

    fun openGDevPlayback(context: Context, deviceId: String, showWebEntrance: Boolean)

    fun loadPushMsgSetting()

    fun commonClickSA(entryDetail: String?, deviceId: String?, customerName: String? = null, customerId: String? = null)

    /**
     * The answer is delivered through the callback, not returned.
     */
    fun getOnlineEventPushEnable(callback: (Boolean) -> Unit)
}
