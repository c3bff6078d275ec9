/*
 * Routes device network-config requests to the matching screen or helper: most methods fill a
 * ConfigNetEntity from their inputs and start one activity on AppEnv.APP or a given context, while
 * others pass straight through to singletons such as UpdatePwdOpKits, VisitorDeviceShareMgr,
 * ConfigNetKVUtils or PhotoPermissionKit. Other components (IDevListApi, IDevModelInfoApi,
 * IPluginApi, IGuestShareDevApi) are looked up through GwCompoMediator at call time, and a missing
 * one either ends the flow silently or leaves fields null. go2ReadyActivity and pluginConfigNext
 * set ConfigNetProcessStateKit.isConfigNet to true, and isConfigNetToDev reads that flag back. The
 * name-change listener list is the only state this class holds. Several ready-screen entry points
 * pick WebReadyActivity or DeviceReadyActivity with the same IPluginApi host check.
 */
package com.landalia.compo_impl_confignet.api_impl

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_share_dev.guest.IGuestShareDevApi
import com.landalia.api_webview.entity.ConfigNetData
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LocalUtils
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.compo_config_net.api.entity.IConfigEntityData
import com.landalia.compo_config_net.api.listener.IUpdatePwdListener
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_confignet.device_share.VisitorDeviceShareMgr
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.DevConnectInfo
import com.landalia.compo_impl_confignet.entity.QRcodeScanNetworkMode
import com.landalia.compo_impl_confignet.kits.PasswordErrorKits
import com.landalia.compo_impl_confignet.kits.is4GWifiDev
import com.landalia.compo_impl_confignet.kits.UpdatePwdOpKits
import com.landalia.compo_impl_confignet.mmkv.ConfigNetKVUtils
import com.landalia.compo_impl_confignet.sa.ConfigNetSaMgr
import com.landalia.compo_impl_confignet.ui.change_config_result.ChangeConfigResultActivity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.confirm_4g.Confirm4GRechargeActivity
import com.landalia.compo_impl_confignet.ui.connectble.ConnectBleActivity
import com.landalia.compo_impl_confignet.ui.device_share.receive_url_share_info.ReceiveUrlDevShareInfoActivity
import com.landalia.compo_impl_confignet.ui.deviceready.DeviceReadyActivity
import com.landalia.compo_impl_confignet.ui.modifyname.ModifyDeviceNameActivity
import com.landalia.compo_impl_confignet.ui.old_add.AddContactNextActivity
import com.landalia.compo_impl_confignet.ui.qrcodeconfig.QRCodeConfigActivity
import com.landalia.compo_impl_confignet.ui.scan.ScanQRCodeActivity
import com.landalia.compo_impl_confignet.ui.scanble.ScanBleActivity
import com.landalia.compo_impl_confignet.ui.waitonline.WaitDeviceOnlineActivity
import com.landalia.compo_impl_confignet.ui.web_ready.WebReadyActivity
import com.landalia.compo_impl_confignet.ui.wirednet.ConfirmConnectLineActivity
import com.landalia.compo_impl_confignet.utils.BleDialogKit
import com.landalia.compo_impl_confignet.utils.ConfigFailedKits
import com.landalia.compo_impl_confignet.utils.ConfigNetProcessStateKit
import com.landalia.compo_impl_confignet.utils.PhotoPermissionKit
import com.landalia.contact.DevLinkType
import com.landalia.g_saas.p2p_entity.GDevShareData
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import com.prinodex.component_modules.api_plugin.IPluginApi

