/*
 * Scans the platform's snapshot-picture and record-video directories for photo and video files and
 * keeps the resulting album items in one UI state that the screen observes through a StateFlow.
 * Loading starts when the view model is created. After a successful load, video thumbnails are
 * made in the background and patched into the state one at a time. Filter, selection and delete
 * actions each read the current state, and most pass the result through buildUiState so the
 * derived fields are recomputed, while preview requests go out as one-off events on a buffered
 * channel.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen

import com.prinodex.kmpbase.architecture.BaseViewModel
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.emptyDiParameters
import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.kmpbase.platform.filesystem.PlatformFileSystem
import com.prinodex.drarilia.features.album.api.AlbumFeatureApi
import com.prinodex.drarilia.features.album.api.AlbumMediaType
import com.prinodex.drarilia.features.album.api.AlbumPreviewRequest
import com.prinodex.drarilia.features.album.impl.ui.generateVideoThumbnail
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumMediaItem
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumUiEvent
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumUiState
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.buildUiState
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.toPreviewMedia
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.videoThumbnailPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.prinodex.kmpbase.platform.filesystem.PlatformFileInfo
import com.prinodex.kmpbase.platform.filesystem.listFilesRecursively
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.toAlbumPathMetadata
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

private const val TAG = "AlbumViewModel"

class AlbumViewModel(
    private val albumFeatureApi: AlbumFeatureApi = PrinodexDi.container.get(AlbumFeatureApi::class, null, emptyDiParameters),
) : BaseViewModel() {
    /**
     * Starts in the loading state so the screen can show progress before the first scan finishes.
     */
    private val _uiState = MutableStateFlow(AlbumUiState(isLoading = true))
    val uiState: StateFlow<AlbumUiState> = _uiState.asStateFlow()

    /**
     * Each event sent here reaches a single collector of receiveAsFlow, and a send suspends only
     * once the buffer is full.
     */
    private val eventChannel = Channel<AlbumUiEvent>(Channel.BUFFERED)
    val events: Flow<AlbumUiEvent> = eventChannel.receiveAsFlow()

    // Ids of videos whose thumbnail generation is currently running
    private val thumbnailTasks = mutableSetOf<String>()

    init {
        // Runs once per instance; loadMedia is internal, so it can also be called again to reload.
        loadMedia()
    }

    /**
     * The device request and the file scan share one runCatching, so a failure in either one
     * replaces the whole state with a fresh error state, dropping any earlier media, filters and
     * selection.
     */
    internal fun loadMedia() {
        viewModelScope.launch {
            GWLog.i(TAG, "AlbumScreen enter, start loading media")

            runCatching {
                // If this request throws, the file scan never runs.
                val devices = albumFeatureApi.getAlbumDeviceList("0123456789")
                val media = loadAlbumMediaItems()
                devices to media
            }.onSuccess { (devices, media) ->
                GWLog.i(TAG, "load media success, devices=${devices.size}, count=${media.size}, first=${media.firstOrNull()?.path.orEmpty()}")
                // copy keeps the current filters and selection, and buildUiState recomputes the
                // derived fields from the new media with loading turned off.
                _uiState.value = _uiState.value.copy(
                    allMedia = media,
                    devices = devices,
                ).buildUiState(
                    isLoading = false,
                )
                // Runs after the state holds the media, because updateMediaThumbnail can only
                // patch items already in allMedia.
                requestMissingVideoThumbnails(media)
            }.onFailure { error ->
                GWLog.e(TAG, "load media failed: ${error.stackTraceToString()}")
                _uiState.value = AlbumUiState(
                    isLoading = false,
                    error = error.message.orEmpty().let { "load failed: $it" },
                )
            }
        }
    }

    /**
     * A job starts only for a video with no thumbnail whose id is not already in thumbnailTasks;
     * add returns false for an id in progress, so repeat calls start no duplicate jobs. Example:
     * photo, video A with a thumbnail and video B give exactly one job, for B.
     */
    private fun requestMissingVideoThumbnails(media: List<AlbumMediaItem>) {
        media.forEach { item ->
            if (item.type != AlbumMediaType.Video || item.thumbnailPath != null || !thumbnailTasks.add(item.id)) {
                return@forEach
            }
            viewModelScope.launch {
                try {
                    // The file check and generation run on the IO dispatcher, and the state update
                    // then runs back on the viewModelScope dispatcher.
                    val thumbnailPath = withContext(Dispatchers.IO) {
                        val thumbnailPath = item.videoThumbnailPath()
                        // Reuses a thumbnail file left by an earlier run instead of generating it
                        // again.
                        if (PlatformFileSystem.exists(thumbnailPath)) {
                            thumbnailPath
                        } else {
                            // Yields null when generation reports failure, so the item's state is
                            // left unchanged.
                            item.path.takeIf { generateVideoThumbnail(it, thumbnailPath) }?.let { thumbnailPath }
                        }
                    }
                    thumbnailPath?.let { updateMediaThumbnail(item.id, it) }
                } finally {
                    // Runs on success, failure or cancellation, so a later call can retry this
                    // video.
                    thumbnailTasks.remove(item.id)
                }
            }
        }
    }

    /**
     * Reads the state at call time, so changes made by other thumbnail jobs are kept. If the item
     * was deleted in the meantime, no id matches and only a rebuild happens.
     */
    private fun updateMediaThumbnail(mediaId: String, thumbnailPath: String) {
        val current = _uiState.value
        val mediaItems = current.allMedia.map { media ->
            if (media.id == mediaId) media.copy(thumbnailPath = thumbnailPath) else media
        }
        _uiState.value = current.copy(allMedia = mediaItems).buildUiState()
    }

    /**
     * Opening either filter popup closes the other, so at most one is open at a time.
     */
    fun toggleDateFilter() {
        val current = _uiState.value
        // Plain copy without buildUiState, because only the popup flags change.
        _uiState.value = current.copy(
            isDateFilterPopupOpen = !current.isDateFilterPopupOpen,
            isDeviceFilterPopupOpen = false,
        )
    }

    fun dismissDateFilter() {
        _uiState.value = _uiState.value.copy(isDateFilterPopupOpen = false)
    }

    /**
     * The selected date flows into the visible groups through buildUiState.
     */
    fun selectDate(date: String) {
        val current = _uiState.value
        _uiState.value = current.buildUiState(
            selectedDate = date,
            isDateFilterPopupOpen = false,
        )
    }

    /**
     * An empty string means no date filter; deleteSelected uses the same value when the chosen
     * date has no media left.
     */
    fun clearDateFilter() {
        val current = _uiState.value
        _uiState.value = current.buildUiState(
            selectedDate = "",
            isDateFilterPopupOpen = false,
        )
    }

    fun toggleDeviceFilter() {
        val current = _uiState.value
        _uiState.value = current.copy(
            isDeviceFilterPopupOpen = !current.isDeviceFilterPopupOpen,
            isDateFilterPopupOpen = false,
        )
    }

    fun dismissDeviceFilter() {
        _uiState.value = _uiState.value.copy(isDeviceFilterPopupOpen = false)
    }

    /**
     * Switching devices clears the selection and leaves select mode, so no ids picked under the
     * previous device stay selected.
     */
    fun selectDevice(deviceId: String) {
        val current = _uiState.value
        _uiState.value = current.buildUiState(
            selectedDeviceId = deviceId,
            selectedIds = emptySet(),
            isSelectMode = false,
            isDeviceFilterPopupOpen = false,
        )
    }

    /**
     * Leaving select mode drops the selection, while entering it keeps any ids already selected.
     */
    fun toggleSelectMode() {
        val current = _uiState.value
        _uiState.value = if (current.isSelectMode) {
            current.copy(isSelectMode = false, selectedIds = emptySet())
        } else {
            current.copy(isSelectMode = true)
        }
    }

    fun exitSelectMode() {
        _uiState.value = _uiState.value.copy(isSelectMode = false, selectedIds = emptySet())
    }

    /**
     * Outside select mode a tap opens the preview. Inside it, the tap toggles the id: add returns
     * false when the id is already selected, and the id is then removed.
     */
    fun onMediaClick(item: AlbumMediaItem) {
        val current = _uiState.value
        if (!current.isSelectMode) {
            openPreview(item)
            return
        }

        val selectedIds = current.selectedIds.toMutableSet()
        if (!selectedIds.add(item.id)) {
            selectedIds.remove(item.id)
        }
        _uiState.value = current.buildUiState(
            selectedIds = selectedIds,
            isSelectMode = true,
        )
    }

    /**
     * Only ever adds the id, so a long press on a selected item keeps it selected.
     */
    fun onMediaLongPress(item: AlbumMediaItem) {
        val current = _uiState.value
        _uiState.value = current.buildUiState(
            selectedIds = current.selectedIds + item.id,
            isSelectMode = true,
        )
    }

    /**
     * Works only on visible items and leaves hidden selections untouched. Example: visible a and b
     * with a and c selected gives a, b and c; a second call leaves only c.
     */
    fun toggleSelectAll() {
        val current = _uiState.value
        val visibleIds = current.visibleGroups.flatMap { group -> group.items.map { it.id } }.toSet()
        val selectedIds = if (visibleIds.isNotEmpty() && visibleIds.all { it in current.selectedIds }) {
            current.selectedIds - visibleIds
        } else {
            current.selectedIds + visibleIds
        }

        _uiState.value = current.buildUiState(
            selectedIds = selectedIds,
            isSelectMode = true,
        )
    }

    /**
     * Only selected ids still present in allMedia are deleted. With none, nothing happens and
     * select mode stays on.
     */
    fun deleteSelected() {
        val current = _uiState.value
        val targetIds = current.allMedia
            .filter { media -> media.id in current.selectedIds }
        if (targetIds.isEmpty()) return

        viewModelScope.launch {
            val deletedIds = withContext(Dispatchers.IO) {
                targetIds.mapNotNull { item ->
                    val isDeleted = runCatching { PlatformFileSystem.delete(item.path) }.getOrDefault(false)
                    if (isDeleted) {
                        // The thumbnail is removed only after its media file is gone, and a
                        // failure here does not change the result.
                        item.thumbnailPath?.let { runCatching { PlatformFileSystem.delete(it) } }
                        item.id
                    } else {
                        null
                    }
                }.toSet()
            }

            // Re-reads the state after the IO work, since thumbnail jobs may have changed it, and
            // removes only the ids that were actually deleted.
            val updated = _uiState.value.let { latest ->
                val remainingMedia = latest.allMedia.filterNot { media -> media.id in deletedIds }
                // Keeps the date filter only while some remaining item still has that date;
                // otherwise it falls back to the empty value.
                val dateFilter = latest.selectedDate.takeIf { selected ->
                    remainingMedia.any { it.dateText == selected }
                }.orEmpty()
                // Selection and select mode are cleared even if some deletions failed.
                latest.copy(allMedia = remainingMedia).buildUiState(
                    selectedDate = dateFilter,
                    selectedIds = emptySet(),
                    isSelectMode = false,
                )
            }
            _uiState.value = updated
        }
    }

    /**
     * The preview list follows the visible group order, and a clicked item not found there opens
     * at index 0 because -1 is coerced up.
     */
    private fun openPreview(item: AlbumMediaItem) {
        val visibleMedia = _uiState.value.visibleGroups.flatMap { it.items }
        val previewItems = visibleMedia.map { it.toPreviewMedia() }
        val initialIndex = previewItems.indexOfFirst { it.id == item.id }.coerceAtLeast(0)
        // Sent from a coroutine because send can suspend when the buffer is full.
        viewModelScope.launch {
            eventChannel.send(
                AlbumUiEvent.OpenPreview(
                    AlbumPreviewRequest(
                        mediaList = previewItems,
                        initialIndex = initialIndex,
                    ),
                ),
            )
        }
    }
}

