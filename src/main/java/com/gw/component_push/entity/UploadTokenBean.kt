/*
 * Immutable holder for app, device, push-identifier and locale fields; as a data class it gets
 * equals, hashCode, toString and copy over all nineteen properties.
 */
package com.gw.component_push.entity

/**
 * Only mfrPushId may be null; every other property needs a non-null value when constructed.
 */
data class UploadTokenBean(
    val appId: String,
    val appName: String,
    val appToken: String,
    val appVersion: String,
    val clearOtherTerm: Boolean,
    val jpushId: String,
    val language: String,
    val mfrDevModel: String,
    val mfrName: String,
    val mfrPushId: String?,
    val osPushId: String,
    val osVer: String,
    val phoneId: String,
    val pkgName: String,
    val region: String,
    val sdkVer: String,
    val termId: String,
    val terminalOS: Int,
    val zone: Long
)
