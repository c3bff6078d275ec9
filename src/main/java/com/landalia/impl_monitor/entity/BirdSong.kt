/*
 * Carries one bird song's metadata, download state and playback state for a device, and is built
 * from JSON through Gson key names. The status, progress and errorCode keys fill playStatus,
 * downloadProgress and downloadErrorCode. soundResId is the only var, so changing it changes
 * equals and hashCode results.
 */
package com.landalia.impl_monitor.entity

import com.google.gson.annotations.SerializedName
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.lib_json_kit.IJsonEntity

/**
 *@Description: 鸟鸣数据结构
 */
data class BirdSong(
    @SerializedName("id")
    val id: Int,  //鸟的id
    @SerializedName("name")
    val name: String? = null, //响铃名字
    @SerializedName("soundResId")
    var soundResId: String = "",//响铃id
    @SerializedName("picUrl")
    val picUrl: String? = null,  //图片url
    @SerializedName("soundSec")
    val soundSec: Int = 0,//播放时长
    val resState: ResState = ResState.NOT_DOWNLOAD, //资源状态
    @SerializedName("progress")
    val downloadProgress: Int = 0,//资源下载进度
    val useTo: Int = UseTo.DOWNLOAD.value, //做什么用，下载还是  试听  还是停止试听
    @SerializedName("status")
    val playStatus: Int = PlayStatus.PLAY_IDLE.status, //播放状态
    val playDuration: Int = 0,//播放进度
    val audition: Boolean = false,  //试听
    val action: Int = 0,  //action的值
    @SerializedName("errorCode")
    val downloadErrorCode: Int = 0, // 下载错误码
    val birdInterestsType: IDevPayServerApi.ServerType? = null,//下载渠道
    val devId: String = "", //所属设备
    val downloadFilePath: String = "", //音频下载地址
    val type: Int = SONG_TYPE_CURRENT, //当前可用的鸟音，或查询出错时的占位
) : IJsonEntity {
    /**
     * type is part of data class equality, so an error placeholder never equals a current song
     * sharing its id.
     */
    companion object {
        const val SONG_TYPE_CURRENT = 0
        const val SONG_TYPE_ERROR = 1
    }
}
