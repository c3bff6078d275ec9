/*
 * A plugin command adapter bound to one SettingActivity; it adds no behaviour of its own.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

@Suppress("unused")
class SettingActivityCmd(var settingActivity: SettingActivity) :
    PluginCmdAdapter()
