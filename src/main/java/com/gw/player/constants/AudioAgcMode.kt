package com.gw.player.constants

/**
 * @Description:       {功能模块或功能描述：AgcMode对应音频数据增益程度。}
 */

    enum class AudioAgcMode(val value: Int) {
    /**
     * Codes come from explicit values, so reordering constants leaves them unchanged.
     */
    UNCHANGED(0), //不变化
    ADAPTIVE_ANALOG(1), //应用自适应模拟变化模式
    ADAPTIVE_DIGITAL(2), //应用自适应数字变化模式
    FIXED_DIGITAL(3); //应用固定数字模式

    }
