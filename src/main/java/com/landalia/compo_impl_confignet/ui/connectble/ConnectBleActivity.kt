/*
 * Runs the Bluetooth LE step of device network setup. It checks location service, runtime
 * permissions and the Bluetooth switch, then connects to the device or scans for it, and routes
 * the user on based on what the device replies. initData registers a Bluetooth state receiver, a
 * key_start_bind finish hook, an online callback for 4G-first entities, and a receive listener and
 * a resend listener on BleConfigManager; onDestroy removes them. requestPermission is the re-entry
 * point: it runs at start, on every adapter state broadcast, after returning from location
 * settings and on connect codes 6 and 7. Failures converge on scanOrConnectFailedUI and
 * connectFailedNextStep, which choose a rescan, another screen, or a failure dialog.
 */
package com.landalia.compo_impl_confignet.ui.connectble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.location.LocationUtils
import com.landalia.common.CommonDialog
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_impl_config_net.databinding.ActivityConnectBleBinding
import com.landalia.compo_impl_confignet.entity.ConfigFailedStep
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.DevBleInfo
import com.landalia.compo_impl_confignet.entity.DevSupportWifiEncType
import com.landalia.compo_impl_confignet.kits.DevOnlineStatusMgr
import com.landalia.compo_impl_confignet.ui.choose_linktype.ChooseLinkTypeActivity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.scan.ScanQRCodeActivity
import com.landalia.compo_impl_confignet.ui.scanble.BleReceiver
import com.landalia.compo_impl_confignet.ui.scanble.ScanBleActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.utils.ConfigFailedKits
import com.landalia.compo_impl_confignet.utils.OtherBleDevKit
import com.landalia.compo_impl_confignet.utils.getSecAddMode
import com.landalia.compo_impl_confignet.utils.goToSecondConfigType
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.DevLinkType
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_permission.BlePermissionState
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_permission.blePermission
import com.landalia.lib_permission.checkIfPermissionDialogShown
import com.landalia.lib_permission.dismissPermissionDialog
import com.landalia.lib_permission.getPermissionText
import com.landalia.lib_permission.goToBleSetting
import com.landalia.lib_permission.goToPermissionSetting
import com.landalia.lib_permission.locationPermission
import com.landalia.lib_permission.nearbyDevicePermission
import com.landalia.lib_permission.requestBlePermissions
import com.landalia.lib_permission.requestPermissionResult
import com.landalia.lib_permission.showPermissionDialog
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.res_shared.R
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.entity.ReceiveEntity
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import com.prinodex.component_modules.entity.ImageSource
import kotlin.time.Duration.Companion.milliseconds
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *@description 连接设备BLE
 */

class ConnectBleActivity: ABaseMVVMDBActivity<ActivityConnectBleBinding, ConnectBleVM>() {

    /**
     * Device passed in by the launching intent; when null, scanOrConnect scans for the device
     * instead of connecting directly.
     */
    private var device: BluetoothDevice? = null

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private var bleStateReceiver: BleReceiver? = null

    /**
     * Becomes false only after an accepted result with isBle true in showBlePermissionDialog;
     * while it is true, confirming that dialog requests the permission without first opening the
     * permission settings page.
     */
    private var isFirstOpenBle = true

    /**
     * Set when the user is sent to location settings, so onResume re-runs requestPermission once
     * on return and then clears it.
     */
    private var goToOpenLocation = false

    /**
     * Assigned in initData and removed in onDestroy, so onDestroy depends on initData having run;
     * otherwise the lateinit read throws.
     */
    private lateinit var receiveListener: (ReceiveEntity, Boolean) -> Unit

    /**
     * Same lifetime as receiveListener: set in initData, removed in onDestroy.
     */
    private lateinit var resendDataListener: (Int) -> Unit

    /**
     * Built on the first showConnectFailedDialog call and reused after that; dismissed in
     * onDestroy.
     */
    private var connectFailedDialog: DoubleChooseDialog? = null

    /**
     * Built on the first showGetTanKeyFailedDialog call and reused after that; dismissed in
     * onDestroy.
     */
    private var requestFailedDialog: ConfirmWithTitleDialog? = null

    /**
     * Read from the intent in onParseParams and changed in place as the device reports its ID and
     * capabilities, then handed to the next screen. When it is null, scanOrConnect and
     * connectFailedNextStep finish the activity.
     */
    internal var configNetEntity: ConfigNetEntity? = null