/**
 * Marks items with no positive timestamp, and it cannot be confused with the year-month-day text
 * of real dates.
 */
internal const val ALBUM_DATE_UNKNOWN = "__album_date_unknown__"

private const val LOG_TAG = "AlbumViewModel"

// The last "picture" (or "video") segment must be followed by "snapShot" (or "record").
private fun String.isAlbumMediaPath(mediaType: AlbumMediaType): Boolean {
    // Backslashes are normalized and empty segments dropped, so doubled or leading separators
    // don't shift indices. The parent segment must match exactly, while the child ignores case.
    // Example: C:\data\video\RECORD\a.mp4 finds video at index 2 followed by RECORD, which gives
    // true.
    val segments = replace('\\', '/')
        .split('/')
        .filter { segment -> segment.isNotEmpty() }
    val parentName = when (mediaType) {
        AlbumMediaType.Photo -> "picture"
        AlbumMediaType.Video -> "video"
    }
    val childName = when (mediaType) {
        AlbumMediaType.Photo -> "snapShot"
        AlbumMediaType.Video -> "record"
    }
    val parentIndex = segments.indexOfLast { segment -> segment == parentName }
    return parentIndex >= 0 && segments.getOrNull(parentIndex + 1).equals(childName, ignoreCase = true)
}