class ConfigDeviceApiImpl : ConfigDeviceApi {
    /**
     * Holds registered name-change listeners; addDevNameChangeListener keeps it free of
     * duplicates, and getOnDevNameChangeListener hands out this same list, not a copy, so callers
     * that add or remove through it change what this class holds. It is a plain list with no
     * synchronization.
     */
    private val onDevNameChangeCallbackList = mutableListOf<ConfigDeviceApi.OnDevNameChangeListener>()

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun openBleDialogConfigNet(bleEntity: ScanBleEntity) {
        val deviceId = bleEntity.deviceId
        val area = LocalUtils.getCountry()
        // The lookup result arrives in a callback and may be null. Then the version stays null,
        // networkCode and link type fall back to 0 and the bind flag to false, so no support modes
        // get added below.
        BleDialogKit.getBestAddType(deviceId, "4G", area) { scanInfoData: DevConnectInfo? ->
            val devVersion = scanInfoData?.devVersion
            val networkCode = scanInfoData?.qrNetworkCode ?: 0
            val serverQRAddWay = scanInfoData?.linkType ?: 0
            val isBind = scanInfoData?.devBindFlag ?: false
            val bluetoothDevice = bleEntity.scanResult?.device
            // Devices flagged as WiFi/4G skip go2ReadyActivity and open the BLE connect screen
            // directly. That branch does not set ConfigNetProcessStateKit.isConfigNet.
            if (bleEntity.wifi4GDev) {
                val entity = BleDialogKit.initConfigNetEntity(
                    bleEntity.deviceId,
                    6,
                    103,
                    devVersion = devVersion,
                    serverAddWay = serverQRAddWay,
                    isBind = isBind,
                    devConnectInfo = scanInfoData
                )
                entity?.is4GWifiDev = true
                entity?.devBleMac = bluetoothDevice?.address ?: ""
                // each set bit index stands for the network mode 1 shl index
                for (bitIndex in BitUtils.getAllOneBitIndices(networkCode)) {
                    entity?.allSupportMode?.add((1 shl bitIndex).toString())
                }
                // If initConfigNetEntity returns null, neither the analytics call nor the activity
                // start happens, and nothing is logged.
                if (null != entity) {
                    ConfigNetSaMgr.scanConfigNext(
                        103,
                        BleDialogKit.getSaAddMode(null, 6),
                        ConfigNetSaMgr.getDevType(entity),
                        entity.devBleMac
                    )
                    ConnectBleActivity.startActivity(AppEnv.APP, bluetoothDevice, entity)
                }
            } else {
                // Plain BLE devices always pass addType 6 here, so go2ReadyActivity takes its
                // early BLE connect branch.
                go2ReadyActivity(
                    bleEntity.deviceId,
                    6,
                    103,
                    bluetoothDevice,
                    devVersion = devVersion,
                    networkCode = networkCode,
                    serverAddWay = serverQRAddWay,
                    isBind = isBind
                )
            }
        }
    }

    /**
     * Builds the config entity, records the analytics step, fills support modes from networkCode,
     * marks config-in-progress, and then opens one screen. When initConfigNetEntity returns null,
     * none of this happens.
     */
    private fun go2ReadyActivity(
        deviceId: String,
        addType: Int? = null,
        addPath: Int,
        device: BluetoothDevice? = null,
        deviceType: Int? = null,
        isNeedRecharge: Boolean = false,
        isSimRemind: Boolean = false,
        devVersion: String? = "",
        networkCode: Int? = null,
        serverAddWay: Int = 0,
        isBind: Boolean = false
    ) {
        val entity = BleDialogKit.initConfigNetEntity(
            deviceId,
            addType,
            addPath,
            deviceType,
            isNeedRecharge,
            isSimRemind,
            devVersion,
            serverAddWay,
            isBind
        )
        if (entity != null) {
            // The MAC is set before scanConfigNext because that call reads entity.devBleMac;
            // without a Bluetooth device it stays an empty string.
            entity.devBleMac = (device?.address ?: "")
            ConfigNetSaMgr.scanConfigNext(
                addPath,
                BleDialogKit.getSaAddMode(deviceType, addType),
                ConfigNetSaMgr.getDevType(entity), entity.devBleMac
            )
            // A null networkCode leaves allSupportMode as initConfigNetEntity built it, while 0
            // adds nothing.
            if (networkCode != null) {
                // each set bit index stands for the network mode 1 shl index
                for (bitIndex in BitUtils.getAllOneBitIndices(networkCode)) {
                    entity.allSupportMode?.add((1 shl bitIndex).toString())
                }
            }
            // This is set before either activity starts, so isConfigNetToDev reports true as soon
            // as the next screen opens.
            ConfigNetProcessStateKit.isConfigNet = true
            // addType 6 returns here, before the plugin host check, so it never reaches the web or
            // native ready screen.
            if (addType != null && addType == 6) {
                ConnectBleActivity.startActivity(AppEnv.APP, device, entity)
                return
            }

            // When IPluginApi is missing, the flow falls through to DeviceReadyActivity. Only a
            // present, non-Prinodex host gets the web ready page.
            val pluginApi =
                GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            if (pluginApi != null && !pluginApi.isPrinodexApp) {
                WebReadyActivity.startActivity(AppEnv.APP, entity)
                return
            }
            DeviceReadyActivity.startActivity(AppEnv.APP, entity)
        }
    }

