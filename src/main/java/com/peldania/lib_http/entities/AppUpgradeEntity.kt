/*
 * Holds an app upgrade's version, url, info and size as non-null strings.
 */
package com.peldania.lib_http.entities

data class AppUpgradeEntity(
    val versionNo: String,
    val url: String,
    val info: String,
    val size: String
)
