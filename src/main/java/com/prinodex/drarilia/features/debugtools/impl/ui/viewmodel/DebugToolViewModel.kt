/*
 * Holds the project config and sets up the debug tool page. `initialize` launches a coroutine that
 * runs three steps in order: `init` stores the config, calls `onProjectInit` and sets
 * `_isInitialized`; then the base `initialize` runs; then `isDebugMode` is switched on for the
 * `DebugToolsFeatureApi` resolved from DI. `loadConfigViewItems` throws until `init` has both set
 * the flag and stored the config. `exitDebugMode` resolves the same API and turns the flag off.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel

import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi
import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem
import kotlinx.coroutines.launch

/**
 * 调试工具主 ViewModel
 * 从 DI 容器获取 Service
 */
class DebugToolViewModel : DebugToolBaseViewModel() {

    /**
     * Stays null until `init` runs; `loadConfigViewItems` throws while it is null.
     */
    private var projectConfig: BaseProjectConfig? = null

    /**
     * 当用户进入开发者模块时，自动开启调试模式。
     */
    private fun enableDebugMode() {
        // Resolved from the container on every call, with no qualifier and empty parameters, so
        // the flag is set on whatever instance the container returns at that moment.
        val debugToolFeatureApi = PrinodexDi.container.get(
            DebugToolsFeatureApi::class,
            null,
            emptyDiParameters
        )
        // Set only after the base `initialize` has returned without throwing.
        debugToolFeatureApi.isDebugMode = true
        GWLog.d(
            tag = "DebugToolViewModel",
            text = "已进入开发者页，自动开启 isDebugMode"
        )
    }

    /**
     * 退出开发者模式，将 isDebugMode 重置为 false。
     */
    fun exitDebugMode() {
        val debugToolFeatureApi = PrinodexDi.container.get(
            DebugToolsFeatureApi::class,
            null,
            emptyDiParameters
        )
        debugToolFeatureApi.isDebugMode = false
        GWLog.d(
            tag = "DebugToolViewModel",
            text = "退出开发者模式，关闭 isDebugMode"
        )
    }

    /**
     * 初始化项目配置（同步）
     * @param projectConfig 项目配置
     * 只更新项目配置，但不自动调用 initialize()
     */
    fun init(projectConfig: BaseProjectConfig) {
        // Stored before `_isInitialized` becomes true, so a true flag always comes with a stored
        // config.
        this.projectConfig = projectConfig
        // 通知项目已初始化
        projectConfig.onProjectInit()
        GWLog.d(
            tag = "DebugToolViewModel",
            text = "初始化项目配置"
        )
        // 标记为已初始化
        _isInitialized.value = true
    }

    /**
     * 初始化项目并加载配置（异步）
     * @param projectConfig 项目配置
     * 更新配置后自动调用 initialize() 加载配置项
     * 同时自动开启调试模式（isDebugMode = true）
     */
    fun initialize(projectConfig: BaseProjectConfig) {
        viewModelScope.launch {
            // If `init` or the base `initialize` throws, the later steps are skipped and
            // `isDebugMode` keeps its previous value; the failure is only logged and printed.
            try {
                // 先更新配置
                init(projectConfig)
                // 然后初始化配置项
                super.initialize()
                // 进入开发者页时自动开启调试模式
                enableDebugMode()
            } catch (e: Exception) {
                GWLog.e(
                    tag = "DebugToolViewModel",
                    text = "初始化失败: ${e.message}"
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载配置项
     * @return 处理后的配置项列表
     * @throws IllegalStateException 如果未初始化
     */
    override fun loadConfigViewItems(): List<ConfigViewItem> {
        if (!isInitialized.value) {
            throw IllegalStateException("DebugToolViewModel 未初始化，请先调用 init() 方法")
        }

        // Reads the mutable property into a local val so the null check yields a non-null config.
        val config = projectConfig ?: throw IllegalStateException("DebugToolViewModel 未初始化，请先调用 init() 方法")

        return loadConfigViewItemsWithConfig(config.configItems)
    }
}
