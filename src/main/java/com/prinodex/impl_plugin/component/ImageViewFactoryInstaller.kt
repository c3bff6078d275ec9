/*
 * Runs the skin library's installer on each activity as it is created; the other lifecycle
 * callbacks are empty. It has an effect only once it is registered as the application's activity
 * lifecycle callback.
 */
package com.prinodex.impl_plugin.component

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Installs the themed ImageView factory on every activity's LayoutInflater as it is created.
 */
class ImageViewFactoryInstaller : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This is written fully qualified because this class has the same simple name as the
        // library's installer.
        com.landalia.lib_skin.ImageViewFactoryInstaller.install(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
