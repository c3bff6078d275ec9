/*
 * Collects the log level and the size and count limits from the children of the log_config page
 * into one LogConfigItem. If the page or a child is absent, the level stays "debug" and the limits
 * stay -1, which means not set.
 */
package com.prinodex.drarilia.features.debugtools.impl.configreader

import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.api.model.configitem.EnumConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.DebugLogLevel
import com.prinodex.drarilia.features.debugtools.api.model.output.LogConfigItem
import com.prinodex.drarilia.features.debugtools.impl.storage.DebugToolStorageManager

/**
 * 日志配置读取器
 */
internal class LogConfigReader(projectConfig: BaseProjectConfig) : ConfigReaderBase(projectConfig) {

    fun read(): LogConfigItem {
        val logPage = findPageByKey("log_config") as? NavigationConfigItem
        val children = logPage?.children ?: emptyList()

        var levelStr = "debug"
        var maxCount = -1
        var maxSize = -1

        for (child in children) {
            // Children with other keys are ignored, and a repeated key is overwritten by the last
            // one.
            when (child.itemKey) {
                "log_level" -> {
                    // The level is stored text with the enum's default as fallback, or "debug" if
                    // the child is not an EnumConfigItem or has no default.
                    val default = (child as? EnumConfigItem)?.defaultValue ?: "debug"
                    levelStr = DebugToolStorageManager.getString(child.itemKey, default)
                }
                "log_max_size" -> maxSize = readOptionalInt(child.itemKey)
                "log_max_count" -> maxCount = readOptionalInt(child.itemKey)
            }
        }

        // LogConfigItem takes the count before the size, the reverse of the order the variables
        // are declared in.
        return LogConfigItem(DebugLogLevel.fromString(levelStr), maxCount, maxSize)
    }
}
