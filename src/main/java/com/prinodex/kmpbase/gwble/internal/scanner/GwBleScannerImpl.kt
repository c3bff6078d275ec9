/*
 * Scans for BLE advertisements that carry either of two manufacturer company IDs and turns each
 * into a GwBleDevice. It keeps a list of devices, one per identifier, and publishes it through
 * scanResults. startScan builds a Kable Scanner and collects its advertisements in a coroutine on
 * Dispatchers.Default, and stopScan cancels that coroutine. startScan clears only the throttle
 * timestamps, so devices from an earlier scan stay in scanResults.
 */
package com.prinodex.kmpbase.gwble.internal.scanner

import com.juul.kable.Filter
import com.juul.kable.PlatformAdvertisement
import com.juul.kable.Scanner
import com.juul.kable.logs.Logging
import com.prinodex.kmpbase.gwble.internal.log.KableLogEngine
import com.prinodex.kmpbase.gwble.internal.log.makeTag
import com.prinodex.kmpbase.gwble.model.BleConstants
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpbase.logger.GWLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transform
import kotlinx.datetime.Clock

internal class GwBleScannerImpl : GwBleScanner {
    internal val TAG = makeTag("GwBleScannerImpl")

    private val _scanResults = MutableStateFlow<List<GwBleDevice>>(emptyList())
    override val scanResults: StateFlow<List<GwBleDevice>> = _scanResults.asStateFlow()

    private val scope = CoroutineScope(Dispatchers.Default)
    private var scanJob: Job? = null
    private var scanner: Scanner<PlatformAdvertisement>? = null
    /**
     * Maps each device identifier to the epoch milliseconds of its last accepted advertisement.
     * Clearing it in startScan lets the first advertisement of each device through at once.
     */
    internal val lastFoundTime = mutableMapOf<String, Long>()

    companion object {
        private const val SCAN_RESULT_THROTTLE_MS = 2000L
    }

    override fun startScan() {
        // A non-null scanJob means a scan is running, so a second startScan does nothing until
        // stopScan resets it.
        if (scanJob != null) {
            GWLog.d(TAG, "startScan: already scanning, skip")
            return
        }
        lastFoundTime.clear()
        GWLog.i(TAG, "startScan: begin BLE scan for RALTARA/JALVOVEL")
        scanner = Scanner {
            filters {
                // An advertisement passes if it matches either of the two match blocks.
                match {
                    // RALTARA CID
                    manufacturerData = listOf(Filter.ManufacturerData(BleConstants.RALTARA_COMPANY_ID))
                }
                match {
                    // JALVOVEL CID
                    manufacturerData = listOf(Filter.ManufacturerData(BleConstants.JALVOVEL_COMPANY_ID))
                }
            }
            logging {
                engine = KableLogEngine
                level = Logging.Level.Data
            }
        }
        scanJob = scope.launch {
            scanner?.let { s ->
                s.advertisements
                    .mapNotNull { advertisement ->
                        AdvertisementParser.parse(advertisement).also {
                            if (it == null) {
                                // A null parse result drops the advertisement; only its company
                                // code is logged.
                                GWLog.d(TAG, "parse advertisement failed: cid=${advertisement.manufacturerData?.code}")
                            }
                        }
                    }
                    .transform { device ->
                        // Throttle: emit at most once per SCAN_RESULT_THROTTLE_MS per device
                        val now = Clock.System.now().toEpochMilliseconds()
                        val last = lastFoundTime[device.identifier]
                        // For example, an advertisement accepted at 1000 ms sets the baseline; one
                        // at 2500 ms is dropped because 1500 < 2000; one at 3000 ms passes and
                        // becomes the new baseline.
                        if (last == null || now - last >= SCAN_RESULT_THROTTLE_MS) {
                            lastFoundTime[device.identifier] = now
                            emit(device)
                        }
                    }
                    .collect { device ->
                        GWLog.i(TAG, "found device: name=${device.name}, company=${device.company}, id=${device.identifier}, RSSI=${device.rssi}, version=${device.protocolVersion}, kcp=${device.isKcpEnabled}, ecdh=${device.isEcdhEnabled}")

                        // A copy is edited and then assigned, so the StateFlow gets a new list. An
                        // updated device keeps its position in the list. If the new list equals
                        // the old one, StateFlow emits nothing.
                        val currentList = _scanResults.value.toMutableList()
                        val existingIndex = currentList.indexOfFirst { it.identifier == device.identifier }

                        if (existingIndex >= 0) {
                            // 更新现有设备
                            currentList[existingIndex] = device
                        } else {
                            // 添加新设备
                            currentList.add(device)
                        }

                        _scanResults.value = currentList
                    }
            }
        }
    }
    override fun stopScan() {
        GWLog.i(TAG, "stopScan")
        // Cancelling ends the collect. Clearing scanner and scanJob lets the next startScan build
        // a fresh Scanner.
        scanJob?.cancel()
        scanJob = null
        scanner = null
    }
}
