/*
 * Attaches a DoubleChooseDialog to a host lifecycle. Once registered on a LifecycleOwner, it
 * dismisses the dialog when that owner is destroyed. The other callbacks only forward to the
 * interface's empty defaults.
 */
package com.landalia.compo_impl_push.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.landalia.double_choose_dialog.DoubleChooseDialog

/**
 * 省电模式对话框生命周期观察者
 */
internal class PowerSavingDialogLifecycleObserver(private val dialog: DoubleChooseDialog) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Unlike the other callbacks, onDestroy does not call super; it only dismisses the dialog.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dialog.dismiss()
    }
}
