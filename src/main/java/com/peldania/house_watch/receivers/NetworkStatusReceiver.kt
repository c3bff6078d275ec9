/*
 * Logs the action of every received broadcast under this class's tag. It first calls the parent
 * onReceive, which Hilt needs to inject fields into an @AndroidEntryPoint receiver.
 */
package com.peldania.house_watch.receivers

import android.content.Context
import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NetworkStatusReceiver : Hilt_NetworkStatusReceiver() {

    companion object {
        private const val TAG = "NetworkStatusReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        RaltaraLogUtils.i(TAG, "onReceive: ${intent.action}")
    }
}
