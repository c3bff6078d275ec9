/*
 * Declares a component API that opens the multi-device joint monitoring screen. It takes a list of
 * device ids and an optional current device, and @CompoApiClass names the implementation.
 */
package com.landalia.api_monitor.api

import android.content.Context
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import java.util.ArrayList

/**
 * 多设备联合监控 Api
 */

@CompoApiClass(
    apiImplPath = "com.landalia.monitor.api_impl.IMultiMonitorImpl"
)
interface IMultiMonitorApi: IBaseCompoApi {


    /**
     * 启动 MultiMonitorActivity
     */
    fun startMultiMonitorActivity(
        context: Context,
        deviceIds: ArrayList<String>,
        currentDeviceId: String?
    )

}
