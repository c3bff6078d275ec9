/*
 * Extends HttpResult with an optional CardInfo payload read from the response's data key, null by
 * default.
 */
package com.landalia.compo_impl_confignet.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class FourGCardInfo(@SerializedName("data") val data: CardInfo? = null) : HttpResult(),
    IJsonEntity
