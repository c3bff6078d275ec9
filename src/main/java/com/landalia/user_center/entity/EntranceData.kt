/*
 * Entrance payload made of an AI jump URL, labelled icon categories and an SVIPData block.
 */
package com.landalia.user_center.entity

import com.landalia.lib_json_kit.IJsonEntity

data class EntranceData(
    val aiJumpUrl: String,
    val list: List<EntranceCategory>,
    val mgs: SVIPData
) : IJsonEntity
