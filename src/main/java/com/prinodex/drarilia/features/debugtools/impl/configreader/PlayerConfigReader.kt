/*
 * Builds a PlayerConfigItem from the children of the "player" navigation page. The result holds
 * the stored monitor_delay string and one mask for each of two named groups. A mask of -1 means
 * the group is absent or isGroupTouched rejects it.
 */
package com.prinodex.drarilia.features.debugtools.impl.configreader

import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.api.model.configitem.GroupConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.InputConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.PlayerConfigItem
import com.prinodex.drarilia.features.debugtools.impl.storage.DebugToolStorageManager

/**
 * 播放器页面配置读取器
 */
internal class PlayerConfigReader(projectConfig: BaseProjectConfig) : ConfigReaderBase(projectConfig) {

    fun read(): PlayerConfigItem {
        // If no page has the key "player", or that page is not a NavigationConfigItem, the loop
        // runs over nothing and read returns ("", -1, -1).
        val page = findPageByKey("player") as? NavigationConfigItem
        val children = page?.children ?: emptyList()
        var monitorDelay = ""
        var audioVideo = -1
        var hardware = -1

        for (child in children) {
            when {
                child is InputConfigItem && child.itemKey == "monitor_delay" -> {
                    // Falls back to the item's default value when nothing is stored under the key,
                    // and to "" when that default is null.
                    monitorDelay = DebugToolStorageManager.getString(child.itemKey, child.defaultValue ?: "")
                }
                child is GroupConfigItem -> {
                    val mask = if (isGroupTouched(child)) {
                        computeGroupBitmask(child)
                    } else {
                        -1
                    }
                    // Groups with other keys are ignored. If two children share one of these keys,
                    // the later child's mask wins.
                    when (child.itemKey) {
                        "audio_video_debug_group" -> audioVideo = mask
                        "hardware_priority_group" -> hardware = mask
                    }
                }
            }
        }

        return PlayerConfigItem(monitorDelay, audioVideo, hardware)
    }
}
