/*
 * An integer callback that likewise passes each status value to changeExpelStatus on the fragment.
 */
package com.peldelia.iotplugin.ui.main.dual_control

internal class ExpelStatusHandlerSecond(private val fragment: DualControlFragment) : (Int) -> Unit {
    override fun invoke(status: Int) {
        fragment.changeExpelStatus(status)
    }
}
