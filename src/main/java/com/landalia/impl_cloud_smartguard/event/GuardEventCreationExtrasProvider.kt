/*
 * Supplies CreationExtras for a view model lookup, using the producer's result when the producer
 * exists and returns non-null, otherwise the host activity's default extras.
 */
package com.landalia.impl_cloud_smartguard.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/*
优先使用extrasProducer提供的CreationExtras，否则使用所属Activity的defaultViewModelCreationExtras
 */

class GuardEventCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
