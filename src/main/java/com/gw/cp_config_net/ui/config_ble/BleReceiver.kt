/*
 * Listens for Bluetooth adapter state broadcasts and hands the new state integer to an optional
 * callback; other actions are only logged.
 */
package com.gw.cp_config_net.ui.config_ble

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils

internal class BleReceiver(private val stateChangeListener: ((Int) -> Unit)?) : BroadcastReceiver() {

    companion object {
        private const val TAG = "BleReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        RaltaraLogUtils.i(TAG, "action ${intent?.action}")
        if (BluetoothAdapter.ACTION_STATE_CHANGED == intent?.action) {
            // When the extra is absent, STATE_OFF is used, so a broadcast without a state is
            // reported as Bluetooth off.
            val bluetoothState =
                intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.STATE_OFF
                )
            stateChangeListener?.invoke(bluetoothState)
        }
    }
}
