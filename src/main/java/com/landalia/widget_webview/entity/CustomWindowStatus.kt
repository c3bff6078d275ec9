/*
 * Wraps one read-only flag for whether an icon is shown, marked IJsonEntity.
 */
package com.landalia.widget_webview.entity

import com.landalia.lib_json_kit.IJsonEntity

data class CustomWindowStatus(val isShowIcon: Boolean) : IJsonEntity
