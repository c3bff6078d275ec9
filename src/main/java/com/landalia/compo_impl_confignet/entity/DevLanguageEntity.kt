/*
 * Wraps a single device language code as a JSON entity.
 */
package com.landalia.compo_impl_confignet.entity

import com.landalia.lib_json_kit.IJsonEntity

data class DevLanguageEntity(val language: Int) : IJsonEntity
