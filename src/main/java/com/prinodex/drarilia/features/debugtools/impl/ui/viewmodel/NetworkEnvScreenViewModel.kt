/*
 * Backs the network environment screen. Loading reads the saved preset name for display and turns
 * each child of the network config into a view item. Applying a preset rewrites those view items
 * and queues their values in the inherited pendingBoolChanges and pendingStringChanges maps.
 * Saving adds the remembered preset name under "selected_network_preset" and then hands off to the
 * base save. A preset name is written only if applyPreset ran before saveAllPendingChanges.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel

import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.drarilia.features.debugtools.api.model.configitem.ConfigType
import com.prinodex.drarilia.features.debugtools.api.model.configitem.EnvPreset
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NetWorkConfig
import com.prinodex.drarilia.features.debugtools.api.model.configitem.SwitchConfigItem
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem
import com.prinodex.drarilia.features.debugtools.impl.storage.DebugToolStorageManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 网络环境配置ViewModel
 * 预设值通过EnvPreset列表提供
 */
class NetworkEnvScreenViewModel(
    private val networkConfig: NetWorkConfig
) : DebugToolBaseViewModel() {

    // 当前选中的预设名称
    private val _selectedPresetName = MutableStateFlow<String?>(null)
    val selectedPresetName: StateFlow<String?> = _selectedPresetName
    
    // 待保存的预设选择（未保存到磁盘之前保留在内存）
    private var pendingSelectedPresetName: String? = null

    /**
     * 从配置项加载数据
     */
    override fun loadConfigViewItems(): List<ConfigViewItem> {
        // 读取已保存的预设名称用于展示；真正写入在用户点击“保存”时
        _selectedPresetName.value = DebugToolStorageManager.getStringOrNull("selected_network_preset")
        // Items are built in the same order as networkConfig.children, so the screen's order
        // follows the config.
        return networkConfig.children.map { configItem ->
            createConfigViewItemFromConfigItem(configItem)
        }
    }

    /**
     * 获取预设选项列表
     */
    fun getPresets(): List<EnvPreset> {
        return networkConfig.presets
    }

    /**
     * 应用预设：设置各配置项的值，并记录为待保存预设名称
     * 注意：这里仅更新待保存集合与界面显示，真正写入由 saveAllPendingChanges 统一执行
     */
    fun applyPreset(preset: EnvPreset) {
        GWLog.d("NetworkEnvScreenViewModel", "应用预设: ${preset.name}")
        // Each current item is matched to the preset by itemKey. An Int value of 8080 becomes the
        // text "8080" and is queued as a string. Items with no entry in a non-empty preset are
        // returned unchanged.
        val updatedItems = _configViewItems.value.map { item ->
            val key = item.configItem.itemKey
            val presetValue = preset.values[key]
            if (presetValue != null) {
                // A Boolean sets both the text and the enable flag. Any other value keeps the
                // item's enable flag and is stored as its toString().
                when (presetValue) {
                    is Boolean -> {
                        pendingBoolChanges[key] = presetValue
                        // 更新UI值
                        ConfigViewItem(item.configItem, presetValue.toString(), presetValue)
                    }
                    else -> {
                        val value = presetValue.toString()
                        pendingStringChanges[key] = value
                        // 更新UI值
                        ConfigViewItem(item.configItem, value, item.enable)
                    }
                }
            } else {
                // 预设未指定任何值时，将各项恢复为默认值：
                // - 开关类：恢复为默认启用状态（默认 false）
                // - 输入框：恢复为空字符串
                // 其它类型不处理
                if (preset.values.isEmpty()) {
                    // This branch runs only when the preset has no values at all, so such a preset
                    // acts as a reset. Types other than INPUT and SWITCH pass through as they are.
                    when (item.configItem.type) {
                        ConfigType.INPUT -> {
                            pendingStringChanges[key] = ""
                            ConfigViewItem(item.configItem, "", item.enable)
                        }
                        ConfigType.SWITCH -> {
                            // If the item is not a SwitchConfigItem, the cast yields null and the
                            // default falls back to false.
                            val def = (item.configItem as? SwitchConfigItem)?.defaultEnable ?: false
                            pendingBoolChanges[key] = def
                            ConfigViewItem(item.configItem, def.toString(), def)
                        }
                        else -> item
                    }
                } else {
                    // 预设提供了其它字段，仅此字段未配置时不修改
                    item
                }
            }
        }
        // The whole list is replaced at once, so observers see a single update per preset.
        _configViewItems.value = updatedItems
        _selectedPresetName.value = preset.name
        // 记录待保存的预设名称
        pendingSelectedPresetName = preset.name
        GWLog.d("NetworkEnvScreenViewModel", "预设 ${preset.name} 已应用（等待用户点击保存）")
    }

    /**
     * The name must be put into pendingStringChanges before the super call, or the base save would
     * not include it.
     */
    override fun saveAllPendingChanges(onSaveCompleted: (() -> Unit)?) {
        // 在保存所有修改时，将预设名称也加入待保存集合
        pendingSelectedPresetName?.let { name ->
            pendingStringChanges["selected_network_preset"] = name
        }
        super.saveAllPendingChanges(onSaveCompleted)
    }

    override fun hasUnsavedChanges(): Boolean {
        // After any applyPreset this stays true, even if the preset matched the values already
        // shown.
        return super.hasUnsavedChanges() || pendingSelectedPresetName != null
    }
}