    /**
     * Stays true until checkBlePermissionDialog first shows its dialog. While true, the
     * location-granted path re-checks Bluetooth at once instead of after the 3000 ms loading wait.
     */
    internal var isFirstOpenBleDialog: Boolean = true

    /**
     * Dialog asking the user to switch Bluetooth on. Each checkBlePermissionDialog call builds a
     * new one and replaces this reference; the permission-success paths dismiss it.
     */
    internal var commonDialog: CommonDialog? = null

    /**
     * True while this activity owns the DevOnlineStatusMgr registration. onDestroy unregisters
     * when this is true or when the entry point is the 4G setting page. The online callback clears
     * it when it passes control to the wait page.
     */
    private var onLineCallbackRegistered = false

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_config_net.R.layout.activity_connect_ble
    }
    
    /**
     * The state value is only logged. Any adapter switch, on or off, re-runs the whole location,
     * permission and switch check. This is how scanOrConnect gets reached after openBle turns
     * Bluetooth on.
     */
    private fun registerBleReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        bleStateReceiver = BleReceiver {
            RaltaraLogUtils.i(TAG, "ble state:$it")
            requestPermission()
        }
        registerReceiver(bleStateReceiver, intentFilter)
    }

    /**
     * Steps in order: drop any earlier BLE link, register the online callback, the state receiver
     * and the finish hook, start the permission flow, then attach the device reply and resend
     * listeners.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val bleManager = BleConfigManager

        //先断开蓝牙连接
        BleConfigManager.disConnect(this)

        // Only entities already marked 4G-first listen for the device coming online over 4G. The
        // flag tells onDestroy that this screen must unregister.
        if (configNetEntity?.wifi4GPriority == ConfigNetEntity.Wifi4GPriority.FOUR_G_FIRST) {
            DevOnlineStatusMgr.registerDevOnlineCallback(onLineCallback)
            onLineCallbackRegistered = true
        }

        registerBleReceiver()
        val that = this
        // Any post to key_start_bind closes this screen; this class posts it from the failure
        // dialog's second button.
        LiveEventBus.get<String>("key_start_bind").observe(this) {
            that.finish()
        }

        requestPermission()

        // Dispatches device replies by command. The getBaseCmd(1) reply carries JSON device info
        // and decides the next screen. A timeout on getBaseCmd(0) is treated as a connect failure.
        // Command 11 carries the device ID as raw bytes and triggers sendTanKeyToDev.
        receiveListener = { receiveEntity, isTimeOut ->
            RaltaraLogUtils.i(TAG, "receive:$receiveEntity")
            when {
                bleManager.getBaseCmd(1) == receiveEntity.cmd -> {
                    RaltaraLogUtils.i(TAG, "receive set random key")
                    receiveEntity.data?.let {
                        // The bytes are decoded with the platform default charset. If the JSON
                        // does not parse, the entity fields stay unchanged, but the routing below
                        // still runs on the old values.
                        val jsonDevBleInfo = String(it)
                        val devBleInfo = GsonUtils.jsonToEntity(jsonDevBleInfo, DevBleInfo::class.java)
                        RaltaraLogUtils.i(TAG, "receive set random key:$receiveEntity,devBleInfo:$devBleInfo")
                        devBleInfo?.let {
                            // Any value not matched by an enum entry falls back to UNKNOWN; the
                            // priority field below does the same.
                            configNetEntity?.devSupportWifiEncType =
                                DevSupportWifiEncType.entries.firstOrNull { t -> t.value == devBleInfo.wifiEncType } ?: DevSupportWifiEncType.UNKNOWN
                            configNetEntity?.devSupportWifiChannel = BitUtils.changeBitValue(0, devBleInfo.wifiBand, true)
                            configNetEntity?.wifi4GPriority =
                                ConfigNetEntity.Wifi4GPriority.entries.firstOrNull { t -> t.value == devBleInfo.netModePriority } ?: ConfigNetEntity.Wifi4GPriority.UNKNOWN
                            // Set to true whenever the device reports any bleVersion, even an
                            // empty one.
                            configNetEntity?.canBackSetWifi = devBleInfo.bleVersion != null
                        }
                    }
                    // Routes by entry point. Only the config-net branch looks at the capability
                    // fields just set; the 4G-setting entry always goes to 4G detection, and every
                    // other entry always goes to Wi-Fi config.
                    configNetEntity?.let {
                        when(it.fromSettingPage) {
                            ConfigNetEntity.FromSettingEnter.FROM_CONFIG_NET -> {
                                // Goes to Wi-Fi config when the mode list is non-empty without
                                // "64", or when the device is not 4G/Wi-Fi dual mode. Example: a
                                // dual-mode device with an empty list takes the else branch. That
                                // branch finishes this activity; goToConfigWifi does not.
                                if (!(it.allSupportMode.isEmpty() || it.allSupportMode?.contains("64") == true)
                                    || !it.is4GWifiDev) {
                                    goToConfigWifi()
                                } else {
                                    // 4G-first devices open 4G detection through the mediator and
                                    // report FOUR_G. Other priorities, including UNKNOWN, let the
                                    // user choose the link type.
                                    if (it.wifi4GPriority == ConfigNetEntity.Wifi4GPriority.FOUR_G_FIRST) {
                                        mViewModel.onPageNext()
                                        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)?.wifi4GDevStart4GDetectActivity(it.mDeviceId, it, true)
                                        mViewModel.reportConnectMethod(that, DevLinkType.FOUR_G)
                                    }else {
                                        mViewModel.onPageNext()
                                        ChooseLinkTypeActivity.startActivity(that, it)
                                    }
                                    that.finish()
                                }
                            }
                            // This branch and the else branch start the next page but leave this
                            // activity open.
                            ConfigNetEntity.FromSettingEnter.FROM_4G_SETTING_ENTER -> {
                                GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)?.wifi4GDevStart4GDetectActivity(it.mDeviceId, it, true)
                                mViewModel.reportConnectMethod(that, DevLinkType.FOUR_G)
                            }
                            else -> {
                                ConfigWifiActivity.startActivity(that, it)
                                mViewModel.reportConnectMethod(that, DevLinkType.WIFI)
                            }
                        }
                    }
                    
                }
                // Handing the timeout to scanOrConnectFailedUI starts the rescan fallback rather
                // than ending the flow.
                bleManager.getBaseCmd(0) == receiveEntity.cmd && isTimeOut -> {
                    RaltaraLogUtils.i(TAG, "receive set randomKey timeOut:$receiveEntity")
                    mViewModel.onPageError(ConfigFailedStep.CONNECT_BLE_FAILED.step, "设置随机密钥超时")
                    scanOrConnectFailedUI()
                }
                // Storing the ID before sending the key lets later screens and error reports use
                // the reported device ID.
                11 == receiveEntity.cmd -> {
                    RaltaraLogUtils.i(TAG, "receive receive deviceId $receiveEntity")
                    receiveEntity.data?.let {
                        val deviceId = String(it)
                        RaltaraLogUtils.i(TAG, "receive deviceId:$deviceId")
                        configNetEntity?.mDeviceId = deviceId
                    }
                    mViewModel.sendTanKeyToDev(this@ConnectBleActivity)
                }
            }
        }
        bleManager.addReceiveDataListener(receiveListener)

        // Only resends of getBaseCmd(0) are handled. The counter lives in the ViewModel; if it
        // starts at 0, the first five resend notices each retry sendTanKeyToDev and the sixth
        // falls back to goToSecondConfigType.
        resendDataListener = {
            if (bleManager.getBaseCmd(0) == it) {
                if (mViewModel.sendTanKeyRetryCount < 5) {
                    mViewModel.sendTanKeyRetryCount++
                    mViewModel.sendTanKeyToDev(that)
                } else {
                    RaltaraLogUtils.i(TAG, "sendTanKeyToDev fail more then 5")
                    goToSecondConfigType()
                }
            }
        }
        bleManager.addResendDataListener(resendDataListener)
    }

    override fun initView() {
        // The layout supplies its own title view, so the base toolbar is turned off.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        val that = this
        // The left button does the same cleanup as onBackPressed: stop scanning, tell the scan
        // page through key_scan_qr_code_scan_ble, report the back action, then finish.
        mViewBinding.ctTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View) {
                BleConfigManager.stopScan(that)
                LiveEventBus.get<Boolean>("key_scan_qr_code_scan_ble").post(true)
                mViewModel.onPageBack()
                that.finish()
            }

            override fun onRightClick(v: View) {
                // do nothing
            }
        })
        // The retry button hides itself once it restarts scanning or connecting.
        mViewBinding.tvReConnect.setOnClickListener {
            scanOrConnect()
            mViewBinding.tvReConnect.visibility = View.GONE
        }

        // The image comes from the plugin for the entity's product module. An empty module string
        // is passed when none is set, and the drawable is the default. Nothing loads when the
        // plugin API or its image is null.
        val compoPlugin = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        compoPlugin?.let {
            val productModule = configNetEntity?.configNetData?.productModule?:""
            val image = compoPlugin.getProImgWithConfigNet(productModule, ImageSource.Res(com.landalia.compo_impl_config_net.R.drawable.ic_config_net_dev_logo))
            image?.let {
                mViewBinding.ivDevLogo.load(it)
            }
        }
    }

    /**
     * Unchecked cast; the base class uses this class to create the ConnectBleVM.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ConnectBleVM::class.java as Class<T>
    }

    /**
     * super.onBackPressed closes the screen; the lines after it repeat the title-bar back cleanup.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        BleConfigManager.stopScan(this)
        LiveEventBus.get<Boolean>("key_scan_qr_code_scan_ble").post(true)
        mViewModel.onPageBack()
    }

    override fun onDestroy() {
        // Unregistered for the 4G-setting entry or when registered here, and before super.onDestroy().
        if (configNetEntity?.fromSettingPage == ConfigNetEntity.FromSettingEnter.FROM_4G_SETTING_ENTER || onLineCallbackRegistered) {
            DevOnlineStatusMgr.unregisterDevOnlineCallback()
        }
        super.onDestroy()
        // Unregisters the receiver created in registerBleReceiver.
        unregisterReceiver(bleStateReceiver)
        connectFailedDialog?.dismiss()
        requestFailedDialog?.dismiss()
        dismissPermissionDialog()
        val bleManager = BleConfigManager
        // These listeners are kept on BleConfigManager and must be removed so it stops calling
        // into a destroyed activity.
        bleManager.removeReceiveDataListener(receiveListener)
        bleManager.removeResendDataListener(resendDataListener)
        mViewModel.hideErrorIssueIfContains()
        mViewModel.submitReport(1)
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // Either extra may be absent. A missing entity makes scanOrConnect finish, and a missing
        // device makes it scan.
        configNetEntity = intent.getSerializableExtra(KEY_CONFIG_NET_ENTITY) as ConfigNetEntity?
        device = intent.getParcelableExtra(KEY_BLE_DEVICE)
        RaltaraLogUtils.i(TAG, "configNetEntity:$configNetEntity, bleDevice:$device")
    }

    override fun onResume() {
        super.onResume()
        // Reports a page enter on every resume, including returns from settings screens.
        mViewModel.onPageEnter()
        if (goToOpenLocation) {
            requestPermission()
            goToOpenLocation = false
        }
    }

    /**
     * On a device whose brand contains the checked substring, or below Android 12, system location
     * must be on; if it is off, a dialog offers settings (type 1) or falls back (any other type).
     * Otherwise requestBlePermissions reports one of four states, and each state advances the
     * flow.
     */
    private fun requestPermission() {
        val devBrand = DeviceUtils.getDeviceBrand().uppercase(Locale.ROOT)
        RaltaraLogUtils.i(TAG, "requestPermission, devBrand:$devBrand")
        // uppercase(Locale.ROOT) makes the brand match case-insensitive regardless of the device
        // locale.
        val isHuaWeiWithH = DeviceUtils.getDeviceBrand().uppercase(Locale.ROOT).contains("HUAWEI")
        val isOpenLocation = LocationUtils.isLocationEnabled(AppEnv.APP)
        if ((isHuaWeiWithH || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) && !isOpenLocation) {
            showPermissionDialog(com.landalia.compo_impl_config_net.R.drawable.ic_config_net_location_server, getString(R.string.open_location_server)) { type, _ ->
                dismissPermissionDialog()
                if (type == 1) {
                    LocationUtils.toLocationSourceSettings(this)
                    goToOpenLocation = true
                } else {
                    connectFailedNextStep()
                }
            }
        }else {
            requestBlePermissions(
                requestListener = { blePermissionState ->
                    when(blePermissionState) {
                        // Location granted. Before the Bluetooth-off dialog has ever been shown,
                        // the switch is checked at once; after that, a loading dialog covers a
                        // 3000 ms wait first. The coroutine is tied to the lifecycle, so it is
                        // cancelled when the activity is destroyed.
                        BlePermissionState.BLE_PERMISSION_SUCCESS_LOCATION -> {
                            dismissPermissionDialog()
                            commonDialog?.dismiss()
                            RaltaraLogUtils.i(TAG, "requestPermission BLE_PERMISSION_SUCCESS_LOCATION")
                            lifecycleScope.launch {
                                if (isFirstOpenBleDialog) {
                                //do nothing
                                } else {
                                showLoadDialog()
                                delay(3000)
                                dismissLoadDialog()
                                }
                                if (!BleConfigManager.bleEnable()) {
                                    checkBlePermissionDialog(*blePermission())
                                } else {
                                    checkBleEnable()
                                }
                            }
                        }
                        // Bluetooth permission granted. With Bluetooth on, this calls
                        // scanOrConnect directly; with it off, it shows the switch dialog.
                        BlePermissionState.BLE_PERMISSION_SUCCESS_BLE -> {
                            dismissPermissionDialog()
                            commonDialog?.dismiss()
                            RaltaraLogUtils.i(TAG, "showBlePermissionDialog BLE_PERMISSION_SUCCESS_LOCATION")
                            if (!BleConfigManager.bleEnable()) {
                                checkBlePermissionDialog(*blePermission())
                            }else {
                                scanOrConnect()
                            }
                        }
                        // Both need-permission states pass isBle false, so the early return in
                        // showBlePermissionDialog is skipped and an accepted result re-enters
                        // requestPermission.
                        BlePermissionState.BLE_PERMISSION_NEED_BLE_PERMISSION -> {
                            showBlePermissionDialog(R.drawable.icon_nearby_devices_permission, this.getPermissionText(nearbyDevicePermission()[0]), false, *blePermission())
                        }
                        BlePermissionState.BLE_PERMISSION_NEED_LOCATION_PERMISSION -> {
                            RaltaraLogUtils.i(TAG, "showBlePermissionDialog BLE_PERMISSION_NEED_LOCATION_PERMISSION")
                            showBlePermissionDialog(R.drawable.icon_local_permission, this.getPermissionText(locationPermission()[0]), false, *locationPermission())
                        }
                    }
                }
            )
        }
    }

    /**
     * Asks the user to turn Bluetooth on. Left falls back to connectFailedNextStep. Right tries to
     * enable Bluetooth and also requests the permissions in part. part must hold at least one
     * permission, because part[0] is read.
     */
    internal fun checkBlePermissionDialog(vararg part: String) {
        commonDialog = CommonDialog.Builder(this)
            .isNoTitle(true)
            .msg(getString(R.string.AA2688))
            .rightBtn(getString(R.string.device_set)).leftBtn(getString(R.string.cancel_txt)).build()
        commonDialog?.setLeftBtnColor(resources.getColor(R.color.black_40))
        commonDialog?.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
            override fun onLeftBtnClick() {
                dismissPermissionDialog()
                connectFailedNextStep()
            }

            override fun onRightBtnClick() {
                // Read before the request is made, so it shows whether the system permission
                // dialog had already appeared before this attempt.
                var permissionDialogHasShown = this@ConnectBleActivity.checkIfPermissionDialogShown(part[0])
                checkBleEnable()
                this@ConnectBleActivity.requestPermissionResult({ _, type ->
                    when(type) {
                        PermissionUtils.PermissionResultType.ACCEPT -> {
                            // Dialogs close on acceptance only if Bluetooth is already on;
                            // otherwise they stay until the state broadcast re-runs
                            // requestPermission.
                            if (BleConfigManager.bleEnable()) {
                                commonDialog?.dismiss()
                                dismissPermissionDialog()
                            }
                        }
                        PermissionUtils.PermissionResultType.REFUSE_FOREVER -> {
                            configNetEntity?.let {
                                mViewModel.showErrorIssueIfContains(this@ConnectBleActivity, it.mDeviceId)
                            }
                            if (!permissionDialogHasShown) {
                                this@ConnectBleActivity.goToBleSetting()
                            }
                            // Example: the dialog was shown before, so a first forever-refusal
                            // skips settings and clears the flag; a later forever-refusal through
                            // this listener then opens Bluetooth settings.
                            permissionDialogHasShown = false
                        }
                        PermissionUtils.PermissionResultType.REFUSE_ONCE -> {
                            // do nothing
                        }
                    }
                }, *part)
            }
        })
        // The check stops a second show of a dialog already open. The first show ends the no-wait
        // path in requestPermission.
        if (commonDialog != null && commonDialog?.isShowing == false) {
            commonDialog?.show()
            isFirstOpenBleDialog = false
        }
    }

    /**
     * When Bluetooth is off, openBle is tried, and Bluetooth settings open only if it returns
     * false. When openBle succeeds, nothing else happens here; the state broadcast then calls
     * requestPermission, which reaches scanOrConnect.
     */
    internal fun checkBleEnable() {
        val bleManager = BleConfigManager
        if (!bleManager.bleEnable()) {
            if (!bleManager.openBle(this)) {
                RaltaraLogUtils.i(TAG, "bluetooth not open")
                this.goToBleSetting()
            }
        }else{
            scanOrConnect()
            dismissPermissionDialog()
        }
    }

    /**
     * Connection results do not return here; they arrive through connectStateLD and the receive
     * listener. Only the scan path passes a failure callback.
     */
    private fun scanOrConnect() {
        if (configNetEntity == null) {
            RaltaraLogUtils.e(TAG, "configNetEntity is null, error config, finish")
            finish()
            return
        }
        configNetEntity?.let {
            if (device == null) {
                mViewModel.scanAndConnectBle(this, it) {
                    scanOrConnectFailedUI()
                }
            }else {
                mViewModel.connectBle(it, this, device!!)
            }
        }
    }

    /**
     * After 1000 ms, this scans all nearby devices. If a result's deviceId equals mDeviceId and it
     * has a device, it connects to that device. If there are results but none match, it saves the
     * list, opens ScanBleActivity and finishes. If there are no results, it calls
     * connectFailedNextStep.
     */
    private fun scanOrConnectFailedUI() {
        val activity = this
        // The IO dispatcher only holds the delay. The scan is launched on Main because it touches
        // the ViewModel and activity.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000.milliseconds)
            launch(Dispatchers.Main) {
                mViewModel.scanAllGwDevice(this@ConnectBleActivity) { scanResults ->
                    configNetEntity?.let {
                        if (scanResults.isNotEmpty()) {
                            val foundDevice = scanResults.firstOrNull {
                                entity -> entity.deviceId == it.mDeviceId
                            }?.scanResult
                            if (foundDevice != null && foundDevice.device != null) {
                                activity.mViewModel.connectBle(it, activity, foundDevice.device)
                            } else {
                                mViewModel.onPageNext()
                                OtherBleDevKit.saveGwDeviceList(scanResults)
                                ScanBleActivity.startActivity(this@ConnectBleActivity, it, true)
                                finish()
                            }
                        } else{
                            connectFailedNextStep()
                        }
                    }
                }
            }
        }
    }

    
    /**
     * Shows a permission explanation dialog. Confirm (type 1) requests the permissions, first
     * opening app permission settings once isFirstOpenBle is false. Cancel (type 0) falls back.
     * With isBle true and Bluetooth on with scan permission granted, it skips the dialog and
     * connects. permission must be non-empty.
     */
    private fun showBlePermissionDialog(
        topImageRes: Int,
        msgHint: String,
        isBle: Boolean,
        vararg permission: String,
    ) {
        if (isBle && BleConfigManager.bleEnable() && haveBlePermission()) {
            scanOrConnect()
            dismissPermissionDialog()
            return
        }
        var permissionDialogHasShown = this.checkIfPermissionDialogShown(permission[0])
        val that = this
        showPermissionDialog(topImageRes, msgHint) { type, _ ->
            when(type) {
                1 -> {
                    if (!isFirstOpenBle) {
                        that.goToPermissionSetting()
                    }
                    requestPermissionResult({ _, permissionResultType ->
                        when(permissionResultType) {
                            PermissionUtils.PermissionResultType.ACCEPT -> {
                                // Same as isBle && (isFirstOpenBle || Bluetooth on); only the
                                // Bluetooth flavour goes on to checkBleEnable.
                                if ((isBle && isFirstOpenBle) || (isBle && BleConfigManager.bleEnable())) {
                                    RaltaraLogUtils.i(TAG, "showBlePermissionDialog checkBleEnable")
                                    checkBleEnable()
                                    isFirstOpenBle = false
                                }
                                // An accepted non-Bluetooth permission starts requestPermission
                                // again, so the next missing permission or the switch check comes
                                // up.
                                if (!isBle) {
                                    dismissPermissionDialog()
                                    RaltaraLogUtils.i(TAG, "showBlePermissionDialog request other permission")
                                    requestPermission()
                                }
                            }
                            PermissionUtils.PermissionResultType.REFUSE_FOREVER -> {
                                configNetEntity?.let {
                                    mViewModel.showErrorIssueIfContains(that, it.mDeviceId)
                                }
                                // The forever-refusal handling is the same as in
                                // checkBlePermissionDialog, except the settings page depends on
                                // isBle.
                                if (!permissionDialogHasShown) {
                                    if (isBle) {
                                        that.goToBleSetting()
                                    }else {
                                        that.goToPermissionSetting()
                                    }
                                }
                                permissionDialogHasShown = false
                            }
                            PermissionUtils.PermissionResultType.REFUSE_ONCE -> {
                                // do nothing
                            }
                        }
                    }, *permission)
                }
                0 -> {
                    dismissPermissionDialog()
                    connectFailedNextStep()
                }
            }
        }
    }

    /**
     * Chooses the fallback after a failure. For a dual-mode device not entered from config-net,
     * configType 5 goes to the second config type and any other value goes to the wait-online
     * page. For a dual-mode device entered from config-net, the user chooses the link type. A
     * single-mode device goes to the second config type. A null entity just finishes.
     */
    internal fun connectFailedNextStep() {
        if (configNetEntity != null) {
            configNetEntity?.run {
                //4G/Wi-Fi双模设备
                if (is4GWifiDev) {
                    if (fromSettingPage != ConfigNetEntity.FromSettingEnter.FROM_CONFIG_NET) {
                        if (configType == 5) {
                            RaltaraLogUtils.i(TAG, "go to second add type")
                            goToSecondConfigType()
                        } else {
                            mViewModel.onPageNext()
                            WaitDeviceOnlineActivity.startActivity(this@ConnectBleActivity, this)
                            finish()
                        }
                    } else{
                        mViewModel.onPageNext()
                        ChooseLinkTypeActivity.startActivity(this@ConnectBleActivity, this, false)
                        finish()
                    }
                } else{
                    goToSecondConfigType()
                }
            }
        } else{
            finish()
        }
    }

    /**
     * Stops scanning and tells the scan page, like the back paths, but leaves this activity open
     * under the Wi-Fi config page.
     */
    private fun goToConfigWifi() {
        configNetEntity?.let {
            BleConfigManager.stopScan(this)
            LiveEventBus.get<Boolean>("key_scan_qr_code_scan_ble").post(true)
            mViewModel.onPageNext()
            ConfigWifiActivity.startActivity(this@ConnectBleActivity, it)
        }
    }

    /**
     * The three-argument call inside resolves by arity to the imported top-level
     * goToSecondConfigType, not to this method. When getSecAddMode gives no alternative mode, the
     * failure dialog is shown instead.
     */
    private fun goToSecondConfigType() {
        configNetEntity?.let {
            val configType = getSecAddMode(it)
            if (configType != null) {
                mViewModel.onPageNext()
                goToSecondConfigType(this, configType, it)
            } else{
                showConnectFailedDialog()
            }
        }
    }

    /**
     * Logs are uploaded and the error is reported on every call, even when the dialog is already
     * showing. The second button posts key_start_bind, which finishes this activity through the
     * initData observer, then opens a QR scan page: the plugin's page when inPrinodexApp is false,
     * otherwise the local one.
     */
    private fun showConnectFailedDialog() {
        configNetEntity?.let {
            ConfigFailedKits.autoUploadLogAndReportSA(this, it, ConfigFailedStep.CONNECT_BLE_FAILED.step, "", "")
            mViewModel.onPageError(ConfigFailedStep.CONNECT_BLE_FAILED.step, "蓝牙连接失败")
        }
        if (connectFailedDialog == null) {
            connectFailedDialog = DoubleChooseDialog(this)
            connectFailedDialog?.run {
                setTitleTv(getString(R.string.AA2132))
                setContentTv(getString(R.string.AA2677))
                setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
                    override fun onFirstClick() {
                        connectFailedDialog?.dismiss()
                    }

                    override fun onSecondClick() {
                        connectFailedDialog?.dismiss()
                        LiveEventBus.get<String>("key_start_bind").post("")
                        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                        val webviewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                        val netEntity = configNetEntity
                        // When inPrinodexApp(pluginApi) is false, the plugin opens its own scan page
                        // and the local scan activity is skipped.
                        if (!inPrinodexApp(pluginApi)) {
                            pluginApi?.openGwiotScanQRCodePage()
                            return
                        }
                        ScanQRCodeActivity.startScanActivity(AppEnv.APP)
                    }

                })
            }
        }
        // The button setup is applied again on every call. The dialog shows only when it is not
        // already showing and the activity is not finishing.
        connectFailedDialog?.setSecondTv(getString(R.string.AA2109))
        connectFailedDialog?.setFirstBtnGone()
        connectFailedDialog?.takeIf {
            !it.isShowing && !isFinishing
        }?.show()
    }

    /**
     * Registered in initData only for 4G-first entities. Status 1 takes the reported device ID and
     * moves to the wait page. Other statuses and errors are only logged.
     */
    private val onLineCallback = object : IIoTCallback<NetConfigResult> {
        override fun onSuccess(result: NetConfigResult) {
            RaltaraLogUtils.i(TAG, "ConnectBleActivity receive device online callback:$result")
            if (1 == result.status) {
                configNetEntity?.let {
                    it.mDeviceId = result.devId
                    mViewModel.onPageNext()
                    // The wait page takes over the shared callback, so onDestroy must not clear it.
                    onLineCallbackRegistered = false
                    WaitDeviceOnlineActivity.startActivity(this@ConnectBleActivity, it)
                    finish()
                }
            }
        }

        override fun onStart() {
            RaltaraLogUtils.i(TAG, "onLineCallback onStart")
        }
        override fun onError(errorInfo: ErrorInfo?) {
            RaltaraLogUtils.e(TAG, "ConnectBleActivity device online callback error:$errorInfo")
        }
    }

    /**
     * Maps ViewModel connect codes. 5, 8, 10 and -2 report a failure and start the rescan
     * fallback. 6 and 7 show the error issue and re-run the permission check. -3 shows the
     * key-failure dialog. Any other code is ignored.
     */
    override fun initLiveData(viewModel: ConnectBleVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        mViewModel.connectStateLD.observe(this, { code ->
            when(code) {
                5, 8, 10, -2 -> {
                    mViewModel.onPageError(ConfigFailedStep.CONNECT_BLE_FAILED.step, "蓝牙连接失败" + "，状态码：$code")
                    scanOrConnectFailedUI()
                }
                6 -> {
                    configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(this, it.mDeviceId)
                    }
                    requestPermission()
                }
                7 -> {
                    configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(this, it.mDeviceId)
                    }
                    requestPermission()
                }
                -3 -> {
                    showGetTanKeyFailedDialog()
                    configNetEntity?.let {
                        mViewModel.showErrorIssueIfContains(this, it.mDeviceId)
                    }
                }
            }
        })
    }

    /**
     * BLUETOOTH_SCAN exists as a runtime permission only from Android 12 (API 31, above R), so
     * earlier versions count as granted.
     */
    private fun haveBlePermission(): Boolean {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    /**
     * Reports QUERY_BLE_RANDOM_KEY_FAILED on every call. The dialog is built once, its only button
     * closes it, and it shows only when it is not already showing.
     */
    private fun showGetTanKeyFailedDialog() {
        configNetEntity?.let {
            ConfigFailedKits.autoUploadLogAndReportSA(this, it, ConfigFailedStep.QUERY_BLE_RANDOM_KEY_FAILED.step, "", "")
            mViewModel.onPageError(ConfigFailedStep.QUERY_BLE_RANDOM_KEY_FAILED.step, "获取蓝牙密钥失败")
        }
        if (requestFailedDialog == null) {
            requestFailedDialog = ConfirmWithTitleDialog.Builder(this)
                .msg(getString(R.string.other_was_checking))
                .noTitle(true)
                .build()
            requestFailedDialog?.addConfirmListener(object : ConfirmWithTitleDialog.OnConfirmListener {
                override fun onConfirm() {
                    requestFailedDialog?.dismiss()
                }
            })
        }
        if (requestFailedDialog != null && !requestFailedDialog!!.isShowing) {
            requestFailedDialog?.show()
        }
    }

    companion object {
        private const val TAG = "ConnectBleActivity"
        /**
         * These keys are shared by startActivity and onParseParams and must match between them.
         */
        private const val KEY_BLE_DEVICE = "bleDevice"
        private const val KEY_CONFIG_NET_ENTITY = "configNetEntity"

        @JvmStatic
        fun startActivity(context: Context, device: BluetoothDevice?, configNetEntity: ConfigNetEntity) {
            val intent = Intent(context, ConnectBleActivity::class.java)
            // An Application context has no task, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // A null device is allowed; the screen then scans for the device by ID instead of
            // connecting directly.
            intent.putExtra(KEY_BLE_DEVICE, device)
            intent.putExtra(KEY_CONFIG_NET_ENTITY, configNetEntity)
            context.startActivity(intent)
        }
    }
}
