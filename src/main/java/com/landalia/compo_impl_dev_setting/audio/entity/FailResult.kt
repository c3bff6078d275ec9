/*
 * One failure record that pairs an error text and code with a resource id.
 */
package com.landalia.compo_impl_dev_setting.audio.entity

import com.landalia.lib_json_kit.IJsonEntity

data class FailResult(
    val err: String,
    val errCode: Int,
    val resId: String
):IJsonEntity
