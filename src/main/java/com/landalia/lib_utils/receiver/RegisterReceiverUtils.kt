/*
 * Ties a broadcast receiver to a lifecycle: an observer registers the receiver on ON_CREATE,
 * unregisters it on ON_DESTROY and then detaches itself. A null context turns both steps into
 * no-ops.
 */
package com.landalia.lib_utils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object RegisterReceiverUtils {

    fun autoRegisterDestroyBroadcastReceiver(
        context: Context?,
        receiver: BroadcastReceiver,
        filter: IntentFilter,
        exported: Boolean,
        lifecycle: Lifecycle
    ) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        // From API 33 the exported flag picks RECEIVER_EXPORTED or
                        // RECEIVER_NOT_EXPORTED; older versions use the two-argument overload and
                        // ignore the flag.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            context?.registerReceiver(
                                receiver,
                                filter,
                                if (exported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED
                            )
                        } else {
                            context?.registerReceiver(
                                receiver,
                                filter,
                            )
                        }
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        context?.unregisterReceiver(receiver)
                        // Removing itself after unregistering means this observer reacts to no
                        // later lifecycle events.
                        lifecycle.removeObserver(this)
                    }

                    else -> {
                    }
                }
            }
        })
    }
}
