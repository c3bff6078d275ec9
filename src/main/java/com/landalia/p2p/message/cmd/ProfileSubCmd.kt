/*
 * Byte sub-command codes for profile modes, sensors, controllers, members, sharing, lamps and
 * LEDs. Most requests have a paired _RET code exactly one higher, so a reply can be matched to its
 * request as request plus one, for example 0x19 and 0x1A. Every value lies between 0 and 0x40,
 * inside the signed Byte range, so none of the toByte() calls wraps to a negative number.
 * Declaration order is not value order, and a few codes have no partner.
 */
package com.landalia.p2p.message.cmd

object ProfileSubCmd {
    /**
     * Code 0 stands alone and has no _RET partner.
     */
    const val MSG_SUB_CMD_SETTING_MODE_DEFAULT: Byte = 0
    const val MSG_SUB_CMD_SETTING_IPC_MODE: Byte = 1
    const val MSG_SUB_CMD_SETTING_IPC_MODE_RET: Byte = 2

    /**
     * Up to 0x26, request codes are odd and replies are even, as with 3 and 4 or 0x25 and 0x26.
     */
    const val MSG_SUB_CMD_SETTING_SENSOR_MODE: Byte = 3
    const val MSG_SUB_CMD_SETTING_SENSOR_MODE_RET: Byte = 4

    const val MSG_SUB_CMD_SETTING_SCHEDULE_MODE: Byte = 5
    const val MSG_SUB_CMD_SETTING_SCHEDULE_MODE_RET: Byte = 6
    const val MSG_SUB_CMD_DELETE_SCHEDULE: Byte = 7
    const val MSG_SUB_CMD_DELETE_SCHEDULE_RET: Byte = 8
    const val MSG_SUB_CMD_GET_CURRENT_MODE: Byte = 9
    const val MSG_SUB_CMD_GET_CURRENT_MODE_RET: Byte = 10
    const val MSG_SUB_CMD_GET_SENSOR_MODE: Byte = 11
    const val MSG_SUB_CMD_GET_SENSOR_MODE_RET: Byte = 12
    const val MSG_SUB_CMD_GET_MODE_SCHEDULE: Byte = 13
    const val MSG_SUB_CMD_GET_MODE_SCHEDULE_RET: Byte = 14

    /* device control modle */
    const val MSG_SUB_CMD_SETTING_ALL_SENSOR_SWITCH: Byte = 0x0F.toByte()
    /**
     * The hex literals continue the decimal sequence without a gap: 14 is followed by 0x0F, which
     * is 15.
     */
    const val MSG_SUB_CMD_SETTING_ALL_SENSOR_SWITCH_RET: Byte = 0x10.toByte()
    const val MSG_SUB_CMD_GET_ALL_SENSOR_SWITCH: Byte = 0x11.toByte()
    const val MSG_SUB_CMD_GET_ALL_SENSOR_SWITCH_RET: Byte = 0x12.toByte()


    /* set low voltage time frame module */
    const val MSG_SUB_CMD_SET_LOW_VOL_TIME_INTERVAL: Byte = 0x13.toByte()
    const val MSG_SUB_CMD_SET_LOW_VOL_TIME_INTERVAL_RET: Byte = 0x14.toByte()
    const val MSG_SUB_CMD_GET_LOW_VOL_TIME_INTERVAL: Byte = 0x15.toByte()
    const val MSG_SUB_CMD_GET_LOW_VOL_TIME_INTERVAL_RET: Byte = 0x16.toByte()


    /* delete controller module */
    const val MSG_SUB_CMD_DELETE_ONE_CONTROLLER: Byte = 0x17.toByte()
    const val MSG_SUB_CMD_DELETE_ONE_CONTROLLER_RET: Byte = 0x18.toByte()

    /* delete sensor module */
    const val MSG_SUB_CMD_DELETE_ONE_SENSOR: Byte = 0x19.toByte()
    const val MSG_SUB_CMD_DELETE_ONE_SENSOR_RET: Byte = 0x1A.toByte()

    /* change controller name */
    const val MSG_SUB_CMD_CHANGE_CONTROLLER_NAME: Byte = 0x1B.toByte()
    const val MSG_SUB_CMD_CHANGE_CONTROLLER_NAME_RET: Byte = 0x1C.toByte()

    /* change sensor name */
    const val MSG_SUB_CMD_CHANGE_SENSOR_NAME: Byte = 0x1D.toByte()
    const val MSG_SUB_CMD_CHANGE_SENSOR_NAME_RET: Byte = 0x1E.toByte()

    /* let ipc into learn state */
    const val MSG_SUB_CMD_INTO_LEARN_STATE: Byte = 0x1F.toByte()
    const val MSG_SUB_CMD_INTO_LEARN_STATE_RET: Byte = 0x20.toByte()

    /** 转动指定的传感器  */
    const val MSG_SUB_CMD_TURN_SENSOR: Byte = 0x21.toByte()

    /**
     * The Constant MSG_SUB_CMD_TURN_SENSOR_RET.
     */
    const val MSG_SUB_CMD_TURN_SENSOR_RET: Byte = 0x22.toByte()

