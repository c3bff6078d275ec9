/*
 * Adds a nullable wallpaper payload to the shared HttpResult response shape.
 */
package com.landalia.device_setting.entity

import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class SystemWallPaperListEntity(
    val data: SystemWallPaperData?,
) : HttpResult(), IJsonEntity
