/*
 * Describes a configuration change as one of five event types, each fixing its module to one
 * ConfigModule value, so a listener can branch on either the event class or module. Net, player
 * and log events carry one nullable item, the env event a nullable list, and the other event a key
 * with a Boolean value.
 */
package com.prinodex.drarilia.features.debugtools.api.listener

import com.prinodex.drarilia.features.debugtools.api.model.output.CommonConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.LogConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.NetConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.PlayerConfigItem

/**
 * 配置变化事件封装类
 * 统一封装各模块的配置变化事件
 * 
 * 可通过类型匹配区分不同事件：
 * ```
 * when (event) {
 *     is DebugToolConfigChangeEvent.NetConfigChanged -> { ... }
 *     is DebugToolConfigChangeEvent.PlayerConfigChanged -> { ... }
 *     is DebugToolConfigChangeEvent.LogConfigChanged -> { ... }
 *     // ...
 * }
 * ```
 */
sealed interface DebugToolConfigChangeEvent {
    /** 该事件所属的配置模块 */
    val module: ConfigModule

    /**
     * 网络配置变化
     */
    data class NetConfigChanged(
        val config: NetConfigItem?
    ) : DebugToolConfigChangeEvent {
        /**
         * module is set in the class body, not the constructor, so equals, hashCode, copy and
         * toString ignore it.
         */
        override val module: ConfigModule = ConfigModule.NETWORK
    }

    /**
     * 播放器配置变化
     */
    data class PlayerConfigChanged(
        val config: PlayerConfigItem?
    ) : DebugToolConfigChangeEvent {
        override val module: ConfigModule = ConfigModule.PLAYER
    }

    /**
     * 日志配置变化
     */
    data class LogConfigChanged(
        val config: LogConfigItem?
    ) : DebugToolConfigChangeEvent {
        override val module: ConfigModule = ConfigModule.LOG
    }

    /**
     * 环境变量变化
     */
    data class EnvConfigChanged(
        val config: List<CommonConfigItem>?
    ) : DebugToolConfigChangeEvent {
        /**
         * A null list and an empty list make unequal events.
         */
        override val module: ConfigModule = ConfigModule.ENV
    }

    /**
     * 其他设置项变化
     */
    data class OtherConfigChanged(
        val key: String,
        val value: Boolean
    ) : DebugToolConfigChangeEvent {
        override val module: ConfigModule = ConfigModule.OTHER
    }
}
