/*
 * Runs the step where the phone joins the device's own hotspot and hands the device Wi-Fi
 * credentials. onParseParams stores the ConfigNetEntity from the intent, and connectWifi reads it.
 * initData starts connectWifi, which checks location services, builds the hotspot name and asks
 * the view model to connect. On success it sends the Wi-Fi info and moves on to
 * WaitDeviceOnlineActivity; on failure it shows a retry row. connectCount limits retries before a
 * dialog offers another automatic round or manual AP configuration, and goToOpenLocation lets
 * onResume restart the flow after a trip to location settings.
 */
package com.landalia.compo_impl_confignet.ui.autoconnect

import wifiinfo.WifiInfoPacker
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.location.LocationUtils
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.common.CommonDialog
import com.landalia.compo_impl_config_net.R
import com.landalia.compo_impl_config_net.databinding.ActivityAutoConnectDevWifiBinding
import com.landalia.compo_impl_confignet.entity.ConfigFailedStep
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.apconfig.ApConfigActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.utils.ConfigFailedKits
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.compo_impl_confignet.utils.getSecAddMode
import com.landalia.compo_impl_confignet.utils.goToSecondConfigType
import com.landalia.lib_ap_config_net.kits.ApUtils
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.dismissPermissionDialog
import com.landalia.lib_permission.showPermissionDialog
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.entity.ImageSource

