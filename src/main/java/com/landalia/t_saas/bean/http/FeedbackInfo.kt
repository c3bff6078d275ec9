/*
 * Mutable feedback record in which every field starts at zero, an empty string or an empty list.
 * questionType takes one of the QuestionType codes, and toString prints all fields with accessId
 * first.
 */
package com.landalia.t_saas.bean.http

class FeedbackInfo {

    /**
     * Stays 0L until the caller sets a device.
     */
    var deviceId = 0L

    /*** 问题类型，见 [QuestionType] */
    var questionType = 0

    /*** 出现频率 */
    var frequency = 0

    /*** 发生时间 */
    var occurrTime = 0L

    /***问题描述 */
    var description: String? = ""

    /*** 联系方式 */
    var contactWay: String? = ""

    /*** APP版本 */
    var appVersion: String? = ""

    /*** App系统类型 */
    var appOs: String? = ""

    /*** Plugin版本 */
    var pluginVersion: String? = ""

    /*** 设备版本 */
    var devVersion: String? = ""

    /*** 日志资源唯一标识 */
    var logResId: String? = ""

    /*** 上传的图片等资源唯一标识数组 */
    var picResId: List<String>? = ArrayList()

    /**
     * Printed by toString ahead of deviceId.
     */
    var accessId: String? = ""

    /**
     * Fields are listed in a fixed order, and nullable strings print as null once cleared.
     */
    override fun toString(): String {
        return "FeedbackInfo(accessId=" + accessId + ", deviceId=" + deviceId + ", questionType=" + questionType +
                ", frequency=" + frequency + ", occurrTime=" + occurrTime + ", description=" + description +
                ", contactWay=" + contactWay + ", appVersion=" + appVersion + ", appOs=" + appOs + ", pluginVersion=" +
                pluginVersion + ", devVersion=" + devVersion + ", logResId=" + logResId + ", picResId=" + picResId + ")"
    }

    /**
     * The codes are not contiguous: 10 and 12 through 29 have no constant.
     */
    object QuestionType {
        const val TYPE_OTHER = 0
        const val TYPE_ADD_DEVICE = 1
        const val TYPE_MONITOR = 2
        const val TYPE_ALARM = 3
        const val TYPE_SDCARD_PLAYBACK = 4
        const val TYPE_CLOUD_PLAYBACK = 5
        const val TYPE_CLOUD_SERVICE = 6
        const val TYPE_CRASH = 7
        const val TYPE_OVERSEA_CLOUD_SERVICE = 8
        const val TYPE_BUGLY_CRASH = 9
        const val TYPE_SERVER_NOTIFY_UPLOAD = 11 //服务端通知标准报警信息
        const val TYPE_DEVICE_CONFIG_NET_ERROR = 30
        const val TYPE_CUSTOM_NOTIFY_UPLOAD = 31
    }
}
