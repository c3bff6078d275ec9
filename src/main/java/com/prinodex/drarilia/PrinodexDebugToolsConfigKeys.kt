package com.prinodex.drarilia

/**
 * 调试工具配置键
 */
object PrinodexDebugToolsConfigKeys {
    // G_Platform(SaaS)地址
    const val KEY_G_PLATFORM_SAAS_SERVER = "g_platform_saas_server"
    // G_Platform(VAS)地址
    const val KEY_G_PLATFORM_VAS_SERVER = "g_platform_Vas_server"
    // G_Platform(P2P) 地址
    const val KEY_G_PLATFORM_P2P_SERVER = "g_platform_p2p_server"
    // MSG Server 地址
    const val KEY_MSG_TEST_SERVER = "msg_test_server"
    // AD SDK 地址
    const val KEY_AD_SDK_TEST_SERVER = "ad_sdk_test_server"
    // VAS 回放
    const val KEY_VAS_PLAYBACK = "vas_playback"
    // 自定义地址
    const val KEY_CUSTOM_SERVER = "custom_server"
    // 前端调试模式
    const val KEY_FRONT_DEBUG_MODE = "front_debug_mode"
    // 帮助中心测试开关
    const val KEY_HELP_CENTER_TEST = "help_center_test"
    // 三方登录测试开关
    const val KEY_TEST_THIRD_LOGIN = "test_third_login"
}
