/*
 * Holds one feedback report as mutable properties that callers fill in one by one after a
 * no-argument construction: nullable strings start empty, numbers at zero, picResId as an empty
 * list and questionType at TYPE_OTHER. The nested QuestionType object supplies the codes that
 * questionType takes, and toString prints every field.
 */
package com.peldania.cp_app_setting.entity

class FeedbackInfo {

    /** 反馈ID */
    var accessId: String? = ""

    /** 设备ID */
    var deviceId: Long = 0

    /** 问题类型 */
    var questionType = QuestionType.TYPE_OTHER

    /** 问题出现频率 */
    var frequency = 0

    /** 问题发生时间 */
    var occurrTime: Long = 0

    /** 问题描述 */
    var description: String? = ""

    /** 联系方式 */
    var contactWay: String? = ""

    /** App版本号 */
    var appVersion: String? = ""

    /** App系统类型和版本号 */
    var appOs: String? = ""

    /** 插件版本号 */
    var pluginVersion: String? = ""

    /** 设备版本号 */
    var devVersion: String? = ""

    /** 日志的resId */
    var logResId: String? = ""

    /** 图片的resId列表 */
    var picResId: List<String>? = ArrayList<String>()

    /**
     * The codes run from 0 to 9. questionType is a plain Int, so a value outside this range is
     * stored without complaint.
     */
    object QuestionType {

        /** 其他 */
        const val TYPE_OTHER = 0

        /** 添加设备 */
        const val TYPE_ADD_DEVICE = 1

        /** 监控 */
        const val TYPE_MONITOR = 2

        /** 报警 */
        const val TYPE_ALARM = 3

        /** SD卡回放 */
        const val TYPE_SDCARD_PLAYBACK = 4

        /** 云存回放 */
        const val TYPE_CLOUD_PLAYBACK = 5

        /** 国内云服务 */
        const val TYPE_CLOUD_SERVICE = 6

        /** 应用崩溃 */
        const val TYPE_CRASH = 7

        /** 海外云服务 */
        const val TYPE_OVERSEA_CLOUD_SERVICE = 8

        /** bugly报告崩溃 */
        const val TYPE_BUGLY_CRASH = 9
    }

    override fun toString(): String {
        // picResId prints through the list's own toString, so the default empty ArrayList shows as
        // [] and a list set to null shows as null.
        return "FeedbackInfo(accessId=$accessId, deviceId=$deviceId, questionType=$questionType, frequency=$frequency, occurrTime=$occurrTime, description=$description, contactWay=$contactWay, appVersion=$appVersion, appOs=$appOs, pluginVersion=$pluginVersion, devVersion=$devVersion, logResId=$logResId, picResId=$picResId)"
    }


}
