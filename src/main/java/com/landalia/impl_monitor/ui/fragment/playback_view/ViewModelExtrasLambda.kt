/*
 * Supplies the creation extras used when building a view model, preferring a caller-given producer
 * over the owner's defaults.
 */
package com.landalia.impl_monitor.ui.fragment.playback_view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

private class ViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
)
    : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer, or one returning null, falls through to the owner.
        val factory = extrasProducer?.invoke()
        if (factory != null) {
            return factory
        }
        val owner = ownerDelegate.value
        // Owners without a default factory yield empty extras.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