    /**
     * Looks up the device in the device list so the current contact name can prefill the rename
     * screen. A missing IDevListApi and an unknown id both end at the null check below.
     */
    override fun modifyDeviceName(context: Activity, deviceId: String) {
        //拿到设备
        val devListApi =
            GwCompoMediator.getInstance()
                .getCompoApi(IDevListApi::class.java)
        val deviceInfo = devListApi?.obtainDevInfoWithDevId(deviceId)
        if (deviceInfo == null) {
            RaltaraLogUtils.e(TAG, "modifyDeviceName deviceInfo is null")
            return
        }
        val entity =
            ConfigNetEntity(4)
        entity.mDeviceId = deviceId
        entity.sharedDeviceName = deviceInfo.contactName
        // configType 8 is set only on this rename path. The share-rename methods below leave
        // configType as the constructor sets it.
        entity.configType = 8
        ModifyDeviceNameActivity.startActivity(context, entity, deviceInfo.useTo)
    }

    override fun isConfigNetToDev(): Boolean {
        return ConfigNetProcessStateKit.isConfigNet
    }

    override fun addDevNameChangeListener(listener: ConfigDeviceApi.OnDevNameChangeListener) {
        // Duplicate registration is ignored, so a listener is called at most once per change no
        // matter how often it is added.
        if (!onDevNameChangeCallbackList.contains(listener)) {
            onDevNameChangeCallbackList.add(listener)
        }
    }

    override fun startScanQRCode(context: Context) {
        ScanQRCodeActivity.startScanActivity(context)
    }

