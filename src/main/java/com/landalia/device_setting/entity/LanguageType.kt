/*
 * Maps each supported language to the short code held in value.
 */
package com.landalia.device_setting.entity

enum class LanguageType(val value: String) {
    CHINESE("zh"),
    ENGLISH("en")
}
