/*
 * JSON-mappable pairing of a wallpaper type code with its non-null detail data.
 */
package com.landalia.device_setting.entity

import com.landalia.lib_json_kit.IJsonEntity

data class WallPaperEntity(
    val type: Int,
    val data: WallPaperDataEntity
) : IJsonEntity
