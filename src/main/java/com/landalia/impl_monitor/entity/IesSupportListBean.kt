/*
 * Gson-mapped support data: a list of entries, each with width, height and an Int status, plus an
 * optional white list of width and height pairs. Both nested types build a fresh android.util.Size
 * from their dimensions on every read.
 */
package com.landalia.impl_monitor.entity

import android.util.Size
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

@Keep
data class IesSupportListBean(
    @SerializedName("list") val list: List<IesSupportItem> = emptyList(),
    @SerializedName("whiteList") val whiteList: List<WhiteItem>? = null,
) : IJsonEntity {
    @Keep
    data class WhiteItem(
        @SerializedName("width") val width: Int,
        @SerializedName("height") val height: Int,
    ) : IJsonEntity {
        val size: Size
            get() = Size(width, height)
    }


    /**
     * Unlike WhiteItem, this type is not an IJsonEntity, and status is a raw Int meant to match
     * the companion constants.
     */
    @Keep
    data class IesSupportItem(
        @SerializedName("height") val height: Int,
        @SerializedName("status") val status: Int,
        @SerializedName("width") val width: Int
    ) {
        companion object {
            //未知
            const val STATUS_UNKNOWN = 0

            // 其他用户支持
            const val STATUS_OTHER_USER_SUPPORT = 1

            // 其他用户不支持
            const val STATUS_OTHER_USER_NOT_SUPPORT = 2

            // 强制支持
            const val STATUS_FORCE_SUPPORT = 3

            // 强制不支持
            const val STATUS_FORCE_NOT_SUPPORT = 4
        }

        /**
         * The constructor lists height before width, but Size takes width first, so the arguments
         * are swapped back here.
         */
        val size: Size
            get() = Size(width, height)
    }

}
