/*
 * Wraps an owner producer as a no-argument function, calling it anew on each invocation.
 */
package com.landalia.impl_monitor.ui.fragment.playback_view

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

private class ViewModelOwnerLambda(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
