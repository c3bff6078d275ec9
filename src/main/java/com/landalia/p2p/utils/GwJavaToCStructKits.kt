package com.landalia.p2p.utils

/**
 * Every function is a JNI entry point whose byte array is built by native code, so renaming a
 * function or changing its parameter list breaks the link to its native implementation. Counts
 * passed next to arrays, as in nSetAlarmCodeStatus and nSetBindAlarmId, are separate arguments and
 * are not taken from the array size here, so callers keep them consistent with the array lengths.
 */
object GwJavaToCStructKits {

    /** 设置初始密码  */
    external fun nSetInitPassword(dwNewPasswd: Int, bRTSPPwd: ByteArray, dwAppId: Int, encrypt: ByteArray):ByteArray

    /** "查询设备版本信息 - 指令数据域部分"  */
    external fun nGetDeviceVersion():ByteArray

    /** "开始设备升级 - 指令数据域部分"  */
    external fun nDoDeviceUpdate():ByteArray

    /** "取消设备升级 - 指令数据域部分"  */
    external fun nCancelDeviceUpdate():ByteArray

    /** 检查设备是否有升级软件  */
    external fun nCheckDeviceUpdate():ByteArray

    /**
     * 获取设备的记录文件列表
     *
     * @param startDateTime 开始时间
     * @param endDateTime   结束时间
     * 返回数据体
     */
    external fun nGetRobotRecordList(startDateTime: Int, endDateTime: Int):ByteArray

    /**
     * 设置密码
     *
     * @param settingId       设置ID
     * @param settingValue    设置值
     * @param pwd             设置密码
     * @param entryPwd        密码
     * 返回数据体
     */
    external fun nSetRobotDevicePwd(settingId: Int,
                                    settingValue: Int,
                                    pwd: ByteArray,
                                    entryPwd: ByteArray):ByteArray

    /**
     *
     * 设置RSTP密码
     *
     * @param settingId      设置ID
     * @param settingValue   设置值
     * @param newRTSPPwd     "新密码"
     * @param oldRTSPwd      "旧密码"
     * @return 数据体
     */
    external fun nSetRTSPPwd(settingId: Int,
                             settingValue: Int,
                             newRTSPPwd: ByteArray,
                             oldRTSPwd: ByteArray):ByteArray

    //设置邮箱到服务器
    external fun nSetRobotEmail(emailData: ByteArray):ByteArray

    //设置邮箱到SMTP
    external fun nSetRobotEmailWithSMTP(option: Byte,
                                        emailAddress: String,
                                        sptPort: Int,
                                        sptServer: String,
                                        sptUser: String,
                                        sptPwd: ByteArray,
                                        subject: String,
                                        content: String,
                                        encryptType: Byte,
                                        reServer: Byte,
                                        wReServer: Int):ByteArray

    //获取邮箱通过服务器
    external fun nGetRobotEmail():ByteArray

    //设置机器人设置
    external fun nSetRobotSettings(settingId: Int, settingValue: Int):ByteArray

    //获取机器人设置的值
    external fun nGetRobotSettings():ByteArray

    //Awaken 设置机器人设置
    external fun nAwakenSetRobotSettings(settingID: Int, settingValue: Int):ByteArray

    //Awaken 获取机器人设置的值
    external fun nAwakenGetRobotSettings():ByteArray

    /**
     * 时间同步
     *
     * @param settingTime 设置时间
     * @return 数据体
     */
    external fun nBuilderSettingDevTime(settingTime: Int):ByteArray

    //外接wifi list
    external fun nGetNPCWifiList():ByteArray

    /**
     * wifi id password
     *
     * @param dwType    设置id
     * @param wifiName  wifi name
     * @param wifiPwd   wifi password
     * @return 数据体
     */
    external fun nSetNPCWifi(dwType: Int, wifiName: ByteArray, wifiPwd: ByteArray):ByteArray

    /**
     * 获取时间
     *
     * @return 数据体
     */
    external fun nGetRobotDateTime():ByteArray

    /**
     * 发送扩展命令
     *
     * @return 二进制数据
     */
    external fun nSendExtendedCmd(data: ByteArray):ByteArray

    /**
     * 获取警戒区的报警代码状态
     */
    external fun nGetAlarmCodeStatus():ByteArray

    /**
     * 设置警戒区报警代码状态
     *
     * @param count  个数
     * @param dwType 布撤防状态
     * @param groups 分组
     * @param items  报警类型
     * @return 数据体
     */
    external fun nSetAlarmCodeStatus(count: Int, dwType: Int, groups: IntArray, items: IntArray):ByteArray

    /**
     * 清除报警代码分组
     *
     * @return 数据体
     */
    external fun nClearAlarmCodeGroup(groupId: Int):ByteArray

    /**
     * 发送消息到指定的id
     *
     * @param desId          目标id
     * @param msgId          消息 ID
     * @param messageBody    消息体
     * @return 数据体
     */
    external fun nSendMessageToFriends(desId: Int, msgId: Int, messageBody: ByteArray):ByteArray

    /**
     * 发送命令到指定的id, 用于设备的分享
     *
     * @param message 消息
     * @return 变成命令数据体
     */
    external fun nSendCmdToFriends(message: ByteArray):ByteArray

    // 清空所有房间
    external fun nClearAllRoomFiles():ByteArray

    /**
     * 汇报机器人的绑定报警类型
     *
     * @param count  个数
     * @param data   所有报警的 id 集合
     * @return 数据体
     */
    external fun nSetBindAlarmId(count: Int, data: IntArray):ByteArray

    /**
     * 获取机器人绑定的报警类型
     *
     * @return 数据体
     */
    external fun nGetBindAlarmId():ByteArray
}
