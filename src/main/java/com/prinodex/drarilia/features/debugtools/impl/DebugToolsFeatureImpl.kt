/*
 * Implements the debug tools API by turning stored key-value settings into typed config objects
 * and change events. The property getters check the master switch, then delegate to lazily created
 * readers built from the injected project config. The constructor registers single-key and batch
 * listeners with the storage manager. Each change is mapped through a key-to-module table to an
 * event carrying freshly read config, which is offered to a shared flow that callers collect. The
 * project config must be set before any reader, the key map or a change event is first used,
 * because those lazy values read it and its getter throws when it is unset.
 */
package com.prinodex.drarilia.features.debugtools.impl

import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi
import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.api.listener.ConfigModule
import com.prinodex.drarilia.features.debugtools.api.listener.DebugToolConfigChangeEvent
import com.prinodex.drarilia.features.debugtools.api.model.configitem.GroupConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.SwitchConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.CommonConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.LogConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.NetConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.PlayerConfigItem
import com.prinodex.drarilia.features.debugtools.impl.configreader.buildKeyModuleMap
import com.prinodex.drarilia.features.debugtools.impl.configreader.EnvConfigReader
import com.prinodex.drarilia.features.debugtools.impl.configreader.LogConfigReader
import com.prinodex.drarilia.features.debugtools.impl.configreader.NetConfigReader
import com.prinodex.drarilia.features.debugtools.impl.configreader.PlayerConfigReader
import com.prinodex.drarilia.features.debugtools.impl.storage.DebugToolStorageManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * DebugToolsFeatureApi 的实现类
 * 通过多个 ConfigReader 委派完成各类配置读取。
 */
class DebugToolsFeatureImpl : DebugToolsFeatureApi {

    // 由外部通过 setProjectConfig() 注入
    private var injectedProjectConfig: BaseProjectConfig? = null

    // 延迟初始化：在首次调用对应 get 方法时才创建，此时 projectConfig 已就绪
    private val netConfigReader: NetConfigReader by lazy { NetConfigReader(projectConfig) }
    /**
     * Each reader is built once, with whatever projectConfig holds at that moment; assigning a new
     * projectConfig later does not rebuild it.
     */
    private val playerConfigReader: PlayerConfigReader by lazy { PlayerConfigReader(projectConfig) }
    private val logConfigReader: LogConfigReader by lazy { LogConfigReader(projectConfig) }
    private val envConfigReader: EnvConfigReader by lazy { EnvConfigReader(projectConfig) }

    // 配置变更事件流
    private val _configChangeFlow = MutableSharedFlow<DebugToolConfigChangeEvent>(extraBufferCapacity = 16)
    /**
     * The flow has no replay, so events emitted while nobody collects are dropped. The 16 extra
     * slots let tryEmit succeed without suspending for a slow collector; once they are full,
     * tryEmit returns false and the event is lost.
     */
    override val configChangeFlow: SharedFlow<DebugToolConfigChangeEvent> = _configChangeFlow.asSharedFlow()

    /**
     * The bound references tie both handlers to this instance, so any storage write reaches them.
     */
    init {
        DebugToolStorageManager.addChangeListener(::onSingleKeyChanged)
        DebugToolStorageManager.addBatchChangeListener(::onBatchKeysChanged)
    }

    // 预构建 key->Module 映射（首次访问时由 ProjectConfig 构建）
    private val keyModuleMap: Map<String, ConfigModule> by lazy {
        // This map is built once, on the first change event; keys absent from it are treated as
        // ENV by both handlers.
        buildKeyModuleMap(projectConfig.configItems)
    }

    /**
     * Module events re-read the whole config through the getters, so their payload is null while
     * isConfigEnable is false. Only OTHER needs the key; a null key there throws
     * IllegalStateException.
     */
    private fun buildEvent(module: ConfigModule, key: String? = null): DebugToolConfigChangeEvent {
        return when (module) {
            ConfigModule.NETWORK -> DebugToolConfigChangeEvent.NetConfigChanged(netConfig)
            ConfigModule.PLAYER -> DebugToolConfigChangeEvent.PlayerConfigChanged(playerConfig)
            ConfigModule.LOG -> DebugToolConfigChangeEvent.LogConfigChanged(logConfig)
            ConfigModule.ENV -> DebugToolConfigChangeEvent.EnvConfigChanged(envConfig)
            ConfigModule.OTHER -> {
                checkNotNull(key) { "OTHER 事件必须传入 key" }
                DebugToolConfigChangeEvent.OtherConfigChanged(key, DebugToolStorageManager.getBoolean(key, false))
            }
        }
    }

    private fun onSingleKeyChanged(key: String) {
        // An unmapped key such as "dev_module_enabled" falls back to ENV and produces
        // EnvConfigChanged.
        val module = keyModuleMap[key] ?: ConfigModule.ENV
        _configChangeFlow.tryEmit(buildEvent(module, key))
    }

