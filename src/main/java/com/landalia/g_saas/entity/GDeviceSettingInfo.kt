/*
 * Carries one device setting as a subCmd, option and Long value.
 */
package com.landalia.g_saas.entity

import com.landalia.lib_json_kit.IJsonEntity

data class GDeviceSettingInfo(
    val value:Long,
    val option:Int,
    val subCmd:Int
):IJsonEntity