    /**
     * 分享设备到另一部手机
     * The Constant MSG_SUB_CMD_SHARE_TO_MEMBER.
     */
    const val MSG_SUB_CMD_SHARE_TO_MEMBER: Byte = 0x23.toByte()

    /**
     * 分享设备到另一部手机的回复
     * The Constant MSG_SUB_CMD_SHARE_TO_MEMBER_RET.
     */
    const val MSG_SUB_CMD_SHARE_TO_MEMBER_RET: Byte = 0x24.toByte()

    /**
     * 收到分享的消息
     * The Constant MSG_SUB_CMD_GOT_SHARE_MSG.
     */
    const val MSG_SUB_CMD_GOT_SHARE_MSG: Byte = 0x25.toByte()

    /**
     * 收到分享的消息的回复
     * The Constant MSG_SUB_CMD_GOT_SHARE_MSG_RET.
     */
    const val MSG_SUB_CMD_GOT_SHARE_MSG_RET: Byte = 0x26.toByte()

    /**
     * 设备收到成员的反馈
     * The Constant MSG_SUB_CMD_DEV_REC_MEMBER_FEEDBACK.
     */
    const val MSG_SUB_CMD_DEV_REC_MEMBER_FEEDBACK: Byte = 0x27.toByte()

    /**
     * 取得所有成员列表
     * The Constant MSG_SUB_CMD_GET_MEMBER_LIST.
     */
    const val MSG_SUB_CMD_GET_MEMBER_LIST: Byte = 0x2C.toByte()

    /**
     * 取得所有成员列表的回复
     * The Constant MSG_SUB_CMD_GET_MEMBER_LIST_RET.
     */
    const val MSG_SUB_CMD_GET_MEMBER_LIST_RET: Byte = 0x2D.toByte()

    /**
     * 设置某一具体的异常报警事件内容
     * The Constant MSG_SUB_CMD_SET_ONE_SPECIAL_ALARM.
     */
    const val MSG_SUB_CMD_SET_ONE_SPECIAL_ALARM: Byte = 0x2E.toByte()

    /** The Constant MSG_SUB_CMD_SET_ONE_SPECIAL_ALARM_RET.  */
    const val MSG_SUB_CMD_SET_ONE_SPECIAL_ALARM_RET: Byte = 0x2F.toByte()

    /**
     * 取得所有的异常报警事件内容
     * The Constant MSG_SUB_CMD_GET_ALL_SPECIAL_ALARM.
     */
    const val MSG_SUB_CMD_GET_ALL_SPECIAL_ALARM: Byte = 0x30.toByte()

    /**
     * 取得所有的异常报警事件内容之回复
     * The Constant MSG_SUB_CMD_GET_ALL_SPECIAL_ALARM_RET.
     */
    const val MSG_SUB_CMD_GET_ALL_SPECIAL_ALARM_RET: Byte = 0x31.toByte()

    /** 开关系统面板指示灯  */
    const val MSG_SUB_CMD_DEAL_LAMP: Byte = 0x32.toByte()
    const val MSG_SUB_CMD_DEAL_LAMP_RET: Byte = 0x33.toByte()

    /** 保持客户端连接 */
    const val MSG_SUB_CMD_KEEP_CLIENT: Byte = 0x34.toByte()
    const val MSG_SUB_CMD_KEEP_CLIENT_RET: Byte = 0x35.toByte()

    /** 管理员删除成员 */
    const val MSG_SUB_CMD_ADMIN_DELETE_ONE_MEMBER: Byte = 0x28.toByte()
    /**
     * Codes 0x28 to 0x2B are declared after 0x35 but fill the gap between 0x27, which has no _RET
     * code, and 0x2C. From 0x28 upward, requests are even and replies odd, so parity alone cannot
     * tell a request from a reply.
     */
    const val MSG_SUB_CMD_ADMIN_DELETE_ONE_MEMBER_RET: Byte = 0x29.toByte()

    /** 删除设备 */
    const val MSG_SUB_CMD_DELETE_DEV: Byte = 0x2A.toByte()
    const val MSG_SUB_CMD_DELETE_DEV_RET: Byte = 0x2B.toByte()
    /** 控制sensor的灯是否开启  */
    const val MSG_SUB_CMD_CONTROL_LED: Byte = 0x3C.toByte()
    /**
     * Values jump from 0x35 to 0x3C, and 0x36 to 0x3B are not declared in this object.
     */
    const val MSG_SUB_CMD_CONTROL_LED_RET: Byte = 0x3D.toByte()
    /**
     * 取得LED 状态
     * The Constant MSG_SUB_CMD_GET_LED_STATUS.
     */
    const val MSG_SUB_CMD_GET_LED_STATUS: Byte = 0x3E.toByte()
    /**
     * The next code, 0x40, is declared without a _RET partner.
     */
    const val MSG_SUB_CMD_GET_LED_STATUS_RET: Byte = 0x3F.toByte()
    /**
     * 设置某一传感器的预置点
     */
    const val MSG_SUB_CMD_SET_SENSOR_PRESET_POS: Byte = 0x40.toByte()
}
