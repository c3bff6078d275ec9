/*
 * Declares a component API that launches the TDevice monitor screen from a MonitorLaunchConfig. It
 * also checks whether a given resumed Activity is the IoT monitor screen, and names its
 * implementation by path.
 */
package com.landalia.api_monitor.api

import android.app.Activity
import android.content.Context
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(
    apiImplPath = "com.landalia.monitor.api_impl.ITDeviceMonitorImpl"
)
interface ITDeviceMonitorApi : IBaseCompoApi {

    /**
     * 启动 TDeviceMonitorActivity
     */
    fun startTDeviceMonitorActivity(
        context: Context,
        config: MonitorLaunchConfig
    )


    /**
     * resumeActivity may be null, and the method still returns a Boolean.
     */
    fun checkResumeActivityIsIoTMonitorActivity(resumeActivity: Activity?): Boolean

}
