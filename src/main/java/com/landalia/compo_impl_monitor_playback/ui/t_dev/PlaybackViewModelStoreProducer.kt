/*
 * Returns the lazily resolved owner's view model store; the owner is resolved on first access
 * only.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PlaybackViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