/**
 * Scans both directory lists with exact duplicates removed. A directory that fails to list is
 * logged and contributes nothing instead of aborting the scan. Files are first sorted
 * newest-modified first, so if the same path appears twice, distinctBy keeps the newest entry. The
 * final order is by sortOrder, newest first.
 */
internal suspend fun loadAlbumMediaItems(): List<AlbumMediaItem> {
    return withContext(Dispatchers.IO) {
        val directories = (
                PlatformFileSystem.snapshotPictureDirectories() +
                        PlatformFileSystem.recordVideoDirectories()
                )
            .distinct()
        GWLog.i(LOG_TAG, "scan directories=${directories.joinToString()}")

        directories
            .flatMap { directory ->
                val result = runCatching {
                    PlatformFileSystem.listFilesRecursively(directory).also { files ->
                        GWLog.i(
                            LOG_TAG,
                            "scan directory=$directory, files=${files.size}",
                        )
                    }
                }
                result.onFailure { error ->
                    GWLog.e(
                        LOG_TAG,
                        "scan directory failed: dir=$directory, error=${error.message}",
                    )
                }
                result.getOrDefault(emptyList())
            }
            .sortedByDescending { file -> file.modifiedAtMillis }
            .mapNotNull { file -> file.toAlbumMediaItem() }
            .distinctBy { item -> item.path }
            .sortedByDescending { item -> item.sortOrder }
    }
}

