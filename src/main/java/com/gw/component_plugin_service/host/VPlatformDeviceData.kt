/*
 * Mutable holder for an access id, access token, expiry time and app id.
 */
package com.gw.component_plugin_service.host

data class VPlatformDeviceData(
    var accessId: Long,
    var accessToken: String,
    var expireTime: Long,
    var appId: String
)
