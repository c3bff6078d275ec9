/*
 * JSON envelope pairing a message type code with downloaded-song data.
 */
package com.landalia.impl_monitor.entity

import com.landalia.lib_json_kit.IJsonEntity

data class DownloadedSongs(
  val type: Int,
  val data: DownloadedSongsData,
): IJsonEntity
