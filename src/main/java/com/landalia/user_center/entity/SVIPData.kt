/*
 * Display data for an SVIP entry, built from JSON: visibility, text, icon, link and status code.
 */
package com.landalia.user_center.entity

import com.landalia.lib_json_kit.IJsonEntity

data class SVIPData(
    val display: Boolean,
    val title: String,
    val body: String,
    val icon: String,
    val jumpUrl: String,
    val status: Int
) : IJsonEntity
