/*
 * Provides a Compose test screen for driving an IXBleBindApi by hand: scanning for GwBleDevice
 * entries, picking one, and firing single commands at it. The scan state and results come from the
 * API's StateFlows. The chosen device and a timestamped log list live in local Compose state. Each
 * action button launches a coroutine that passes the chosen device and the local log function to a
 * test helper. Leaving the screen stops scanning, clears results and, if a device was ever picked,
 * disconnects.
 */
package com.prinodex.drarilia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
fun BleBindTestScreen(onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // remember keeps the container lookup to a single run while the screen stays in composition,
    // so every button and the dispose block share one API instance.
    val api = remember { PrinodexDi.container.get(IXBleBindApi::class, null, emptyDiParameters) }
    
    // collectAsState() with no initial value only exists for StateFlow, so both values start from
    // the flows' current values and recompose the screen on every emission.
    val isScanning by api.isScanning.collectAsState()
    val scanResults by api.scanResults.collectAsState()
    
    var selectedDevice by remember { mutableStateOf<GwBleDevice?>(null) }
    // A snapshot list is used so that add and clear recompose LogPanel, which a plain MutableList
    // would not do.
    val logs = remember { mutableStateListOf<String>() }
    var showLogs by remember { mutableStateOf(true) }
    
    // Passed to the test helpers as ::log, so their messages land in the same list with the same
    // timestamp prefix.
    fun log(msg: String) {
        logs.add("[${currentTimeString()}] $msg")
    }
    
    // The Unit key runs this effect once, so the cleanup below fires only when the screen leaves
    // composition, not on recompositions.
    DisposableEffect(Unit) {
        onDispose {
            api.stopScan()
            api.clearScanResults()
            // selectedDevice is read through its state delegate at dispose time, so this sees the
            // latest pick. No shown code sets it back to null, so any pick ever made leads to a
            // disconnect.
            if (selectedDevice != null) {
                // NonCancellable replaces the scope's Job as parent, so the disconnect coroutine
                // is not tied to this screen's scope, which is being cancelled as the screen goes
                // away.
                scope.launch(NonCancellable) { api.disconnect() }
            }
        }
    }

    // The inner column takes weight(1f), the leftover height, so the log panel below keeps its own
    // height and stays pinned at the bottom while the content scrolls.
    Column(
        modifier = Modifier.fillMaxSize().safeDrawingPadding()
    ) {
        // Scrollable main content
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Button(onClick = onBack) { Text("Back") }
            Text("BleBind Test Screen", style = MaterialTheme.typography.h6)
            
            // Scan Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Enablement follows the API's isScanning flow rather than local state, so the two
                // buttons flip only once the API reports the change.
                Button(
                    onClick = { 
                        api.startScan() 
                        log("Started scanning...")
                    },
                    enabled = !isScanning,
                    modifier = Modifier.weight(1f)
                ) { Text("Start Scan") }
                
                Button(
                    onClick = { 
                        api.stopScan() 
                        log("Stopped scanning.")
                    },
                    enabled = isScanning,
                    modifier = Modifier.weight(1f)
                ) { Text("Stop Scan") }
            }
            
            Text("Scanning: $isScanning, Found: ${scanResults.size} devices")
            
            Divider(modifier = Modifier.padding(vertical = 8.dp))
            
            // Device List
            Text("Devices:", style = MaterialTheme.typography.subtitle1)
            if (scanResults.isEmpty()) {
                Text("No devices found", style = MaterialTheme.typography.caption)
            } else {
                // Cards are composed eagerly inside the scrolling column, not lazily, so every
                // result is built on each recomposition of the list.
                scanResults.forEach { device ->
                    val isSelected = selectedDevice?.identifier == device.identifier
                    // Selection compares identifiers, not object identity, so a refreshed scan
                    // entry for the same device stays highlighted. selectedDevice still holds the
                    // object captured at click time.
                    BleBindDeviceCard(
                        device = device,
                        selected = isSelected,
                        onClick = {
                            selectedDevice = device
                            log("Selected device: ${device.name ?: "Unknown"} (${device.identifier})")
                        }
                    )
                }
            }
            
            Divider(modifier = Modifier.padding(vertical = 8.dp))
            
            // Actions
            selectedDevice?.let { device ->
                Text("Actions for ${device.name ?: "Unknown"}:", style = MaterialTheme.typography.subtitle1)
                
                // These buttons exist only while a device is selected. Each launch runs in the
                // screen scope, so a call still running is cancelled when the screen leaves
                // composition.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { scope.launch { testGetFacState(api, device, ::log) } }, modifier = Modifier.weight(1f)) { Text("Get Fac State") }
                    Button(onClick = { scope.launch { testSetFacOn(api, device, ::log) } }, modifier = Modifier.weight(1f)) { Text("Set Fac On") }
                }
                
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { scope.launch { testConnect(api, device, ::log) } }, modifier = Modifier.weight(1f)) { Text("Connect") }
                    // The log line is written only after disconnect() returns.
                    Button(onClick = { scope.launch { api.disconnect(); log("Disconnected: ${device.identifier}") } }, modifier = Modifier.weight(1f)) { Text("Disconnect") }
                }
                
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { scope.launch { testGetMac(api, device, ::log) } }, modifier = Modifier.weight(1f)) { Text("Get MAC ID") }
                    Button(onClick = { scope.launch { testGetWifiMac(api, device, ::log) } }, modifier = Modifier.weight(1f)) { Text("Get WiFi MAC") }
                }
                
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { scope.launch { testGetUid(api, device, ::log) } }, modifier = Modifier.weight(1f)) { Text("Get UID") }
                    // The 60 matches the "60s" in the button label. A lambda is used here instead
                    // of ::log, with the same effect.
                    Button(onClick = { scope.launch { testSetWifiRouter(api, device, "YOUR_WIFI_SSID", "YOUR_WIFI_PASSWORD", 60) { log(it) } } }, modifier = Modifier.weight(1f)) { Text("Set Wifi Router (60s)") }
                }
                
                Button(onClick = { scope.launch { testSetTime(api, device, ::log) } }, modifier = Modifier.fillMaxWidth()) { Text("Set Time (Local)") }
                
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        // Fixed Log Area at bottom
        LogPanel(
            logs = logs,
            showLogs = showLogs,
            onToggle = { showLogs = !showLogs },
            onClear = { logs.clear() }
        )
    }
}

