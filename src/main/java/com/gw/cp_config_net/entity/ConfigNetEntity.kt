/*
 * Holds the state of one network-configuration session for a device: identity, Wi-Fi credentials,
 * AP name, binding result and the chosen configuration modes. It is Serializable, so it can be
 * passed whole between components. Mode strings from the device are decoded as bit masks:
 * initDevSupportMode records every supported mode bit, and initBestWay keeps only the highest one,
 * each stored as a single-bit value. getBleNameReg derives a Bluetooth name pattern from the SN
 * and device ID. toString masks the Wi-Fi password and token for logging.
 */
package com.gw.cp_config_net.entity

import androidx.annotation.Keep
import com.gw.cp_config.entity.DevConfigEntity
import com.gw.cp_config_net.entity.http.ConfirmShareResponse
import com.raltara.loglibs.RaltaraLogUtils
import java.io.Serializable

/**
 * 配网信息数据
 */
@Keep
class ConfigNetEntity() : Serializable {

    companion object {
        /**
         * Values for successType; SHOW_DIALOG is its default.
         */
        const val CONFIG_SUCCESS_TYPE_SHOW_DIALOG      = 0
        const val CONFIG_SUCCESS_TYPE_FIRST_BIND       = 1
        const val CONFIG_SUCCESS_TYPE_NOT_FIRST_BIND   = 2
        /**
         * Highest bit index checked when decoding mode strings, so bits above 15 are ignored.
         */
        private const val CONFIG_NET_MAX_VALID_BIT_INDEX = 15
        private const val TAG = "ConfigNetEntity"
    }

    var deviceId: String? = null

    var companyIdentity: String? = null

    var deviceSN: String? = null

    var devModel: String? = null

    var token: String? = null

    var deviceIp: Int = 0

    var isFirstBind: Boolean = false

    var is4GDevice: Boolean = false

    var cardICCID: String? = null

    var successType: Int = CONFIG_SUCCESS_TYPE_SHOW_DIALOG

    var isSupport5G: Boolean = false

    var subEncryptType: Int = 0

    var permission: Int = 0

    var wifiType: Int = 0

    var wifiName: String? = null

    var wifiPwd: String? = null

    var isDevSupport5G: Boolean = false

    var devApName: String? = null

    var solution: String? = null

    var devConfigEntity: DevConfigEntity? = null

    var productId: String? = null

    var addPath: String = "扫一扫添加"

    var tDevShareData: ConfirmShareResponse.Data? = null

    var devPIN: String? = null

    /**
     * Filled by initDevSupportMode in descending bit order and never cleared, so a second call
     * appends the same values again.
     */
    private val configTypes = ArrayList<Int>()

    /**
     * 最优配网方式，取 mode 中最高 bit 位对应的值
     */
    private var configType: Int? = null

    /**
     * Presets configType directly, without going through initBestWay.
     */
    constructor(configType: Int) : this() {
        this.configType = configType
    }

    fun configType(): Int? {
        return configType
    }

    fun configTypes(): List<Int> {
        return configTypes
    }

    fun getBleNameReg(configEntity: DevConfigEntity?): Regex {
        val preBleName = "(GW|XT|C)"

        // Last four characters of the SN and the device ID; a null or empty value yields an empty
        // string that the filter below drops.
        val suffix = listOf(
            this.deviceSN.orEmpty().takeLast(4),
            this.deviceId.orEmpty().takeLast(4)
        )
        val filteredSuffix = suffix.filter { it.isNotEmpty() }.joinToString("|")

        // 构建正则表达式
        return if(filteredSuffix.isNotEmpty()){
            // For example, SN "AB1234" and device ID "998877" give (GW|XT|C).*(1234|8877).
            Regex("$preBleName.*($filteredSuffix)")
        } else {
            // With neither value set, this matches any name that starts with one of the prefixes
            // and has at least one more character.
            Regex("$preBleName.+")
        }
    }

    /**
     * 初始化该设备激活后的最优操作
     */
    fun initBestWay(mode: String) {
        // Integer.decode accepts decimal, 0x or # hex and leading-0 octal, and throws
        // NumberFormatException on anything else.
        val intMode = Integer.decode(mode)
        // Scans from bit 15 down and stops at the first set bit, so "0x0C" (12) gives configType
        // 8; a mask with none of bits 0-15 set leaves configType unchanged.
        for (i in CONFIG_NET_MAX_VALID_BIT_INDEX downTo 0) {
            if (intMode shr i and 0x01 == 0x01) {
                configType = 1 shl i
                break
            }
        }

        RaltaraLogUtils.i(TAG, "configType: $configType")

    }

    /**
     * 初始化设备支持配网的模式
     */
    fun initDevSupportMode(modes: String) {
        RaltaraLogUtils.i(TAG, "modes: $modes")
        val intMode = Integer.decode(modes)
        for (i in CONFIG_NET_MAX_VALID_BIT_INDEX downTo 0) {
            // Every set bit is kept, highest first: "0x0C" yields [8, 4].
            if (intMode shr i and 0x01 == 0x01) {
                configTypes.add(1 shl i)
            }
        }

        RaltaraLogUtils.i(TAG, "configTypes: $configTypes")

    }

    override fun toString(): String {
        // The password and token print as *** so the string can go to logs.
        return "ConfigNetEntity(deviceId=$deviceId, companyIdentity=$companyIdentity, deviceSN=$deviceSN, devModel=$devModel, devPIN=$devPIN, productId=$productId, devConfigEntity=$devConfigEntity, devApName=$devApName, wifiName=$wifiName, wifiPwd=***, isDevSupport5G=$isDevSupport5G, wifiType=$wifiType, subEncryptType=$subEncryptType, isSupport5G=$isSupport5G, token=***, deviceIp=$deviceIp, permission=$permission, isFirstBind=$isFirstBind, is4GDevice=$is4GDevice, cardICCID=$cardICCID, successType=$successType, addPath=$addPath, tDevShareData=$tDevShareData, configTypes=$configTypes, configType=$configType)"
    }


}