    /**
     * Turns plugin-supplied config data into an entity and opens the first screen of the matching
     * flow. Devices that support both 4G and WiFi are handled before the configType switch.
     */
    override fun pluginConfigNext(configNetData: ConfigNetData) {
        RaltaraLogUtils.i(
            TAG,
            "pluginConfigNext: $configNetData"
        )

        val mode = QRcodeScanNetworkMode()
        // QRcodeScanNetworkMode parses supportLinkTypes into both the primary networkMode, which
        // drives getConfigType, and the full supportNetMode set, which is stored on the entity.
        mode.initAllSupportMode(configNetData.supportLinkTypes)
        val configType = getConfigType(mode.networkMode)
        val entity = ConfigNetEntity().apply {
            this.configType = configType
            allSupportMode = mode.supportNetMode
            // Both password slots start as empty strings.
            masterPwd = arrayOf("", "")
            visitorPwd = arrayOf("", "")
            this.configNetData = configNetData
            mDeviceId = configNetData.deviceId
            mDevSN = configNetData.sn
            // A null addPath defaults to 101, which later sends BLE config (type 5) to
            // ConnectBleActivity rather than ScanBleActivity.
            addPath = configNetData.addPath ?: 101
        }
        val is4GWifiDev = mode.supportNetMode.is4GWifiDev()
        val isFirst4G = mode.isFirstConfig4G
        RaltaraLogUtils.i(TAG, "is4GWifiDev:$is4GWifiDev, isFirst4G:$isFirst4G")
        entity.is4GWifiDev = is4GWifiDev
        var wifiSupport = 0
        // The comparison with true counts any result other than true as unsupported. With both
        // bands supported, the bits for CHANNEL_2_4G and CHANNEL_5G are both set in
        // devSupportWifiChannel.
        if(mode.support24Wifi() == true) {
            wifiSupport = BitUtils.changeBitValue(wifiSupport, ConfigNetEntity.WifiChannelBit.CHANNEL_2_4G.value, true)
        }
        if(mode.support5Wifi() == true) {
            wifiSupport = BitUtils.changeBitValue(wifiSupport, ConfigNetEntity.WifiChannelBit.CHANNEL_5G.value, true)
        }
        entity.devSupportWifiChannel = wifiSupport
        // Set before the branch below, so every route from here is reported as config-in-progress.
        ConfigNetProcessStateKit.isConfigNet = true

        if (is4GWifiDev) {
            // The first 4G config goes to QR code config when the plugin gave no device id
            // (TextUtils.isEmpty also treats null as empty), and otherwise waits for the device to
            // come online. Later configs go to BLE connect with no Bluetooth device.
            if (isFirst4G) {
                entity.is4GDevice = true
                if (TextUtils.isEmpty(configNetData.deviceId)) {
                    QRCodeConfigActivity.startActivity(AppEnv.APP, entity, true)
                } else {
                    WaitDeviceOnlineActivity.startActivity(AppEnv.APP, entity)
                }
            } else {
                ConnectBleActivity.startActivity(AppEnv.APP, null, entity)
            }
            return
        }
        RaltaraLogUtils.i(TAG, "pluginConfigNext: configType $configType")
        // getConfigType only returns 0, 1, 2, 3 or 5, so every value reaching here matches one
        // branch.
        when (configType) {
            2 -> {
                ConfirmConnectLineActivity.startActivity(AppEnv.APP, entity)
            }

            0,
            1 -> {
                //走配网流程
                ConfigWifiActivity.startActivity(AppEnv.APP, entity)
            }

            // Same 4G handling as the first-config branch above, reached when the primary mode
            // maps to 4G but the device is not WiFi/4G.
            3 -> {
                entity.is4GDevice = true
                if (TextUtils.isEmpty(configNetData.deviceId)) {
                    QRCodeConfigActivity.startActivity(AppEnv.APP, entity, true)
                } else {
                    WaitDeviceOnlineActivity.startActivity(AppEnv.APP, entity)
                }
            }

            5 -> {
                // With addPath 101, the default, or 102, the BLE connect screen opens with no
                // device; any other path first scans for BLE devices.
                if (101 == entity.addPath || 102 == entity.addPath) {
                    ConnectBleActivity.startActivity(AppEnv.APP, null, entity)
                } else {
                    ScanBleActivity.startActivity(AppEnv.APP, entity)
                }
            }
        }
    }

    // maps the QR code network mode to the config type handled in pluginConfigNext
    private fun getConfigType(networkMode: Int): Int {
        // Example: networkMode 1 or 2 gives 0 and 4 gives 1, both taking the WiFi branch; an
        // unlisted value such as 8 also falls back to 0.
        return when (networkMode) {
            1,
            2 -> 0
            4 -> 1
            //4G
            64 -> 3
            //BLE
            16 -> 5
            //wired
            32768 -> 2
            else -> {
                0
            }
        }
    }

    override fun isUpdatingPwd(): Boolean {
        return UpdatePwdOpKits.sInstance.isPwdUpdating()
    }

    /**
     * Sets up the shared UpdatePwdOpKits singleton with this activity and device, starts the
     * update, then returns whatever callback the kit holds, which may be null. A second call
     * re-initializes the same instance.
     */
    override fun goToUpdatePwd(
        activity: Activity,
        deviceId: String,
        loadingView: IUpdatePwdListener.ILoadingView,
        listener: IUpdatePwdListener.OnUpdatePwdDialogListener
    ): IUpdatePwdListener.OnResultFromH5WebCallback? {
        UpdatePwdOpKits.sInstance.apply {
            initUpdatePwd(activity, deviceId, loadingView, listener)
            goUpdatePwd()
        }
        return UpdatePwdOpKits.sInstance.getCallBack()
    }

