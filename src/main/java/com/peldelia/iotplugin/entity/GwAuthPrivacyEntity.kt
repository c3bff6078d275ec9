/*
 * Serializable consent item holding a type code and a status code as strings; GwAuthServiceEntity
 * compares them against "1" and "2".
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class GwAuthPrivacyEntity : Serializable {
    var protoType: String = "" //类型	1-隐私声明  2-sdk信息收集
    var status: String = ""  //状态	0 未同意 1 已同意

    override fun toString(): String {
        return "GwAuthPrivacyEntity(protoType='$protoType', status='$status')"
    }

    companion object {
        private const val serialVersionUID = -23214L
    }
}
