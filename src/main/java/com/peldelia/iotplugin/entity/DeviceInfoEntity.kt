/*
 * Holds one device's identifiers, display details and launch flags as a serializable bean. Nearly
 * every string setter replaces null or empty input with a fixed fallback, usually the empty
 * string, so readers never get null. The capability checks share one BitValueParser, built lazily
 * from devExpandType with width 32 and then cached, so devExpandType must be set before the first
 * check and later changes to it are not seen. getPrepareAuthEntity copies the identity fields into
 * a PrepareAuthEntity, and toString passes identifiers through BasicTools.getPrivateMsg.
 */
package com.peldelia.iotplugin.entity

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.DeviceTools
import java.io.Serializable
import java.util.Locale

class DeviceInfoEntity : Serializable {
    /**设备id*/
    var uuid = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
        set(value) {
            // The getter repeats the empty check, so a field written without going through this
            // setter still reads as an empty string.
            field = if (TextUtils.isEmpty(value)) "" else value
        }
    /**云端华为id*/
    var hwDeviceId = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }
    /**sn*/
    var sn = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }
    /**mac*/
    var mac = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }
    /**产品id(申请的产品id)*/
    var productId = ""
        get() = if (TextUtils.isEmpty(field)) "25R1" else field

        set(value) {
            // Both the getter and the setter fall back to the fixed product id, so productId never
            // reads empty, even though the backing field starts as the empty string.
            field = if (TextUtils.isEmpty(value)) "25R1" else value
        }
    /**产品型号*/
    var productModule = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    /**设备厂商id*/
    var accessId = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    /**设备校验码*/
    var verifyId = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    /** 插件SDK版本*/
    var sdkVersion = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    /** 语言*/
    var locale: Locale = Locale.getDefault()

    /** 设备状态*/
    var deviceStatus = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    /** 设备名字*/
    var deviceName = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    /** 设备房间名字*/
    var deviceRoomName = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    /** 是否来自系统UI*/
    var fromSystemUi = false

    /**
     * This cache serves all three capability checks; it is created on first use and never rebuilt,
     * so it keeps the devExpandType seen at that moment.
     */
    @Expose
    var bitValueParser : BitValueParser? = null

    fun is4GDevice(): Boolean {
        if (bitValueParser == null) {
            // The parser reads devExpandType as 32 bits; this check tests bit index 0.
            bitValueParser = BitValueParser(devExpandType, 32)
        }
        // The elvis fallback yields false only if the parser is still null.
        return bitValueParser?.isSupportByBitIndex(0) ?: false
    }

    fun isDualDevice(): Boolean {
        if (bitValueParser == null) {
            bitValueParser = BitValueParser(devExpandType, 32)
        }
        // This is the same cached parser, testing bit index 1.
        return bitValueParser?.isSupportByBitIndex(1) ?: false
    }

    /**
     * 是否支持AI分析
     */
    fun isDeviceSupportAiAnalysis(): Boolean {
         if (bitValueParser == null) {
            bitValueParser = BitValueParser(devExpandType, 32)
        }
        // This is the same cached parser, testing bit index 2.
        return bitValueParser?.isSupportByBitIndex(2) ?: false
    }

    // 设备能力集合
    var devExpandType = 0

    // 设备自动更新开关
    var autoUpdate = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }
    // 房间列表
    var roomList: List<String> = ArrayList()

    // 设备是否有新版本
    var hasDeviceNewVersion = false

    var role = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }
    var fromMinus = false
    var themeId = 0
    var fromShortcut = false
    var hasNewVersion = false
    var setupType = 0
    var invoke = "defalut"
        get() = if (TextUtils.isEmpty(field)) "defalut" else field

        set(value) {
            // Empty input, and an empty field on read, both fall back to "defalut", so invoke is
            // never empty.
            field = if (TextUtils.isEmpty(value)) "defalut" else value
        }

    var alarmId = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    var alarmType = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    var cloudSettingType = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    /** 服务设备id*/
    var serviceDeviceId = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    var hmsCode = ""
        set(value) {
            field = if (TextUtils.isEmpty(value)) "" else value
        }

    companion object {
        /**
         * Fixes the stream identity for Java serialization; changing it makes previously
         * serialized instances fail to deserialize.
         */
        private const val serialVersionUID: Long = -54
    }
    /**
     * 转换配网实体
     */
    val prepareAuthEntity: PrepareAuthEntity
        /**
         * Renaming the property getter avoids a JVM signature clash with the explicit
         * getPrepareAuthEntity() method below; both build a new entity on every call.
         */
        @JvmName("prepareAuthEntity") get() = getPrepareAuthEntity()
    fun getPrepareAuthEntity(): PrepareAuthEntity {
        val prepareAuthEntity = PrepareAuthEntity()
        // The decimal conversion may return null, in which case deviceId becomes the empty string;
        // the other fields are copied as already normalised by their setters, and verifyId is
        // mapped to checkCode.
        prepareAuthEntity.deviceId = DeviceTools.getDecimalDeviceId(uuid)?:""
        prepareAuthEntity.hwDeviceId = hwDeviceId
        prepareAuthEntity.sn = sn
        prepareAuthEntity.productId = productId
        prepareAuthEntity.checkCode = verifyId
        prepareAuthEntity.role = role
        return prepareAuthEntity
    }

    override fun toString(): String {
        // accessId, sn, mac, uuid, verifyId and hwDeviceId (labelled deviceId) go through
        // getPrivateMsg; every other field is printed raw.
        return "DeviceInfoEntity(accessId=${BasicTools.getPrivateMsg(accessId)}, sdkVersion=$sdkVersion, " +
                "locale=$locale, deviceStatus=$deviceStatus, deviceRoomName=$deviceRoomName, " +
                "fromSystemUi=$fromSystemUi, autoUpdate=$autoUpdate, roomList=$roomList, " +
                "hasDeviceNewVersion=$hasDeviceNewVersion, sn=${BasicTools.getPrivateMsg(sn)}, " +
                "mac=${BasicTools.getPrivateMsg(mac)}, role=$role, uuid=${BasicTools.getPrivateMsg(uuid)}, " +
                "fromMinus=$fromMinus, deviceName=$deviceName, themeId=$themeId, deviceId=${BasicTools.getPrivateMsg(hwDeviceId)}, " +
                "fromShortcut=$fromShortcut, hasNewVersion=$hasNewVersion, productId=$productId, " +
                "verifyId=${BasicTools.getPrivateMsg(verifyId)}, cloudSettingType=$cloudSettingType)" +
                "setupType=$setupType)invoke=${invoke})"
    }
}
