/*
 * Ties a CommonDialog to a host lifecycle. After it is registered on a LifecycleOwner, destroying
 * that owner dismisses the dialog so it does not linger past its screen. The remaining callbacks
 * just call the empty interface defaults.
 */
package com.landalia.compo_impl_push.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.landalia.common.CommonDialog

/**
 * PIR 切换对话框生命周期观察者
 */
internal class ChangePirDialogLifecycleObserver(private val changePirDialog: CommonDialog) :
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

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        changePirDialog.dismiss()
    }
}
