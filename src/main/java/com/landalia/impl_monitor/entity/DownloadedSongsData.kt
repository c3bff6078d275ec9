/*
 * JSON payload of downloaded bird songs: the list, the download limit and the last song, which may
 * be null.
 */
package com.landalia.impl_monitor.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class DownloadedSongsData(
  @SerializedName("downloadList")
  var list: List<BirdSong> = emptyList(),
  @SerializedName("maxDownloadCount")
  val maxDownloadCount: Int,
  @SerializedName("lastBirdSong")
  val lastBirdSong: BirdSong?
): IJsonEntity