    /**
     * registerPwdBroadcast and destroyUpdatePwd act on the same singleton used by goToUpdatePwd.
     */
    override fun registerPwdBroadcast() {
        UpdatePwdOpKits.sInstance.registerPwdBroadcast()
    }

    override fun destroyUpdatePwd() {
        UpdatePwdOpKits.sInstance.destroyPwdKit()
    }

    override fun shareGDeviceModifyName(context: Context, gDevShareData: GDevShareData) {
        val entity = ConfigNetEntity(4)
        // A null srcID leaves mDeviceId null rather than an empty string.
        entity.mDeviceId = gDevShareData.srcID?.toString()
        entity.gDevShareData = gDevShareData
        entity.sharedDeviceName = gDevShareData.extension.deviceNickName
        ModifyDeviceNameActivity.startActivity(context, entity)
    }

    /**
     * Same rename screen as shareGDeviceModifyName, but the name comes from the caller's remark
     * and no share data is attached.
     */
    override fun shareTDevice(context: Context, deviceId: String, remarkName: String) {
        val entity = ConfigNetEntity(4)
        entity.mDeviceId = deviceId
        entity.sharedDeviceName = remarkName
        ModifyDeviceNameActivity.startActivity(context, entity)
    }

    /**
     * Returns the live backing list, so changes made by the caller act directly on the registered
     * listeners.
     */
    override fun getOnDevNameChangeListener(): MutableList<ConfigDeviceApi.OnDevNameChangeListener> {
        return onDevNameChangeCallbackList
    }

    override fun queryAlbumPermission(
        context: Context,
        callback: ConfigDeviceApi.PermissionCallback
    ) {
        PhotoPermissionKit.checkAndRequestPermission(context, callback)
    }

    override fun hasAlbumPermission(): Boolean {
        return ConfigNetKVUtils.instance.getHasPermissionPhoto()
    }

    override fun setConfigFailedUploadLog(upload: Boolean, maxUploadTimes: Int) {
        ConfigFailedKits.configUploadLog(upload, maxUploadTimes)
    }

    override fun saveAutoConnectDev(auto: Boolean) {
        ConfigNetKVUtils.instance.saveAutoConnectDev(auto)
    }

    override fun removeDevNameChangeListener(listener: ConfigDeviceApi.OnDevNameChangeListener) {
        // Removing a listener that was never added does nothing.
        onDevNameChangeCallbackList.remove(listener)
    }

