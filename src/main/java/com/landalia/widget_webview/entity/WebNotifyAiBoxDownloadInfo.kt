/*
 * JSON entity carrying a non-null option, a scene type and a Long device id.
 */
package com.landalia.widget_webview.entity

import com.landalia.lib_json_kit.IJsonEntity

data class WebNotifyAiBoxDownloadInfo (
    val option : String,
    val sceneType : String,
    val deviceId : Long,
):IJsonEntity
