/*
 * Builds the environment variable list in two passes. It first reads each static child of the
 * env_vars page through the base helpers, then overlays user-defined entries parsed from a JSON
 * array stored under the storage key "env_vars". Entries are keyed by itemKey, so a custom entry
 * replaces a static one with the same key.
 */
package com.prinodex.drarilia.features.debugtools.impl.configreader

import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.CommonConfigItem
import com.prinodex.drarilia.features.debugtools.impl.storage.DebugToolStorageManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 环境变量配置读取器
 *
 * 合并 App 层静态目录（env_vars 页面的 children）和用户自定义项存储
 *（存储 key "env_vars" 下的 JSON 数组），同名 key 以自定义项为准。
 */
internal class EnvConfigReader(projectConfig: BaseProjectConfig) : ConfigReaderBase(projectConfig) {

    fun read(): List<CommonConfigItem> {
        val envItem = findPageByKey("env_vars") as? NavigationConfigItem
        val children = envItem?.children ?: emptyList()

        // 基线：App 层静态目录 children
        val result = LinkedHashMap<String, CommonConfigItem>()
        children.forEach { child ->
            result[child.itemKey] = CommonConfigItem(
                key = child.itemKey,
                name = child.name,
                value = readStringValueOrNull(child),
                enable = readEnableState(child)
            )
        }

        // 叠加用户自定义项（同名 key 覆盖）
        val custom = DebugToolStorageManager.getStringOrNull("env_vars")
        if (custom != null) {
            // A parse failure, such as a non-array top level or a non-boolean "enable", stops the
            // overlay. Custom entries applied before that point stay, because result is updated in
            // place.
            try {
                val json = Json.Default.parseToJsonElement(custom)
                for (item in json.jsonArray) {
                    val obj = item.jsonObject
                    // An entry without itemKey is skipped; a missing name falls back to the key,
                    // and a missing enable falls back to true.
                    val key = obj["itemKey"]?.jsonPrimitive?.content ?: continue
                    result[key] = CommonConfigItem(
                        key = key,
                        name = obj["name"]?.jsonPrimitive?.content ?: key,
                        value = obj["value"]?.jsonPrimitive?.content,
                        enable = obj["enable"]?.jsonPrimitive?.boolean ?: true
                    )
                }
            } catch (_: Exception) {
                // 损坏数据静默忽略
            }
        }

        return result.values.toList()
    }
}
