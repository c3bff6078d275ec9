/*
 * No-argument function that detaches the fragment's bell settings layout from the root view and
 * clears the reference.
 */
package com.peldelia.iotplugin.ui.main.monitor

internal class RemoveBellSettingsAction(private val fragment: MonitorFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewBinding.clRoot.removeView(fragment.mBellSettingsLayout)
        fragment.mBellSettingsLayout = null
    }
}
