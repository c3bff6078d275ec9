/*
 * JSON entity carrying one nullable device identifier string and nothing else.
 */
package com.landalia.widget_webview.entity

import com.landalia.lib_json_kit.IJsonEntity

data class UploadLogs (
    val deviceId : String?
): IJsonEntity
