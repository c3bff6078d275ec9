/*
 * Groups app identity, platform, region and language values into one immutable record; fields
 * default to empty, zero or false, except apiVersion, which defaults to 2.
 */
package com.prinodex.kmpsaas.accountmgr.model

data class CommonParams(
    val packageName: String = "",
    val appVersion: String = "",
    val appName: String = "",
    val appId: String = "",
    val appToken: String = "",
    val platform: Int = 0,
    val apiVersion: Int = 2,
    val terminalOs: Int = 0,
    val isGoogleChannel: Boolean = false,
    val area: String = "",
    val region: String = "",
    val registrationRegion: String = "",
    val uniqueId: String = "",
    val language: String = ""
)
