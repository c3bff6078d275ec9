/*
 * Wraps an owner-producing function in its own function type, calling it afresh on each invoke.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import androidx.lifecycle.ViewModelStoreOwner

class PlaybackViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
