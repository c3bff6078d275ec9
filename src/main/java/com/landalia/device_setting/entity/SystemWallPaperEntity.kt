/*
 * Describes one wallpaper record for JSON mapping; only path can change after construction.
 */
package com.landalia.device_setting.entity

import com.landalia.lib_json_kit.IJsonEntity

data class SystemWallPaperEntity(
    val id: Int? = null,
    val pid: Int? = null,
    val resId: String,
    var path: String? = null,
    val type: Int? = null
) : IJsonEntity
