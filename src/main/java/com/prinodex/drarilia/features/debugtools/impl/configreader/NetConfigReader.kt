/*
 * Builds the network configuration only once a network preset has been selected. It splits the
 * network_env page's children into three fixed server keys and everything else. Server values are
 * read as plain stored strings, while the remaining children go through readStringValue and
 * readEnableState into customServices, in page order.
 */
package com.prinodex.drarilia.features.debugtools.impl.configreader

import com.prinodex.drarilia.features.debugtools.api.config.BaseProjectConfig
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.CommonConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.output.NetConfigItem
import com.prinodex.drarilia.features.debugtools.impl.storage.DebugToolStorageManager

/**
 * 网络配置读取器
 */
internal class NetConfigReader(projectConfig: BaseProjectConfig) : ConfigReaderBase(projectConfig) {

    fun read(): NetConfigItem? {
        val selectedPreset = DebugToolStorageManager.getStringOrNull("selected_network_preset")
        // With no preset chosen, whether missing or blank, the whole result is null even if server
        // keys hold values.
        if (selectedPreset.isNullOrBlank()) return null

        val netEnv = findPageByKey("network_env") as? NavigationConfigItem
        val children = netEnv?.children ?: emptyList()

        // 按 itemKey 分拣
        val infraKeys = setOf("p2p_server", "saas_server", "vas_server")
        val infraChildren = children.filter { it.itemKey in infraKeys }
        val extraChildren = children.filter { it.itemKey !in infraKeys }

        // 直接平铺读取 server 配置项
        val serverData = infraChildren.associate { child ->
            child.itemKey to DebugToolStorageManager.getString(child.itemKey)
        }

        // 读取其他动态配置项 — 使用 readEnableState / readStringValue 统一分发
        val extras = extraChildren.map { item ->
            CommonConfigItem(
                key = item.itemKey,
                name = item.name,
                value = readStringValue(item),
                enable = readEnableState(item)
            )
        }

        // A server key missing from the page becomes an empty string.
        return NetConfigItem(
            p2pServer = serverData["p2p_server"] ?: "",
            saasServer = serverData["saas_server"] ?: "",
            vasServer = serverData["vas_server"] ?: "",
            customServices = extras
        )
    }
}
