/*
 * An integer callback that passes each error code to the fragment's changeExpelError.
 */
package com.peldelia.iotplugin.ui.main.dual_control

internal class ExpelErrorHandler(private val fragment: DualControlFragment): (Int) -> Unit {
    override fun invoke(error: Int) {
        fragment.changeExpelError(error)
    }
}
