/*
 * Carries an optional URL, null by default, in an immutable IJsonEntity data class.
 */
package com.landalia.widget_webview.entity

import com.landalia.lib_json_kit.IJsonEntity

data class PayResult(val url: String? = null) : IJsonEntity
