/*
 * Shows a fixed layout for a user with no devices. Before inflating, TheRouter.inject copies the
 * "userId" route argument into the userId field.
 */
package com.peldania.component_family.ui.device_empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peldania.component_family.databinding.FamilyFragmentDeviceEmptyBinding
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.TheRouter
import com.therouter.router.Autowired
import com.therouter.router.Route

/**
 * The family page for a user with no device.
 */
@Route(path = JalvovelRouterPath.Family.FAMILY_FRAGMENT_DEVICE_EMPTY_PATH)
class EmptyDeviceFragment : Fragment() {

    @Autowired(name = "userId")
    @JvmField
    var userId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection happens here rather than in onAttach or onCreate, so userId stays null in any
        // callback that runs before onCreateView.
        TheRouter.inject(this)
        return FamilyFragmentDeviceEmptyBinding.inflate(inflater, container, false).root
    }
}
