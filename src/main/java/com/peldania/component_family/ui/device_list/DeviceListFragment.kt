package com.peldania.component_family.ui.device_list

import androidx.lifecycle.ViewModel
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.cp_config.api.IAppConfigApi
import com.peldania.component_family.R
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.databinding.FamilyFragmentDeviceBinding
import com.peldania.component_family.ui.device_list.vm.DeviceListVM
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeviceListFragment : ABaseMVVMDBFragment<FamilyFragmentDeviceBinding, DeviceListVM>() {

    @Inject
    lateinit var configApi: IAppConfigApi

    @Inject
    lateinit var familyModeApi: FamilyModeApi

    @Inject
    lateinit var igwIotOpt: IGWIotOpt

    @Inject
    lateinit var pluginManager: IPluginManager

    override val layoutId: Int
        get() = R.layout.family_fragment_device

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DeviceListVM::class.java as Class<T>
    }

    override fun initData() {
        super.initData()
        mFgViewModel.refreshDevice()
    }
}
