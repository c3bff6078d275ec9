/*
 * Manages environment variables for one navigation config item. The list merges the item's static
 * children with entries kept as a JSON array in `DebugToolStorageManager` under the navigation
 * item's own key. `loadConfigViewItems` builds this merged list. Adding, removing and the two
 * update methods only rewrite `_configViewItems` in memory and set `hasPendingChanges`.
 * `saveAllPendingChanges` writes the whole current list back and clears that flag.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel

import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.drarilia.features.debugtools.api.model.configitem.InputConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem
import com.prinodex.drarilia.features.debugtools.impl.storage.DebugToolStorageManager
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 环境变量管理页面 ViewModel
 * 加载并管理可动态添加的配置项
 */
class EnvVarsScreenViewModel(
    val navigationConfig: NavigationConfigItem
) : DebugToolBaseViewModel() {

    /**
     * Filled on each `loadConfigViewItems` and never cleared, so keys from earlier loads stay in
     * the set.
     */
    private val staticItemKeys = mutableSetOf<String>()

    // 是否有未保存的变更
    private var hasPendingChanges = false

    /**
     * Becomes false again only after the save coroutine has written to storage.
     */
    override fun hasUnsavedChanges(): Boolean = hasPendingChanges

    fun isStaticItem(itemKey: String): Boolean = itemKey in staticItemKeys

    /**
     * 添加配置项到当前列表（仅更新内存状态，不保存到存储）
     * @param configViewItem 要添加的配置项
     */
    fun addConfigItem(configViewItem: ConfigViewItem) {
        // There is no duplicate check: adding an existing `itemKey` gives two entries, both are
        // saved, and on the next load the later one wins in the map.
        val currentItems = _configViewItems.value.toMutableList()
        currentItems.add(configViewItem)
        _configViewItems.value = currentItems
        hasPendingChanges = true
        GWLog.d(
            tag = "EnvVarsScreenViewModel",
            text = "添加配置项: ${configViewItem.itemKey}"
        )
    }

    /**
     * 从列表中移除配置项（仅更新内存状态，不保存到存储）
     * @param configViewItem 要移除的配置项
     */
    fun removeConfigItem(configViewItem: ConfigViewItem) {
        // Drops every entry with the same `itemKey`. A removed static item is not saved, but the
        // next load adds it again from `children` with a null value.
        val currentItems = _configViewItems.value.filterNot { it.itemKey == configViewItem.itemKey }
        _configViewItems.value = currentItems
        hasPendingChanges = true
        GWLog.d(
            tag = "EnvVarsScreenViewModel",
            text = "删除配置项: ${configViewItem.itemKey}"
        )
    }

    override fun loadConfigViewItems(): List<ConfigViewItem> {
        // `mutableMapOf` keeps insertion order. For example, children [A, B] and stored [B(value
        // 1), C] give [A, B(value 1), C], because a replaced key keeps its original position.
        val result = mutableMapOf<String, ConfigViewItem>()
        navigationConfig.children.forEach { child ->
            result[child.itemKey] = ConfigViewItem(configItem = child, value = null, enable = false)
            staticItemKeys.add(child.itemKey)
        }
        // 存储中的值覆盖同 key 的静态配置项，其余作为新增项追加
        loadItemsFromStorage().forEach { item ->
            val existing = result[item.itemKey]
            if (existing != null) {
                // Keeps the child's own `configItem` but takes `value` and `enable` from storage.
                result[item.itemKey] = ConfigViewItem(
                    configItem = existing.configItem,
                    value = item.value,
                    enable = item.enable
                )
            } else {
                result[item.itemKey] = item
            }
        }
        return result.values.toList()
    }

    override fun updateConfigItemValue(target: ConfigViewItem, newValue: String) {
        // `enable` is copied from the passed target, not from the current list entry.
        val newItem = ConfigViewItem(
            configItem = target.configItem,
            value = newValue,
            enable = target.enable
        )
        _configViewItems.value = _configViewItems.value.map {
            if (it.itemKey == target.itemKey) newItem else it
        }
        hasPendingChanges = true
    }

    override fun updateConfigItemSwitchValue(target: ConfigViewItem, newValue: Boolean) {
        // `value` is copied from the passed target, not from the current list entry.
        val newItem = ConfigViewItem(
            configItem = target.configItem,
            value = target.value,
            enable = newValue
        )
        _configViewItems.value = _configViewItems.value.map {
            if (it.itemKey == target.itemKey) newItem else it
        }
        hasPendingChanges = true
    }

    override fun saveAllPendingChanges(onSaveCompleted: (() -> Unit)?) {
        viewModelScope.launch {
            saveAllItemsAsJson()
            hasPendingChanges = false
            onSaveCompleted?.invoke()
        }
    }

    /**
     * 从 DebugToolStorageManager 加载已保存的配置项
     * 存储格式是 JSON 数组字符串，每个元素包含 itemKey、name、value、enable 字段
     * 导航配置的 itemKey 直接作为存储键使用（无前缀）
     * @return 配置项列表
     */
    private fun loadItemsFromStorage(): List<ConfigViewItem> {
        // When nothing is stored under the navigation key, only the static children are loaded.
        val jsonString = DebugToolStorageManager.getStringOrNull(navigationConfig.itemKey) ?: return emptyList()
        return try {
            // Any parse error, such as a non-array root, a non-object element or a non-boolean
            // `enable`, discards all stored items and returns an empty list.
            val jsonArray = Json.parseToJsonElement(jsonString).jsonArray
            jsonArray.mapNotNull { element ->
                val obj = element.jsonObject
                // Elements without `itemKey` are skipped. `name` falls back to `itemKey`, `enable`
                // defaults to true, and `value` may be null.
                val itemKey = obj["itemKey"]?.jsonPrimitive?.content ?: return@mapNotNull null
                val title = obj["name"]?.jsonPrimitive?.content ?: itemKey
                val value = obj["value"]?.jsonPrimitive?.content
                val enable = obj["enable"]?.jsonPrimitive?.boolean ?: true
                // Items found only in storage become `InputConfigItem`s built from the stored
                // title, key and value.
                ConfigViewItem(
                    configItem = InputConfigItem(title, itemKey, value),
                    value = value,
                    enable = enable
                )
            }
        } catch (e: Exception) {
            GWLog.e(tag = "EnvVarsScreenViewModel", text = "解析存储数据失败: ${e.message}")
            emptyList()
        }
    }

    /**
     * 将当前所有配置项（静态 + 动态添加的）保存为 JSON 数组存储
     * 导航配置的 itemKey 直接作为存储键使用（无前缀）
     */
    private fun saveAllItemsAsJson() {
        // Writes every current item, static ones included. A null value is written as "", so it
        // reloads as "" rather than null.
        val jsonString = buildJsonArray {
            _configViewItems.value.forEach { item ->
                add(buildJsonObject {
                    put("itemKey", JsonPrimitive(item.itemKey))
                    put("name", JsonPrimitive(item.title))
                    put("value", JsonPrimitive(item.value ?: ""))
                    put("enable", JsonPrimitive(item.enable))
                })
            }
        }.toString()
        // Replaces the whole previously stored array.
        DebugToolStorageManager.putString(navigationConfig.itemKey, jsonString)
        GWLog.d(
            tag = "EnvVarsScreenViewModel",
            text = "保存所有配置项: $jsonString"
        )
    }
}
