/*
 * Describes one device for the web page as a mutable object that Gson writes under the listed JSON
 * keys, some of which differ from the property names. It is filled either by the six-argument
 * constructor or field by field after the empty constructor, and MessageContent carries it as the
 * current device and in the device list.
 */
package com.gw.component_webview.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

class CurrentDevice : IJsonEntity {
    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceName")
    var deviceName: String? = null

    @SerializedName("version")
    var deviceVersion: String? = null

    /**
     * Flags are plain Ints here and default to 0 when never set.
     */
    @SerializedName("isIotDevice")
    var isIotDevice: Int = 0

    @SerializedName("online")
    var online: Int = 0

    @SerializedName("accessWay")
    var accessWay: Int = 0

    @SerializedName("addType")
    var addType: String? = null

    @SerializedName("support_4g")
    var support_4g: Int = 0

    @SerializedName("permission")
    var permission: Long = 0

    @SerializedName("productId")
    var productId: String? = null

    /**
     * Serialized under the key isVasSupport; it is nullable, so it stays null unless set.
     */
    @SerializedName("isVasSupport")
    var deviceSupportCloud: Int? = null

    /**
     * Typed Any?, so Gson writes whatever object is assigned here by its runtime type.
     */
    @SerializedName("vss")
    var vssModel: Any? = null

    @SerializedName("fourCard")
    var fourCardModel: Any? = null

    @SerializedName("productModel")
    var productModel: String? = null

    constructor(
        deviceId: String?,
        deviceName: String?,
        deviceVersion: String?,
        isIotDevice: Int,
        online: Int,
        accessWay: Int
    ) {
        // Only these six fields are set; addType, permission, productId and the rest keep their
        // defaults until assigned.
        this.deviceId = deviceId
        this.deviceName = deviceName
        this.deviceVersion = deviceVersion
        this.isIotDevice = isIotDevice
        this.online = online
        this.accessWay = accessWay
    }

    constructor()

    override fun toString(): String {
        return "CurrentDevice(deviceId=$deviceId, deviceName=$deviceName, deviceVersion=$deviceVersion, isIotDevice=$isIotDevice, online=$online, accessWay=$accessWay, addType=$addType, support_4g=$support_4g, permission=$permission, productId=$productId, deviceSupportCloud=$deviceSupportCloud, vssModel=$vssModel, fourCardModel=$fourCardModel," +
                "productModel=$productModel)"
    }

}
