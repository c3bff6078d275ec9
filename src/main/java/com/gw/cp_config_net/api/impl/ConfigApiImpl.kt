/*
 * Implements IConfigApi. It forwards listener registration to the shared QrCodeResultMgr and
 * NetConfigCallMgr instances, and builds device QR-code strings from repository data plus a domain
 * taken from IGWIotOpt. It also opens the bind-ready page for a product module looked up in the
 * refreshed app device config. The field-injected appParamApi and websiteApi are set only after
 * construction, so they cannot be read in the constructor; websiteApi is used when opening the
 * Prinodex page.
 */
package com.gw.cp_config_net.api.impl

import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_config_net.api.interfaces.DeviceSupportType
import com.gw.cp_config_net.api.interfaces.IConfigApi
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.entity.ShareQRCodeEntity
import com.gw.cp_config_net.entity.http.DeviceQRCodeBean
import com.gw.cp_config_net.listener.INetConfigListener
import com.gw.cp_config_net.manager.NetConfigCallMgr
import com.gw.cp_config_net.manager.QrCodeResultMgr
import com.gw.cp_config_net.repository.DeviceQRCodeRepository
import com.gw.cp_config_net.utils.ConfigNetUtils
import com.gw.cp_config_net.utils.ConfigPageUtils
import com.peldania.lib_router.navigation
import com.raltara.loglibs.RaltaraLogUtils
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import javax.inject.Inject

class ConfigApiImpl @Inject constructor(
    val gwiotOpt: IGWIotOpt,
    val appConfig: IAppConfigApi,
    val repository: DeviceQRCodeRepository
) : IConfigApi {

    private val TAG = "ConfigApiImpl"

    private val mSupportTypeList = mutableListOf<DeviceSupportType>()
    /**
     * Fallback domain, used only when gwiotOpt.getQRCodeDomain() returns null; nothing in this
     * class reassigns it.
     */
    private var devQrCodeDomain = "qrcode.example"

    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    lateinit var websiteApi: IWebsiteApi

    /**
     * Passing null removes the current listener instead of registering one; a non-null listener is
     * handed to the shared QrCodeResultMgr instance.
     */
    override fun setQrCodeResultListener(listener: ((String) -> Unit)?) {
        if (listener == null) {
            QrCodeResultMgr.instance.removeListener()
        } else
            QrCodeResultMgr.instance.addListener(listener)
    }

    /**
     * Same null-means-remove rule as the QR-code listener, applied to NetConfigCallMgr.
     */
    override fun addNetConfigResultListener(callBack: INetConfigListener?) {
        if (callBack == null) {
            NetConfigCallMgr.instance.removeNetConfigCallback()
        } else {
            NetConfigCallMgr.instance.setNetConfigCallback(callBack)
        }
    }

    override fun finishConfigNetActivity() {
        ConfigPageUtils.finishConfigNet(0)
    }

    override fun startConfigActivity() {
    }

    override suspend fun getDevQrCodeDomain(): String {
        val domain = gwiotOpt.getQRCodeDomain() ?: devQrCodeDomain
        RaltaraLogUtils.i(TAG, "getDevQrCodeDomain: $domain")
        return domain
    }

    /**
     * Loads the bean first and the domain second, so the domain is fetched even when the bean
     * turns out null. Only a null bean yields a null result.
     */
    override suspend fun getDevQrCode(deviceId: String): String? {

        val deviceQrCodeBean: DeviceQRCodeBean? =
            repository.loadDeviceQRCodeBean(deviceId)
        // 获取到device二维码生成数据，生成二维码
        // 获取二维码域名
        val qrCodeDomain = getDevQrCodeDomain()
        if (deviceQrCodeBean == null) {
            RaltaraLogUtils.e(TAG, "getDevQrCode bean == null")
            return null
        }
        // 生成二维码
        val deviceQrcodeString = ConfigNetUtils.getDeviceQrCodeUrl(qrCodeDomain, deviceQrCodeBean)
        RaltaraLogUtils.i(TAG, "getQrCodeUrl deviceQrcodeString: $deviceQrcodeString")
        return deviceQrcodeString
    }


    override suspend fun openReadyBindByProductModule(productModule: String): Boolean {
        // Runs the config update before reading the list, so the search sees what that update
        // loaded. find takes the first entry whose productModule matches exactly.
        appConfig.updateConfigSync()
        val devConfig = appConfig.getDevConfigList().find { it.productModule == productModule }
        if (devConfig == null) {
            RaltaraLogUtils.e(TAG, "openReadyBindByProductModule data == null")
            return false
        }
        try {
            val configNetEntity = ConfigNetEntity()
            configNetEntity.productId = devConfig.pid
            configNetEntity.solution = devConfig.solution
            configNetEntity.devConfigEntity = devConfig
            // The `== true` test turns a null isSupport5Gwifi into false; both 5G flags get that
            // same value.
            configNetEntity.isDevSupport5G = devConfig.isSupport5Gwifi == true
            configNetEntity.isSupport5G = devConfig.isSupport5Gwifi == true
            devConfig.supportNetworkMode?.let { configNetEntity.initDevSupportMode(it) }
            devConfig.priorityNetworkMode?.let { configNetEntity.initBestWay(it) }
            // Prinodex-bound products open their own ready page, and all others go through the
            // router with the entity under "param_config".
            if (devConfig.bindSolution.equals("prinodex", true)) {
                // The network-mode argument drops any "0x" prefix, ignoring case, then parses the
                // rest as hex: "0x1F" becomes "1F", which gives 31. A null or non-hex value passes
                // 0, and a null pid passes an empty string.
                gwiotOpt.openPrinodexReadyPage(
                    websiteApi.getH5Url() + devConfig.introductionPagePath,
                    devConfig.pid ?: "",
                    productModule,
                    devConfig.supportNetworkMode?.replace("0x", "", true)
                        ?.toIntOrNull(16) ?: 0,
                    null,
                    null,
                    103
                )
            } else {
                "jalvovel://config_net/dev_ready".navigation(
                    context = null,
                    with = hashMapOf("param_config" to configNetEntity)
                )
            }
            RaltaraLogUtils.i(TAG, "openReadyBindByPid success")
            return true
        } catch (e: Exception) {
            // Any exception thrown while building the entity or opening the page is logged and
            // falls through to return false.
            RaltaraLogUtils.i(TAG, "openReadyBindByPid field", e)
        }
        return false
    }

    /**
     * The getter hands out the backing mutable list itself, not a copy; the setter replaces its
     * contents in place.
     */
    override var supportDevicePrefixList: List<DeviceSupportType>
        get() = mSupportTypeList
        set(list) {
            mSupportTypeList.clear()
            mSupportTypeList.addAll(list)
        }

    override fun parseShareUrl(url: String, type: ShareQRCodeEntity.Type): ShareQRCodeEntity {
        return ShareQRCodeEntity(url, type)
    }

}
