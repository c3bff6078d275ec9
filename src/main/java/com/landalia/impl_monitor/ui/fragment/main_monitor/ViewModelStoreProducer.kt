/*
 * Returns the ViewModelStore of a lazily resolved owner, forcing the Lazy on first invoke.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

final class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        val owner: Any = this.ownerDelegate.value
        // The store is read on each call, not kept.
        return (owner as ViewModelStoreOwner).viewModelStore
    }
}
