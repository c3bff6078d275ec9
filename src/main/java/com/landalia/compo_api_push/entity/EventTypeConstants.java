package com.landalia.compo_api_push.entity;

/**
 * Each trailing comment describes the constant above it. Values have gaps (5, 8 to 14, 26, 31) and
 * are not declared in numeric order.
 */
public interface EventTypeConstants {
    int ALARM_MOTION_DECT = 0;
        //移动侦测

    int ALARM_HUMAN = 1;
        //人形侦测（新）
    int ALARM_VOLUME = 2;
        //音量侦测（新）
    int ALARM_LINKAGE = 3;
        //布防/撤防（新）
    int ALARM_AI_FACE  = 4;
    /**
     * This is 7, declared before 6.
     */
    int ALARM_FROM_CLOUD = 7; //云端推送
    int ALARM_PRESS_CALL = 6;

    int ALARM_VIDEO_BIT = 15;
        //视频/音频码流丢包侦测（新）
    int ALARM_INFRARED = 16;
        //红外报警（新）
    int ALARM_DOORBELL = 17;
        //门铃/按键呼叫侦测&来电状态指令（新）
    int ALARM_KEYBOARD = 18;
        //键盘状态侦测（新）
    int ALARM_URGENT = 19;
        //紧急呼叫报警上报（新）
    int ALARM_PET = 20;
        //宠物推送消息（新）
    int ALARM_CAR = 21;
        //车辆推送消息(新)
    int ALARM_UN_USE = 22;
        //非法入侵报警
    int ALARM_BABY_CRY = 23;
        //婴儿哭声推送消息(新)
    int ALARM_FIRE_CHECK = 24;
        //火灾侦测推送消息（新）
    int ALARM_SMOKE_CHECK = 25;
        //烟感侦测消息(新)
    int ALARM_SQUIRREL = 28;
        //松鼠推送消息（新）
    int ALARM_BIRD = 27;
        //鸟类推送消息（新）
    int ALARM_ANIMAL = 29;
        //动物推送消息（新）
    int ALARM_PACKAGE = 30;
        //包裹推送消息（新）
    int ALARM_LOW_BATTERY = 32;
        //低电量提醒（新）
    int ALARM_DEVICE_OFF_LINE = 33;
        //离线提醒（新）
    int ALARM_SAVE_POWER = 34;
        //节能模式撤防
    int ALARM_CHANGE_NOT_SLEEP = 35;
        //夜视状态改变
    int ALARM_DEVICE_SHUTDOWN = 36;
        //设备关闭
    int ALARM_DEVICE_POWER_ON = 37;
        //设备开机
}
