/*
 * Provisioning-method constants where each value is a distinct power of two, so several methods
 * can be combined with or and tested with and without overlapping.
 */
package com.gw.cp_config_net.entity

/**
 * Bits 0x400 through 0x4000 are unassigned here, and WIRED_DEVICE jumps straight to bit 15.
 */
object NetworkMode {
    /**
     * SmartLink配网方式
     * 1
     */
    const val SMART_LINK = 0x01

    /**
     * 声波配网(第一代)
     * 2
     */
    const val SOUND_WAVE = 0x02

    /**
     * FULL配网(SimpleConfig)
     * 8
     */
    const val SIMPLE_CONFIG = 0x08

    /**
     * 蓝牙配网
     * 16
     */
    const val BLUETOOTH = 0x10

    /**
     * 扫码模式(第一代)
     * 32
     */
    const val SCAN = 0x20

    /**
     * Generic GPIO(四卡 非APP配网)
     * 256
     */
    const val FOUR_CARD_OUTSIDE = 0x100

    /**
     * Generic GPIO(四卡 APP配网)
     * 512
     */
    const val FOUR_CARD_INSIDE = 0x200

    /**
     * 声波配网(第二代)
     * 128
     */
    const val SOUND_WAVE_2 = 0x80

    /**
     * 服务器通知
     * 64
     */
    const val SERVER_NOTIFY = 0x40

    /**
     * AP配网
     * 4
     */
    const val AP = 0x04

    /**
     * 有线设备配网
     * 32768
     */
    const val WIRED_DEVICE = 1 shl 15
}