/**
 * Uses the system default time zone, so the same millis can give a different day on another
 * device. Month 3 and day 7 are padded to 03 and 07.
 */
private fun Long.toAlbumDateText(): String {
    if (this <= 0L) return ALBUM_DATE_UNKNOWN
    val dateTime = Instant.fromEpochMilliseconds(this)
        .toLocalDateTime(TimeZone.currentSystemDefault())
    val month = dateTime.monthNumber.toString().padStart(2, '0')
    val day = dateTime.dayOfMonth.toString().padStart(2, '0')
    return "${dateTime.year}-$month-$day"
}

/**
 * Returns null for unsupported extensions or files outside the expected folder layout. A positive
 * timestamp parsed from the path wins over the file modification time, and the chosen value drives
 * both dateText and sortOrder. An unknown date is only logged, and the item is still returned. The
 * path doubles as the id.
 */
private fun PlatformFileInfo.toAlbumMediaItem(): AlbumMediaItem? {
    val mediaType = path.toAlbumMediaType() ?: return null
    if (!path.isAlbumMediaPath(mediaType)) return null
    val metadata = path.toAlbumPathMetadata()
    val sortOrderMillis = metadata?.timestampMillis?.takeIf { value -> value > 0L } ?: modifiedAtMillis
    val dateText = sortOrderMillis.toAlbumDateText()
    if (dateText == ALBUM_DATE_UNKNOWN) {
        GWLog.e(
            LOG_TAG,
            "unknown album media date, " +
                "name=$name, " +
                "path=$path, " +
                "modifiedAtMillis=$modifiedAtMillis, " +
                "metadataUserId=${metadata?.userId.orEmpty()}, " +
                "metadataDeviceId=${metadata?.deviceId.orEmpty()}, " +
                "metadataTimestampMillis=${metadata?.timestampMillis}",
        )
    }
    val thumbnailPath = if (mediaType == AlbumMediaType.Video) {
        // Only an existing thumbnail file is attached; a missing one stays null for
        // requestMissingVideoThumbnails to generate.
        path.videoThumbnailPath().takeIf(PlatformFileSystem::exists)
    } else {
        null
    }
    return AlbumMediaItem(
        id = path,
        name = name,
        path = path,
        uri = uri,
        type = mediaType,
        dateText = dateText,
        sortOrder = sortOrderMillis,
        sizeBytes = sizeBytes,
        userId = metadata?.userId,
        deviceId = metadata?.deviceId,
        thumbnailPath = thumbnailPath,
    )
}

private fun String.toAlbumMediaType(): AlbumMediaType? {
    // Takes the text after the last dot in lowercase, so clip.MOV maps to Video, and a path with
    // no dot gives an empty string and null.
    return when (substringAfterLast('.', "").lowercase()) {
        "jpg",
        "jpeg",
        "png",
        "webp",
        "bmp",
        "gif",
        -> AlbumMediaType.Photo

        "mp4",
        "avi",
        "mov",
        "m4v",
        -> AlbumMediaType.Video

        else -> null
    }
}
