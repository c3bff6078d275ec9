/*
 * Models the three 4G status payload shapes that get4GData picks by key, each filled by Gson
 * through its SerializedName mappings; being sealed, the variants can be matched exhaustively in a
 * when.
 */
package com.landalia.t_saas.bean.penetrate

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

sealed interface WifiSwitch4GData {

    data class NetworkStateData(
        @SerializedName("4gNetState")
        val networkState: Int,
        @SerializedName("4gRssi")
        val rssi: Int,
        @SerializedName("supportApn")
        val supportApn: Int
    ) : WifiSwitch4GData


    data class SimCardStateData(
        @SerializedName("4gSimcardState")
        val simCardState: Int,
        @SerializedName("4gIccid")
        val iccid: String,
        // 匹配卡槽。
        @SerializedName("firstDetection")
        val firstDetection: Int
    ) : WifiSwitch4GData {
        /**
         * The ICCID counts as an error when empty or the literal "0"; TextUtils.isEmpty also
         * returns true for null, which Gson can leave in this field.
         */
        fun iccidError(): Boolean {
            return TextUtils.isEmpty(iccid) || iccid == "0"
        }
    }


    data class FourGModuleStateData(
        @SerializedName("4gModuleState")
        val moduleState: Int,
    ) : WifiSwitch4GData

}
