/*
 * Wraps a mutable list of system wallpaper entries that may be null.
 */
package com.landalia.device_setting.entity

import com.landalia.lib_json_kit.IJsonEntity

data class SystemWallPaperData(val list: MutableList<SystemWallPaperEntity>?) : IJsonEntity
