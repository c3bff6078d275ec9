/*
 * Holds a mutable list of hot-key strings, empty by default, as a JSON entity.
 */
package com.landalia.impl_cloud_smartguard.entities

import com.landalia.lib_json_kit.IJsonEntity

data class LocalHotKey(val hotKeyList: MutableList<String> = mutableListOf()) : IJsonEntity
