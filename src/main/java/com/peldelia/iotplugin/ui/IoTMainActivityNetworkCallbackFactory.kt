/*
 * Singleton function object that returns a new NetworkCallbackImpl on every invocation.
 */
package com.peldelia.iotplugin.ui

import com.peldelia.iotplugin.network.NetworkCallbackImpl

internal object IoTMainActivityNetworkCallbackFactory : () -> NetworkCallbackImpl {
    override fun invoke(): NetworkCallbackImpl {
        return NetworkCallbackImpl()
    }
}
