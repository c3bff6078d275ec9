/*
 * Carries three nullable strings matched to JSON keys by property name.
 */
package com.gw.cp_config.entity

import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

data class ProductImagesBean(
    val list: String? = null,
    val config: String? = null,
    val introduction: String? = null
) : Serializable, IJsonEntity
