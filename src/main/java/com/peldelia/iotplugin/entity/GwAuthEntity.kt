/*
 * Holds a terminal's cloud authorization: token, expiry, ids and a list of per-device
 * GwAuthServiceEntity records. Each lookup scans service in order and returns the first entry
 * matching its keys, or null. Each ...Pass method wraps a lookup and is true only when a match
 * exists and its isAuthSuccess holds.
 */
package com.peldelia.iotplugin.entity

import android.text.TextUtils
import com.peldelia.iotplugin.tools.BasicTools
import java.io.Serializable

class GwAuthEntity : Serializable {
    var accessToken: String = "" //访问云端服务平台的令牌
    var expireTime: Long = 0 //有效时间
    /**
     * -1 marks the id as unset for verifyDataIsValid; any other value, 0 included, counts as
     * present.
     */
    var accessId: Long = -1 //访问云端服务平台的验证ID
    var terminalId: String = "" //终端ID
    var appId: String = "" //APP ID
    var vcode1: String = "" //校验码(预留字段)
    var vcode2: String = "" //校验码(预留字段)
    var productConfig: String = ""
    /**
     * When the stored list is empty the getter returns a new ArrayList, so add on an empty
     * entity's service is lost; assign a whole list instead. A non-empty list is returned itself,
     * so its entries can be changed in place.
     */
    var service: MutableList<GwAuthServiceEntity> = ArrayList()
        get() = if (field.isNotEmpty()) field else ArrayList()


    /**
     * First entry whose devId equals deviceId wins, so later duplicates are never reached;
     * getDsaEntity uses the same rule.
     */
    fun deviceServiceAuth(deviceId: String): GwAuthServiceEntity? {
        var mGwAuthServiceEntity: GwAuthServiceEntity?
        for (gwAuthServiceEntity in service) {
            mGwAuthServiceEntity = gwAuthServiceEntity
            if (mGwAuthServiceEntity.devId == deviceId) return mGwAuthServiceEntity
        }
        return null
    }

    fun deviceServiceAuth2(deviceId: String, hwDeviceId: String): GwAuthServiceEntity? {
        var mGwAuthServiceEntity: GwAuthServiceEntity?
        for (gwAuthServiceEntity in service) {
            mGwAuthServiceEntity = gwAuthServiceEntity
            if (mGwAuthServiceEntity.devId == deviceId && mGwAuthServiceEntity.hwDeviceId == hwDeviceId) return mGwAuthServiceEntity
        }
        return null
    }

    /**
     * Example: a match on both ids with errCode -1 gives false, no match gives false, and only
     * errCode 0 gives true.
     */
    fun deviceServiceAuthAndHwDidPass(deviceId: String, hwDeviceId: String): Boolean {
        var mEntity = deviceServiceAuth2(deviceId, hwDeviceId)
        if (mEntity!=null){
            return mEntity.isAuthSuccess()
        }
        return false
    }

    fun deviceServiceAuthPass(deviceId: String): Boolean {
        var mEntity = deviceServiceAuth(deviceId)
        if (mEntity!=null){
            return mEntity.isAuthSuccess()
        }
        return false
    }


    /**
     * Matches on SN alone, first hit wins, null when none; deviceServiceSNAuthPass builds on it.
     */
    fun deviceServiceSNAuth(sn: String): GwAuthServiceEntity? {
        var mGwAuthServiceEntity: GwAuthServiceEntity?
        for (gwAuthServiceEntity in service) {
            mGwAuthServiceEntity = gwAuthServiceEntity
            if (mGwAuthServiceEntity.SN == sn) return mGwAuthServiceEntity
        }
        return null
    }




    fun deviceServiceSNAuthPass(sn: String): Boolean{
        var mEntity = deviceServiceSNAuth(sn)
        if (mEntity!=null){
            return mEntity.isAuthSuccess()
        }
        return false
    }


    /**
     * Both devId and SN must match the same entry; one with the right devId but another SN is
     * skipped.
     */
    fun getDsaAndSnEntity(
        deviceId: String,
        sn: String
    ): GwAuthServiceEntity? {
        var mGwAuthServiceEntity: GwAuthServiceEntity?
        for (gwAuthServiceEntity in service) {
            mGwAuthServiceEntity = gwAuthServiceEntity
            if (mGwAuthServiceEntity.devId == deviceId && mGwAuthServiceEntity.SN == sn) return mGwAuthServiceEntity
        }
        return null
    }

    fun getDsaEntity(deviceId: String): GwAuthServiceEntity? {
        var mGwAuthServiceEntity: GwAuthServiceEntity?
        for (gwAuthServiceEntity in service) {
            mGwAuthServiceEntity = gwAuthServiceEntity
            if (mGwAuthServiceEntity.devId == deviceId) return mGwAuthServiceEntity
        }
        return null
    }

    override fun toString(): String {
        return "GwAuthEntity(accessToken='" + BasicTools.getPrivateMsg(accessToken) +
                "',expireTime=" + expireTime +
                ", accessId='" + BasicTools.getPrivateMsg(accessId.toString()) + '\'' +
                ", terminalId='" + BasicTools.getPrivateMsg(terminalId) + '\'' +
                ",appId='" + BasicTools.getPrivateMsg(appId) + '\'' +
                ", vcode1='" + BasicTools.getPrivateMsg(vcode1) + '\'' +
                ",vcode2='" + BasicTools.getPrivateMsg(vcode2) + '\'' +
                ",service='" + service +  ')'
    }

    /**
     * 对象当前必要数据是否有效的
     */
    fun verifyDataIsValid(): Boolean {
        // Example: accessId 0 with token "abc" is valid; accessId -1 or a null or empty token is
        // not. expireTime is never checked.
        val hasAccessId = accessId != -1L
        val hasAccessToken = !TextUtils.isEmpty(accessToken)
        return hasAccessId && hasAccessToken
    }


    companion object {
        private const val serialVersionUID = -67457231302L
        const val TAG = "GwAuthEntity"
    }
}
