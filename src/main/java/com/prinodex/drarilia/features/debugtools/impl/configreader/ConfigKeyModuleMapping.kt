/*
 * Flattens the project config tree into a lookup from each leaf item key to the module of its
 * top-level ancestor. buildKeyModuleMap picks a module from each top-level item's key and hands it
 * to collectChildKeys. That function recurses through Navigation and Group children and records
 * only leaves, writing into the one map shared by the whole walk.
 */
package com.prinodex.drarilia.features.debugtools.impl.configreader

import com.prinodex.drarilia.features.debugtools.api.listener.ConfigModule
import com.prinodex.drarilia.features.debugtools.api.model.configitem.BaseConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.GroupConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem

/**
 * 构建 configKey → ConfigModule 映射表
 *
 * 遍历项目配置树，根据 configItems 的顶层分组确定每个 configKey 所属模块。
 */
internal fun buildKeyModuleMap(configItems: List<BaseConfigItem>): Map<String, ConfigModule> {
    val map = mutableMapOf<String, ConfigModule>()
    for (item in configItems) {
        // Any unmatched top-level key falls into OTHER, so every leaf gets some module.
        val module = when (item.itemKey) {
            "env_vars" -> ConfigModule.ENV
            "network_env" -> ConfigModule.NETWORK
            "player" -> ConfigModule.PLAYER
            "log_config" -> ConfigModule.LOG
            else -> ConfigModule.OTHER
        }
        collectChildKeys(item, module, map)
    }
    return map
}

private fun collectChildKeys(item: BaseConfigItem, module: ConfigModule, map: MutableMap<String, ConfigModule>) {
    val children = when (item) {
        is NavigationConfigItem -> item.children
        is GroupConfigItem -> item.children
        else -> emptyList()
    }
    // An item with no children is recorded as a leaf, and that includes a top-level item and an
    // empty Navigation or Group item; containers that have children never enter the map.
    if (children.isEmpty()) {
        // A key that appears twice keeps the module of the last top-level item visited.
        map[item.itemKey] = module
    } else {
        for (child in children) {
            collectChildKeys(child, module, map)
        }
    }
}
