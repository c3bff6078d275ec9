/*
 * Holds playback file results: a fileList string, itemCount and two option values.
 */
package com.landalia.g_saas.entity

import com.landalia.lib_json_kit.IJsonEntity

data class GPlaybackFileData(
    val fileList: String,
    val itemCount: Int,
    val option0: Int,
    val option1: Int,
    ): IJsonEntity{

}
