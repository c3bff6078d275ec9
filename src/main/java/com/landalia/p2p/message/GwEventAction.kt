/*
 * Event kinds, each tied to a fixed string code exposed as eventAction, for example
 * "accountKicked" for EVENT_ACTION_ACCOUNT_KICKED.
 */
package com.landalia.p2p.message

enum class GwEventAction private constructor(val eventAction: String) {
    // 获取远程文件完成后，返回给上层
    EVENT_ACTION_GET_FILE_FINISH("getFileFinish"),

    //系统通知
    EVENT_NOTIFY_SYSTEM_MSG("notifySystemMsg"),

    // 账户被踢下线
    EVENT_ACTION_ACCOUNT_KICKED("accountKicked"),

    // 某设备通知 app 有新的版本
    EVENT_ACTION_NOTIFY_APP_UPDATE("notifyAppUpdate"),

    // 权限管理通知
    EVENT_NOTIFY_AUTH_MANAGE("notifyAuthManageMsg"),

    EVENT_CALLING_SIGNAL("callingSignal"),
}
