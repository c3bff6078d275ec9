package com.prinodex.drarilia

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The log of the BLE bind test's command helpers: each line stamped with the device's time of day,
 * zero-padded, e.g. "[09:05:03] Scanning...".
 */
internal fun bleBindTestScreenLog(logs: SnapshotStateList<String>, msg: String) {
    val time = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    logs.add("[${time.hour.toString().padStart(2, '0')}:${time.minute.toString().padStart(2, '0')}:${time.second.toString().padStart(2, '0')}] $msg")
}
