package com.landalia.compo_impl_confignet.entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * One device name offered on the name page: key is the name's id from the name list ("" for a name
 * the user typed), value the text shown. isAddUI marks the last, add-your-own entry, which is no name.
 */
data class NicknameBean @JvmOverloads constructor(
    val key: String,
    val value: String,
    var isAddUI: Boolean = false
) : IJsonEntity
