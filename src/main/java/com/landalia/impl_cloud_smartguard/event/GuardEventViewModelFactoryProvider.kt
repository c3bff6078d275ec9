/*
 * Returns the host activity's default ViewModel factory; requireActivity throws if the fragment is
 * not attached when invoked.
 */
package com.landalia.impl_cloud_smartguard.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/*
提供所属Activity的defaultViewModelProviderFactory
 */

class GuardEventViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
