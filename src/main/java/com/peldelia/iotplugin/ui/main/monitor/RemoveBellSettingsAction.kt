package com.peldelia.iotplugin.ui.main.monitor

import com.peldelia.iotplugin.databinding.XtPluginFragmentMonitorBinding

internal class RemoveBellSettingsAction(private val fragment: MonitorFragment) : Function0<Unit> {
    override fun invoke() {
        (fragment.viewBinding as XtPluginFragmentMonitorBinding).clRoot.removeView(fragment.mBellSettingsLayout)
        fragment.mBellSettingsLayout = null
    }
}
