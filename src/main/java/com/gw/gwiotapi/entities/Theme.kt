/*
 * Describes a theme as an optional color palette of strings and an optional pair of integer icon
 * values. Every field defaults to null, so callers set only what they need. Colors can be changed
 * after construction, while icons cannot.
 */
package com.gw.gwiotapi.entities

/**
 * Because colors is a var, a whole palette can be swapped on an existing Theme, and data class
 * equality compares both parts by value.
 */
data class Theme(
        var colors: Colors? = null,
        val icons: Icons? = null
) {
    data class Icons(
            val app: Int? = null,
            val accountSharedIcon: Int?= null
    )

    /**
     * Each color is a nullable String that this code never parses or checks, so any text is stored
     * as given.
     */
    data class Colors(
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
    )

    /**
     * Unlike the other classes, foo has no default, so a Fonts cannot be built without it.
     */
    data class Fonts(
            val foo: String
    )

}
