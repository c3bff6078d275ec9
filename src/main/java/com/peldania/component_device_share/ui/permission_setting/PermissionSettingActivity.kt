/*
 * Activity that inflates the permission setting layout with PermissionSettingVM as its view model,
 * and holds the device it is opened for in a public field. initView sets up no listeners and binds
 * no data, so everything shown comes from the layout itself.
 */
package com.peldania.component_device_share.ui.permission_setting

import androidx.lifecycle.ViewModel
import com.peldania.component_device_share.R
import com.peldania.component_device_share.databinding.DevShareActivityPermissionSettingBinding
import com.peldania.component_device_share.ui.permission_setting.vm.PermissionSettingVM
import com.peldania.component_family.api.interfaces.IDevice
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PermissionSettingActivity : Hilt_PermissionSettingActivity<DevShareActivityPermissionSettingBinding, PermissionSettingVM>() {

    @JvmField
    var device: IDevice? = null

    override val layoutId: Int
        get() = R.layout.dev_share_activity_permission_setting

    override fun initView() {}

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return PermissionSettingVM::class.java as Class<T>
    }
}