    private fun onBatchKeysChanged(keys: Set<String>) {
        // Example: keys {a→NETWORK, b→NETWORK, c→OTHER, d unmapped} give one OtherConfigChanged
        // for c first. Then one NetConfigChanged and one EnvConfigChanged follow, because distinct
        // collapses modules that repeat.
        val otherKeys = keys.filter { (keyModuleMap[it] ?: ConfigModule.ENV) == ConfigModule.OTHER }
        val specificModules = keys
            .map { keyModuleMap[it] ?: ConfigModule.ENV }
            .filter { it != ConfigModule.OTHER }
            .distinct()
        otherKeys.forEach { key ->
            _configChangeFlow.tryEmit(buildEvent(ConfigModule.OTHER, key))
        }
        specificModules.forEach { module ->
            _configChangeFlow.tryEmit(buildEvent(module))
        }
    }

    override fun batchConfigChanges(block: () -> Unit) {
        // The finally block ends the batch even if block throws, so storage never stays in batch
        // mode.
        DebugToolStorageManager.beginBatch()
        try {
            block()
        } finally {
            DebugToolStorageManager.endBatch()
        }
    }

    private fun findGroupByKey(groupKey: String): GroupConfigItem? {
        // Returns null when no config is injected, unlike the projectConfig getter, which throws.
        // Only groups that sit directly under a top-level navigation item are searched, and the
        // first match wins.
        val config = injectedProjectConfig ?: return null
        return config.configItems
            ?.filterIsInstance<NavigationConfigItem>()
            ?.flatMap { navItem -> navItem.children }
            ?.filterIsInstance<GroupConfigItem>()
            ?.find { it.itemKey == groupKey }
    }

    // 仅当分组内所有子项都未被写入过时，按 bitmask 的位序为开关项写入默认值
    private fun setGroupDefaultsIfUntouched(groupKey: String, bitmask: Int) {
        val group = findGroupByKey(groupKey) ?: return
        // If any child already has a stored value, nothing is written, so values set earlier
        // survive.
        if (group.children.any { DebugToolStorageManager.containsKey(it.itemKey) }) return
        group.children.forEachIndexed { index, child ->
            if (child is SwitchConfigItem) {
                // The bit index is the child's position among all children, non-switch ones
                // included. Example: mask 5 (binary 101) over three switches writes true, false,
                // true.
                DebugToolStorageManager.putBoolean(child.itemKey, (bitmask shr index) and 1 == 1)
            }
        }
    }

    override fun setPlayerDefaultHwCodecMask(value: Int) {
        // This literal must equal the group's itemKey in the project config, or the call silently
        // does nothing.
        setGroupDefaultsIfUntouched("hardware_priority_group", value)
    }

    override fun setPlayerDefaultAvDebugMask(value: Int) {
        setGroupDefaultsIfUntouched("audio_video_debug_group", value)
    }

    override fun setPlayerDefaultMonitorLatency(value: String) {
        // Only the first call made before any value is stored takes effect.
        if (!DebugToolStorageManager.containsKey("monitor_delay")) {
            DebugToolStorageManager.putString("monitor_delay", value)
        }
    }

    /**
     * 设置当前工程的配置类，必须在 [getProjectConfig] 可被调用之前注入。
     */
    override var projectConfig: BaseProjectConfig
        get() = injectedProjectConfig ?: error("projectConfig 未设置，请先调用 setProjectConfig()")
        set(config) {
            injectedProjectConfig = config
        }

    override var isConfigEnable: Boolean
        get() {
        // This is the master switch: while it is false, every config getter below returns null.
        return DebugToolStorageManager.getBoolean("dev_module_enabled", false)
    }

        set(value) {
        DebugToolStorageManager.putBoolean("dev_module_enabled", value)
    }

    override var isDebugMode: Boolean
        get() {
        return DebugToolStorageManager.getBoolean("is_debug_mode", false)
    }

        set(value) {
        DebugToolStorageManager.putBoolean("is_debug_mode", value)
    }

    override val netConfig: NetConfigItem? get() {
        if (!isConfigEnable) {
            return null
        }
        // There is no caching here; each access calls read() again.
        return netConfigReader.read()
    }

    override val playerConfig: PlayerConfigItem? get() {
        if (!isConfigEnable) {
            return null
        }
        return playerConfigReader.read()
    }

    override val logConfig: LogConfigItem? get() {
        if (!isConfigEnable) {
            return null
        }
        return logConfigReader.read()
    }

    override val envConfig: List<CommonConfigItem>? get() {
        if (!isConfigEnable) {
            return null
        }
        return envConfigReader.read()
    }

    override fun observeConfigChanges(onChange: (DebugToolConfigChangeEvent) -> Unit): () -> Unit {
        // Each call gets its own scope on the main dispatcher, so onChange runs on the main
        // thread. Collection continues until the returned function cancels the scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope.launch {
            configChangeFlow.collect { event ->
                onChange(event)
            }
        }
        return {
            scope.cancel()
        }
    }
}
