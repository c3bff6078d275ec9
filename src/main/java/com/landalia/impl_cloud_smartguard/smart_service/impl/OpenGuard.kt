/*
 * Sends true once, then cancels the producer, ending the flow.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

internal fun ProducerScope<Boolean>.openGuard() {
    trySend(true)
    cancel()
}
