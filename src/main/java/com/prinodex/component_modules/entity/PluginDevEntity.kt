/*
 * Holds five read-only values, of which only sn and deviceId may be null.
 */
package com.prinodex.component_modules.entity

data class PluginDevEntity(
    val readyUrl: String,
    val productModule: String,
    val supportLinkTypes: Int,
    val sn: String?,
    val deviceId: String?)
