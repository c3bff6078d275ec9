/*
 * Singleton callback that does nothing, usable wherever a () -> Unit action is required.
 */
package com.peldelia.iotplugin.ui.main.operation

internal object CheckTalkAndRecordEmptyAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
