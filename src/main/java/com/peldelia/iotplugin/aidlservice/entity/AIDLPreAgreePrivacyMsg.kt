/*
 * Holds a privacy sub-protocol pre-agreement request sent over AIDL. It carries an access id, an
 * event type, a product id and a list of PrePrivacyDevice entries. The cloud setting is fixed, and
 * cloudType maps it to a name. PrePrivacyAgreeDevice prebuilds the agreement entries for one
 * device id, and both toString methods mask identifiers before printing them.
 */
package com.peldelia.iotplugin.aidlservice.entity

import com.peldelia.iotplugin.tools.BasicTools
import java.io.Serializable

/**
 * 隐私子协议展型请求消息的封装
 */
class AIDLPreAgreePrivacyMsg: AIDLClientBaseMsg() {

    /**
     * 子协议列表
     */
    var deviceList: List<PrePrivacyDevice>? = null
        /**
         * The setter is private, so code outside this class can read the list but cannot replace
         * it.
         */
        private set

    /**
     * accessId
     */
    var accessId: String? = null
        private set

    /**
     * <pre>
     * authEventType
     *
     * {@link .AIDLPreAgreePrivacyMsg.EVENT_TYPE_PREAUTHORIZE}
     *
     * </pre>
     */
    var authEventType: String? = null
        private set

    /**
     * cloudType
     *
     * 0：本地测试 Debug
     * 1：工具版 Vendor
     * 其他：产品版 Commercial
     */
    val cloud = 2

    /**
     * 获取云设置
     *
     */
    val cloudType: String
        get() = when (cloud) {
            // cloud is a constant 2, which falls to the else branch, so this getter returns
            // COMMERCIAL.
            0 -> "DEBUG"
            1 -> "VENDOR"
            else -> "COMMERCIAL"
        }

    /**
     * prodId
     *
     * 商品 Id
     */
    var prodId: String? = null
        private set

    /**
     * 子协议设备
     */
    class PrePrivacyDevice : Serializable {
        var deviceId: String? = null

        /**
         * vendorDeviceId
         */
        var vendorDeviceId: String? = null

        /**
         * role
         */
        var role: String? = null

        /**
         * sn
         */
        var sn: String? = null

        /**
         * verifyId
         */
        var verifyId: String? = null
        /**
         * Masks both device ids through BasicTools.getPrivateMsg and prints role as it is. sn and
         * verifyId are left out of the text.
         */
        override fun toString(): String {
            return "PrePrivacyDevice{" +
                    "deviceId='" + BasicTools.getPrivateMsg(deviceId) + '\'' +
                    ", vendorDeviceId='" + BasicTools.getPrivateMsg(vendorDeviceId) + '\'' +
                    ", role='" + role + '\'' +
                    '}'
        }
    }

    /**
     * 子协议设备
     */
    class PrePrivacyAgreeDevice {
        var devId: String? = ""
        var protocolContent: MutableList<HashMap<String, Any?>> = ArrayList()

        /**
         * Every new instance starts with two AGREE entries, one for protocolType 1 and one for
         * protocolType 2. devId starts empty rather than null.
         */
        init {
            protocolContent.add(HashMap<String, Any?>().apply {
                this["operateType"] = "AGREE"
                this["protocolType"] = 1
            })
            protocolContent.add(HashMap<String, Any?>().apply {
                this["operateType"] = "AGREE"
                this["protocolType"] = 2
            })
        }
    }

    /**
     * deviceList prints through each PrePrivacyDevice.toString, so the device ids come out masked.
     * At this level only accessId is masked, and prodId prints in plain.
     */
    override fun toString(): String {
        return "AIDLPreAgreePrivacyMsg{" +
                "accessId='" + BasicTools.getPrivateMsg(accessId) + '\'' +
                ", authEventType='" + authEventType + '\'' +
                ", deviceList=" + deviceList +
                ", cloud=" + cloud +
                ", prodId='" + prodId + '\'' +
                '}'
    }

    companion object {
        const val EVENT_TYPE_PREAUTHORIZE = "preAuthorize"
        private const val serialVersionUID = -61L
    }
}
