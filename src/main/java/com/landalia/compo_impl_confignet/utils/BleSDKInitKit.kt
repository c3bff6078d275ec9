/*
 * Starts the BLE configuration SDK for the given activity. It first builds GATT settings, with a
 * CID list chosen by the plugin API. It then drops any existing connection and initialises the
 * manager with the app context and an encryption callback. When the SDK asks for encryption, the
 * callback forwards the request to the P2P algorithm and passes the encryption type as its enum
 * ordinal.
 */
package com.landalia.compo_impl_confignet.utils

import androidx.appcompat.app.AppCompatActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.IDataProcessor
import com.fenrano.bleconfig.entity.BleConfig
import com.prinodex.component_modules.api_plugin.IPluginApi

/**
 * Ble SDK 初始化工具类
 *
 */
object BleSDKInitKit {
    private const val TAG = "BleSDKInitKit"
    private const val BLE_CID = 0xC76
    fun initBleSDK(activity: AppCompatActivity) {
        RaltaraLogUtils.i(TAG, "initBleSDK")
        val gattUUIDBuilder = BleConfig.GattUUIDBuilder()
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // A missing plugin API counts the same as a Prinodex app, so only an explicit false
        // registers the second CID.
        if (pluginApi?.isPrinodexApp != false) {
            gattUUIDBuilder.bleCid(intArrayOf(BLE_CID))
        } else {
            gattUUIDBuilder.bleCid(intArrayOf(BLE_CID, 0xCD4))
        }
        gattUUIDBuilder.maxRetryConnectCount(0)
        // Releases any connection held for this activity before init runs, so calling initBleSDK
        // again does not stack a second setup on an open connection.
        BleConfigManager.releaseConnect(activity)
        BleConfigManager.init(AppEnv.APP, gattUUIDBuilder.build(), object : IDataProcessor {
            override fun bleAesEncrypt(
                data: ByteArray,
                key: ByteArray,
                encType: IDataProcessor.BleEncryptType
            ): ByteArray {
                return IoTVideoInitializer.getP2pAlgorithm().bleAesEncrypt(
                    data, key,
                    encType.ordinal
                )
            }

        })
    }
}
