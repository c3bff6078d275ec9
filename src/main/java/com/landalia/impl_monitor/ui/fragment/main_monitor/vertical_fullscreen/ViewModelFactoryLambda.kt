/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup, preferring the owner's default
 * factory over the fragment's own.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The lazy owner is resolved here; e.g. a plain ViewModelStoreOwner without a default factory
     * falls back to fragment.defaultViewModelProviderFactory.
     */
    override fun invoke() = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let {
        // If the owner is HasDefaultViewModelProviderFactory
        it.defaultViewModelProviderFactory
    } ?: // Otherwise use the fragment's default view model factory
        fragment.defaultViewModelProviderFactory
}
