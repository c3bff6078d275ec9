/*
 * Builds a manual test screen for the device store: three text fields edit the view model's input
 * state, buttons send insert, upsert, update, delete and clear actions to the view model, and a
 * live list shows the stored devices for the entered user id. The view model's state flow drives
 * the fields and the message dialog, while the device list comes straight from the repository's
 * flow for the current user id. Tapping a list row hands that device to the view model, which can
 * then refill the fields for the next action.
 */
package com.prinodex.drarilia.features.device.impl.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prinodex.drarilia.core.data.device.model.Device
import com.prinodex.drarilia.core.data.device.repository.DeviceRepository

@Composable
fun DeviceDatabaseTestScreen(
    deviceRepo: DeviceRepository,
    onBack: () -> Unit,
) {
    // Keyed on the repository instance, so a new view model is built only when a different
    // repository is passed in; the state lives only as long as this composition.
    val viewModel = remember(deviceRepo) { DeviceDatabaseTestViewModel(deviceRepo) }
    // Collecting without an initial value works only because uiState is a StateFlow, which always
    // holds a current value.
    val state by viewModel.uiState.collectAsState()

    // Re-subscribe to the device list whenever the entered user id changes
    val devicesFlow = remember(state.userId) {
        deviceRepo.observeList(state.userId)
    }
    // Shows an empty list until the repository flow first emits.
    val devices by devicesFlow.collectAsState(initial = emptyList())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Button(onClick = onBack) {
            Text("Back")
        }

        Spacer(Modifier.height(12.dp))

        // Each field shows only what the view model holds, so typed text appears once the update
        // method writes it back into the state.
        OutlinedTextField(
            value = state.userId,
            onValueChange = viewModel::updateUserId,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("UserId") },
        )

        Spacer(Modifier.height(8.dp))

        OutlinedTextField(
            value = state.deviceId,
            onValueChange = viewModel::updateDeviceId,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("DeviceId (tap list to fill)") },
        )

        Spacer(Modifier.height(8.dp))

        OutlinedTextField(
            value = state.remarkName,
            onValueChange = viewModel::updateRemarkName,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("RemarkName") },
        )

        Spacer(Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Passes the size of the list shown at tap time, for example 3 when three devices are
            // listed for the current user id.
            Button(onClick = { viewModel.insertSample(devices.size) }, modifier = Modifier.weight(1f)) {
                Text("Insert")
            }
            Button(onClick = viewModel::upsert, modifier = Modifier.weight(1f)) {
                Text("Upsert")
            }
        }

        Spacer(Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Gets the same shown-list count as Insert, read when the button is tapped.
            Button(onClick = { viewModel.update(devices.size) }, modifier = Modifier.weight(1f)) {
                Text("Update")
            }
            Button(onClick = viewModel::delete, modifier = Modifier.weight(1f)) {
                Text("Delete")
            }
            Button(onClick = viewModel::clearDevices, modifier = Modifier.weight(1f)) {
                Text("Clear")
            }
        }

        Spacer(Modifier.height(12.dp))

        Text("Device list (tap item to fill DeviceId / RemarkName)")
        Spacer(Modifier.height(8.dp))

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Row keys combine user id and device id, for example "u1:d7". Lazy lists need unique
            // keys, so each pair may appear only once. The click modifier comes before the
            // padding, so taps on the padded edges also select the row.
            items(devices, key = { device -> "${device.userId}:${device.deviceId}" }) { device: Device ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.select(device) }
                        .padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weight lets the text column fill the leftover width, which pushes the
                    // sort label to the row's end.
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text("deviceId: ${device.deviceId}")
                        Text("remarkName: ${device.remarkName}")
                    }
                    Spacer(Modifier.width(8.dp))
                    Text("sort: ${device.sort}")
                }
            }
        }
    }

    // Copying the message to a local value lets the null check smart-cast it, which a delegated
    // state property does not allow.
    val dialog = state.dialogMessage
    if (dialog != null) {
        // Dismissing outside the dialog and pressing OK both call dismissDialog, so the dialog
        // stays until the view model clears its message.
        AlertDialog(
            onDismissRequest = viewModel::dismissDialog,
            confirmButton = {
                Button(onClick = viewModel::dismissDialog) { Text("OK") }
            },
            title = { Text("Notice") },
            text = { Text(dialog) },
        )
    }
}
