/*
 * A no-op cancellation handler passed when the awaken wait resumes after an error.
 */
package com.gw.cp_upgrade.manager

internal object DevUpgradeAwakenOnError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
