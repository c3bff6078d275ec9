/*
 * A view model that lets a screen edit a user id, a device id and a remark name, then insert,
 * upsert, update, delete or clear devices through the repository. Each edit replaces the one
 * immutable state in the state flow through copy. Each repository action runs in its own coroutine
 * in the view model scope inside runCatching. On success it writes the device id, and on failure
 * the exception message, into the dialog message, which dismissDialog clears.
 */
package com.prinodex.drarilia.features.device.impl.ui

import com.prinodex.kmpbase.architecture.BaseViewModel
import com.prinodex.drarilia.core.data.device.model.Device
import com.prinodex.drarilia.core.data.device.repository.DeviceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class DeviceDatabaseTestViewModel(
    private val deviceRepo: DeviceRepository,
) : BaseViewModel() {

    /**
     * Only this class writes the state, and uiState exposes it read-only.
     */
    private val _uiState = MutableStateFlow(DeviceDatabaseUiState())
    val uiState: StateFlow<DeviceDatabaseUiState> = _uiState.asStateFlow()

    fun dismissDialog() {
        showMessage(null)
    }

    /**
     * Null hides the dialog, and any string shows it.
     */
    private fun showMessage(message: String?) {
        _uiState.value = _uiState.value.copy(dialogMessage = message)
    }

    fun updateUserId(value: String) {
        _uiState.value = _uiState.value.copy(userId = value)
    }

    fun updateDeviceId(value: String) {
        _uiState.value = _uiState.value.copy(deviceId = value)
    }

    fun updateRemarkName(value: String) {
        _uiState.value = _uiState.value.copy(remarkName = value)
    }

    /**
     * Loads the chosen device into the form so that update and delete act on that row, and leaves
     * the user id unchanged.
     */
    fun select(device: Device) {
        _uiState.value = _uiState.value.copy(
            deviceId = device.deviceId,
            remarkName = device.remarkName,
        )
    }

    /**
     * The sample id comes from epoch seconds, so two taps within one second build the same id.
     * Sort is currentSize, which puts the sample after that many items. Example: ts 42 gives
     * dev_42 and "Sample 42".
     */
    fun insertSample(currentSize: Int) {
        viewModelScope.launch {
            runCatching {
                val ts = Clock.System.now().epochSeconds
                val sample = Device(
                    userId = uiState.value.userId,
                    deviceId = "dev_$ts",
                    remarkName = "Sample $ts",
                    propertiesLong = 0L,
                    sort = currentSize,
                )
                deviceRepo.upsert(sample)
                // After the write, the form shows the new sample so that later actions target it.
                _uiState.value = _uiState.value.copy(
                    deviceId = sample.deviceId,
                    remarkName = sample.remarkName,
                )
                "${sample.deviceId}"
            }.onSuccess { showMessage(it) }
                .onFailure { showMessage("${it.message}") }
        }
    }

    /**
     * Unlike update, this builds the device only from the form, with sort 0 and propertiesLong 0,
     * instead of starting from the stored row.
     */
    fun upsert() {
        viewModelScope.launch {
            runCatching {
                val s = uiState.value
                // Both ids are required, and throwing here skips the write and sends the exception
                // message to the dialog.
                if (s.userId.isBlank() || s.deviceId.isBlank()) throw IllegalArgumentException("")
                deviceRepo.upsert(
                    Device(
                        userId = s.userId,
                        deviceId = s.deviceId,
                        remarkName = s.remarkName,
                        propertiesLong = 0L,
                        sort = 0,
                    )
                )
                "${s.deviceId}"
            }.onSuccess { showMessage(it) }
                .onFailure { showMessage("${it.message}") }
        }
    }

    fun update(currentSize: Int) {
        viewModelScope.launch {
            runCatching {
                val s = uiState.value
                if (s.userId.isBlank() || s.deviceId.isBlank()) throw IllegalArgumentException("")

                // A missing row makes error throw, so nothing is written.
                val oldDevices = deviceRepo.getById(s.userId, s.deviceId)
                    ?: error("${s.deviceId}")

                // Keep an existing sort position; only fall back to currentSize when none is set
                val updatedSort = if (oldDevices.sort < 0) {
                    // Example: a stored sort of -1 with currentSize 5 gives 5, and a stored sort
                    // of 3 stays 3.
                    currentSize
                } else {
                    oldDevices.sort
                }

                // Copying the stored row keeps propertiesLong, and only the remark name and the
                // sort change.
                deviceRepo.update(
                    oldDevices.copy(
                        remarkName = s.remarkName,
                        sort = updatedSort
                    )
                )
                "${s.deviceId}"
            }.onSuccess {
                showMessage(it)
            }.onFailure { e -> showMessage("${e.message}") }
        }
    }

    fun delete() {
        viewModelScope.launch {
            runCatching {
                val s = uiState.value
                if (s.userId.isBlank() || s.deviceId.isBlank()) throw IllegalArgumentException("")
                deviceRepo.delete(s.userId, s.deviceId)
                "${s.deviceId}"
            }.onSuccess { showMessage(it) }
                .onFailure { showMessage("${it.message}") }
        }
    }

    fun clearDevices() {
        viewModelScope.launch {
            runCatching {
                // Clears through the repository without reading or checking the form ids.
                deviceRepo.clear()
                ""
            }
                .onSuccess { showMessage(it) }
                .onFailure {
                    showMessage("${it.message}")
                }
        }
    }
}
