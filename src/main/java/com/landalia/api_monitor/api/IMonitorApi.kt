package com.landalia.api_monitor.api

import com.landalia.api_monitor.entity.ResChoiceData
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * The monitor module's cache of per-device data.
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_monitor.api_impl.MonitorApiImpl")
interface IMonitorApi : IBaseCompoApi {

    /**
     * The device's cached default media choices: ring and alert sounds, each keyed by its slot
     * number. A map is null when nothing is cached for it. The callback runs on the calling thread.
     */
    fun getDefaultMediaInfo(
        deviceId: String,
        callback: (ring: Map<String, ResChoiceData>?, alert: Map<String, ResChoiceData>?) -> Unit
    )
}
