/*
 * Tears down a BLE session when a Compose DisposableEffect leaves composition. dispose stops any
 * scan first, then, if a device is selected, starts a disconnect on the given coroutine scope.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BleBindTestScreenDisposable(
    private val bleBindManager: IXBleBindApi,
    private val selectedDevice: MutableState<GwBleDevice?>,
    private val coroutineScope: CoroutineScope
) : DisposableEffectResult {
    override fun dispose() {
        bleBindManager.stopScan()
        // The selected device is read once here, so later changes to the state do not change which
        // device gets disconnected.
        selectedDevice.value?.let {
            // disconnect runs in a new coroutine, so dispose returns without waiting for it to
            // finish.
            coroutineScope.launch { bleBindManager.disconnect(it) }
        }
    }
}
