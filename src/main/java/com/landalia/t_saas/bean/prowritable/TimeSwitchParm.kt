/*
 * Gson-mapped payload for a scheduled on/off switch, where SetVal holds the enable flag and a
 * nested SwitchTime, and its helpers read that flag.
 */
package com.landalia.t_saas.bean.prowritable

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.GsonUtils

/**
 * 定时开关参数
 * timeSwitchEn 定时开关打开 是 2 否 0
 */
@Keep
data class TimeSwitchParm(

    @SerializedName("setVal")
    var setVal: SetVal?,
    @SerializedName("t")
    var t: Int?
) {

    @Keep
    data class SetVal(

        @SerializedName("switchTime")
        var switchTime: SwitchTime?,
        @SerializedName("timeSwitchEn")
        var timeSwitchEn: Int? // 不支持 或 关闭 == 0; 支持并且定时打开 == 2;


    ) {
        /**
         * 是否支持
         */
        fun support(): Boolean {
           // A null flag counts as supported, and so does any nonzero value such as 1 or 2; only
           // exactly 0 means unsupported.
           return timeSwitchEn == null || timeSwitchEn != 0
        }

        /**
         * 前提确保是支持的
         * 是否打开
         */
        fun hasOpen(): Boolean {
            // A flag of 0 exits here even though the check below would also reject it.
            if (!support()) {
                return false
            }
            // Only exactly 2 means open, so a null flag passes support() yet gives false here, and
            // so does 1.
            return timeSwitchEn == 2
        }

        /**
         * Printing a SetVal gives its JSON form through the shared Gson helper instead of the
         * data-class default.
         */
        override fun toString(): String {
            return GsonUtils.entity2Json(this)
        }
    }

    /**
     * The on time, off time and weekday values stay as raw nullable Ints with no range checks.
     */
    @Keep
    data class SwitchTime(

        @SerializedName("onTime")
        var onTime: Int?,
        @SerializedName("offTime")
        var offTime: Int?,
        @SerializedName("weekdayEn")
        var weekdayEn: Int?
    )
}
