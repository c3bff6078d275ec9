/*
 * An integer callback that passes each status value to the fragment's changeExpelStatus.
 */
package com.peldelia.iotplugin.ui.main.dual_control

internal class ExpelStatusHandler(private val fragment: DualControlFragment): (Int) -> Unit {
    override fun invoke(status: Int) {
        fragment.changeExpelStatus(status)
    }
}
