/*
 * An integer callback that likewise passes each error code to changeExpelError on the fragment.
 */
package com.peldelia.iotplugin.ui.main.dual_control

internal class ExpelErrorHandlerSecond(private val fragment: DualControlFragment) : (Int) -> Unit {
    override fun invoke(error: Int) {
        fragment.changeExpelError(error)
    }
}
