/*
 * Declares a settings fragment bound to the version-info layout. Its initView is empty, so nothing
 * is loaded or filled.
 */
package com.peldelia.iotplugin.ui.setting.deviceinfo

import com.peldelia.iotplugin.databinding.XtPluginFragmentDeviceVersionInfoBinding
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment

/**
 * 版本信息
 */
class DeviceVersionInfoFragment : BasicSettingFragment<XtPluginFragmentDeviceVersionInfoBinding>() {

    override fun initView() {
    }
}
