/*
 * One device's authorization entry inside GwAuthEntity.service, carrying error code, token, SN,
 * role, expansion bits and privacy consents. isAuthSuccess drives the GwAuthEntity ...Pass checks,
 * agreePrivacy and isPrivacySuccess write and read the privacy list, and the three capability
 * checks share a BitValueParser built lazily from devExpandType.
 */
package com.peldelia.iotplugin.entity

import com.google.gson.annotations.Expose
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import java.io.Serializable

class GwAuthServiceEntity : Serializable {
    var devId: String = ""        //设备ID
    var serviceType: Int = 0 //设备透传通道ID
    var duration: Int = 0    //有效时长
    var eventDuration: String = ""
    var playDuration: String = ""
    var vasExpireTime: String = ""
    var enable: Int = 0      //0: 该channelID不可用，1: 可用
    /**
     * Stays -1 until a response sets it; isAuthSuccess is true only for 0, so any other code, this
     * default included, fails.
     */
    var errCode: Int = -1
    var devAccessToken: String = ""
    var errMsg: String = ""
    var SN: String = ""
    var devExpandType = 0 //设备拓展类型
    /**
     * Built on first use by a capability check and then reused, so a later change to devExpandType
     * has no effect unless this is set back to null.
     */
    @Expose
    var bitValueParser: BitValueParser? = null
    var role: String = "" //1-主管理;2-副管理;3-子账号;4-子账号来宾
    /**
     * Same getter rule as GwAuthEntity.service: an empty list yields a fresh one, so agreePrivacy
     * then changes nothing and isPrivacySuccess returns false.
     */
    var privacy: MutableList<GwAuthPrivacyEntity> = ArrayList()
        get() = if (field.isNotEmpty()) field else ArrayList()
    @Expose
    var hwDeviceId: String = ""

    /**
     * 若当前设备在列表中，将隐私声明和sdk信息收集的状态置为已同意
     */
    fun agreePrivacy(deviceArrays: Array<String>) {
        // Acts only when devId appears in deviceArrays; entries of protoType "1" or "2" get status
        // "1", others stay as they are, and the loop stops at the first match.
        for (mDevice in deviceArrays) {
            if (mDevice == devId) {
                val mPrivacy = privacy
                for (entity in mPrivacy) {
                    if (entity.protoType == "1") {
                        entity.status = "1"
                    }
                    if (entity.protoType == "2") {
                        entity.status = "1"
                    }
                }
                break
            }
        }
    }

    fun isAuthSuccess(): Boolean = errCode == 0

    fun isDeviceSupportAiAnalysis(): Boolean {
        if (bitValueParser == null) {
            bitValueParser = BitValueParser(devExpandType, 32)
        }
        // Reads index 2 of the parser built from devExpandType with 32; is4GDevice and
        // isDualDevice read indexes 0 and 1 the same way.
        return if (bitValueParser == null) false else bitValueParser!!.isSupportByBitIndex(2)
    }

    fun is4GDevice(): Boolean {
        if (bitValueParser == null) {
            bitValueParser = BitValueParser(devExpandType, 32)
        }
        return if (bitValueParser == null) false else bitValueParser!!.isSupportByBitIndex(0)
    }

    fun isDualDevice(): Boolean {
        if (bitValueParser == null) {
            bitValueParser = BitValueParser(devExpandType, 32)
        }
        return if (bitValueParser == null) false else bitValueParser!!.isSupportByBitIndex(1)
    }

    /**
     * 判断是否已同意隐私声明。
     *
     * @return true 已经赋予了隐私的权限；false 暂无隐私的权限
     */
    fun isPrivacySuccess(): Boolean {
        // Only protoType "1" counts: a list holding just ("2", "1") returns false, while any ("1",
        // "1") entry returns true.
        for (entity in privacy) {
            if (entity.protoType == "1") {
                if (entity.status == "1") {
                    return true
                }
            }
        }
        return false
    }

    override fun toString(): String {
        return "GwAuthServiceEntity(deviceId='" + BasicTools.getPrivateMsg(devId) +
                "', serviceType=" + serviceType +
                ", duration=" + duration +
                ", enable=" + enable +
                ",errCode=" + errCode +
                ",devAccessToken=" + BasicTools.getPrivateMsg(devAccessToken) +
                ",errMsg=" + errMsg +
                ",eventDuration='" + eventDuration + '\'' +
                ", playDuration='" + playDuration + '\'' +
                ", role='" + role + '\'' +
                ", vasExpireTime='" + vasExpireTime + '\'' +
                ", hwDeviceId='" + hwDeviceId + '\'' +
                ", privacy=" + privacy +
                ')'
    }

    companion object {
        private const val serialVersionUID = -1989328829L
    }

}
