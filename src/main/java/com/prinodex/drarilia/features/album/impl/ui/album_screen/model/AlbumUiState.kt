/*
 * Holds the album screen state and recomputes its derived fields from the raw media and device
 * lists. buildUiState narrows allMedia to the fixed user id and the known devices, then to the
 * selected device and date. It groups the result by date and refreshes the selection, date
 * options, device name and debug text. visibleGroups, availableDates, deviceName and
 * isAllVisibleSelected are stored values, so they match the filters only after buildUiState has
 * run.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen.model

import com.prinodex.drarilia.features.album.api.AlbumDeviceInfo
import com.prinodex.kmpbase.platform.filesystem.PlatformFileSystem

data class AlbumUiState(
    val isLoading: Boolean = false,
    val allMedia: List<AlbumMediaItem> = emptyList(),
    val visibleGroups: List<AlbumDateGroup> = emptyList(),
    val devices: List<AlbumDeviceInfo> = emptyList(),
    val selectedDeviceId: String = "",
    val deviceName: String = "",
    val availableDates: List<String> = emptyList(),
    val selectedDate: String = "",
    val isSelectMode: Boolean = false,
    val selectedIds: Set<String> = emptySet(),
    val isAllVisibleSelected: Boolean = false,
    val isDateFilterPopupOpen: Boolean = false,
    val isDeviceFilterPopupOpen: Boolean = false,
    val debugInfo: String = "",
    val error: String = "",
)

const val TEMP_ALBUM_USER_ID = "0123456789"

fun AlbumUiState.buildUiState(
    selectedDate: String = this.selectedDate,
    selectedDeviceId: String = this.selectedDeviceId,
    selectedIds: Set<String> = this.selectedIds,
    isSelectMode: Boolean = this.isSelectMode,
    isDateFilterPopupOpen: Boolean = this.isDateFilterPopupOpen,
    isDeviceFilterPopupOpen: Boolean = this.isDeviceFilterPopupOpen,
    isLoading: Boolean = this.isLoading
): AlbumUiState {
    val deviceIdSet = devices.map { it.deviceId }.toSet()
    // With no known devices nothing is shown, even when allMedia is not empty.
    val mediaForDevices = if (deviceIdSet.isEmpty()) {
        emptyList()
    } else {
        allMedia.filter { it.userId == TEMP_ALBUM_USER_ID && it.deviceId in deviceIdSet }
    }
    // An empty selectedDeviceId means all known devices, and an empty selectedDate means every
    // date.
    val mediaForDevice = if (selectedDeviceId.isEmpty()) {
        mediaForDevices
    } else {
        mediaForDevices.filter { it.deviceId == selectedDeviceId }
    }
    val filteredMedia = if (selectedDate.isEmpty()) {
        mediaForDevice
    } else {
        mediaForDevice.filter { it.dateText == selectedDate }
    }
    val groups = filteredMedia.groupByDate()
    // Only visible ids count here, so isAllVisibleSelected is false when no item is visible.
    val selectableIds = groups.flatMap { group -> group.items.map { it.id } }.toSet()
    val allMediaIds = allMedia.map { it.id }.toSet()
    // The selection survives filter changes and keeps hidden items, but drops ids that are no
    // longer in allMedia.
    val effectiveSelectedIds = selectedIds.intersect(allMediaIds)
    // An empty or unknown device id gives an empty name.
    val selectedDeviceName = devices.firstOrNull { it.deviceId == selectedDeviceId }?.deviceName ?: ""
    // The options come from the list before the date filter, so picking a date still lists the
    // other dates.
    val dateOptions = mediaForDevice.map { it.dateText }.distinct()
    return copy(
        isLoading = isLoading,
        visibleGroups = groups,
        selectedDeviceId = selectedDeviceId,
        deviceName = selectedDeviceName,
        availableDates = dateOptions,
        selectedDate = selectedDate,
        isSelectMode = isSelectMode,
        selectedIds = effectiveSelectedIds,
        isAllVisibleSelected = selectableIds.isNotEmpty() && effectiveSelectedIds.containsAll(selectableIds),
        isDateFilterPopupOpen = isDateFilterPopupOpen,
        isDeviceFilterPopupOpen = isDeviceFilterPopupOpen,
        debugInfo = buildAlbumDebugInfo(allMedia)
    )
}

/**
 * Sorting before groupBy keeps items in descending sortOrder within each group and orders the
 * groups by their first item. For example, 5(A), 3(B), 1(A) gives A[5,1], B[3].
 */
private fun List<AlbumMediaItem>.groupByDate(): List<AlbumDateGroup> =
    sortedByDescending { it.sortOrder }
        .groupBy { it.dateText }
        .map { (date, items) -> AlbumDateGroup(date, items) }

/**
 * With no media it lists the picture and video directories; otherwise it reports the count and the
 * first item's path.
 */
private fun buildAlbumDebugInfo(allMedia: List<AlbumMediaItem>): String =
    if (allMedia.isEmpty()) {
        PlatformFileSystem.snapshotPictureDirectories().joinToString("\n") {
            "picture=$it"
        } + "\n" + PlatformFileSystem.recordVideoDirectories().joinToString("\n") {
            "video=$it"
        }
    } else {
        val first = allMedia.first()
        "count=${allMedia.size}\nfirst=${first.path}"
    }
