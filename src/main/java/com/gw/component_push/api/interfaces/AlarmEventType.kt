package com.gw.component_push.api.interfaces

/**
 *
 * 推送消息的类型定义
 *
 */
object AlarmEventType {

    //耳聆眼报警事件
    const val ALARM_MOTION_DECT = 0    //移动侦测报警
    const val ALARM_HUMAN = 1          //人体检测报警
    const val ALARM_VOLUME = 2         //声音检测报警
    const val ALARM_LINKAGE = 3        //联动报警
    const val ALARM_AI_FACE = 4 //AI检测报警
    const val ALARM_FROM_CLOUD = 7  //云端报警
    const val ALARM_VIDEO_BIT = 15        //电平检测报警
    /**
     * Declared out of order: value 6 sits between 4 and 7, not after 15.
     */
    const val ALARM_PRESS_CALL = 6   //按压求助
    const val ALARM_INFRARED = 16   //红外事件
    const val ALARM_DOORBELL = 17  //呼叫
    const val ALARM_KEYBOARD = 18   //电子门铃
    const val ALARM_URGENT = 19     //紧急呼叫
    const val ALARM_PET = 20   //宠物检测
    const val ALARM_CAR = 21     //车辆检测
    /**
     * Code 22 is reserved and named only as unused.
     */
    const val ALARM_UN_USE = 22   //暂未使用


    const val ALARM_BABY_CRY = 23   //婴儿啼哭报警
    const val ALARM_FIRE_CHECK = 24   //火焰检测报警
    const val ALARM_SMOKE_CHECK = 25   //烟雾检测报警

    /**
     * Codes are not contiguous: 5, 8 to 14 and 26 to 31 have no name here.
     */
    const val ALARM_LOW_BATTERY = 32  //低电量报警
    const val ALARM_DEVICE_OFF_LINE = 33   //设备离线报警
    const val ALARM_SAVE_POWER = 34        //休眠状态报警
    const val ALARM_CHANGE_NOT_SLEEP = 35  //非休眠状态报警

    //设备关机 开机 公共推送类型
    const val ALARM_DEVICE_SHUTDOWN = 36   //设备关机
    const val ALARM_DEVICE_POWER_ON = 37   //设备开机
    const val ALARM_COMMON_PUSH_TYPE = 38   //公共推送类型
}
