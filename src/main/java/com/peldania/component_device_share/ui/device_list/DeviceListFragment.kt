/*
 * Fragment of the sharing flow that shows the device list layout and, on Next, routes to the
 * share-to-user page with the device it was given and the page it came from. ShareDeviceActivity
 * creates it through the router with an init-device and a page-from argument. It loads the same
 * ShareDeviceVM type as that host activity.
 */
package com.peldania.component_device_share.ui.device_list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.gw.cp_config.api.IAppConfigApi
import com.peldania.component_device_share.R
import com.peldania.component_device_share.api.DevShareApi
import com.peldania.component_device_share.databinding.DevShareFragmentDevListBinding
import com.peldania.component_device_share.ui.main_activity.vm.ShareDeviceVM
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.navigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeviceListFragment : ABaseMVVMDBFragment<DevShareFragmentDevListBinding, ShareDeviceVM>() {

    @JvmField
    var initDevice: IDevice? = null

    @JvmField
    var pageFrom: String? = null

    @JvmField
    var userId: String? = null

    @Inject
    lateinit var iAppConfigApi: IAppConfigApi

    override val layoutId: Int
        get() = R.layout.dev_share_fragment_dev_list

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ShareDeviceVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.btnNext.setOnClickListener {
            // With no device the tap is ignored, so the next page never opens without one.
            val device = initDevice ?: return@setOnClickListener
            // The device is read from initDevice at tap time rather than in initView, so a value
            // set later still takes effect; pageFrom may be null and is passed on as it is.
            JalvovelRouterPath.DevShare.FRAGMENT_SHARE_2_USER_PATH.navigation(
                context = requireContext(),
                with = mapOf(
                    DevShareApi.KEY_PARAM_DEVICE to device,
                    DevShareApi.KEY_PARAM_PAGE_FROM to pageFrom
                )
            )
        }
    }
}
