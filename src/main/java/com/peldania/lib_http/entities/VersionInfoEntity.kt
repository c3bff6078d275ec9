/*
 * Firmware version entity parsed from JSON.
 */
package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity

/**
 * 设备固件的最新版本信息，version为空表示没有新版本
 */
data class VersionInfoEntity(
    val tid: String? = null,
    val version: String = "",
    val upgDescs: String? = null
) : IJsonEntity {
    /**
     * Only version counts; tid and upgDescs are ignored.
     */
    val isEmpty: Boolean
        get() = version.isEmpty()
}
