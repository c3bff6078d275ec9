/*
 * Picks the ViewModelProvider.Factory for a lazily resolved owner: the owner's own default factory
 * when it implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

final class DefaultFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory: ViewModelProvider.Factory
        val owner: Any = this.ownerDelegate.value
        val factory: ViewModelProvider.Factory? =
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null
        // Null covers owners that only implement ViewModelStoreOwner, so the fragment's factory is
        // used for them. The owner is read again on every invoke, so nothing is cached here.
        if (factory == null) {
            defaultViewModelProviderFactory = this.fragment.defaultViewModelProviderFactory
        } else {
            defaultViewModelProviderFactory = factory
        }
        return defaultViewModelProviderFactory
    }
}
