/*
 * Wraps parsed AI model settings and a timestamp, reading gesture switches from bit flags; each
 * check gives false when any nested value is null.
 */
package com.landalia.t_saas.bean.prowritable

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * aiModel info
 */
data class AIModel(
    @SerializedName("setVal") var aiModelData: AIModelData?,
    @SerializedName("t") var time: Long?,
) : IJsonEntity {



    /**
     * True when bit 5 of aiCtrl is set; for example, 0x21 gives true.
     */
    fun hasOpenGesture(): Boolean {
        return (aiModelData?.aiCtrl?.and(0x20) ?: 0) > 0
    }


    /**
     * Tests bit 1, so 2 counts as open and 1 as closed.
     */
    fun hasOpenOkGesture(): Boolean {
        return (aiModelData?.gesture?.okCtrl?.and(0x02) ?: 0) > 0
    }


    fun hasOpenPalmGesture(): Boolean {
        return (aiModelData?.gesture?.palmCtrl?.and(0x02) ?: 0) > 0
    }


    fun getCurrentGestureStatus(): AIModelGesture? {
        return aiModelData?.gesture
    }
}
