/*
 * Keeps one shared in-memory list of the devices reachable in AP mode and pushes it to a single
 * registered listener whenever the list changes. Devices enter the list through loadDev, which
 * reads the connected Wi-Fi SSID or asks ApUtils for a device, and through LAN search results.
 * When a search changes the list, each non-IoT device gets a defence-state query, and its callback
 * updates that cached object and notifies again. readDeviceInfo writes the phone's time zone to a
 * device only after a successful read, while setApNetMode only logs its result and leaves the list
 * alone.
 */
package com.landalia.impl_ap_mode.repository

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.entity.LocalNetDevInfo
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.network_utils.NetworkUtils
import com.landalia.base_utils.time.TimeZoneUtils
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.g_saas.entity.GDeviceSettingInfo
import com.landalia.g_saas.kits.GGetSettingInfoKits
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.lib_ap_config_net.kits.ApUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_saas.entity.LocalDevice
import com.landalia.lib_saas.utils.IoTDeviceUtils
import com.landalia.p2p.utils.rxjava.IGwResultListener
import com.landalia.t_saas.bean.ApSettingFloatData
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener
import com.landalia.t_saas.message.OnPenetrateListener

object ApDevListRepository  {
    private val TAG = "ApDevListRepository"
    /**
     * Every notification passes this same list instance rather than a copy, so the listener sees
     * later clear and add calls made here.
     */
    val mCacheDevList: MutableList<LocalDevice> = mutableListOf()
    private val devSettings = HashMap<String, List<GDeviceSettingInfo>>()
    var isUserAllowUseApMode = true
        set(isAllow) {
            field = isAllow
            RaltaraLogUtils.i(TAG, "set isUserAllowUseApMode:$isAllow")
        }
    const val CHECK_PWD_SUCCESS = 1

    /**
     * Because this is fixed to true, loadDev always falls back to ApUtils.queryTDeviceIp when the
     * connected SSID is empty or unknown.
     */
    private const val LOAD_DEF_FROM_CONNECT_WIFI = true

    /**
     * There is only one listener slot: assigning replaces the previous listener, and null silences
     * every notification.
     */
    var devListChangeListener: ApDevListChangeListener? = null
        set(listener) {
            field = listener
            RaltaraLogUtils.i(TAG, "set list change listener")
        }

    fun init() {
    }

    fun onApModeExit() {
    }

    fun onUpdateDevStatusInfo(devStatusInfo: String) {
    }


        /**
         * Fills toDev from a LAN search result. The type, subtype, flag, custom id, new id, left
         * length and LAN P2P address are copied only when devType is 1; otherwise those fields
         * keep whatever toDev already held.
         */
        private fun copyInfoFromLocalNetDev(fromDev: LocalNetDevInfo, toDev: LocalDevice) {
        if (1 == fromDev.devType) {
            toDev.type = fromDev.gDevType
            toDev.subType = fromDev.gDevSubType
            toDev.flag = fromDev.gDevFlag
            toDev.customId = fromDev.gCustomId
            toDev.contactNewId = fromDev.gDevNewId
            toDev.leftlength = fromDev.gLeftLength
            toDev.localP2PIP = fromDev.gLocalP2PIp
            toDev.localP2PPort = fromDev.gLocalP2PPort
        }
        toDev.contactId = fromDev.devId
        // An IP value of 0 means no address, so address becomes null instead of converting 0 into
        // an InetAddress.
        toDev.address = if (0 == fromDev.devLocalNetIp) null else NetAddressUtils.intToInetAddress(fromDev.devLocalNetIp)
        toDev.apModeState = 0

        // The name comes from the phone's current SSID and not from the search result, so every
        // device in one batch gets the same name.
        val wifiName: String = NetworkUtils.getConnectWifiName(AppEnv.APP)!!
        // When the SSID is empty or is Android's "<unknown ssid>" placeholder, the device id is
        // used as the name; otherwise any double quotes are stripped from the SSID.
        if (wifiName.isEmpty() || wifiName == "<unknown ssid>") {
            toDev.name = fromDev.devId
        } else {
            toDev.name = wifiName.replace("\"", "")
        }

    }

    /**
     * 将局域网发现的物联网设备加入缓存列表（按tencentId去重）并通知监听
     */
    private fun onReceiveIoTLocalNetDev(iotDevInfo: DeviceInfo) {
        iotDevInfo.apply {
            // Unlike copyInfoFromLocalNetDev, this uses the raw SSID as the name, with no quote
            // stripping and no fallback.
            val localDevice = LocalDevice().apply {
                contactId = iotDevInfo.deviceID.toString()
                tencentId = iotDevInfo.tencentID
                name = NetworkUtils.getConnectWifiName(AppEnv.APP)
                apModeState = 0
            }
            // Both branches add the device; a tencentId already in the cache returns early, so a
            // duplicate causes no notification.
            if (mCacheDevList.isNotEmpty()) {
                if (mCacheDevList.filter { it.tencentId == iotDevInfo.tencentID }.isNotEmpty()) {
                    return
                } else mCacheDevList.add(localDevice)
            } else {
                mCacheDevList.add(localDevice)
            }
            devListChangeListener?.onApDevListChange(
                mCacheDevList
            )
        }

    }

