/*
 * Keeps the debug-tool configuration list, the edits made to it and the current page in state
 * flows, reading and writing values through DebugToolStorageManager. initialize() fills the list
 * from the subclass's loadConfigViewItems(), which usually builds it with
 * loadConfigViewItemsWithConfig(). Edits made through the update methods change the list at once
 * but are only staged in the pending maps. saveAllPendingChanges() writes all staged edits in one
 * storage batch. Other helpers read or write storage directly and skip the staging step.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel

import com.prinodex.kmpbase.architecture.BaseViewModel
import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.drarilia.features.debugtools.api.model.configitem.BaseConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.ConfigType
import com.prinodex.drarilia.features.debugtools.api.model.configitem.EnumConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.InputConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.SwitchConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.SwitchInputConfigItem
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem
import com.prinodex.drarilia.features.debugtools.impl.storage.DebugToolStorageManager
import com.prinodex.drarilia.features.debugtools.impl.ui.common.resolveFilePath
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 调试工具基础 ViewModel
 * 管理配置项列表的数据流和配置项的编辑状态
 */
abstract class DebugToolBaseViewModel : BaseViewModel() {

    // 数据流：所有配置项列表
    val _configViewItems = MutableStateFlow<List<ConfigViewItem>>(emptyList())

    // 数据流：当前页面
    val _currentPage = MutableStateFlow<String?>(null)
    /**
     * Holds the itemKey of the open sub-page; null means the main list is showing.
     */
    val currentPage: StateFlow<String?> = _currentPage

    // 数据流：当前页面对应的 ConfigViewItem（包含页面标题）
    val _currentConfigViewItem = MutableStateFlow<ConfigViewItem?>(null)
    val currentConfigViewItem: StateFlow<ConfigViewItem?> = _currentConfigViewItem

    // 数据流：是否已初始化
    val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized

    // 当前页面展示的配置项
    val configViewItems: StateFlow<List<ConfigViewItem>> = _configViewItems

    // 暂存所有待保存的字符串修改
    val pendingStringChanges = mutableMapOf<String, String>()

    // 暂存所有待保存的布尔修改（开关类型）
    val pendingBoolChanges = mutableMapOf<String, Boolean>()

    /**
     * 初始化加载
     */
    fun initialize() {
        // The list is assigned before _isInitialized turns true, so any observer that sees true
        // also sees the loaded items.
        viewModelScope.launch {
            val storedItems = loadConfigViewItems()
            _configViewItems.value = storedItems
            // 标记为已初始化
            _isInitialized.value = true
        }
    }

    /**
     * 加载配置项列表（由子类实现）
     */
    abstract fun loadConfigViewItems(): List<ConfigViewItem>

    /**
     * 使用 BaseConfigItem 列表加载 ConfigViewItem 列表
     * 过滤掉解析路径为空的 NavigationConfigItem
     * 供各模块 ViewModel 的 loadConfigViewItems() 使用
     */
    fun loadConfigViewItemsWithConfig(configItems: List<BaseConfigItem>): List<ConfigViewItem> {
        // Navigation items whose path resolves to empty are dropped before mapping, so no storage
        // read is made for them and they never reach the list.
        return configItems
            .filterNot { item -> isNavigationWithEmptyPath(item) }
            .map { item -> createConfigViewItemFromConfigItem(item) }
    }

    /**
     * 从 BaseConfigItem 创建 ConfigViewItem
     * 根据 ConfigItem 的类型和默认值，计算存储键值对
     *
     * @param configItem 静态配置项
     * @return ConfigViewItem 实例（包含从存储读取的最新值）
     */
    open fun createConfigViewItemFromConfigItem(configItem: BaseConfigItem): ConfigViewItem {
        // The value and enable flag come from storage, with the item's declared defaults used when
        // storage has nothing for the key.
        val (storedValue, enableState) = getStoredValueAndEnableState(configItem)
        return ConfigViewItem(
            configItem = configItem,
            value = storedValue,
            enable = enableState
        )
    }

