/*
 * Pairs a device's link type with its BLE language code as a JSON entity.
 */
package com.landalia.compo_impl_confignet.entity

import com.landalia.lib_json_kit.IJsonEntity

data class DevConfigLinkType(val linkType: Int, val bleLanguage: Int) : IJsonEntity
