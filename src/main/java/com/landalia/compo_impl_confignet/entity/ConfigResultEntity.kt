/*
 * Carries a configuration result: device id, token and Page list, with only success changeable
 * after construction.
 */
package com.landalia.compo_impl_confignet.entity

data class ConfigResultEntity(
    val devId: String,
    val token: String,
    val list: List<Page>,
    var success: Int
)
