/*
 * Holds a mutable file count, defaulting to 1, on a type marked IJsonEntity.
 */
package com.landalia.widget_webview.entity

import com.landalia.lib_json_kit.IJsonEntity

data class ChooseType(var fileCount: Int = 1) : IJsonEntity
