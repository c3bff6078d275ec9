/*
 * Forwards each call to the given producer, so every call does a fresh owner lookup.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
