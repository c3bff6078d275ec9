/*
 * Wraps a defaultList of HeaderBean entries as an IJsonEntity response.
 */
package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity

data class ListHeadResp(
    val defaultList: List<HeaderBean>
) : IJsonEntity
