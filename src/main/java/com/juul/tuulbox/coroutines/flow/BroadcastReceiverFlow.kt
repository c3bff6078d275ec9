/*
 * Turns Android broadcasts matching a filter into a Flow of Intents. Each collection registers its
 * own receiver on the application context, and that receiver is unregistered when collection ends.
 */
package com.juul.tuulbox.coroutines.flow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.juul.tuulbox.coroutines.applicationContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun broadcastReceiverFlow(
    intentFilter: IntentFilter,
    flags: Int = ContextCompat.RECEIVER_NOT_EXPORTED
): Flow<Intent> = callbackFlow {
    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // trySend never suspends the broadcast callback, and its result is ignored, so an
            // intent that does not fit in the channel buffer is dropped.
            trySend(intent)
        }
    }

    ContextCompat.registerReceiver(
        applicationContext,
        broadcastReceiver,
        intentFilter,
        flags
    )

    // Suspends until the collector cancels, then unregisters this collection's receiver.
    awaitClose { applicationContext.unregisterReceiver(broadcastReceiver) }
}
