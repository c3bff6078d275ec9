/*
 * Shows a shared device to a visitor: its remark name, and a product image whose URL the injected
 * app config builds from the product id and module. A delete button hands the device to
 * ShareVisitorVM.deleteDevice.
 */
package com.peldania.component_device_share.ui.share_visitor

import androidx.lifecycle.ViewModel
import com.gw.cp_config.api.IAppConfigApi
import com.peldania.component_device_share.R
import com.peldania.component_device_share.databinding.DevShareActivityManagerVisitorBinding
import com.peldania.component_device_share.ui.share_visitor.vm.ShareVisitorVM
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_utils.ktx.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareVisitorActivity : Hilt_ShareVisitorActivity<DevShareActivityManagerVisitorBinding, ShareVisitorVM>() {

    @JvmField
    var device: IDevice? = null

    @Inject
    lateinit var configApi: IAppConfigApi

    override val layoutId: Int
        get() = R.layout.dev_share_activity_manager_visitor

    override fun initView() {
        // A null device leaves the views unset and attaches no listener. The click later deletes
        // this local copy, even if the field changes afterwards.
        val device = device ?: return
        mViewBinding.tvDeviceName.text = device.remarkName
        mViewBinding.ivDeviceImg.loadUrl(configApi.getProductImgUrl(device.productId, device.productModule))
        mViewBinding.btnDeleteDev.setOnClickListener {
            mViewModel.deleteDevice(device)
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ShareVisitorVM::class.java as Class<T>
    }
}
