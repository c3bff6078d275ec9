/*
 * Parses a camera state from the JSON fields stVal and t. hasOpenCamera and support both treat a
 * null or non-positive stVal as unsupported; otherwise bit 0 of stVal selects open or closed.
 */
package com.landalia.t_saas.bean.action

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 摄像头操作
 */
@Keep
data class CameraOn(
    /**
     * bit0=1 状态：0===》关闭，1===》打开
     */
    @SerializedName("stVal")
    var stVal:Int?,
    @SerializedName("t")
    var t:Int?
){
    /**
     * 是否有开启摄像头
     * @return CameraOnStatus
     */
    fun hasOpenCamera():CameraOnStatus{
        return stVal?.run {
            if(this > 0){
                // Example: stVal 2 gives CLOSE, stVal 3 gives OPEN.
                return if (getBitValue(this, 0) == 1) {
                    CameraOnStatus.OPEN
                } else {
                    CameraOnStatus.CLOSE
                }
            }else{
                return CameraOnStatus.NOT_SUPPORT
            }
        }?:CameraOnStatus.NOT_SUPPORT
    }

    fun support():Boolean{
        return stVal?.run {
            this > 0
        }?:false
    }

    private fun getBitValue(value:Int,bit:Int):Int{
        return (value shr bit) and 1
    }

}
