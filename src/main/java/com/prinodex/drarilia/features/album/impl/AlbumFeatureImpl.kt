/*
 * Implements the album feature by holding the last open and preview requests as observable state
 * for a UI to collect, and by building the album's device list from the device repository.
 */
package com.prinodex.drarilia.features.album.impl

import com.prinodex.drarilia.core.data.device.repository.DeviceRepository
import com.prinodex.drarilia.features.album.api.AlbumDeviceInfo
import com.prinodex.drarilia.features.album.api.AlbumFeatureApi
import com.prinodex.drarilia.features.album.api.AlbumOpenRequest
import com.prinodex.drarilia.features.album.api.AlbumPreviewRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AlbumFeatureImpl(
    private val deviceRepository: DeviceRepository,
) : AlbumFeatureApi {
    /**
     * Starts null; a repeated request equal to the current value emits nothing, since StateFlow
     * skips equal values.
     */
    private val _openRequest = MutableStateFlow<AlbumOpenRequest?>(null)
    val openRequest: StateFlow<AlbumOpenRequest?> = _openRequest.asStateFlow()

    private val _previewRequest = MutableStateFlow<AlbumPreviewRequest?>(null)
    val previewRequest: StateFlow<AlbumPreviewRequest?> = _previewRequest.asStateFlow()

    override fun openAlbum(request: AlbumOpenRequest) {
        _openRequest.value = request
    }

    override fun openPreview(request: AlbumPreviewRequest) {
        _previewRequest.value = request
    }

    /**
     * One entry per stored device, carrying its id and remark name, in repository order; a user
     * with no devices gives an empty list.
     */
    override suspend fun getAlbumDeviceList(userId: String): List<AlbumDeviceInfo> =
        deviceRepository.list(userId).map { device -> AlbumDeviceInfo(device.deviceId, device.remarkName) }
}
