/*
 * Plain JSON entity of three integer fields: support, status and endTime.
 */
package com.landalia.impl_webview.entity.js_param

import com.landalia.lib_json_kit.IJsonEntity

data class AIDetectBirdBis(
    val support: Int,
    val status: Int,
    val endTime: Int
) : IJsonEntity
