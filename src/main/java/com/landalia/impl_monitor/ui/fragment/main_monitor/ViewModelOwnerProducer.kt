/*
 * Wraps an owner lambda as a Function0, calling it afresh on every invoke without caching.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import androidx.lifecycle.ViewModelStoreOwner

final class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
