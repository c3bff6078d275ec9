/*
 * Holds the string constants for device-share QR codes: a path keyword and full URL prefix that
 * mark share links, and the parameter names for the shared fields.
 */
package com.gw.cp_config_net.api.interfaces

interface DevShareConstant {
    companion object {
        const val KEYWORD_QRCODE_SHARE = "/share"
        const val PREFIX_QRCODE_SHARE = "https://camhub.example/share/"
        const val PARAM_PID_KEY = "Pid"

        const val PARAMS_DEVICE_ID = "DeviceID"  //要分享的设备ID
        const val PARAMS_PRODUCT_MODULE = "ProductModule" //设备产品模组
        const val PARAMS_SHARER_NAME = "SharerName" //分享者名字
        const val PARAMS_APP_VERSION = "AppVersion" //分享者APP版本号
        const val PARAMS_PERMISSION = "Permission" //分享权限
        const val PARAMS_EXPIRE_TIME = "ExpireTime" //过期时间
        const val PARAMS_INVITE_CODE = "InviteCode" //邀请码
    }
}
