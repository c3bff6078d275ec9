/*
 * Builds the family home page: an add button that starts device configuration, and a one-page
 * pager holding the device list fragment created from its route. initLiveData listens for scanned
 * share data from shareDeviceApi and passes each item to addDeviceByScanShare inside launch.
 * initData starts the remote device list load through FamilyVM and then launches
 * requestMsgOnReceiveEvent. Hilt_FamilyFragment fills the @Inject fields in onAttach.
 */
package com.peldania.component_family.ui.family

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.component_push.api.interfaces.IAlarmEventApi
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_website.api.interfaces.IWebsiteManagerApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config_net.api.interfaces.IConfigApi
import com.gw.cp_config_net.api.interfaces.ISaEventApi
import com.gw.cp_msg.api.kapi.INoticeMgrApi
import com.peldania.component_family.R
import com.peldania.component_family.api.interfaces.IShareDeviceApi
import com.peldania.component_family.databinding.FamilyFragmentFamilyBinding
import com.peldania.component_family.ui.family.vm.FamilyVM
import com.peldania.cp_account.api.kapi.IAccountMgrApi
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.createFragment
import com.peldania.lib_utils.ktx.launch
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FamilyFragment : Hilt_FamilyFragment<FamilyFragmentFamilyBinding, FamilyVM>() {

    @JvmField
    var userId: String? = null

    @Inject
    lateinit var accountMgrApi: IAccountMgrApi

    @Inject
    lateinit var alarmEventApi: IAlarmEventApi

    @Inject
    lateinit var appConfigApi: IAppConfigApi

    @Inject
    lateinit var configApi: IConfigApi

    @Inject
    lateinit var noticeMgrApi: INoticeMgrApi

    @Inject
    lateinit var pluginManager: IPluginManager

    @Inject
    lateinit var saEventApi: ISaEventApi

    @Inject
    lateinit var shareDeviceApi: IShareDeviceApi

    @Inject
    lateinit var webViewApi: IWebViewApi

    @Inject
    lateinit var websiteApi: IWebsiteApi

    @Inject
    lateinit var websiteManagerApi: IWebsiteManagerApi

    override val layoutId: Int
        get() = R.layout.family_fragment_family

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return FamilyVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.addBtn.setOnClickListener {
            configApi.startConfigActivity()
        }
        // The home's device list, as its route creates it.
        mViewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The pager has exactly one page, so createFragment is only asked for position 0.
            override fun getItemCount(): Int = 1
            // The !! throws NullPointerException if createFragment returns null for this route.
            override fun createFragment(position: Int): Fragment =
                JalvovelRouterPath.Family.FAMILY_FRAGMENT_DEVICE_LIST_PATH.createFragment<Fragment>()!!
        }
    }

    override fun initLiveData(viewModel: FamilyVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Registered against viewLifecycleOwner, so a recreated view gets a fresh observer and a
        // destroyed one stops receiving. Each emitted param starts its own launch block.
        shareDeviceApi.onScanShareDevice.observe(viewLifecycleOwner) { param ->
            launch {
                addDeviceByScanShare(viewModel, param)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Passes an empty callback, so nothing here reacts when the refresh ends. FamilyVM runs
        // the refresh in viewModelScope.
        mFgViewModel.loadRemoteDeviceList {}
        // loadRemoteDeviceList returns as soon as it has launched its coroutine, so this starts
        // without waiting for the device list to load.
        launch {
            requestMsgOnReceiveEvent()
        }
    }
}
