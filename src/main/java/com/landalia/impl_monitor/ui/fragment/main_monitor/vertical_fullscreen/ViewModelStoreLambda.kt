/*
 * Returns the lazily resolved owner's ViewModelStore; the first invoke triggers the owner lookup,
 * and later calls reuse that owner.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal class ViewModelStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