    /**
     * 从存储中读取配置项的值和开关状态
     * 根据类型分派不同的读取逻辑：
     * - GROUP: 直接返回默认值，不查存储
     * - SWITCH: 只读取布尔状态
     * - SWITCH_INPUT: 同时读取 itemKey 和 itemKey_enable
     * - 其他类型: 读取单个值
     *
     * @return Pair(值, 开关状态)，GROUP 返回 (null, true)
     */
    open fun getStoredValueAndEnableState(configItem: BaseConfigItem): Pair<String?, Boolean> {
        // GROUP 类型不需要查存，直接返回默认值
        if (configItem.type == ConfigType.GROUP) {
            // Groups only label the items under them, so they have no stored value and are always
            // reported as enabled.
            return null to true
        }

        // Every default becomes a string. For example, a SwitchConfigItem with defaultEnable false
        // yields "false". Item classes not listed here give null, and later steps replace null
        // with "" or true.
        val defValue = when (configItem) {
            is SwitchConfigItem -> configItem.defaultEnable.toString()
            is SwitchInputConfigItem -> configItem.defaultValue
            is InputConfigItem -> configItem.defaultValue
            is EnumConfigItem -> configItem.defaultValue
            else -> null
        }

        // 开关类型：只读取布尔状态，不读取字符串值
        if (configItem.type == ConfigType.SWITCH) {
            // The default is true unless defValue is a string that toBoolean() reads as true or
            // false. For example, "false" gives false, and a SWITCH item with no default (null)
            // gives true.
            return null to DebugToolStorageManager.getBoolean(
                configItem.itemKey,
                defValue?.toBoolean() ?: true
            )
        }

        // 开关+输入框合并类型：读取 itemKey 和 itemKey_enable
        if (configItem.type == ConfigType.SWITCH_INPUT) {
            // The text part of a switch-plus-input item lives under the bare itemKey.
            val storedValue = DebugToolStorageManager.getString(
                configItem.itemKey,
                defValue ?: ""
            )
            // The toggle is stored under a separate key: itemKey "host" reads "host_enable". A
            // SWITCH_INPUT item that is not a SwitchInputConfigItem has no such key and counts as
            // enabled.
            val enableState = if (configItem is SwitchInputConfigItem) {
                DebugToolStorageManager.getBoolean(
                    configItem.itemKey + "_enable",
                    configItem.defaultEnable
                )
            } else {
                true
            }
            return storedValue to enableState
        }

        // 其他类型：读取单个值
        return DebugToolStorageManager.getString(
            configItem.itemKey,
            defValue ?: ""
        ) to true
    }

    /**
     * 更新配置项的值（暂存，不保存）
     */
    open fun updateConfigItemValue(target: ConfigViewItem, newValue: String) {
        // The row with the same itemKey is replaced in a new list, so flow collectors see a new
        // value. Staging under the same key overwrites any earlier edit, so only the last one is
        // saved.
        val updated = ConfigViewItem(target.configItem, newValue, target.enable)
        _configViewItems.value = _configViewItems.value.map {
            if (it.itemKey == target.itemKey) updated else it
        }
        pendingStringChanges[target.configItem.itemKey] = newValue
    }

    /**
     * 更新配置项的开关状态（暂存，不保存）
     * SWITCH_INPUT 类型的开关状态存放在 itemKey_enable 下
     */
    open fun updateConfigItemSwitchValue(target: ConfigViewItem, newValue: Boolean) {
        val updated = ConfigViewItem(target.configItem, target.value, newValue)
        _configViewItems.value = _configViewItems.value.map {
            if (it.itemKey == target.itemKey) updated else it
        }
        // This key choice matches the one used for reading in getStoredValueAndEnableState, so a
        // staged SWITCH_INPUT toggle is saved where it will be read back.
        val storageKey = if (target.type == ConfigType.SWITCH_INPUT) {
            target.configItem.itemKey + "_enable"
        } else {
            target.configItem.itemKey
        }
        pendingBoolChanges[storageKey] = newValue
    }

    /**
     * 是否有未保存的修改
     */
    open fun hasUnsavedChanges(): Boolean {
        // True if any string or boolean edit is waiting to be saved.
        return pendingStringChanges.isNotEmpty() || pendingBoolChanges.isNotEmpty()
    }

    /**
     * 保存所有待保存的修改（子类可覆盖以添加自定义逻辑）
     * 使用批量模式提交
     */
    open fun saveAllPendingChanges(onSaveCompleted: (() -> Unit)? = null) {
        // With nothing staged, the callback runs at once on the caller's thread and no coroutine
        // is started.
        if (pendingStringChanges.isEmpty() && pendingBoolChanges.isEmpty()) {
            onSaveCompleted?.invoke()
            return
        }

        // String edits are written before boolean ones. Because of finally, endBatch() runs even
        // if a put throws, but then the exception skips the clearing and the callback, and the
        // pending maps keep their entries.
        viewModelScope.launch {
            // 使用批量模式：所有 put 操作在 beginBatch/endBatch 之间执行
            DebugToolStorageManager.beginBatch()
            try {
                pendingStringChanges.forEach { (key, value) ->
                    saveConfigValue(key, value)
                }
                pendingBoolChanges.forEach { (key, value) ->
                    saveConfigValueBool(key, value)
                }
            } finally {
                DebugToolStorageManager.endBatch()
            }
            // The maps are cleared only after the batch has ended, so a failed write leaves the
            // edits staged for another attempt.
            pendingStringChanges.clear()
            pendingBoolChanges.clear()
            onSaveCompleted?.invoke()
        }
    }

