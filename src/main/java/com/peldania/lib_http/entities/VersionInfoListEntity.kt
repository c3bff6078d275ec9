/*
 * Wraps a nullable, read-only list of VersionInfoEntity items.
 */
package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity

data class VersionInfoListEntity(
    val devs: List<VersionInfoEntity>?
) : IJsonEntity
