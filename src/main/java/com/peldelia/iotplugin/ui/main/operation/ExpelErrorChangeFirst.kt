/*
 * An (Int) -> Unit callback that passes each expel error code unchanged to changeExpelError.
 */
package com.peldelia.iotplugin.ui.main.operation

internal class ExpelErrorChangeFirst(private val fragment: OperationFragment) : (Int) -> Unit {
    override fun invoke(error: Int) {
        fragment.changeExpelError(error)
    }
}
