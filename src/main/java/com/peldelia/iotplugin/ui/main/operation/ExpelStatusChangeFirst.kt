/*
 * An (Int) -> Unit callback that passes each expel status unchanged to changeExpelStatus.
 */
package com.peldelia.iotplugin.ui.main.operation

internal class ExpelStatusChangeFirst(private val fragment: OperationFragment) : (Int) -> Unit {
    override fun invoke(status: Int) {
        fragment.changeExpelStatus(status)
    }
}
