package com.landalia.impl_monitor.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * The device's reply to the downloaded-songs query (penetrate type 34). On an error, error is set
 * and infoDataList names the songs; otherwise infoData holds the downloaded list and its limit,
 * and currentDownLoadSongs the songs still downloading.
 */
data class DownloadSongsReply(
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("infoDataList")
    val infoDataList: List<BirdSong>? = null,
    @SerializedName("infoData")
    val infoData: DownloadSongsInfo? = null,
    @SerializedName("currentDownLoadSongs")
    val currentDownLoadSongs: List<DownloadingSong>? = null,
) : IJsonEntity

/**
 * maxLimitSpace is the most songs the device keeps, as a number in a string.
 */
data class DownloadSongsInfo(
    @SerializedName("maxLimitSpace")
    val maxLimitSpace: String? = null,
    @SerializedName("songList")
    val songList: List<BirdSong>? = null,
) : IJsonEntity

/**
 * A song the device is still downloading.
 */
data class DownloadingSong(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("downloadUrl")
    val downloadUrl: String = "",
    @SerializedName("soundResId")
    val soundResId: String = "",
    @SerializedName("resState")
    val resState: ResState = ResState.DOWNLOADING,
    @SerializedName("progress")
    val downloadProgress: Int = 0,
) : IJsonEntity
