package com.landalia.api_shell.constant

/**
 * MainFgTag values are passed to IAppShellApi.switchFragment to pick the main tab.
 */
object AppShellConstant {


    //main Fg 标记
    enum class MainFgTag{
        /** 主页 */
        MAIN_FG_TAG_DEV_LIST,
        /** 智能看护 */
        MAIN_FG_TAG_SMART_GUARD,
        /** 服务 */
        MAIN_FG_TAG_MALL,
        /** 设置 */
        MAIN_FG_TAG_APP_SETTING
    }
}
