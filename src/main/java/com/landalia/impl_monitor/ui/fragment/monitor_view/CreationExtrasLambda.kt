/*
 * Supplies creation extras on demand, trying the caller-given producer first, then the owner's
 * default extras, then an empty set.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * A producer that returns null falls through just like a missing one, and only that fallback
     * path reads the owner lazy.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerLazy.value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty)
}
