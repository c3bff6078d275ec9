/*
 * Returns the host activity's ViewModelStore, so view models are shared with the activity and its
 * other fragments.
 */
package com.landalia.impl_cloud_smartguard.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/*
提供所属Activity的viewModelStore
 */

class GuardEventViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
