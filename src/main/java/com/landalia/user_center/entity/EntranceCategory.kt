/*
 * Groups entrance icons under one label, forming one element of EntranceData.list.
 */
package com.landalia.user_center.entity

import com.landalia.lib_json_kit.IJsonEntity

data class EntranceCategory(val label: String, val iconList: List<EntranceCenterIcon>) : IJsonEntity
