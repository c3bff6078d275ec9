/*
 * Holds a video URL with optional cover picture and title.
 */
package com.landalia.api_webview.entity

import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

data class VideoParam(val videoUrl: String, val videoPic: String?, val videoTitle: String?) :
    IJsonEntity, Serializable
