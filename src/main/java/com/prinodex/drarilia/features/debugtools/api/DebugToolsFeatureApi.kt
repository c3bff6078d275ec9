/*
 * Declares the local debug-tools contract: mutable debug-mode and config-enable flags plus the
 * active BaseProjectConfig, nullable typed views of the log, net, player and environment settings,
 * and change events offered both as a SharedFlow and through a callback registration that hands
 * back a function value.
 */
package com.prinodex.drarilia.features.debugtools.api

import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.api.listener.DebugToolConfigChangeEvent
import com.prinodex.drarilia.features.debugtools.api.model.output.CommonConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.LogConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.NetConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.PlayerConfigItem
import kotlinx.coroutines.flow.SharedFlow

/**
 * 调试工具能力本地 API。
 */
interface DebugToolsFeatureApi {
    var isDebugMode: Boolean
    var isConfigEnable: Boolean
    var projectConfig: BaseProjectConfig
    val logConfig: LogConfigItem?
    val netConfig: NetConfigItem?
    val playerConfig: PlayerConfigItem?
    val envConfig: List<CommonConfigItem>?
    val configChangeFlow: SharedFlow<DebugToolConfigChangeEvent>

    fun observeConfigChanges(
        onChange: (DebugToolConfigChangeEvent) -> Unit
    ): () -> Unit

    /**
     * Takes a block to run; how changes made inside it are grouped or reported is left to the
     * implementation.
     */
    fun batchConfigChanges(block: () -> Unit)

    fun setPlayerDefaultMonitorLatency(
        value: String
    )

    fun setPlayerDefaultAvDebugMask(
        value: Int
    )

    fun setPlayerDefaultHwCodecMask(
        value: Int
    )
}
