/*
 * A shared no-argument function object that does nothing when invoked.
 */
package com.peldelia.iotplugin.ui.main.dual_control

internal object EmptyTalkAndRecordAction: () -> Unit {
    override fun invoke() { }
}
