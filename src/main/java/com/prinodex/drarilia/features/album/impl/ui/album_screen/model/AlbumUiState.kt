package com.prinodex.drarilia.features.album.impl.ui.album_screen.model

import com.prinodex.drarilia.features.album.api.AlbumDeviceInfo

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
)
