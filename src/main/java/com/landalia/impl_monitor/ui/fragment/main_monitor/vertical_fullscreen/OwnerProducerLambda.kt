/*
 * Adapts an owner-producing lambda into a named function class, and every invoke calls the
 * producer again.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
