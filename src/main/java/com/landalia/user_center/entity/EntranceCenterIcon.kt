/*
 * One entrance tile, with a name, icon URL, jump URL, count and service type string.
 */
package com.landalia.user_center.entity

import com.landalia.lib_json_kit.IJsonEntity

data class EntranceCenterIcon(
    val name: String,
    val iconUrl: String,
    val jumpUrl: String,
    val count: Int,
    val serviceType:String
) : IJsonEntity
