/*
 * Lifecycle observer that keeps one active flag for a command class and logs each callback with
 * that class's simple name. The androidx lifecycle owner it is registered with invokes the
 * annotated methods, and isActive returns the flag as last set.
 */
package com.peldelia.iotplugin.plugincmd

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.raltara.loglibs.RaltaraLogUtils

/**
 * targetClass is used only for log text; when it is null, the logs show null.
 */
open class CmdLifecycleImpl(private val targetClass: Class<*>?) : CmdLifecycleObserver {

    /**
     * Starts false and stays so until a lifecycle event sets it; ON_DESTROY is the only event that
     * clears it.
     */
    private var currentCmdIsActive = false

    init {
        RaltaraLogUtils.i(TAG, "current relevancy is cmd ${targetClass?.simpleName}")
    }

    override fun isActive(): Boolean {
        return currentCmdIsActive
    }

    /**
     * Always false in this base; subclasses may override it because the class is open.
     */
    override fun isExitSave(): Boolean {
        return false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        RaltaraLogUtils.i(TAG, "${targetClass?.simpleName} onCreate")
        currentCmdIsActive = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        RaltaraLogUtils.i(TAG, "${targetClass?.simpleName} onResume")
        currentCmdIsActive = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        RaltaraLogUtils.i(TAG, "${targetClass?.simpleName} onDestroy")
        currentCmdIsActive = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        RaltaraLogUtils.i(TAG, "${targetClass?.simpleName} onPause")
        currentCmdIsActive = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        RaltaraLogUtils.i(TAG, "${targetClass?.simpleName} onStart")
        currentCmdIsActive = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        RaltaraLogUtils.i(TAG, "${targetClass?.simpleName} onStop")
        currentCmdIsActive = true
    }

    companion object {
        const val TAG = "CmdLifecycleImpl"
    }
}