    /**
     * Reads a setting via GGetSettingInfoKits for the device's address as an int. Both callbacks
     * change the passed LocalDevice in place and then notify with the whole cache.
     */
    private fun queryDevDefenceState(localDev: LocalDevice) {
        val deviceId = localDev.contactId
        GGetSettingInfoKits.getDeviceSetting(
            deviceId,
            "0",
            0,
            8,
            NetAddressUtils.ipToIntValue(localDev.address),
            object : IGwResultListener<Long> {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "queryDevDefenceState onError"
                            + ", errorCode:" + errorCode
                            + ", errorMsg:" + errorMsg
                    )
                    // On error only a state of 2 is reset to 0, and any other value is kept. For
                    // example, 2 becomes 0, while 1 stays 1.
                    if (2 == localDev.defenceState) {
                        localDev.defenceState = 0
                    }
                    devListChangeListener?.onApDevListChange(
                        mCacheDevList
                    )
                }

                override fun onNext(receiveData: Long?): Boolean {
                    RaltaraLogUtils.e(TAG, "queryDevDefenceState onNext receiveData：" + receiveData)
                    // A null result is stored as 0.
                    localDev.defenceState = receiveData?.toInt() ?: 0
                    devListChangeListener?.onApDevListChange(
                        mCacheDevList
                    )
                    return true
                }

            }
        )
    }


    /**
     * Merges LAN search results into the cache. An empty cache takes every result. Otherwise a
     * result with a known contactId replaces the cached entry only when isSame reports a
     * difference. A result with an unknown id clears the cache first, so for example cache [A]
     * with results [B] ends up as [B].
     */
    fun onReceiveLocalNetSearchDevs(localNetDevs: List<LocalNetDevInfo>) {
        var isNotifyDataChange = false
        RaltaraLogUtils.i(
            TAG, "onReceiveLocalNetSearchDevs dev size:"
                    + localNetDevs.size + " mCacheDevList.size:" + mCacheDevList.size
        )
        if (mCacheDevList.isEmpty()) {
            isNotifyDataChange = true
            for (item in localNetDevs) {
                val cacheDev = LocalDevice()
                copyInfoFromLocalNetDev(item, cacheDev)
                mCacheDevList.add(cacheDev)
            }
        } else {
            for (item in localNetDevs) {
                val tempDev = mCacheDevList.find { it.contactId == item.devId }
                if (tempDev != null) {
                    // A fresh LocalDevice is built so isSame can compare the new data with the
                    // cached entry as a whole.
                    val tempLocalDev = LocalDevice()
                    copyInfoFromLocalNetDev(item, tempLocalDev)
                    if (!tempLocalDev.isSame(tempDev)) {
                        isNotifyDataChange = true
                        // The defence state comes from queryDevDefenceState and not from the
                        // search, so it is carried over to keep it from resetting.
                        tempLocalDev.defenceState = tempDev.defenceState
                        mCacheDevList.remove(tempDev)
                        mCacheDevList.add(tempLocalDev)
                    }
                }
                if (tempDev == null) {
                    isNotifyDataChange = true
                    mCacheDevList.clear()
                    val cacheDev = LocalDevice()
                    copyInfoFromLocalNetDev(item, cacheDev)
                    mCacheDevList.add(cacheDev)
                }
            }
        }
        // One notification is sent per batch, and then every cached device that is not an IoT
        // device gets its own defence query, each of which notifies again when it completes.
        if (isNotifyDataChange) {
            RaltaraLogUtils.d(
                TAG,
                "onReceiveLocalNetSearchDevs mCacheDevList.size:" + mCacheDevList.size
            )
            devListChangeListener?.onApDevListChange(
                mCacheDevList
            )
            for (device in mCacheDevList) {
                val deviceId = device.contactId
                if (!IoTDeviceUtils.isIoTDevice(deviceId)) {
                    queryDevDefenceState(device)
                }
            }
        }
    }

    fun setApNetMode(deviceId: String, isApMode: Boolean) {
        // If the mediator has no IDevIotPenetrateApi, the safe call skips the switch silently. The
        // mode is sent as 1 for AP mode and 0 otherwise.
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
            ?.switchNetMode(deviceId, if (isApMode) 1 else 0,
                object : OnPenetrateListener<String> {
                    override fun onPenetrateError(errorCode: Int) {
                        RaltaraLogUtils.e(TAG, "onPenetrateError errorCode:$errorCode")
                    }

                    override fun onPenetrateSuccess(deviceId: String?) {
                        RaltaraLogUtils.i(TAG, "onPenetrateSuccess deviceId:$deviceId")
                    }
                })

    }

    /**
     * Replaces the cache with at most one device. A usable SSID is mapped to a device id through
     * ApUtils; otherwise the ApUtils device query is used.
     */
    fun loadDev() {
        val wifiName: String = NetworkUtils.getConnectWifiName(AppEnv.APP)!!
        if (wifiName.isNotEmpty() && wifiName != "<unknown ssid>") {
            val apDevId: String? = ApUtils.getDevIdWithWifiSSID(wifiName)
            RaltaraLogUtils.i(
                TAG,
                "loadDev wifiName:$wifiName, apDevId:$apDevId"
            )
            if (apDevId != null) {
                mCacheDevList.clear()
                val localDevice = LocalDevice()
                localDevice.contactId = apDevId
                localDevice.name = wifiName.replace("\"", "")
                mCacheDevList.add(localDevice)
                devListChangeListener?.onApDevListChange(
                    mCacheDevList
                )
            }
            // This returns even when no id matches the SSID, so the query fallback runs only when
            // the SSID itself is unusable.
            return
        }

        if (LOAD_DEF_FROM_CONNECT_WIFI) {

            // A non-null deviceInfo wins over localNetInfo. If both are null, the cache and
            // listener are left untouched.
            ApUtils.queryTDeviceIp { localNetInfo, deviceInfo ->
                if (deviceInfo != null) {
                    RaltaraLogUtils.i(TAG,"loadDev deviceInfo:$deviceInfo")
                        mCacheDevList.clear()
                        val localDevice = LocalDevice()
                        // Both address fields get the same InetAddress converted from
                        // deviceInfo.ip.
                        localDevice.address = ApUtils.intToInetAddress(deviceInfo.ip)
                        localDevice.ipadressAddress = ApUtils.intToInetAddress(deviceInfo.ip)
                        localDevice.contactId = deviceInfo.deviceID.toString()
                        localDevice.name = deviceInfo.deviceID.toString()
                        localDevice.setMac(deviceInfo.macAddr)
                        mCacheDevList.add(localDevice)
                        devListChangeListener?.onApDevListChange(
                            mCacheDevList
                        )
                } else if (localNetInfo != null) {
                    RaltaraLogUtils.i(TAG,"loadDev localNetGDevInfoID :" + localNetInfo.id + ", ipAddress:" + localNetInfo.inetAddress.address)
                    mCacheDevList.clear()
                    val localDevice = LocalDevice()
                    localDevice.address = localNetInfo.inetAddress
                    localDevice.ipadressAddress = localNetInfo.inetAddress
                    localDevice.contactId = localNetInfo.id.toString()
                    // An empty reported name falls back to the numeric id.
                    localDevice.name = if (TextUtils.isEmpty(localNetInfo.name)) localNetInfo.id.toString() else localNetInfo.name
                    // LAN-p2p port
                    localDevice.localP2PPort = localNetInfo.localP2PPort
                    localDevice.localP2PIP = localNetInfo.localP2PIP
                    localDevice.type = localNetInfo.type
                    localDevice.setMac(localNetInfo.mac)
                    mCacheDevList.add(localDevice)

                    devListChangeListener?.onApDevListChange(
                        mCacheDevList
                    )
                }
            }
        }
    }

    /**
     * The time zone is written only after the read succeeds; a failed read is only logged. A
     * missing IDevIotReadApi skips everything.
     */
    fun readDeviceInfo(deviceId: String) {
        GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
            ?.readDeviceInfo(
                deviceId,
                object : OnReadDeviceListener {
                    override fun getMessageFailed(errorCode: Int, errorMsg: String) {
                        RaltaraLogUtils.e(TAG, "get deviceInfo failed:$errorCode")
                    }

                    override fun getMessageSuccess() {
                        setTimeZone(
                            deviceId
                        )
                    }
                })
    }

    /**
     * Serializes the phone's current time zone, wrapped in ApSettingFloatData, to JSON with Gson
     * and writes it to the device. Success and failure are only logged.
     */
    private fun setTimeZone(deviceId: String) {
        val currentTimeZone = TimeZoneUtils.getCurrentTimeZone()!!
        val timeZoneJson = GsonUtils.entity2Json(ApSettingFloatData(currentTimeZone))
        IotDeviceWriteUtils.getInstance().writeTimeZone(
            deviceId,
            true,
            timeZoneJson,
            object : IotDeviceWriteUtils.OnDeviceWriteListener {
                override fun onWriteSuccess() {
                    RaltaraLogUtils.d(TAG, "setTimezone onWriteSuccess")
                }

                override fun onWriteFailed(code: Int, message: String) {
                    RaltaraLogUtils.e(TAG, "setTimezone onWriteFailed:$code")
                }
            })
    }


    /**
     * Implementations receive the live cache list, the same object held in mCacheDevList.
     */
    interface ApDevListChangeListener {
        fun onApDevListChange(devList: List<LocalDevice>)
    }

}
