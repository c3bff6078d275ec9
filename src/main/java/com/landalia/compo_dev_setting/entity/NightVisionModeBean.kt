/*
 * Holds one night-vision option: its name, numeric type code and remark, plus mutable checked
 * state, low-light condition text and a resource id.
 */
package com.landalia.compo_dev_setting.entity

import com.landalia.lib_json_kit.IJsonEntity

data class NightVisionModeBean(
    val name: String,
    val type: Int,   //低光环境值 1：黑灯；2：彩灯；3：自动；6：低光环境:暗 5：低光环境:微亮
    val remark: String,
    var checked: Boolean = false,
    var nightCondition: String = "",// 低光环境的值
    var resId: Int = 0
) : IJsonEntity {

    companion object {

        const val TYPE_BLACK = 1
        const val TYPE_COLOR = 2
        const val TYPE_AUTO  = 3
        const val TYPE_CLOSE = 4

        const val TYPE_CONDITION = 11
        /**
         * Low-light levels 5 and 6 share the numeric range with modes 1 to 4, so every code here
         * must stay distinct.
         */
        const val TYPE_CONDITION_DIM       = 5 //微亮
        const val TYPE_CONDITION_DARKNESS  = 6 //暗
    }

}
