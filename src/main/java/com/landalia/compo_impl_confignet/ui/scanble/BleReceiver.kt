/*
 * Forwards Bluetooth adapter state-change broadcasts to an optional callback with the new state,
 * and ignores every other intent action.
 */
package com.landalia.compo_impl_confignet.ui.scanble

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BleReceiver(val stateChangeListener: ((Int) -> Unit)?) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED == intent?.action) {
            // A missing extra is read as STATE_OFF.
            val state = intent!!.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
            stateChangeListener?.invoke(state)
        }
    }
}