@Composable
private fun BleBindDeviceCard(device: GwBleDevice, selected: Boolean, onClick: () -> Unit) {
    // Selection shows only as elevation 4 vs 2 and the button text. The card itself has no click
    // handler; only the inner button selects.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        elevation = if (selected) 4.dp else 2.dp
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(device.name ?: "Unknown", style = MaterialTheme.typography.subtitle1)
            Text("ID: ${device.identifier}")
            Text("RSSI: ${device.rssi} dBm")
            Text("Company: ${device.company}")
            Text("Version: ${device.protocolVersion}")
            Text("DualMode: ${device.advertisementData.isDualModule}, Configured: ${device.advertisementData.isConfigured}")
            
            Spacer(modifier = Modifier.height(4.dp))
            Button(onClick = onClick) {
                Text(if (selected) "Selected" else "Select")
            }
        }
    }
}

/**
 * Stateless: the list and the visibility flag are owned by the caller, which handles toggle and
 * clear.
 */
@Composable
private fun LogPanel(
    logs: List<String>,
    showLogs: Boolean,
    onToggle: () -> Unit,
    onClear: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = 4.dp
    ) {
        Column {
            // Header with toggle and clear buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text("Logs (${logs.size})", modifier = Modifier.padding(start = 12.dp, top = 8.dp, bottom = 8.dp), style = MaterialTheme.typography.subtitle1)
                }
                
                Row {
                    TextButton(onClick = onToggle) {
                        Text(if (showLogs) "Hide" else "Show")
                    }
                    // Clear is offered only while the log body is visible.
                    if (showLogs) {
                        TextButton(onClick = onClear) {
                            Text("Clear")
                        }
                    }
                }
            }
            
            // Log content
            if (showLogs) {
                Divider()
                // The fixed 200.dp height bounds the panel. Its scroll state starts at the top and
                // nothing scrolls it to the end, so the newest entries, appended last, may need
                // scrolling to see.
                Column(
                    modifier = Modifier.fillMaxWidth().height(200.dp).verticalScroll(rememberScrollState()).padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    if (logs.isEmpty()) {
                        Text("No logs", style = MaterialTheme.typography.caption)
                    } else {
                        logs.forEach { log ->
                            Text(log, style = MaterialTheme.typography.caption)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds HH:MM:SS in the system default time zone, zero-padding each part; for example, hour 9,
 * minute 5, second 3 gives "09:05:03".
 */
private fun currentTimeString(): String {
    val time = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    return "${time.hour.toString().padStart(2, '0')}:${time.minute.toString().padStart(2, '0')}:${time.second.toString().padStart(2, '0')}"
}
