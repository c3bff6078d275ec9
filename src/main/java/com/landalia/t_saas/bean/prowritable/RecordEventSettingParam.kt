/*
 * Gson-mapped payload for recording event settings, in which the outer object pairs the nested
 * values with t, and @Keep stops shrinking from renaming them.
 */
package com.landalia.t_saas.bean.prowritable

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 录像事件参数设置
 */
@Keep
data class RecordEventSettingParam(

    @SerializedName("setVal")
    var setVal: SetVal?,
    @SerializedName("t")
    var t: Int?
) {
    /**
     * All three values are nullable Ints, so a key missing from the JSON is read as null rather
     * than zero.
     */
    @Keep
    data class SetVal(

        @SerializedName("eventParamEn")
        var eventParamEn: Int?,
        @SerializedName("intervalTime")
        var intervalTime: Int?,
        @SerializedName("recordTime")
        var recordTime: Int?,
    )
}
