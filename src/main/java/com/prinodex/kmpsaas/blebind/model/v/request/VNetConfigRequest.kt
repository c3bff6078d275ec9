/*
 * Bundles ssid, pwd, wifiType, userId, language and configToken as required fields; the four apn
 * fields are optional and stay null unless set.
 */
package com.prinodex.kmpsaas.blebind.model.v.request

data class VNetConfigRequest(
    val ssid: String,
    val pwd: String,
    val wifiType: Int,
    val userId: Int,
    val language: Int,
    val configToken: String,
    val apnName: String? = null,
    val apnUserName: String? = null,
    val apnPassword: String? = null,
    val apnType: Int? = null
)
