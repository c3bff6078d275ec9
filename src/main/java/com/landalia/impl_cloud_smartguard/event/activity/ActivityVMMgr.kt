/*
 * Holds one activity-level ViewModel reference so other components can fetch it, and drops that
 * reference when the lifecycle it was registered with is destroyed. registerAcVM stores the model
 * and attaches an observer whose onDestroy clears it and also empties GuardEventMgr's event list;
 * the other callbacks only call their super methods.
 */
package com.landalia.impl_cloud_smartguard.event.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.landalia.impl_cloud_smartguard.event.GuardEventMgr

class ActivityVMMgr : ViewModel() {
    private var activityVM: ViewModel? = null

    fun clearAcVM() {
        activityVM = null
    }

    // 获得VM（由使用者负责判断类型）
    fun <T : ViewModel> getAcVM(): T? {
        // T is erased at runtime, so this safe cast only checks against ViewModel; a wrong T is
        // not caught here but fails where the caller uses the result.
        return activityVM as? T
    }

    fun registerAcVM(viewModel: ViewModel, lifeCycle: Lifecycle) {
        // A second registration replaces the stored model, but the earlier lifecycle's observer
        // stays attached, so its onDestroy clears whatever model is stored at that moment.
        this.activityVM = viewModel
        lifeCycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                clearAcVM()
                GuardEventMgr.clearGuardEventList()
                super.onDestroy(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }
        })
    }

}
