/*
 * Host activity of the device-sharing flow. initView builds the device list fragment through the
 * router, hands it this activity's device and pageFrom fields as the init-device and page-from
 * arguments, and places it in the fragment_layout container.
 */
package com.peldania.component_device_share.ui.main_activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.peldania.component_device_share.R
import com.peldania.component_device_share.api.DevShareApi
import com.peldania.component_device_share.databinding.DevShareActivityBinding
import com.peldania.component_device_share.ui.main_activity.vm.ShareDeviceVM
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.createFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShareDeviceActivity : Hilt_ShareDeviceActivity<DevShareActivityBinding, ShareDeviceVM>() {

    @JvmField
    var device: IDevice? = null

    @JvmField
    var pageFrom: String? = null

    override val layoutId: Int
        get() = R.layout.dev_share_activity

    override fun initView() {
        // If the router returns no fragment, the activity stays empty and no transaction is
        // committed.
        val fragment = JalvovelRouterPath.DevShare.FRAGMENT_DEVICE_LIST.createFragment<Fragment>(
            with = mapOf(
                DevShareApi.KEY_PARAM_INIT_DEVICE to device,
                DevShareApi.KEY_PARAM_PAGE_FROM to pageFrom
            )
        ) ?: return
        // replace removes any fragment already in the container, so one list page is shown at a
        // time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_layout, fragment)
            .commit()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ShareDeviceVM::class.java as Class<T>
    }
}