    /**
     * 跳转到页面
     */
    fun navigateToPage(pageSummary: ConfigViewItem) {
        GWLog.d("DebugToolBaseViewModel", "navigateToPage: itemKey=${pageSummary.itemKey}, title=${pageSummary.title}")
        // The key and the whole item are set together, so the page title shown stays in step with
        // the current page.
        _currentPage.value = pageSummary.itemKey
        _currentConfigViewItem.value = pageSummary
    }

    /**
     * 返回到主页面
     */
    fun navigateBackToMain() {
        // Setting both to null returns the UI to the top-level list.
        GWLog.d("DebugToolBaseViewModel", "navigateBackToMain: 返回一级页面")
        _currentPage.value = null
        _currentConfigViewItem.value = null
    }

    /**
     * 读取配置值（布尔类型）
     */
    fun readConfigValueBool(storageKey: String, defaultValue: Boolean = false): Boolean {
        // Reads storage directly, without looking at staged edits.
        return DebugToolStorageManager.getBoolean(storageKey, defaultValue)
    }

    /**
     * 更新布尔值（自动保存）
     */
    fun updateBooleanValue(storageKey: String, value: Boolean) {
        // Writes to storage at once and skips the pending maps, so this does not count as an
        // unsaved change and does not update the list.
        saveConfigValueBool(storageKey, value)
        GWLog.d("DebugToolBaseViewModel", "更新布尔值: $storageKey = $value")
    }

    /**
     * 更新字符串值（自动保存）
     */
    fun updateStringValue(storageKey: String, value: String) {
        saveConfigValue(storageKey, value)
        GWLog.d("DebugToolBaseViewModel", "更新字符串值: $storageKey = $value")
    }

    /**
     * 更新开关值
     */
    fun updateSwitchValue(configViewItem: ConfigViewItem, value: Boolean) {
        // The new value is written at once under the bare itemKey for every type, without the
        // _enable suffix that updateConfigItemSwitchValue uses for SWITCH_INPUT.
        val storageKey = configViewItem.configItem.itemKey
        saveConfigValueBool(storageKey, value)

        // 更新数据流
        val updated = ConfigViewItem(configViewItem.configItem, configViewItem.value, value)
        // The list is rebuilt so the toggled row shows its new state, and its text value is kept
        // unchanged.
        _configViewItems.value = _configViewItems.value.map {
            if (it.itemKey == configViewItem.itemKey) updated else it
        }
        GWLog.d("DebugToolBaseViewModel", "更新开关值: $storageKey = $value")
    }

    /**
     * 读取配置值（字符串类型）
     */
    fun readConfigValueDirect(storageKey: String, defaultValue: String = ""): String {
        return DebugToolStorageManager.getString(storageKey, defaultValue)
    }

    /**
     * 保存配置值（字符串类型）
     */
    fun saveConfigValue(storageKey: String, value: String) {
        // Each write goes straight to DebugToolStorageManager. It only joins a batch when called
        // between beginBatch() and endBatch(), as saveAllPendingChanges does.
        DebugToolStorageManager.putString(storageKey, value)
        GWLog.d("DebugToolBaseViewModel", "保存配置: $storageKey = $value")
    }

    /**
     * 保存配置值（布尔类型）
     */
    fun saveConfigValueBool(storageKey: String, value: Boolean) {
        DebugToolStorageManager.putBoolean(storageKey, value)
        GWLog.d("DebugToolBaseViewModel", "保存布尔配置: $storageKey = $value")
    }
}

/**
 * 判断 BaseConfigItem 是否为空路径的 NavigationConfigItem
 * 是 NavigationConfigItem 且 resolveFilePath 返回空字符串时返回 true
 */
fun isNavigationWithEmptyPath(item: BaseConfigItem): Boolean {
    // Items that are not navigation items, or that have no filePathType, are never filtered out;
    // only a path that resolves to an empty string returns true.
    val navItem = item as? NavigationConfigItem ?: return false
    val filePathType = navItem.filePathType ?: return false
    val resolvedPath = filePathType.resolveFilePath()
    return resolvedPath.isEmpty()
}
