package com.landalia.base_lifecycle

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager

/**
 * Starts the activity and process lifecycle records once per process; mainActivity is the class
 * the activity record treats as the app's main screen.
 */
object LifecycleInitializer {
    private var initialized = false

    @JvmStatic
    @Synchronized
    fun init(app: Application, mainActivity: Class<out FragmentActivity>) {
        if (initialized) return
        initialized = true
        ActivityLifecycleManager.init(app, mainActivity)
        ProcessLifecycleManager.init(app)
    }
}
