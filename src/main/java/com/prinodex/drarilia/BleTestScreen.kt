/*
 * Builds a Compose test screen for the GwBleManager API. It asks for scan permission before
 * scanning, lists the scan results and keeps one connection open at a time. Once that connection
 * reports Ready it reads the device info, and it logs incoming packets with a timestamp. The
 * manager's isScanning and scanResults flows and the connection's connectionState and
 * incomingPackets flows feed Compose state. currentConnection is the shared value that keys both
 * the packet collector and the state flow. Leaving the screen stops scanning and disconnects every
 * connection.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prinodex.kmpbase.gwble.api.GwBleConnection
import com.prinodex.kmpbase.gwble.api.GwBleManager
import com.prinodex.kmpbase.gwble.internal.connection.ConnectionState
import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import com.prinodex.kmpbase.gwble.model.BlePacket
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Connect and disconnect jobs run on the composition-scoped coroutine scope, so they are cancelled
 * when the screen leaves composition; onBack is called only by the Back button.
 */
@Composable
fun BleTestScreen(onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val isScanning by GwBleManager.isScanning.collectAsState()
    val scanResults by GwBleManager.scanResults.collectAsState()
    // Track whether scan was requested to handle both granted and denied paths
    var scanRequested by remember { mutableStateOf(false) }

    // The callback clears scanRequested on both outcomes, so Start Scan is enabled again even
    // after a denial; a scan starts only when permission is granted.
    val requestScanPermission = rememberBleScanPermissionLauncher { granted ->
        scanRequested = false
        if (granted) {
            GwBleManager.startScan()
        }
    }

    // Track current connection
    var currentConnection by remember { mutableStateOf<GwBleConnection?>(null) }
    // Collect connection state, falling back to Idle when there is no connection
    val connectionStateFlow = remember<Flow<ConnectionState>>(currentConnection) {
        // Keyed on currentConnection, so switching or clearing the connection swaps in a new flow;
        // with no connection, a one-value Idle flow keeps the status line defined.
        currentConnection?.connectionState ?: flowOf(ConnectionState.Idle)
    }
    // The Idle initial value covers the first frame, before the current flow has emitted.
    val connectionState: ConnectionState by connectionStateFlow.collectAsState(
        initial = ConnectionState.Idle
    )
    var deviceInfo by remember { mutableStateOf<BleDeviceInfo?>(null) }
    val packets = remember { mutableStateListOf<String>() }

    // Collect incoming packets
    DisposableEffect(currentConnection) {
        // When currentConnection changes, onDispose cancels the old collector before a new one
        // starts, so packets from a previous connection stop being logged.
        val conn = currentConnection
        if (conn != null) {
            val job = scope.launch {
                conn.incomingPackets.collect { packet ->
                    val log = packets
                    // Caps the log at 100 entries by dropping the oldest before adding: with 100
                    // entries held, the next packet removes index 0 and appends, leaving 100.
                    if (log.size >= 100) log.removeAt(0)
                    val timestamp = currentTimeString()
                    log.add("[${timestamp}] ${formatPacket(packet)}")
                }
            }
            onDispose { job.cancel() }
        } else {
            // DisposableEffect must end with onDispose on every path, so the no-connection branch
            // registers an empty one.
            onDispose { }
        }
    }

    // Read device info when connected
    LaunchedEffect(connectionState) {
        // This effect reruns on each state change, and only Ready triggers a read, so reaching
        // Ready again reads the info again; a failed read leaves deviceInfo unchanged.
        if (connectionState is ConnectionState.Ready) {
            val conn = currentConnection
            if (conn != null) {
                val result = conn.readDeviceInfo()
                if (result.isSuccess) {
                    deviceInfo = result.getOrThrow()
                }
            }
        }
    }

    // Clean up on dispose
    DisposableEffect(Unit) {
        // Keyed on Unit, so this runs once per composition lifetime; on exit it drops every
        // connection the manager holds, not only currentConnection.
        onDispose {
            GwBleManager.stopScan()
            GwBleManager.disconnectAll()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Button(onClick = onBack) { Text("← Back") }

        // Scan controls
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Button(
                onClick = {
                    if (!scanRequested) {
                        // Setting the flag before launching the request blocks a second tap while
                        // the permission prompt is pending; the enabled check also excludes a scan
                        // that is already running.
                        scanRequested = true
                        requestScanPermission()
                    }
                },
                enabled = !isScanning && !scanRequested,
                modifier = Modifier.weight(1f),
            ) { Text("Start Scan") }

            Button(
                onClick = { GwBleManager.stopScan() },
                enabled = isScanning,
                modifier = Modifier.weight(1f),
            ) { Text("Stop Scan") }
        }

        // Status
        Text("Scanning: $isScanning, Found: ${scanResults.size} devices")
        Text("Connection: ${connectionState.formatConnectionState()}")

        // Device info
        deviceInfo?.let { info ->
            Card(modifier = Modifier.fillMaxWidth(), elevation = 4.dp) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text("Device Info", style = MaterialTheme.typography.subtitle1)
                    Spacer(Modifier.height(4.dp))
                    Text("Model: ${info.model ?: "-"}")
                    Text("Device ID: ${info.deviceId ?: "-"}")
                    Text("Firmware: ${info.firmwareVersion ?: "-"}")
                    Text("Manufacturer: ${info.manufacturer ?: "-"}")
                }
            }
        }

        // Disconnect button
        if (currentConnection != null) {
            Button(
                onClick = {
                    scope.launch {
                        // Clearing currentConnection after the disconnect swaps the state flow
                        // back to Idle and cancels the packet collector through the keyed effects.
                        currentConnection?.disconnect()
                        currentConnection = null
                        deviceInfo = null
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Disconnect") }
        }

        // Device list
        Text("Devices:", style = MaterialTheme.typography.subtitle1)
        if (scanResults.isEmpty()) {
            Text(
                "No devices found",
                style = MaterialTheme.typography.caption,
            )
        }

        scanResults.forEach { device ->
            DeviceCard(
                device = device,
                onConnect = {
                    scope.launch {
                        // The old connection is closed first so only one is held, and its device
                        // info is cleared so it is never shown against the new device. If
                        // getConnection fails, currentConnection still points at the old, now
                        // disconnected, connection.
                        currentConnection?.disconnect()
                        deviceInfo = null
                        val result = GwBleManager.getConnection(device)
                        if (result.isSuccess) {
                            val conn = result.getOrThrow()
                            // Assigned before connect() so the packet collector and the state flow
                            // are already bound to the new connection and can observe its move to
                            // Ready.
                            currentConnection = conn
                            conn.connect()
                        }
                    }
                },
            )
        }

        // Packet log
        Divider(modifier = Modifier.padding(vertical = 8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Packet Log", style = MaterialTheme.typography.subtitle1)
            // This only empties the displayed list; the collector keeps appending new packets.
            Button(onClick = { packets.clear() }) { Text("Clear") }
        }
        Text(
            "${packets.size} packets",
            style = MaterialTheme.typography.caption,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            packets.forEach { packet ->
                Text(
                    packet,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Draws one scan result; the connect logic is passed in through onConnect so that connection
 * handling stays in BleTestScreen.
 */
@Composable
private fun DeviceCard(
    device: GwBleDevice,
    onConnect: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        elevation = 2.dp,
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                device.name ?: "Unknown",
                style = MaterialTheme.typography.subtitle1,
            )
            Text("ID: ${device.identifier}")
            Text("RSSI: ${device.rssi} dBm")
            Text("Company: ${device.company}")
            Text("Version: ${device.protocolVersion}")
            Text("KCP: ${device.isKcpEnabled}, ECDH: ${device.isEcdhEnabled}")
            Spacer(Modifier.height(4.dp))
            Button(onClick = onConnect) { Text("Connect") }
        }
    }
}

/** Simple wall clock in HH:MM:SS format using kotlinx-datetime. */
private fun currentTimeString(): String {
    val now = Clock.System.now()
    val local = now.toLocalDateTime(TimeZone.currentSystemDefault())
    // padStart pads single digits, so 9:05:03 local time becomes "09:05:03".
    val hour = local.hour.toString().padStart(2, '0')
    val minute = local.minute.toString().padStart(2, '0')
    val second = local.second.toString().padStart(2, '0')
    return "$hour:$minute:$second"
}

/**
 * Each state becomes a label; only Disconnected adds detail, taken from its reason.
 */
private fun ConnectionState.formatConnectionState(): String = when (this) {
    is ConnectionState.Idle -> "Idle"
    is ConnectionState.Connecting -> "Connecting"
    is ConnectionState.Connected -> "Connected"
    is ConnectionState.Handshaking -> "Handshaking"
    is ConnectionState.Ready -> "Ready"
    is ConnectionState.Disconnecting -> "Disconnecting"
    is ConnectionState.Disconnected -> {
        // A missing reason or message yields "Disconnected ()".
        val reasonText = reason?.message ?: ""
        "Disconnected ($reasonText)"
    }
}

private fun formatPacket(packet: BlePacket): String {
    // toString(16) gives unpadded lowercase hex: cmdType 26 with a 3-byte payload becomes
    // "cmd=0x1a, payload=3 bytes".
    val cmdHex = packet.cmdType.toString(16)
    val size = packet.payload.size
    return "cmd=0x$cmdHex, payload=$size bytes"
}
