/*
 * Holds a theme's optional colour strings and renders them as a JSON-like object string. toString
 * writes every colour that is set, in declaration order, while toH5JSStr writes only the brand
 * colour, and both drop null values. The two methods share no state beyond the mutable colour
 * properties, so their output reflects whatever values are set when they are called.
 */
package com.prinodex.component_modules.entity

/**
 * Theme colour values as an entity; each colour is an optional string.
 */
data class ThemeColorConfigEntity(
    var brand: String? = null,
    var brandHighlight: String? = null,
    var brandDisable: String? = null,

    var brand2: String? = null,
    var brand2Highlight: String? = null,
    var brand2Disable: String? = null,

    var text: String? = null,
    var secondaryText: String? = null,
    var tertiaryText: String? = null,
    var lightText: String? = null,
    var linkText: String? = null,
    var maskBackground: String? = null,
    var hudBackground: String? = null,
    var inputLineDisable: String? = null,
    var inputLineEnable: String? = null,
    var separatorLine: String? = null,
    var mainBackground: String? = null,
    var secondaryBackground: String? = null,
    var stateSafe: String? = null,
    var stateWarning: String? = null,
    var stateError: String? = null
) {
    // Builds a JSON-like object string holding only the colours that are set
    override fun toString(): String {
        // linkedMapOf keeps insertion order and filterValues keeps it too, so keys come out in
        // declaration order, while unset colours leave no key at all.
        val map = linkedMapOf<String, String?>(
            "brand" to brand,
            "brandHighlight" to brandHighlight,
            "brandDisable" to brandDisable,
            "brand2" to brand2,
            "brand2Highlight" to brand2Highlight,
            "brand2Disable" to brand2Disable,
            "text" to text,
            "secondaryText" to secondaryText,
            "tertiaryText" to tertiaryText,
            "lightText" to lightText,
            "linkText" to linkText,
            "maskBackground" to maskBackground,
            "hudBackground" to hudBackground,
            "inputLineDisable" to inputLineDisable,
            "inputLineEnable" to inputLineEnable,
            "separatorLine" to separatorLine,
            "mainBackground" to mainBackground,
            "secondaryBackground" to secondaryBackground,
            "stateSafe" to stateSafe,
            "stateWarning" to stateWarning,
            "stateError" to stateError
        ).filterValues { it != null }

        // Each value goes between quotes exactly as stored, and pairs are joined by commas without
        // spaces; for example, brand "#FF0000" and text "#333" give
        // {"brand":"#FF0000","text":"#333"}, and all-null gives {}.
        return "{" + map.entries.joinToString(",") { entry ->
            "\"${entry.key}\":\"${entry.value}\""
        } + "}"
    }

    // Same format as toString, but only the brand colour is included
    fun toH5JSStr():String{
        // With brand null this map is empty, so the result is {} rather than a null value.
        val map = linkedMapOf<String, String?>(
            "brand" to brand
        ).filterValues { it != null }

        // This yields either {"brand":"<value>"} or {}, with no other keys possible.
        return "{" + map.entries.joinToString(",") { entry ->
            "\"${entry.key}\":\"${entry.value}\""
        } + "}"
    }
}
