/*
 * Holds one page of cloud playback results: the per-day video list, the face list, thumbnail URL
 * parts and the timestamps used when stepping back through periods. It is a mutable Serializable
 * holder whose fields are filled in after it is built.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class CloudPlaybackEntity: Serializable{


    companion object {
        private const val serialVersionUID: Long = -10471
    }
    /**
     * 封面地址 + 事件缩略图时间组合 + 后缀
     */
    var imgUrlPrefix: String? = null

    /**
     * 事件缩略图后缀 例如：.jpg_200x150
     */
    var thumbUrlSuffix: String? = null

    /**
     * 期结束标识（true-结束，false-未结束）
     */
    var pageEnd: Boolean = false

    /**
     * 有效视频起始时间，时间戳（用于判断周期时间能否回溯成功）
     */
    var validVideoStartTime: Long = 0

    /**
     * 默认展示的回看版本，7天/0天（免费版）
     */
    var baseExpireDays: Int? = 7

    /**
     * 周期天列表（具体天视频列表)
     */
    var list: MutableList<PlaybackInfoEntity> = ArrayList()

    /**
     * 一代人脸bloc列表
     */
    var faceList: List<FaceListEntity> = ArrayList()

    /**
     * 用于周期回溯，零点（实为当前时间）时间戳
     */
    var currentTimeData: Long = 0

    /**
     * Prints every field except baseExpireDays; list and faceList print through their elements'
     * own toString.
     */
    override fun toString(): String {
        return "CloudPlaybackEntity(imgUrlPrefix=$imgUrlPrefix, thumbUrlSuffix=$thumbUrlSuffix, pageEnd=$pageEnd, validVideoStartTime=$validVideoStartTime, list=$list, faceList=$faceList, currentTimeData=$currentTimeData)"
    }


}
