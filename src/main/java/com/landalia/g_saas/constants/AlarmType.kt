package com.landalia.g_saas.constants

/**
 * 报警类型
 */
object AlarmType {

    /**
     * These are plain vals, not const, so they are not compile-time constants. Java code reads
     * them through AlarmType.INSTANCE getters.
     */
    val EXTERNAL_ALARM = 1 //外部报警
    val MOTION_DECT_ALARM = 2//动态检测报警
    val EMERGENCY_ALARM = 3 //紧急报警

    val EXT_LINE_ALARM = 5//预留

    val LOW_VOL_ALARM = 6

    val PIR_ALARM = 7//pir 人体感应报警

    val DEFENCE = 8//防区

    val NO_DEFENCE = 9//非防区

    val BATTERY_LOW_ALARM = 10//电量过低

    val ALARM_TYPE_DOORBELL_PUSH = 13//门铃按钮

    val RECORD_FAILED_ALARM = 15//录像失败

    val ALARM_TYPE_KEEP_SILENT = 39//防拆

    val ALARM_TYPE_SMOKE_ALARM = 40 //烟雾

    val ALARM_TYPE_GAS_ALARM = 41//天然气

    val ALARM_TYPE_DOOR_MAGNET = 42//门磁

    val ALARM_TYPE_TEMPTATURE = 43//温度

    val ALARM_TYPE_HUMIDITY = 44//湿度

    val ALARM_TYPE_PIR_ALARM = 45//人体红外（高清）

    val ALARM_TYPE_433_DOORBELL = 54//433可视门铃

    val ALARM_TYPE_ONE_TOUCH_CALL = 61//一键呼叫（电话呼叫）

    val ALARM_TYPE_HUMANOID_DETECTION = 63//人形检测

    /**
     * Types above this value (100–104 here) are special types.
     */
    val ALARM_TYPE_MASK = 99//type > 99 为 特殊类型

    val ALARM_VOLUME = 100//音量过大

    val ALARM_UNKNOWN = 101//未知

    val ALARM_KEYBOARD = 102//键盘

    val ALARM_CAR = 103//车辆

    val ALARM_PET = 104//宠物
}
