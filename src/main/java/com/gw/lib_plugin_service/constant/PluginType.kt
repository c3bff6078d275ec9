/*
 * Identifies plugins; PLUGIN_PT is the only kind and serves as a PluginServiceMgr registry key.
 */
package com.gw.lib_plugin_service.constant

enum class PluginType {
    PLUGIN_PT // 物联插件
}
