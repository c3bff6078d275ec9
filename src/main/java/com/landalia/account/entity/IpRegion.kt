/*
 * Holds one region string, which Gson maps from the JSON key ipRegion by property name.
 */
package com.landalia.account.entity

import com.landalia.lib_json_kit.IJsonEntity

data class IpRegion(val ipRegion: String) : IJsonEntity