    /**
     * Nothing opens, and nothing is logged, if IGuestShareDevApi is missing or analyzeUrl returns
     * null for the scanned string.
     */
    override fun receiveShareGDevice(context: Context, qrCodeStr: String) {
        val deviceApi = GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi::class.java)
        deviceApi?.run {
            val urlShareInfo = analyzeUrl(qrCodeStr)
            urlShareInfo?.apply {
                val entity = ConfigNetEntity(4)
                // Inside apply, this is the parsed share info, passed along with a fresh entity.
                ReceiveUrlDevShareInfoActivity.startReceiveShareActivity(
                    context,
                    this,
                    entity
                )
            }
        }
    }

    override fun showDevShareInviteInfoDialog(context: Context, gDevShareData: GDevShareData) {
        VisitorDeviceShareMgr.showDevShareInviteInfoDialog(context, gDevShareData)
    }

    override fun startInputICCIDActivity() {
        Confirm4GRechargeActivity.startConfirm4GRechargeActivity(AppEnv.APP)
    }

    /**
     * Unlike most entry points, this one starts the activity with the caller's context instead of
     * AppEnv.APP.
     */
    override fun startWaitDeviceOnLineActivity(
        context: Context,
        deviceId: String,
        haveInitPwd: Boolean,
        deviceIp: Int
    ) {
        val entity = ConfigNetEntity(0)
        entity.mDeviceId = deviceId
        entity.haveInitPwd = haveInitPwd
        entity.deviceIp = deviceIp
        WaitDeviceOnlineActivity.startActivity(context, entity)
    }

    override fun startPermissionChangedInfoActivity(
        context: Context,
        deviceId: String,
        operateTime: Long,
        changedPermission: Long
    ) {
        VisitorDeviceShareMgr.startPermissionChangedInfoActivity(
            context,
            deviceId,
            operateTime,
            changedPermission
        )
    }

    /**
     * Only the device id and config type are copied from the data; every other entity field keeps
     * its default.
     */
    override fun startDeviceReadyActivity(data: IConfigEntityData) {
        val entity = ConfigNetEntity()
        entity.mDeviceId = data.deviceId()
        entity.configType = data.configType()
        val app = AppEnv.APP
        val pluginApi =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Non-Prinodex plugin hosts get the web ready page; otherwise, or when the API is missing,
        // the native ready screen opens.
        if (pluginApi != null && !pluginApi.isPrinodexApp) {
            WebReadyActivity.startActivity(app, entity)
            return
        }
        DeviceReadyActivity.startActivity(app, entity)
    }

    override fun showPwdErrorDialog(context: Context, deviceId: String) {
        val devListApi =
            GwCompoMediator.getInstance()
                .getCompoApi(IDevListApi::class.java)
        val deviceInfo = devListApi?.obtainDevInfoWithDevId(deviceId)
        PasswordErrorKits.getInstance().showPwdErrorDialog(context, deviceInfo)
    }

    override fun confirmShare(
        activity: FragmentActivity,
        deviceId: String?,
        inviteCode: String?,
        showLoadingDialog: Boolean
    ) {
        VisitorDeviceShareMgr.confirmShare(activity, deviceId, inviteCode, showLoadingDialog)
    }

    override fun processDevShareInviteInfo(
        context: Context,
        inviteCode: String,
        masterName: String,
        deviceId: String,
        permission: Long,
        expireTime: Long,
        scanQRCode: Boolean
    ) {
        VisitorDeviceShareMgr.processDevShareInviteInfo(
            context,
            inviteCode,
            masterName,
            deviceId,
            permission,
            expireTime,
            scanQRCode
        )
    }

    override fun wifi4GDevStart4GDetectActivity(
        deviceId: String,
        configNetEntity: Any?,
        isBleConfig: Boolean
    ) {
        ChangeConfigResultActivity.startActivity(
            AppEnv.APP,
            deviceId,
            configNetEntity,
            isBleConfig
        )
    }

    override fun offlineChangeConfig4GWifiType(deviceId: String, configNetEntity: Any?, isBleConfig: Boolean) {
        // If IDevModelInfoApi is missing, version is null and the entity is sent on without a
        // device version.
        val devModelInfoApi =
            GwCompoMediator.getInstance()
                .getCompoApi(IDevModelInfoApi::class.java)
        val version = devModelInfoApi?.getDevVersion(deviceId)
        val entity = ConfigNetEntity(3)
        entity.apply {
            mDeviceId = deviceId
            is4GWifiDev = true
            masterPwd = arrayOf("", "")
            visitorPwd = arrayOf("", "")
            devVersion = version
            // The fixed set "32", "16", "4" is the same one wifi4GDevStartDevReadyActivity adds.
            allSupportMode.add("32")
            allSupportMode.add("16")
            allSupportMode.add("4")
            fromSettingPage = ConfigNetEntity.FromSettingEnter.FROM_4G_SETTING_ENTER
        }
        val pluginApi =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Same host check as startDeviceReadyActivity: web ready page only for a present,
        // non-Prinodex plugin host.
        if (pluginApi != null && !pluginApi.isPrinodexApp) {
            WebReadyActivity.startActivity(AppEnv.APP, entity)
            return
        }
        DeviceReadyActivity.startActivity(AppEnv.APP, entity)
    }

    /**
     * Builds a WiFi-only entity, with "4" as its sole mode, and opens WiFi config directly, with
     * no plugin host check.
     */
    override fun onlineChangeConfigWifiType(deviceId: String) {
        val devModelInfoApi =
            GwCompoMediator.getInstance()
                .getCompoApi(IDevModelInfoApi::class.java)
        val version = devModelInfoApi?.getDevVersion(deviceId)
        val entity =
            ConfigNetEntity(9)
        entity.apply {
            mDeviceId = deviceId
            is4GWifiDev = true
            masterPwd = arrayOf("", "")
            visitorPwd = arrayOf("", "")
            devVersion = version
            allSupportMode.add("4")
            fromSettingPage = ConfigNetEntity.FromSettingEnter.FROM_WIFI_SETTING_ENTER
        }
        ConfigWifiActivity.startConfigWifiActivity(AppEnv.APP, entity)
    }

    /**
     * Passes only the device id to ChangeConfigResultActivity.changeConfigType, with a fixed true
     * flag.
     */
    override fun onlineChangeConfigWifiType(deviceId: String, configNetEntity: Any?, isBleConfig: Boolean) {
        ChangeConfigResultActivity.changeConfigType(AppEnv.APP, deviceId, true)
    }

    /**
     * Chooses config type and entry page from the link type: WIFI gives type 5 and the WiFi
     * settings entry, and any other link type gives 3 and the 4G settings entry.
     */
    override fun wifi4GDevStartDevReadyActivity(
        deviceId: String,
        linkType: DevLinkType,
        devFuncCfg: Int
    ) {
        val isWifi = linkType == DevLinkType.WIFI
        val configType =
            if (isWifi) 5 else 3
        val devModelInfoApi =
            GwCompoMediator.getInstance()
                .getCompoApi(IDevModelInfoApi::class.java)
        val version = devModelInfoApi?.getDevVersion(deviceId)
        val fromPage =
            if (isWifi) ConfigNetEntity.FromSettingEnter.FROM_WIFI_SETTING_ENTER
            else
                ConfigNetEntity.FromSettingEnter.FROM_4G_SETTING_ENTER
        val entity = ConfigNetEntity(configType)
        entity.apply {
            mDeviceId = deviceId
            is4GWifiDev = true
            masterPwd = arrayOf("", "")
            visitorPwd = arrayOf("", "")
            devVersion = version

            // The charge type comes from bit 2 of devFuncCfg. A value of 1 means battery, and
            // anything else, including 0, means plugged.
            val batteryType: Int = BitUtils.getBitValue(devFuncCfg, 2)

            if (batteryType == 1) {
                deviceChargeType = ConfigNetEntity.DeviceChargeType.BATTERY
            } else {
                deviceChargeType = ConfigNetEntity.DeviceChargeType.PLUGGED
            }
            allSupportMode.add("32")
            allSupportMode.add("16")
            allSupportMode.add("4")
            fromSettingPage = fromPage
        }
        val pluginApi =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Same host check as the other ready-screen entry points: a present, non-Prinodex plugin
        // host gets the web page, and the native screen opens otherwise.
        if (pluginApi != null && !pluginApi.isPrinodexApp) {
            WebReadyActivity.startActivity(AppEnv.APP, entity)
            return
        }
        DeviceReadyActivity.startActivity(AppEnv.APP, entity)
    }

    /**
     * Opens the old add-contact flow only for a device already in the device list. An unknown id
     * or a missing IDevListApi does nothing.
     */
    override fun startAddOldDeviceActivity(
        context: Context,
        deviceId: String,
        ipFlag: String,
        ip: String,
        isCreatePassword: Boolean
    ) {
        val devListApi =
            GwCompoMediator.getInstance()
                .getCompoApi(IDevListApi::class.java)
        val deviceInfo = devListApi?.obtainDevInfoWithDevId(deviceId)
        deviceInfo?.run {
            AddContactNextActivity.startOldAddActivity(
                context,
                deviceInfo,
                ipFlag,
                ip,
                isCreatePassword
            )
        }
    }

    companion object {
        /**
         * Log tag used by the RaltaraLogUtils calls in this class.
         */
        private const val TAG = "ConfigDeviceApiImpl"
    }
}
