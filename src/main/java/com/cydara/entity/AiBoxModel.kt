/*
 * Holds five Int AI feature fields as an IJsonEntity, with companion bit-flag constants for
 * testing them bitwise.
 */
package com.cydara.entity

import com.landalia.lib_json_kit.IJsonEntity

data class AiBoxModel(
    val support: Int,
    val supportFunc: Int,
    val unlockFunc: Int,
    val enableFunc: Int,
    val chargedRegion: Int
) : IJsonEntity {
    companion object {

        /**支持哭声检测*/
        const val SUPPORT_CRY_DETECT = 0b0000_0001

        /**支持宠物检测*/
        const val SUPPORT_PET_DETECT = 0b0000_0010

        const val SUPPORT = 0b0000_0001

        /**
         * Evaluates to 3, the two lowest bits together.
         */
        const val SUPPORT_CAR_DETECT = 0b0000_0010 or 0b0000_0001

        const val SUPPORT_HUMAN_DETECT = 0b0000_0000

        const val SUPPORT_FIRE_DETECT = 0b0000_0100

        /**
         * Equals 5, the SUPPORT_FIRE_DETECT bit plus the lowest bit.
         */
        const val SUPPORT_GESTURE_DETECT = 0b0000_0101
    }
}
