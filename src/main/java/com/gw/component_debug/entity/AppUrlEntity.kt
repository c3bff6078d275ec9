/*
 * Data class grouping three server strings, each kept private to the class.
 */
package com.gw.component_debug.entity

data class AppUrlEntity(
    private val hostServer: String,
    private val webServer: String,
    private val valueAddedServer: String,
)
