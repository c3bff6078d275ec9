/*
 * Carries a product config URL, its version (default 0) and country codes, Java-serializable.
 */
package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

data class AppConfigEntity(
    val productConfUrl: String? = null,
    val productConfVer: Int = 0,
    val countryCodeList: List<String>? = null
) : Serializable, IJsonEntity
