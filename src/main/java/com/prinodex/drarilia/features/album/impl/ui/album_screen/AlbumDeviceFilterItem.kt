/*
 * Renders the device filter row for one lazy list index, marking it selected when its device id
 * matches the current selection and passing that id to the callback on click.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.prinodex.drarilia.features.album.api.AlbumDeviceInfo

private class AlbumDeviceFilterItem(
    private val items: List<AlbumDeviceInfo>,
    private val selectedDeviceId: String?,
    private val onDeviceSelected: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        AlbumDeviceFilterRow(
            text = item.deviceName,
            selected = selectedDeviceId == item.deviceId,
            onClick = { onDeviceSelected(item.deviceId) },
        )
    }
}
