/*
 * Guides the user to join a device's access point by hand through the system Wi-Fi settings, and
 * signals completion once the phone is on that access point. The connect button opens a notice
 * whose action launches Wi-Fi settings, and the other link shows an explanatory dialog. The
 * device-AP check runs when data is first set up, again whenever the activity restarts, and on
 * each Wi-Fi change reported to the registered callback. Each positive check posts true to the
 * view model's finishActivityLD.
 */
package com.gw.cp_config_net.ui.manual_connect

import android.content.Intent
import android.net.wifi.WifiInfo
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.ViewModel
import com.gw.cp_config_net.R.layout
import com.gw.cp_config_net.databinding.ConfigActivityManualApBinding
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.listener.INetworkCallback
import com.gw.cp_config_net.listener.kits.WifiChangeKits
import com.gw.cp_config_net.utils.ConfigNetUtils
import com.peldania.lib_base_architecture.view.ABaseActivity
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.entity.TextContent
import com.peldania.lib_widget.dialog.comm_dialog.ext.showCommDialog
import com.peldania.lib_widget.title.WidgetCommonTitleView
import com.peldania.resource.R.string
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManualApConnectActivity : Hilt_ManualApConnectActivity<ConfigActivityManualApBinding, ManualApConnectVM>() {
    companion object {
        private const val TAG = "ManualApConnectActivity"
    }

    /**
     * Lateinit, so it must be assigned before initData runs: initData, onRestart and the network
     * callback all read devModel or devApName from it, and reading it unassigned throws.
     */
    lateinit var mEntity: ConfigNetEntity

    private val networkCallback = object : INetworkCallback {
        override fun onAvailable() {
            RaltaraLogUtils.i(TAG, "onAvailable")
        }

        override fun onConnectChange(netType: Int, wifiInfo: WifiInfo) {
            RaltaraLogUtils.i(TAG, "onConnectChange: netType $netType, wifiInfo $wifiInfo")
            // A null device model is passed on as an empty string.
            val isApConnected = ConfigNetUtils.isGwDeviceAp(this@ManualApConnectActivity, mEntity.devModel ?: "")
            if (isApConnected) {
                val name = ConfigNetUtils.getCurrentWifiName(wifiInfo.ssid)
                // Stricter than the checks in initData and onRestart: besides the device-AP test,
                // the SSID taken from wifiInfo must equal the entity's devApName.
                if (name == mEntity.devApName) {
                    // postValue is used because this callback may arrive off the main thread.
                    mViewModel.finishActivityLD.postValue(true)
                }
            }
        }

        override fun onDisconnect() {
            RaltaraLogUtils.i(TAG, "onDisconnect")
        }
    }

    private fun goSystemWifiSetting() {
        Intent(Settings.ACTION_WIFI_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also {
            startActivity(it)
        }
    }

    private fun showNotFindWifiDialog() {
        showCommDialog {
            title = getString(string.AA0129)
            content = TextContent(getString(string.AA0480))
            actions = listOf(CommDialogAction(getString(string.AA0334)))
        }
    }

    private fun showSystemWifiNotice() {
        showCommDialog {
            content = TextContent(getString(string.AA0130))
            // Tapping the action opens system Wi-Fi settings, and coming back triggers onRestart,
            // which checks the connection again.
            actions = listOf(CommDialogAction(getString(string.AA0334), {
                goSystemWifiSetting()
            }))
        }
    }

    override val layoutId: Int
        get() = layout.config_activity_manual_ap

    override fun initView() {
        mViewBinding.layoutTitle.setTitleListener(object : WidgetCommonTitleView.OnTitleClickListener {
            override fun onLeftClick() {
                this@ManualApConnectActivity.finish()
            }

            override fun onRightClick() {

            }

        })
        mViewBinding.btnConnect.setOnClickListener {
            showSystemWifiNotice()
        }
        mViewBinding.tvNoFind.setOnClickListener {
            showNotFindWifiDialog()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Registers on the application context; the same callback instance must be passed to
        // unRegisterReceiver in onDestroy so it is removed.
        WifiChangeKits.getInstance().registerReceiver(application, networkCallback)
        // Catches a phone already on the device AP when the screen opens; unlike the callback,
        // this does not compare the SSID with devApName.
        val isApConnected = ConfigNetUtils.isGwDeviceAp(this, mEntity.devModel ?: "")
        if (isApConnected) {
            mViewModel.finishActivityLD.postValue(true)
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ManualApConnectVM::class.java as Class<T>
    }

    override fun onDestroy() {
        super.onDestroy()
        WifiChangeKits.getInstance().unRegisterReceiver(networkCallback)
    }

    override fun onRestart() {
        super.onRestart()
        // Runs when the user returns, for example from Wi-Fi settings, so a connection made there
        // is picked up.
        val isApConnected = ConfigNetUtils.isGwDeviceAp(this, mEntity.devModel ?: "")
        if (isApConnected) {
            mViewModel.finishActivityLD.postValue(true)
        }
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }
}
