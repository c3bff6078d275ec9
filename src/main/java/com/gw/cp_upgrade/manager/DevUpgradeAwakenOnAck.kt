/*
 * A no-op cancellation handler passed when the awaken wait resumes after an ack.
 */
package com.gw.cp_upgrade.manager

internal object DevUpgradeAwakenOnAck : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
