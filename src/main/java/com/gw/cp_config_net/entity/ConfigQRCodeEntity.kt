/*
 * Parses a device QR-code URL into model, PIN and SN-or-device-ID fields as soon as the object is
 * constructed, and offers prefix checks that classify the URL by solution. Parsing happens once in
 * the init block, so later changes to mUrl do not re-run it. The companion's getDevApName builds
 * the hotspot name the device broadcasts from its solution, product module and SN or device ID.
 */
package com.gw.cp_config_net.entity

import android.net.Uri
import com.gw.cp_config.entity.DevConfigEntity
import com.gw.cp_config_net.api.interfaces.DeviceSupportType
import com.gw.cp_config_net.api.interfaces.IConfigApi
import com.gw.cp_config_net.entity.http.DeviceInfoEntity
import com.gw.cp_config_net.utils.ConfigNetUtils
import com.raltara.loglibs.RaltaraLogUtils
import javax.inject.Inject

/**
 * 二维码解析后的一级结构体
 */
class ConfigQRCodeEntity(url: String) {

    var mUrl: String? = url

    /**
     * 型号
     */
    var model: String? = null

    /**
     * pin码
     */
    var pinCode: String? = null

    var networkMode: List<Int> = ArrayList<Int>()

    /**
     * sn or devid
     */
    var snOrDevId: String? = null

    @Inject
    lateinit var configAPi: IConfigApi

    companion object {
        /**
         * Query parameter names read by parseUrl: p gives the model, n the PIN and u the SN or
         * device ID.
         */
        private const val KEY_P = "p"
        private const val KEY_N = "n"
        private const val KEY_U = "u"

        /**
         * prinodex 方案minecode
         */
        const val PRINODEX_SOLUTINO = "prinodex"

        /**
         * jalvovel 方案 minecode
         */
        const val JALVOVEL_SOLUTINO = "jalvovel"

        private const val TAG = "ConfigQRCodeEntity"

        /**
         * 获取设备主动热点ApName
         * prinodex 方案：GW_AP_0 + 设备ID
         * 其他方案：产品型号-SN后四位
         */
        fun getDevApName(
            configEntity: DevConfigEntity,
            devInfo: DeviceInfoEntity,
        ): String? {
            // Solution is matched against prinodex case-insensitively.
            val solution = configEntity.solution
            val deviceId = devInfo.deviceId
            val sn = devInfo.sn
            val productModule = configEntity.productModule
            return when {
                // The prinodex branch appends the device ID to GW_AP_0. Any other solution,
                // including null, takes the else branch: product module "M1" with SN "XY123456"
                // gives "M1-3456". An SN shorter than four characters makes substring throw.
                PRINODEX_SOLUTINO.equals(solution, true) -> {
                    "GW_AP_0$deviceId"
                }
                else -> {
                    "${productModule}-${sn.substring(sn.length - 4)}"
                }
            }
        }

    }

    /**
     * Must stay below the property declarations: Kotlin runs initializers in textual order, so a
     * later "= null" initializer would overwrite what parseUrl sets.
     */
    init {
        parseUrl()
    }

    /**
     * 是否Gw的设备
     */
    private fun isGwDev(): Boolean {
        // Comparing with == true turns a null mUrl into false.
        return mUrl?.startsWith(DeviceSupportType.PRINODEX_PREFIX.url) == true
    }

    /**
     * 是否reoqoo方案的设备
     */
    private fun isJalvovelDev(): Boolean {
        return mUrl?.startsWith(DeviceSupportType.JALVOVEL_PREFIX.url) == true
    }

    /**
     * 是否xiaotun方案的设备
     */
    private fun isPeldeliaDev(): Boolean {
        return mUrl?.startsWith(DeviceSupportType.PELDELIA_PREFIX.url) == true
    }

    /**
     * 解析url
     */
    private fun parseUrl() {
        val url = mUrl
        // Empty or invalid URLs are only logged and leave model, pinCode and snOrDevId null.
        if (!url.isNullOrEmpty() && ConfigNetUtils.isValidUriWithRegex(url)) {
            val uri = Uri.parse(url)

            RaltaraLogUtils.i(TAG, "gQuery: ${uri.query}")

            // getQueryParameter returns null for an absent key; for example, ?p=M1&n=1234&u=SN99
            // sets model M1, pinCode 1234 and snOrDevId SN99.
            model = uri.getQueryParameter(KEY_P)
            pinCode = uri.getQueryParameter(KEY_N)
            snOrDevId = uri.getQueryParameter(KEY_U)
        } else {

            RaltaraLogUtils.i(TAG, "url=$mUrl")

        }
    }


}
