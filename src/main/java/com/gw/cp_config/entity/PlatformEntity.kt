/*
 * Reads the JSON key newSharePermissionMode into mode, which defaults to 0.
 */
package com.gw.cp_config.entity

import com.google.gson.annotations.SerializedName

data class PlatformEntity(
    @SerializedName("newSharePermissionMode")
    val mode: Int = 0
)
