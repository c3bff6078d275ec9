/*
 * Defines string keys that name app screens. Callers pass these keys as targetUrl to
 * IAppShellApi.getActivityClass or startActivity to reach a screen without depending on its class.
 * The keys live in a companion object as compile-time constants, so they can be read without an
 * instance.
 */
package com.landalia.api_shell

class AppShellApiUrl {
    companion object {
        /**
         * The string value, not the constant's name, is what gets passed and matched, and
         * ACTIVITY_URL_LOGIN below has a value that differs from its name.
         */
        const val ACTIVITY_URL_KILL_APP: String = "ACTIVITY_URL_KILL_APP"
        /**
         * logo 界面
         */
        const val ACTIVITY_URL_APP_LOGO: String = "ACTIVITY_URL_APP_LOGO"
        /**
         * 登录
         */
        const val ACTIVITY_URL_LOGIN: String = "ACTIVITY_URL_ACCOUNT_LOGO"
        /**
         * 回放
         */
        const val ACTIVITY_URL_G_PLAY_BACK: String = "ACTIVITY_URL_G_PLAY_BACK"
        /**
         * IoT 回放
         */
        const val ACTIVITY_URL_IOT_PLAY_BACK: String = "ACTIVITY_URL_IOT_PLAY_BACK"

        /**
         * 设置
         */
        const val ACTIVITY_URL_G_SETTING: String = "ACTIVITY_URL_G_SETTING"
        /**
         * IoT 设置
         */
        const val ACTIVITY_URL_IOT_SETTING: String = "ACTIVITY_URL_IOT_SETTING"
        /**
         * 多路通道
         */
        const val ACTIVITY_URL_MULTI_MONITOR: String = "ACTIVITY_URL_MULTI_MONITOR"
        /**
         * 修改设备的密码
         */
        const val ACTIVITY_URL_MODIFY_NPC_PW: String = "ACTIVITY_URL_MODIFY_NPC_PW"
        /**
         * 分享设备
         */
        const val ACTIVITY_URL_SHARE_DEV: String = "ACTIVITY_URL_SHARE_DEV"
        /**
         * album
         */
        const val ACTIVITY_URL_ALBUM:String = "ACTIVITY_URL_ALBUM"

        /**
         * An intent action string rather than a route key, kept here for launching the logo screen
         * by action.
         */
        const val LOGO_ACTIVITY_INTENT_ACTION = "com.prinodex.activity.LogoActivity"
    }
}
