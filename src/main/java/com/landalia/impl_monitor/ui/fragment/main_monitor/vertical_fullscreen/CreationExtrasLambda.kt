/*
 * Supplies the CreationExtras used when a ViewModel is created, trying three sources in turn.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

internal class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A given producer always wins, and the lazy owner is resolved only without one; e.g. no
        // producer and an owner lacking default extras gives CreationExtras.Empty.
        return extrasProducer?.invoke()
        // If the owner is HasDefaultViewModelProviderFactory
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            // use default CreationExtras
            ?: CreationExtras.Empty
    }
}
