/*
 * Reads the stored console-debug flag from DebugDataStoreImpl on each call; its single instance
 * comes from the @Singleton binding in HiltApi.
 */
package com.gw.component_debug.api.impl

import com.gw.component_debug.api.interfaces.IWebSettingsApi
import com.gw.component_debug.datastore.DebugDataStoreImpl
import javax.inject.Inject

class WebSettingImplApi @Inject constructor(
    private val debugDataStoreImpl: DebugDataStoreImpl
) : IWebSettingsApi {
    override fun getConsoleDebugMode(): Boolean {
        return debugDataStoreImpl.consoleDebugMode
    }
}
