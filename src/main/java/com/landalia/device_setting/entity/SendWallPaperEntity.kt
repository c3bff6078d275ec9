/*
 * Wallpaper payload pairing a WallPaperDataEntity with an integer type code.
 */
package com.landalia.device_setting.entity

import com.landalia.lib_json_kit.IJsonEntity

data class SendWallPaperEntity(val type: Int, val data: WallPaperDataEntity) : IJsonEntity
