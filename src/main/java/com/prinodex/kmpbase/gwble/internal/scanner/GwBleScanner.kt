/*
 * Scanner contract: startScan and stopScan control scanning, and scanResults publishes the current
 * device list.
 */
package com.prinodex.kmpbase.gwble.internal.scanner

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import kotlinx.coroutines.flow.StateFlow

internal interface GwBleScanner {
    val scanResults: StateFlow<List<GwBleDevice>>
    fun startScan()
    fun stopScan()
}
