/*
 * Watches every activity's lifecycle and turns the callbacks of the plugin's monitor page into
 * page lifecycle events for the device that page shows. The object registers itself with the
 * activity lifecycle manager once, when it is first touched. Each of the six lifecycle callbacks
 * then checks the page type, derives the device id from the launching intent and posts an event of
 * the matching kind wrapping a device home page. Pages with no readable id post nothing, and the
 * save-state, configuration and memory callbacks are left empty.
 */
package com.peldania.component_iotapi_plugin.kits

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.entities.Page
import com.gw.gwiotapi.entities.PageLifecycleEvent
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_lifecycle.activity_lifecycle.listener.ActivityLifecycleListener
import com.landalia.impl_monitor.ui.activity.MainMonitorActivity
import com.peldelia.iotplugin.ui.IoTMainActivity

object PageLifecycleObserver : ActivityLifecycleListener {
    private const val TAG = "PageLifecycleObserver"

    /**
     * Runs once, on first access of the object, so a call to register() only forces this
     * registration, and repeated calls never add the listener a second time.
     */
    init {
        ActivityLifecycleManager.registerActivityLifecycleListener(this)
    }

    /**
     * Does nothing beyond the log line; calling it is what loads the object and runs init.
     */
    fun register() {
        RaltaraLogUtils.i(TAG, "register start")
    }

    // The plugin's monitor page carries its device as "uuid", the device id in base 32 (PTPlugin);
    // the Prinodex monitor page reports its own events through the plugin api (notifyEvent).
    private fun getOpenMonitorDevId(activity: Activity): String? {
        if (!isHilinkMonitorPage(activity)) return null
        // Example: a "uuid" of "zz" parses as 35*32+35 = 1155 and yields "1155"; a missing extra,
        // or one with characters outside base 32, gives null.
        return activity.intent?.getStringExtra("uuid")?.toLongOrNull(32)?.toString()
    }

    private fun isHilinkMonitorPage(activity: Activity): Boolean {
        // runCatching turns a failure to load the class into null, so the check answers false
        // instead of throwing.
        val hilinkActivityClass = runCatching { IoTMainActivity::class.java }.getOrNull()
        // isAssignableFrom also matches subclasses of the page class.
        return hilinkActivityClass != null && hilinkActivityClass.isAssignableFrom(activity.javaClass)
    }

    private fun isPrinodexMonitorPage(activity: Activity): Boolean {
        val ydActivityClass = runCatching { MainMonitorActivity::class.java }.getOrNull()
        return ydActivityClass != null && ydActivityClass.isAssignableFrom(activity.javaClass)
    }

    private fun isMonitorPage(activity: Activity): Boolean {
        // A Prinodex page passes this check, but getOpenMonitorDevId returns null for it, so its
        // callbacks post no event.
        return isPrinodexMonitorPage(activity) || isHilinkMonitorPage(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (isMonitorPage(activity)) {
            // No state is kept between callbacks; the id is parsed afresh from the intent on every
            // event.
            getOpenMonitorDevId(activity)?.let {
                GWPlugin.pageLifecycleEvents.postValue(
                    PageLifecycleEvent.Created(Page.DeviceHome(it))
                )
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (isMonitorPage(activity)) {
            getOpenMonitorDevId(activity)?.let {
                GWPlugin.pageLifecycleEvents.postValue(
                    PageLifecycleEvent.Destroyed(Page.DeviceHome(it))
                )
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (isMonitorPage(activity)) {
            getOpenMonitorDevId(activity)?.let {
                GWPlugin.pageLifecycleEvents.postValue(
                    PageLifecycleEvent.Paused(Page.DeviceHome(it))
                )
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isMonitorPage(activity)) {
            getOpenMonitorDevId(activity)?.let {
                GWPlugin.pageLifecycleEvents.postValue(
                    PageLifecycleEvent.Resumed(Page.DeviceHome(it))
                )
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (isMonitorPage(activity)) {
            getOpenMonitorDevId(activity)?.let {
                GWPlugin.pageLifecycleEvents.postValue(
                    PageLifecycleEvent.Started(Page.DeviceHome(it))
                )
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (isMonitorPage(activity)) {
            getOpenMonitorDevId(activity)?.let {
                GWPlugin.pageLifecycleEvents.postValue(
                    PageLifecycleEvent.Stopped(Page.DeviceHome(it))
                )
            }
        }
    }

    /**
     * Left empty, so saving state produces no page event.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {

    }
}
