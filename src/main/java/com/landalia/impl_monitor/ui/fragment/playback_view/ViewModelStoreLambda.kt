/*
 * Returns the view model store of the lazily resolved owner, resolving the owner on first call if
 * needed.
 */
package com.landalia.impl_monitor.ui.fragment.playback_view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

private class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
