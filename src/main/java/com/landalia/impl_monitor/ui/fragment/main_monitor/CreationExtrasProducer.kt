/*
 * Supplies CreationExtras for a ViewModel whose owner is resolved lazily. A caller-given producer
 * always wins; otherwise the owner's default extras are used if it offers them, else
 * CreationExtras.Empty.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

final class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        val producer: Function0<CreationExtras>? = this.extrasProducer
        return if (producer != null) producer.invoke() else {
            // The lazy owner is only forced here, when no producer was given.
            val owner: Any = this.ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
