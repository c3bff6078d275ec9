/*
 * Shared read helpers for the per-module readers, each querying DebugToolStorageManager by an
 * item's itemKey, mostly with the item's declared default as fallback. Subclasses find a top-level
 * page with findPageByKey and walk its children. Each child then goes to readEnableState,
 * readStringValue or readStringValueOrNull, depending on whether a default-backed or a nullable
 * string is wanted. The group helpers consider only SWITCH-typed children, and readOptionalInt
 * reports "unset" as -1.
 */
package com.prinodex.drarilia.features.debugtools.impl.configreader

import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.api.model.configitem.BaseConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.ConfigType
import com.prinodex.drarilia.features.debugtools.api.model.configitem.EnumConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.GroupConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.InputConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.SwitchConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.SwitchInputConfigItem
import com.prinodex.drarilia.features.debugtools.impl.storage.DebugToolStorageManager

/**
 * 配置读取器基类
 *
 * 提供模块读取器之间共享的工具方法，包括：
 * - 读取启用状态（统一入口，按配置项类型走对应分支）
 * - 读取字符串值（统一入口，按配置项类型走对应分支）
 * - 读取可空字符串值
 * - 计算分组位掩码
 * - 读取可选整数配置
 */
internal abstract class ConfigReaderBase(val projectConfig: BaseProjectConfig) {

    /**
     * 查找指定 key 的页面
     */
    fun findPageByKey(pageKey: String): BaseConfigItem? {
        // Only top-level items are searched, so a key nested inside a page returns null.
        return projectConfig.configItems.find { it.itemKey == pageKey }
    }

    /**
     * 检查分组是否有主动操作过
     */
    fun isGroupTouched(group: GroupConfigItem): Boolean {
        // A group counts as touched once any switch child has a stored value, even false; a switch
        // that only has its default does not count.
        return group.children.any { child ->
            child.type == ConfigType.SWITCH &&
                DebugToolStorageManager.containsKey(child.itemKey)
        }
    }

    /**
     * 读取配置项的启用状态（统一入口）
     *
     * 按配置项类型分发到对应的启用状态读取逻辑：
     * - SwitchConfig：直接读取布尔开关值
     * - SwitchInputConfig：读取 "${itemKey}_enable" 后缀的布尔值
     * - 其他类型：检查 key 是否存在（有值即视为启用）
     */
    fun readEnableState(item: BaseConfigItem): Boolean {
        return when (item) {
            is SwitchConfigItem -> {
                DebugToolStorageManager.getBoolean(item.itemKey, item.defaultEnable)
            }
            is SwitchInputConfigItem -> {
                // The text of a SwitchInput item is stored at itemKey itself (see
                // readStringValue), so its on/off flag is kept under the separate
                // "_enable"-suffixed key.
                DebugToolStorageManager.getBoolean("${item.itemKey}_enable", item.defaultEnable)
            }
            else -> {
                // For every other type, "enabled" means some value has been stored, whatever it
                // is.
                DebugToolStorageManager.containsKey(item.itemKey)
            }
        }
    }

    /**
     * 读取配置项的字符串值（统一入口）
     *
     * 按配置项类型分发到对应的字符串读取逻辑：
     * - InputConfig：读取文本值，fallback 到 defaultValue
     * - SwitchInputConfig：读取文本值，fallback 到 defaultValue
     * - EnumConfig：读取文本值，fallback 到 defaultValue
     * - SwitchConfig：从独立 Boolean key 读取，转为字符串
     * - 其他：直接读取原始 key 的字符串值
     */
    fun readStringValue(item: BaseConfigItem): String {
        return when (item) {
            is InputConfigItem -> {
                // A null defaultValue becomes the empty string, so these branches never return
                // null.
                DebugToolStorageManager.getString(item.itemKey, item.defaultValue ?: "")
            }
            is SwitchInputConfigItem -> {
                DebugToolStorageManager.getString(item.itemKey, item.defaultValue ?: "")
            }
            is EnumConfigItem -> {
                DebugToolStorageManager.getString(item.itemKey, item.defaultValue ?: "")
            }
            is SwitchConfigItem -> {
                // A switch's string value is "true" or "false", taken from the boolean at itemKey
                // with defaultEnable as fallback.
                val enabled = DebugToolStorageManager.getBoolean(item.itemKey, item.defaultEnable)
                enabled.toString()
            }
            else -> {
                DebugToolStorageManager.getString(item.itemKey)
            }
        }
    }

    /**
     * 读取配置项的字符串值，可空（类型安全分发）
     *
     * 读取策略：
     * 1. 如果当前配置项是 SwitchConfig，从独立的 Boolean key 读取并转为字符串
     * 2. 其他类型：直接读取原始 key 的字符串值
     *
     * 返回 null 表示该项未设置值。
     */
    fun readStringValueOrNull(item: BaseConfigItem): String? {
        // Unlike readStringValue, non-switch items get no defaultValue fallback here, so an Input
        // or Enum item that was never stored yields null instead of its default.
        return when (item) {
            is SwitchConfigItem -> {
                val enabled = DebugToolStorageManager.getBoolean(item.itemKey, item.defaultEnable)
                enabled.toString()
            }
            else -> {
                DebugToolStorageManager.getStringOrNull(item.itemKey)
            }
        }
    }

    /**
     * 计算分组位掩码
     *
     * position 0 的子项对应 bit 0，只统计开关类型的子项。
     */
    fun computeGroupBitmask(group: GroupConfigItem): Int {
        var mask = 0
        // Bit positions follow the child's index among all children, not among switches only, so
        // non-switch children leave gaps: [switch on, input, switch on] gives 0b101 = 5.
        group.children.forEachIndexed { index, child ->
            if (child.type == ConfigType.SWITCH) {
                // A SWITCH-typed child that is not a SwitchConfigItem is treated as off by
                // default.
                val defaultEnable = (child as? SwitchConfigItem)?.defaultEnable ?: false
                if (DebugToolStorageManager.getBoolean(child.itemKey, defaultEnable)) {
                    mask = mask or (1 shl index)
                }
            }
        }
        return mask
    }

    /**
     * 读取可选的整数配置值
     *
     * key 不存在、为空或无法解析时返回 -1，表示用户未手动设置该值。
     */
    fun readOptionalInt(itemKey: String): Int {
        val value = DebugToolStorageManager.getStringOrNull(itemKey)
        // Missing, blank and non-numeric text all yield -1: "" → -1, "abc" → -1, "20" → 20.
        if (value.isNullOrBlank()) return -1
        return value.toIntOrNull() ?: -1
    }
}
