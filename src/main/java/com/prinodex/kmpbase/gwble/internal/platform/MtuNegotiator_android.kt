/*
 * Requests a 517-byte MTU on an Android peripheral, then reports the longest write-with-response
 * value it allows.
 */
package com.prinodex.kmpbase.gwble.internal.platform

import com.juul.kable.AndroidPeripheral
import com.juul.kable.Peripheral
import com.juul.kable.WriteType
import com.prinodex.kmpbase.gwble.internal.log.GWBLE_TAG
import com.prinodex.kmpbase.logger.GWLog

internal suspend fun negotiateBluetoothMtu(peripheral: Peripheral): Int {
    // An unchecked cast, so a non-Android peripheral throws ClassCastException.
    val android = peripheral as AndroidPeripheral
    try {
        android.requestMtu(517)
    } catch (e: Exception) {
        GWLog.e(GWBLE_TAG, "requestMtu failed: $e")
    }
    // Runs even after a failed request, so callers still get the current limit.
    return android.maximumWriteValueLengthForType(WriteType.WithResponse)
}
