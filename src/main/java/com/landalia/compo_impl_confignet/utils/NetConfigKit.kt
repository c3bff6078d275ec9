/*
 * Builds the network-configuration string for a device and delivers it. createConfigNetStr packs
 * Wi-Fi, APN, user ID, app language index and token from a ConfigNetEntity into a QRCodeInfo and
 * serialises it. sendWifiInfo sends such a string to a device at a given IP as a built-in AP
 * network-config message.
 */
package com.landalia.compo_impl_confignet.utils

import com.gw.cp_config_net.utils.IndexOfLangUtil
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.QRCodeInfo
import com.landalia.iotvideo.message.BuiltInCmd
import com.landalia.iotvideo.message.IMessageSingleListener
import com.landalia.iotvideo.message.MessageDomain
import com.landalia.iotvideo.message.MessageMgr
import com.landalia.lib_compo_mediator.GwCompoMediator

private const val TAG = "NetConfigKit"

fun createConfigNetStr(configNetEntity: ConfigNetEntity): String {
    val accountApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
    // Falls back to user ID 0 when the account component is not registered or has no server user
    // ID; null Wi-Fi name and password become empty strings.
    val userId: Int = if (accountApi != null) {
        accountApi.getServerUserId() ?: 0
    } else {
        0
    }
    val qrCodeInfo = QRCodeInfo(
        configNetEntity.wifiName ?: "",
        configNetEntity.wifiPwd ?: "",
        configNetEntity.wifiType,
        userId,
        "${IndexOfLangUtil.getIndex(AppEnv.APP)}",
        configNetEntity.token,
        configNetEntity.apnName,
        configNetEntity.apnUserName,
        configNetEntity.apnPassword,
        configNetEntity.apnType
    )
    return qrCodeInfo.createQRCodeStr().apply {
        // The config string carries the Wi-Fi password, so only its length is logged
        RaltaraLogUtils.i(TAG, "createConfigNetStr length:$length")
    }
}

/**
 * Both functions would compile to the same static JVM signature taking a ConfigNetEntity, so this
 * one is renamed on the JVM side.
 */
@JvmName("createConfigNetStrOf")
fun ConfigNetEntity.createConfigNetStr(): String = createConfigNetStr(this)

fun sendWifiInfo(deviceId: String, netConfigInfo: String, ipAddress: Int, callback: IMessageSingleListener<ByteArray>?) {
    RaltaraLogUtils.i(
        TAG, "sendWifiInfo deviceId:${deviceId}, " +
                "ipStr:${NetAddressUtils.intToIp(ipAddress)}"
    )
    // The string is sent as its UTF-8 bytes; the wrapper listener logs each result and forwards it
    // only when a callback was given.
    MessageMgr.sendMsgToDevice(
        deviceId,
        MessageDomain.BUILT_IN,
        BuiltInCmd.AP_NET_CONFIG,
        netConfigInfo.toByteArray(),
        0,
        true,
        true,
        ipAddress,
        object : IMessageSingleListener<ByteArray> {
            override fun onRecvData(data: ByteArray) {
                RaltaraLogUtils.i(TAG, "sendWifiInfo onRecvData")
                callback?.onRecvData(data)
            }

            override fun onError(error: ErrorInfo?) {
                RaltaraLogUtils.i(TAG, "sendWifiInfo onError:$error")
                callback?.onError(error)
            }
        })
}
