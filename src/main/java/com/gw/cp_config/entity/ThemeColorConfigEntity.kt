/*
 * Holds theme color values as nullable strings and turns them into a flat JSON-style object
 * string. Both serializers build an ordered key-to-value map, drop null entries, and join the rest
 * as quoted "key":"value" pairs inside braces. toH5JSStr outputs only brand, while toString
 * outputs every field.
 */
package com.gw.cp_config.entity

/**
 * Description: 主题颜色配置实体类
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
    var stateError: String? = null,
) {

    /**
     * Description: 转 h5Json 字符串
     *
     */
    fun toH5JSStr(): String {
        // Only brand goes in, so a null brand yields "{}" and brand "#FF0000" yields
        // {"brand":"#FF0000"}.
        return linkedMapOf(
            "brand" to brand)
            .filterValues { it != null }
            .entries
            .joinToString(prefix = "{", postfix = "}", separator = ",") {
                """"${it.key}":"${it.value}""""
            }
    }

    /**
     * Description: 转 Json 字符串
     *
     */
    override fun toString(): String {

        // linkedMapOf keeps insertion order, so keys come out in declaration order with null
        // fields skipped. For example, brand "#111" and text "#222" with everything else null
        // gives {"brand":"#111","text":"#222"}. Because this overrides the data class toString,
        // string templates and logging print this text instead of the usual data class form.
        return linkedMapOf(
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
        )
            .filterValues { it != null }
            .entries
            .joinToString(prefix = "{", postfix = "}", separator = ",") {
                """"${it.key}":"${it.value}""""
            }
    }

}
