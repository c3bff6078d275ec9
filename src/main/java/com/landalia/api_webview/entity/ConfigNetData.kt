/*
 * Immutable record of network-setup parameters: sn, deviceId and addPath may be null, all other
 * fields are required.
 */
package com.landalia.api_webview.entity

import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

data class ConfigNetData(
    val readyUrl: String,
    val productModule: String,
    val supportLinkTypes: Int,
    val sn: String?,
    val deviceId: String?,
    val bleRegex: String,
    val apRegex: String,
    val addPath: Int?,
):Serializable, IJsonEntity
