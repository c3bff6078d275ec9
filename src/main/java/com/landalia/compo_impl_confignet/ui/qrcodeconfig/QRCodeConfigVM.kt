/*
 * Builds the QR code bitmap that carries Wi-Fi network settings for device network setup, and
 * exposes helpers for the setup screen. createQRCodeBitmap picks between two payload builders
 * based on the device id and falls back to the createConfigNetStr-based payload whenever the first
 * choice yields no bitmap. getConfigToken fetches a network-setup token and records it in
 * DevOnlineStatusMgr before handing it to the caller. The error-issue helpers show or dismiss the
 * backstage task API's help window for network-setup issues.
 */
package com.landalia.compo_impl_confignet.ui.qrcodeconfig

import com.gw.cp_config_net.utils.IndexOfLangUtil
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.base_utils.byte_utils.ByteUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.kits.DevOnlineStatusMgr
import com.landalia.compo_impl_confignet.utils.createConfigNetStr
import com.landalia.compo_impl_confignet.utils.queryConfigNetToken
import com.landalia.global.constants.HelpIssueType
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_saas.utils.IoTDeviceUtils
import com.fenrano.libzxing.QRCodeManager

class QRCodeConfigVM: ABaseVM() {
    companion object {
        private const val TAG = "QRCodeConfigVM"

        private const val DEFAULT_WIFI_NAME = "111"
        private const val DEFAULT_WIFI_PWD = ""
    }

    /**
     * Returns null when no user id is stored, which makes createQRCodeBitmap fall back to
     * tDeviceGenerateQRCode. Otherwise it writes a chain of records, each a tag digit, a length
     * and a value. SSID and password lengths count UTF-8 bytes, not characters, so "café" has a
     * length of 5. The user id and the index from IndexOfLangUtil are written as
     * Integer.toHexString text, and their lengths count those hex digits: a server user id of 4660
     * becomes "1234" with a length of 4.
     */
    private fun gDeviceGenerateQRCode(context: Context, configNetEntity: ConfigNetEntity, width: Int): Bitmap? {
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        val wifiName = configNetEntity.wifiName ?: ""
        val wifiPwd = configNetEntity.wifiPwd ?: DEFAULT_WIFI_PWD
        // A missing server user id is encoded as 0, which becomes "0" with a length of 1.
        val serverUserId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getServerUserId() ?: 0
        val ssidLength = ByteUtils.toHexString(wifiName.toByteArray().size)
        val pwdLength = ByteUtils.toHexString(wifiPwd.toByteArray().size)
        val lengthOfHexServerUserId = ByteUtils.toHexString(Integer.toHexString(serverUserId).length)
        val codeLength = ByteUtils.toHexString(Integer.toHexString(IndexOfLangUtil.getIndex(context)).length)

        val qrInfo = StringBuilder().apply {
            append("0") // SSID
            append(ssidLength) // SSID previx length
            append(wifiName) // ssid

            append("1") // Password
            append(pwdLength) // Password previx length
            append(wifiPwd) // pwd

            // Unlike the other records, this prefix is a fixed literal rather than a computed
            // length.
            append("201") // Network type
            append(configNetEntity.wifiType) // Network type
            append("3") // User id
            append(lengthOfHexServerUserId)
            append(Integer.toHexString(serverUserId))

            append("4") // Context code
            append(codeLength)
            append(Integer.toHexString(IndexOfLangUtil.getIndex(context)))
        }.toString()
        RaltaraLogUtils.i(TAG, "qrInfo length:${qrInfo.length}")
        return QRCodeManager.getInstance().createQRCode(qrInfo, width, width)
    }

    private fun tDeviceGenerateQRCode(context: Context, configNetEntity: ConfigNetEntity, width: Int): Bitmap?{
        val configStr = configNetEntity.createConfigNetStr()
        RaltaraLogUtils.i(TAG, "tDeviceGenerateQRCode: configStr length:${configStr.length}")
        return QRCodeManager.getInstance().createQRCode(configStr, width, width)
    }

    /**
     * With a null mDeviceId, the device-type check is skipped and only the createConfigNetStr
     * payload is used. If the chosen builder returns null, the createConfigNetStr payload is tried
     * as the final result, so that result can still be null.
     */
    fun createQRCodeBitmap(context: Context, configNetEntity: ConfigNetEntity, width: Int): Bitmap? {
        configNetEntity.mDeviceId?.let {
            val bitmap = if (IoTDeviceUtils.isIoTDevice(it)) {
                tDeviceGenerateQRCode(context, configNetEntity, width)
            } else {
                gDeviceGenerateQRCode(context, configNetEntity, width)
            }
            if (bitmap != null) {
                return bitmap
            }
        }
        return tDeviceGenerateQRCode(context, configNetEntity, width)
    }

    /**
     * The token is stored in DevOnlineStatusMgr before the listener runs, so code reacting to the
     * callback already sees it. When the query returns no result or no token, the listener
     * receives null and nothing is stored.
     */
    fun getConfigToken(deviceId: String?, listener: (String?) -> Unit) {
        queryConfigNetToken(deviceId) { result ->
            val token = result?.token
            if (token != null) {
                DevOnlineStatusMgr.updateNetConfigToken(token)
            }
            listener(token)
        }
    }

    /**
     * Does nothing when the backstage task component is not registered with the mediator.
     */
    fun hideErrorIssueIfContains() {
        val backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        backstageTaskApi?.dismissOrHideErrorIssueWindow()
    }

    /**
     * Both error-issue helpers look up the API on each call, so a component registered later is
     * still found.
     */
    fun showErrorIssueIfContains(activity: Activity, deviceId: String?) {
        val backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        backstageTaskApi?.createOrShowErrorIssueWindow(
            activity,
            HelpIssueType.ISSUE_CONFIG_NET,
            deviceId
        )
    }
}
