/*
 * Builds a scrollable tab row from the pages table, and each tab runs its suspend action through
 * launch. Most actions open an SDK page through GWIoT; three swap a routed fragment into
 * menu_frame. Device list updates from GWIoT.deviceList fill menu_frame with clickable rows, but
 * only while no fragment is there.
 */
package com.gw.jalvovel.ui.main

import android.app.Application
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.google.android.material.tabs.TabLayout
import com.gw.component_debug.api.interfaces.IAppEvnApi
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.component_push.api.interfaces.IPushApi
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.OpenPluginOption
import com.gw.gwiotapi.entities.ScanQRCodeOptions
import com.jalvovel.main.R
import com.jalvovel.main.databinding.AppActivityMainBinding
import com.peldania.house_watch.receivers.api.INetworkStatusApi
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_router.createFragment
import com.peldania.lib_utils.ktx.launch
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Home page after login: lists the account's devices and opens the SDK pages from its tabs.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<AppActivityMainBinding, MainVM>() {
    @Inject
    lateinit var app: Application

    @Inject
    lateinit var appEnvApi: IAppEvnApi

    @Inject
    lateinit var networkStatusApi: INetworkStatusApi

    @Inject
    lateinit var pluginManager: IPluginManager

    @Inject
    lateinit var pushApi: IPushApi

    /**
     * A tab's position indexes this list, so adding or moving an entry changes what that tab
     * opens.
     */
    private val pages: List<Pair<Int, suspend () -> Unit>> = listOf(
        R.string.app_main_add_device to { GWIoT.openBindableProductList() },
        R.string.app_main_scan_qrcode to { GWIoT.openScanQRCodePage(ScanQRCodeOptions(), null) },
        R.string.app_main_messages to { GWIoT.openMessageCenterPage() },
        R.string.app_main_share_manager to { GWIoT.openShareManagerPage() },
        R.string.app_main_album to { GWIoT.openAlbum(null, null) },
        R.string.app_main_feedback to { GWIoT.openIssueFeedbackPage() },
        R.string.app_main_family to { showPage(JalvovelRouterPath.Family.FAMILY_FRAGMENT_PATH) },
        R.string.app_main_house_watch to { showPage(JalvovelRouterPath.HouseWatch.FRAGMENT_MAIN) },
        R.string.app_main_mine to { showPage(JalvovelRouterPath.MinePath.FRAGMENT_MAIN) },
    )

    override val layoutId: Int
        get() = R.layout.app_activity_main

    override fun initView() {
        val tabs = mViewBinding.tabLayoutMain
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        // Tabs are added unselected and the listener is attached afterwards, so building the row
        // opens no page.
        pages.forEach { (title, _) -> tabs.addTab(tabs.newTab().setText(title), false) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = openPage(tab.position)
            // Reselecting runs the action again, so tapping the current tab reopens its page.
            override fun onTabReselected(tab: TabLayout.Tab) = openPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initLiveData(viewModel: MainVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // A null list is shown as an empty one, which clears the rows.
        GWIoT.deviceList.observe(this) { showDevices(it.orEmpty()) }
    }

    private fun openPage(position: Int) {
        launch { pages[position].second() }
    }

    /** Shows the home page a route names (family, house watch, mine) in place of the plain list. */
    private fun showPage(path: String) {
        // If the route yields no fragment, the current content stays as it is.
        val page = path.createFragment<Fragment>() ?: return
        // The device list is a plain view, not a fragment, so it is removed by hand before the
        // replace.
        mViewBinding.menuFrame.removeAllViews()
        supportFragmentManager.beginTransaction().replace(R.id.menu_frame, page).commit()
    }

    private fun showDevices(devices: List<Device>) {
        // Once a routed fragment fills menu_frame, device updates are ignored so they do not
        // overwrite that page.
        if (supportFragmentManager.findFragmentById(R.id.menu_frame) != null) return
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        devices.forEach { device ->
            list.addView(TextView(this).apply {
                // A device with an empty remark name is labelled with its deviceId instead.
                text = device.remarkName.ifEmpty { device.deviceId }
                setOnClickListener { launch { GWIoT.openHome(OpenPluginOption(device)) } }
            })
        }
        // The whole content is replaced on each update, so repeated updates never stack lists.
        mViewBinding.menuFrame.removeAllViews()
        mViewBinding.menuFrame.addView(ScrollView(this).apply { addView(list) })
    }

    /**
     * Tells the base class which view model type to create for this page.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        @Suppress("UNCHECKED_CAST")
        return MainVM::class.java as Class<T>
    }
}
