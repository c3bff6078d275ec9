package com.prinodex.drarilia.features.debugtools.api.listener

/**
 * 配置模块枚举
 */
enum class ConfigModule {
    /**
     * Each event subtype in DebugToolConfigChangeEvent reports exactly one of these modules. OTHER
     * is used by OtherConfigChanged.
     */
    NETWORK,  // 网络配置
    PLAYER,   // 播放器配置
    LOG,      // 日志配置
    ENV,      // 环境变量
    OTHER     // 其他
}
