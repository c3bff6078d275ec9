/*
 * Starts activity tracking with the main screen's class, then process lifecycle tracking, both
 * bound to the same Application.
 */
package com.landalia.base_lifecycle

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_lifecycle.process_lifecycle.ProcessLifecycleManager

/**
 * 初始化页面与进程生命周期管理，mainActivity 为主界面
 */
object LifecycleInitializer {

    fun init(app: Application, mainActivity: Class<out FragmentActivity>) {
        ActivityLifecycleManager.init(app, mainActivity)
        ProcessLifecycleManager.init(app)
    }
}