class AutoConnectDevWifiActivity :
    ABaseMVVMDBActivity<ActivityAutoConnectDevWifiBinding, AutoConnectDevWifiVM>() {

    companion object {
        private const val TAG = "AutoConnectDevWifiActivity"
        private const val KEY_CONFIG_NET_ENTITY = "key_config_net_entity"
        /**
         * connectCount starts at 1 and each retry tap adds one before the check. With 2, the first
         * attempt and one retry run connectWifi, and the next tap (count 3) opens the failure
         * dialog instead.
         */
        private const val MAX_CONNECT_COUNT = 2

        @JvmStatic
        fun startAutoConnectActivity(context: Context, configNetEntity: ConfigNetEntity) {
            val intent = Intent(context, AutoConnectDevWifiActivity::class.java)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            // An Application context has no task to start the activity in, so it needs
            // FLAG_ACTIVITY_NEW_TASK; other contexts keep the default flags.
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Only the retry button increments this, and the dialog's left button resets it to 1.
     */
    private var connectCount = 1
    private var connectFailedDialog: CommonDialog? = null


    private var configNetEntity: ConfigNetEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_auto_connect_dev_wifi
    }

    override fun getTitleView(): View? {
        return mViewBinding.tvTitle
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Any post on "key_start_bind" closes this screen; the payload is ignored.
        LiveEventBus.get<String>("key_start_bind").observe(this) {
            finish()
        }
        connectWifi()
    }


    /**
     * 连接设备热点
     */
    private fun connectWifi() {
        val deviceId = configNetEntity?.mDeviceId
        RaltaraLogUtils.i(TAG, "connectWifi:deviceId:$deviceId")
        // No hotspot name can be formed without a device id, so the screen closes instead of
        // connecting.
        if (TextUtils.isEmpty(deviceId)) {
            RaltaraLogUtils.e(TAG, "deviceId is empty")
            finish()
            return
        }
        // With location services off, the flow stops here and the dialog decides. Index 1 opens
        // location settings and arms goToOpenLocation so onResume retries. Any other button falls
        // back to AP configuration: secondary mode "32" goes through goToSecondConfigType without
        // finishing this screen, and otherwise ApConfigActivity starts and this screen finishes.
        if (LocationUtils.isLocationEnabled(AppEnv.APP).not()) {
            this.showPermissionDialog(
                R.drawable.ic_config_net_location_server,
                getString(com.landalia.res_shared.R.string.open_location_server)
            ) { index, _ ->
                this.dismissPermissionDialog()
                if (index == 1) {//去开启定位权限
                    LocationUtils.toLocationSourceSettings(this)
                    goToOpenLocation = true
                } else {//去锁ap
                    configNetEntity?.let {
                        val secAddMode = getSecAddMode(it)
                        if ("32" == secAddMode) goToSecondConfigType(
                            this,
                            secAddMode,
                            it
                        ) else {
                            ApConfigActivity.startApConfigActivity(this, it)
                            finish()
                        }
                    }
                }
            }
            return
        }
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        val defAp = if (pluginApi?.isPrinodexApp == true) {
            // Prinodex-app AP name: IoT devices get an extra "0" after the prefix, e.g. deviceId
            // "12345" gives "GW_AP_012345", other devices "GW_AP_12345".
            if (IoTDeviceUtils.isIoTDevice(deviceId)) "GW_AP_0$deviceId" else "GW_AP_$deviceId"
        } else {
            // Outside the Prinodex app the name comes from the last four characters of the serial,
            // e.g. mDevSN "ABC123456" gives "GW_AP_3456". Without a serial it uses the last four
            // of deviceId, e.g. "12345" gives "GW_AP_2345"; deviceId is non-empty here because of
            // the earlier check.
            val ap = configNetEntity?.mDevSN ?: ""
            if (ap.isNotEmpty()) {
                "GW_AP_${ap.takeLast(4)}"
            } else {
                "GW_AP_${if (deviceId.isNullOrEmpty()) deviceId else deviceId.takeLast(4)}"
            }
        }
        mViewBinding.tvSearchWifi.text = "${getString(com.landalia.res_shared.R.string.AA2717)}$defAp"
        RaltaraLogUtils.i(TAG, "devWifiName:$defAp")
        // The retry row stays hidden while an attempt runs and reappears only from the failure
        // branch below.
        mViewBinding.llRetry.visibility = View.GONE
        // The callback reports whether the hotspot was joined and, when available, the network to
        // send over.
        mViewModel.connectDevWifi(defAp) { isSuccess, network ->
            RaltaraLogUtils.i(TAG, "connect wifi state:$isSuccess")
            if (isSuccess) {
                configNetEntity?.let {
                    // IoT devices receive the credentials through sendTDeviceWifiInfo, with the
                    // device IP from ApUtils converted to an int. deviceId!! holds because empty
                    // ids returned earlier.
                    if (IoTDeviceUtils.isIoTDevice(deviceId)) {
                        val deviceIpAddress = ApUtils.getApDeviceIpAdress(AppEnv.APP)
                        RaltaraLogUtils.i(
                            TAG,
                            "sendTDeviceInfo:$deviceId, deviceIpAddress:$deviceIpAddress"
                        )
                        mViewModel.sendTDeviceWifiInfo(
                            deviceId!!,
                            it,
                            NetAddressUtils.ipToIntValue(deviceIpAddress)
                        )
                    } else {
                        // Other devices get a payload packed from the entity's Wi-Fi name,
                        // password, type and first master password. It is sent only if the
                        // callback supplied a network.
                        val url = WifiInfoPacker.packWifiInfo(
                            this,
                            deviceId,
                            it.wifiName,
                            it.wifiPwd,
                            it.wifiType,
                            it.masterPwd[0]
                        )
                        network?.let { net ->
                            mViewModel.sendGDeviceWifiInfo(this, url, net)
                        }
                    }
                    // Both branches then open WaitDeviceOnlineActivity with the same entity and
                    // close this screen.
                    WaitDeviceOnlineActivity.startActivity(this, it)
                    finish()
                }
            } else {
                // On failure the step is reported with empty extra fields, and the view model
                // checks for a known issue tied to this device id.
                mViewBinding.llRetry.visibility = View.VISIBLE
                configNetEntity?.let {
                    ConfigFailedKits.autoUploadLogAndReportSA(
                        this,
                        it,
                        ConfigFailedStep.CONNECT_DEV_WIFI_FAILED.step,
                        "",
                        ""
                    )
                    mViewModel.showErrorIssueIfContains(this, it.mDeviceId)
                }
            }
        }
    }

    /**
     * Set only after the user is sent to location settings; onResume consumes it once.
     */
    private var goToOpenLocation = false

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // The extra may be missing, leaving the entity null; connectWifi then finds no device id
        // and finishes.
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity?
        RaltaraLogUtils.i(
            TAG,
            "configNetEntity:$configNetEntity"
        )
    }

    override fun initView() {
        mViewBinding.tvTitle.setTitleBgColor(resources.getColor(com.landalia.res_shared.R.color.color_F5F5F5))
        mViewBinding.tvTitle.setTitleBgColor(resources.getColor(com.landalia.res_shared.R.color.color_F5F5F5))
        // Because the count is raised before the comparison, the dialog replaces reconnecting once
        // the count passes MAX_CONNECT_COUNT.
        mViewBinding.tvRetry.setOnClickListener {
            connectCount++
            if (connectCount > MAX_CONNECT_COUNT) {
                showConnectFailedDialog()
                return@setOnClickListener
            }
            connectWifi()
        }
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {

            }
        })
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Falls back to a bundled string when the plugin API or its app name is unavailable.
        val appName: String = pluginApi?.appName ?: getString(com.landalia.res_shared.R.string.AA18)
        mViewBinding.tvConnectTip.text = getString(com.landalia.res_shared.R.string.AA2719, appName)
        GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.let {
            // An empty product model is passed when the entity has none; the image is loaded only
            // if the plugin returns a source.
            val proModel = configNetEntity?.configNetData?.productModule ?: ""
            val imgSource = it.getProImgWithConfigNet(
                proModel,
                ImageSource.Res(R.drawable.ic_config_net_dev_logo)
            )
            if (imgSource != null) {
                mViewBinding.aivDevImg.load(imgSource)
            }
        }
    }


    private fun showConnectFailedDialog() {
        // The failure is reported each time the dialog is requested, even if the dialog is already
        // showing.
        configNetEntity?.let {
            ConfigFailedKits.autoUploadLogAndReportSA(
                this,
                it,
                ConfigFailedStep.CONNECT_DEV_WIFI_FAILED.step,
                "",
                ""
            )
        }
        // The dialog is built once and reused, while button colours and the click listener are
        // reapplied on every call.
        if (connectFailedDialog == null) {
            connectFailedDialog = CommonDialog.Builder(this)
                .isNoTitle(true)
                .msg(getString(com.landalia.res_shared.R.string.automatic_connect_fail))
                .leftBtn(getString(com.landalia.res_shared.R.string.try_again))
                .rightBtn(getString(com.landalia.res_shared.R.string.manual_connect))
                .build()
        }
        connectFailedDialog?.setLeftBtnColor(resources.getColor(com.landalia.res_shared.R.color.color_2976FF))
        connectFailedDialog?.setRightBtnColor(resources.getColor(com.landalia.res_shared.R.color.color_2976FF))
        connectFailedDialog?.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
            override fun onLeftBtnClick() {
                // Resetting to 1 gives the retry row the same budget again before the dialog
                // returns.
                connectCount = 1
                connectWifi()
            }

            override fun onRightBtnClick() {
                configNetEntity?.let {
                    // Mode "4" is removed from the entity's allSupportMode before manual AP
                    // configuration, so the entity passed on no longer lists it.
                    if (it.allSupportMode.contains("4")) {
                        it.allSupportMode.remove("4")
                    }
                    ApConfigActivity.startApConfigActivity(this@AutoConnectDevWifiActivity, it)
                    finish()
                }

            }
        })
        // Showing only when it is not already visible avoids a second show of the same dialog.
        if (connectFailedDialog?.isShowing == false) {
            connectFailedDialog?.show()
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // An unchecked cast to the caller's type parameter; it returns the same class whatever T
        // is requested.
        return AutoConnectDevWifiVM::class.java as Class<T>
    }

    override fun onResume() {
        super.onResume()
        // Retries once after returning from location settings. The flag is cleared so later
        // resumes do not reconnect on their own.
        if (goToOpenLocation) {
            connectWifi()
            goToOpenLocation = false
        }
    }

}
