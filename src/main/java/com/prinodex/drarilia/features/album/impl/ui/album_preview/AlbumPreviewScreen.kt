/*
 * Shows one album preview request as a black full-screen pager of photos and videos, with a title
 * bar carrying a count and a bottom bar carrying a size label plus share and delete actions. A
 * view model built from the request owns the list, index and texts. The screen collects its
 * uiState, reports each settled page to it, and reacts to its Close and ScrollToPage events. Photo
 * pages handle pinch, pan and double-tap zoom with an eased settle animation, and report zoom back
 * so the pager stops swiping. Video pages show a thumbnail until play is tapped, then drive a
 * GWPlayer and estimate position from a wall-clock anchor between player polls.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinodex.kmpbase.gwplayer.GWPlayer
import com.prinodex.kmpbase.resource.CommonDrawableResource
import com.prinodex.kmpbase.resource.CommonStringResource
import com.prinodex.kmpbase.theme.PrinodexColors
import com.prinodex.kmpbase.uiwidget.video.PrinodexVideoProgressSlider
import com.prinodex.drarilia.features.album.api.AlbumMediaType
import com.prinodex.drarilia.features.album.api.AlbumPreviewMedia
import com.prinodex.drarilia.features.album.api.AlbumPreviewRequest
import com.prinodex.drarilia.features.album.impl.ui.AlbumBackHandler
import com.prinodex.drarilia.features.album.impl.ui.AlbumLocalImage
import com.prinodex.drarilia.features.album.impl.ui.readVideoDurationMs
import com.prinodex.drarilia.features.album.impl.ui.AlbumTitleBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import org.jetbrains.compose.resources.imageResource
import org.jetbrains.compose.resources.stringResource

/**
 * The video loop asks the player for duration and position at most once per this many
 * milliseconds; frames in between use the anchor estimate.
 */
private const val VIDEO_PLAYER_POSITION_SYNC_INTERVAL_MS = 500L
/**
 * Rewind and forward move the position by this many milliseconds.
 */
private const val VIDEO_SEEK_STEP_MS = 5000L
/**
 * Pinch zoom is clamped to the range between this and PHOTO_MAX_SCALE; at this scale the offset is
 * always forced to zero.
 */
private const val PHOTO_MIN_SCALE = 1f
private const val PHOTO_MAX_SCALE = 4f
/**
 * Double-tap on an unzoomed photo animates to this scale around the tapped point.
 */
private const val PHOTO_DOUBLE_TAP_SCALE = 2.5f
private const val PHOTO_ZOOM_ANIMATION_MS = 180L
/**
 * A scale within this tolerance of PHOTO_MIN_SCALE counts as not zoomed, so float drift after an
 * animation or pinch does not keep the pager locked.
 */
private const val PHOTO_ZOOM_EPSILON = 0.01f

@Composable
fun AlbumPreviewScreen(
    request: AlbumPreviewRequest,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on request, so a new request builds a new view model and the DisposableEffect below
    // clears the old one.
    val viewModel = remember(request) { AlbumPreviewViewModel(request) }
    val state by viewModel.uiState.collectAsState()
    // initialPage is read only when the pager state is first created; later jumps arrive as
    // ScrollToPage events. pageCount reads the live list size, so a deletion shrinks the pager.
    val pagerState = rememberPagerState(
        initialPage = state.currentIndex,
        pageCount = { state.mediaList.size },
    )
    // Written only by the current page's zoom callback and read to turn pager swiping off while a
    // photo is zoomed.
    var isCurrentPhotoZoomed by remember { mutableStateOf(false) }

    // onDispose runs when the view model is replaced or the screen leaves composition, so each
    // view model is cleared exactly once.
    DisposableEffect(viewModel) {
        onDispose { viewModel.clear() }
    }
    // Collects for the view model's lifetime; Close goes through the same onBack as the title bar
    // and the system back.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                AlbumPreviewUiEvent.Close -> onBack()
                is AlbumPreviewUiEvent.ScrollToPage -> pagerState.scrollToPage(event.page)
            }
        }
    }
    // Keyed on list size as well as page so that after a deletion that leaves the index unchanged
    // the view model is still told which item is now shown. The zoom flag is reset because the
    // newly shown photo starts at scale 1.
    LaunchedEffect(pagerState.currentPage, state.mediaList.size) {
        isCurrentPhotoZoomed = false
        viewModel.onPageChanged(pagerState.currentPage)
    }
    AlbumBackHandler(enabled = true, onBack = onBack)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(PrinodexColors.black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AlbumPreviewTopBar(countText = state.countText, onBack = onBack)
        // weight(1f) gives the pager all height between the two bars, and clipToBounds stops a
        // zoomed photo from drawing over them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clipToBounds()
                .background(PrinodexColors.black),
            contentAlignment = Alignment.Center,
        ) {
            // With swiping off while zoomed, drags reach the photo's transform detector instead of
            // turning the page.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds(),
                userScrollEnabled = !isCurrentPhotoZoomed,
            ) { page ->
                val media = state.mediaList.getOrNull(page) ?: return@HorizontalPager
                AlbumPreviewMediaPage(
                    media = media,
                    page = page,
                    currentIndex = state.currentIndex,
                    onZoomChanged = { zoomed ->
                        if (page == pagerState.currentPage) {
                            isCurrentPhotoZoomed = zoomed
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        // Share and delete act on whichever item the view model holds as current.
        AlbumPreviewBottomBar(
            sizeText = state.sizeText,
            enabled = true,
            onShare = viewModel::shareCurrent,
            onDelete = viewModel::deleteCurrent,
        )
    }
}

@Composable
private fun AlbumPreviewTopBar(countText: String, onBack: () -> Unit) {
    AlbumTitleBar(
        title = stringResource(CommonStringResource.prinodexAlbumTitle),
        onBack = onBack,
        subtitle = countText,
    )
}

/**
 * enabled dims and gates only the share icon; the delete icon is always clickable.
 */
@Composable
private fun AlbumPreviewBottomBar(
    sizeText: String,
    enabled: Boolean,
    onShare: () -> Unit,
    onDelete: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(PrinodexColors.black)
            .navigationBarsPadding()
            .height(50.dp)
            .padding(start = 25.dp, end = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = sizeText,
            color = PrinodexColors.white,
            fontSize = 14.sp,
        )
        // The weighted spacer pushes both icons to the right edge, leaving the size text on the
        // left.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            bitmap = imageResource(CommonDrawableResource.iconShare),
            contentDescription = null,
            modifier = Modifier
                .size(width = 22.dp, height = 24.dp)
                .graphicsLayer(alpha = if (enabled) 1f else 0.4f)
                .clickable(enabled = enabled, onClick = onShare),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.width(40.dp))
        Image(
            bitmap = imageResource(CommonDrawableResource.iconScreenshotDeleteWhite),
            contentDescription = null,
            modifier = Modifier
                .size(width = 22.dp, height = 21.dp)
                .clickable(onClick = onDelete),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Photo pages get the zoom callback; video pages are told whether they are current by comparing
 * with the view model's currentIndex, not the pager's page.
 */
@Composable
private fun AlbumPreviewMediaPage(
    media: AlbumPreviewMedia,
    page: Int,
    currentIndex: Int,
    onZoomChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (media.mediaType) {
        AlbumMediaType.Photo -> AlbumPreviewZoomablePhoto(
            path = media.filePath,
            modifier = modifier,
            onZoomChanged = onZoomChanged,
        )
        AlbumMediaType.Video -> AlbumPreviewVideo(
            media = media,
            isCurrentPage = page == currentIndex,
            modifier = modifier,
        )
    }
}

/**
 * All zoom state is keyed on path, so a different image starts at scale 1 with zero offset.
 * containerSize comes from onSizeChanged and supplies both the zoom centre and the pan bounds.
 */
@Composable
private fun AlbumPreviewZoomablePhoto(
    path: String,
    modifier: Modifier = Modifier,
    onZoomChanged: (Boolean) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val containerSize = remember(path) { mutableStateOf(IntSize.Zero) }
    val scale = remember(path) { mutableStateOf(PHOTO_MIN_SCALE) }
    val offset = remember(path) { mutableStateOf(Offset.Zero) }
    // Holds the running settle animation so any new double-tap or pinch can cancel it before
    // writing scale and offset.
    val settleJob = remember(path) { mutableStateOf<Job?>(null) }

    Box(
        modifier = modifier
            .clipToBounds()
            .onSizeChanged { containerSize.value = it }
            .pointerInput(path, containerSize.value) {
                // When already zoomed, a double-tap animates back to scale 1 and zero offset;
                // otherwise it zooms to 2.5 keeping the tapped point fixed, then clamps. Example:
                // container 1000x800 tapped at (700, 400) gives x = -300, and the bound at 2.5 is
                // 1000 * 1.5 / 2 = 750, so -300 is kept.
                detectTapGestures(
                    onDoubleTap = { centroid ->
                        settleJob.value?.cancel()
                        if (scale.value > PHOTO_MIN_SCALE + PHOTO_ZOOM_EPSILON) {
                            launchSettleAnimation(
                                coroutineScope = coroutineScope,
                                scale = scale,
                                offset = offset,
                                settleJob = settleJob,
                                onZoomChanged = onZoomChanged,
                                targetScale = PHOTO_MIN_SCALE,
                                targetOffset = Offset.Zero,
                            )
                            return@detectTapGestures
                        }
                        val nextScale = PHOTO_DOUBLE_TAP_SCALE
                        launchSettleAnimation(
                            coroutineScope = coroutineScope,
                            scale = scale,
                            offset = offset,
                            settleJob = settleJob,
                            onZoomChanged = onZoomChanged,
                            targetScale = nextScale,
                            targetOffset = boundedOffset(
                                containerSize = containerSize,
                                scale = nextScale,
                                offset = zoomAround(
                                    containerSize = containerSize,
                                    scale = scale,
                                    offset = offset,
                                    centroid = centroid,
                                    nextScale = nextScale,
                                ),
                            ),
                        )
                    },
                )
            }
            .pointerInput(path, containerSize.value) {
                // Per event: scale is multiplied by zoom and clamped, the offset keeps the
                // centroid fixed, pan is added only when zoomed, and the result is bounded.
                // Example: scale 2 with zoom 3 gives 6, clamped to 4.
                detectTransformGestures { centroid, pan, zoom, _ ->
                    settleJob.value?.cancel()
                    val nextScale = (scale.value * zoom).coerceIn(PHOTO_MIN_SCALE, PHOTO_MAX_SCALE)
                    // Computed before scale is written, because zoomAround reads scale as the
                    // previous scale.
                    val scaledOffset = zoomAround(
                        containerSize = containerSize,
                        scale = scale,
                        offset = offset,
                        centroid = centroid,
                        nextScale = nextScale,
                    )
                    scale.value = nextScale
                    offset.value = boundedOffset(
                        containerSize = containerSize,
                        scale = nextScale,
                        offset = scaledOffset + if (nextScale > PHOTO_MIN_SCALE) pan else Offset.Zero,
                    )
                    // Snapping to exactly 1 and zero offset leaves no small residue inside the
                    // tolerance, and reporting false lets the pager swipe again.
                    if (nextScale <= PHOTO_MIN_SCALE + PHOTO_ZOOM_EPSILON) {
                        scale.value = PHOTO_MIN_SCALE
                        offset.value = Offset.Zero
                        onZoomChanged(false)
                    } else {
                        onZoomChanged(true)
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // graphicsLayer scales around the layer centre and translates in pixels, matching the
        // centre-based, pixel-unit maths in zoomAround and maxOffsetFor.
        AlbumLocalImage(
            path = path,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = scale.value,
                    scaleY = scale.value,
                    translationX = offset.value.x,
                    translationY = offset.value.y,
                ),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Clamps each axis to plus or minus the bound from maxOffsetFor. Example: width 1000 at scale 2
 * gives a bound of 500, so an x of 700 becomes 500. At scale 1, or before the container is
 * measured, it always returns zero.
 */
internal fun boundedOffset(
    containerSize: MutableState<IntSize>,
    scale: Float,
    offset: Offset,
): Offset {
    val maxOffset = maxOffsetFor(containerSize, scale)
    if (maxOffset == Offset.Zero) return Offset.Zero
    return Offset(
        x = offset.x.coerceIn(-maxOffset.x, maxOffset.x),
        y = offset.y.coerceIn(-maxOffset.y, maxOffset.y),
    )
}

// Largest translation that still keeps the scaled image covering the container.
private fun maxOffsetFor(containerSize: MutableState<IntSize>, scale: Float): Offset {
    val size = containerSize.value
    // An unmeasured container or an unzoomed image allows no movement at all.
    if (size.width <= 0 || size.height <= 0 || scale <= PHOTO_MIN_SCALE) return Offset.Zero
    // Example: height 800 at scale 2.5 gives 800 * 1.5 / 2 = 600 px up or down.
    return Offset(
        x = (size.width * (scale - 1f)) / 2f,
        y = (size.height * (scale - 1f)) / 2f,
    )
}

// Offset that keeps the point under the centroid fixed while moving to the next scale.
internal fun zoomAround(
    containerSize: MutableState<IntSize>,
    scale: MutableState<Float>,
    offset: MutableState<Offset>,
    centroid: Offset,
    nextScale: Float,
): Offset {
    val center = Offset(
        x = containerSize.value.width / 2f,
        y = containerSize.value.height / 2f,
    )
    // Measured from the centre because the image layer scales around its centre, not its top-left
    // corner.
    val focalFromCenter = centroid - center
    val previousScale = scale.value
    // Worked example: container 1000x800 puts the centre at (500, 400). A centroid at (700, 400)
    // is 200 px right of it. Going from scale 1 with zero offset to 2.5 gives x = (0 - 200) * 2.5
    // + 200 = -300. previousScale is never below 1, so the division is safe.
    return ((offset.value - focalFromCenter) * (nextScale / previousScale)) + focalFromCenter
}

/**
 * Snapshots the current scale and offset, cancels any earlier animation, and launches a per-frame
 * loop stored in settleJob so gestures can cancel it. The loop eases from the snapshot to the
 * targets over PHOTO_ZOOM_ANIMATION_MS and writes the exact targets on its last frame.
 */
internal fun launchSettleAnimation(
    coroutineScope: CoroutineScope,
    scale: MutableState<Float>,
    offset: MutableState<Offset>,
    settleJob: MutableState<Job?>,
    onZoomChanged: (Boolean) -> Unit,
    targetScale: Float,
    targetOffset: Offset,
) {
    val startScale = scale.value
    val startOffset = offset.value
    // Cancelling here as well covers callers that did not cancel first, so two loops never write
    // the same state.
    settleJob.value?.cancel()
    settleJob.value = coroutineScope.launch {
        var startFrameNanos: Long? = null
        while (true) {
            val currentFrameNanos = withFrameNanos { it }
            // The first frame's timestamp becomes time zero, so the first frame always has
            // progress 0 however long the launch took.
            val resolvedStartFrameNanos = startFrameNanos ?: currentFrameNanos.also { startFrameNanos = it }
            // Example: 90 ms after the first frame gives progress 90 / 180 = 0.5, eased to 1 -
            // 0.5³ = 0.875.
            val elapsedMs = (currentFrameNanos - resolvedStartFrameNanos) / 1_000_000f
            val progress = (elapsedMs / PHOTO_ZOOM_ANIMATION_MS).coerceIn(0f, 1f)
            val eased = easeOutCubic(progress)
            scale.value = lerp(startScale, targetScale, eased)
            offset.value = lerp(startOffset, targetOffset, eased)
            // Reported every frame, so swiping is re-enabled as soon as a zoom-out passes within
            // the tolerance, not only at the end.
            onZoomChanged(scale.value > PHOTO_MIN_SCALE + PHOTO_ZOOM_EPSILON)
            if (progress >= 1f) {
                scale.value = targetScale
                offset.value = targetOffset
                // Reporting from the target avoids relying on the last eased value landing inside
                // the tolerance.
                onZoomChanged(targetScale > PHOTO_MIN_SCALE + PHOTO_ZOOM_EPSILON)
                return@launch
            }
        }
    }
}

/**
 * Starts fast and slows into the target; 0 maps to 0 and 1 maps to 1.
 */
private fun easeOutCubic(progress: Float): Float {
    val remaining = 1f - progress
    return 1f - (remaining * remaining * remaining)
}

private fun lerp(start: Float, end: Float, progress: Float): Float {
    return start + (end - start) * progress
}

private fun lerp(start: Offset, end: Offset, progress: Float): Offset {
    return Offset(
        x = lerp(start.x, end.x, progress),
        y = lerp(start.y, end.y, progress),
    )
}

// Estimates the playback position from the last anchor when the player reports none.
private fun fallbackPlaybackPositionMs(
    anchorPositionMs: Long,
    anchorRealtimeMs: Long,
): Long {
    // An anchor time of 0 or less marks no anchor (a reset writes 0), so the anchor position is
    // returned as is. Example: anchor 3000 ms set 1200 ms ago gives 4200; a clock that moved
    // backwards adds 0.
    if (anchorRealtimeMs <= 0L) return anchorPositionMs
    return anchorPositionMs + (Clock.System.now().toEpochMilliseconds() - anchorRealtimeMs).coerceAtLeast(0L)
}

@Composable
private fun AlbumPreviewVideo(
    media: AlbumPreviewMedia,
    isCurrentPage: Boolean,
    modifier: Modifier = Modifier,
) {
    // Keyed on media.id, so a different item gets a fresh player and the DisposableEffect below
    // releases the previous one.
    val player = remember(media.id) { GWPlayer() }
    // Chooses between the thumbnail with play button and the live video view with controls.
    var hasStarted by remember(media.id) { mutableStateOf(false) }
    var isPlaying by remember(media.id) { mutableStateOf(false) }
    var durationMs by remember(media.id) { mutableStateOf(0L) }
    var playbackPositionMs by remember(media.id) { mutableStateOf(0L) }
    var isDraggingProgress by remember(media.id) { mutableStateOf(false) }
    // Set once play has been issued since the last reset, so the start effect below does not call
    // play a second time.
    var hasPreparedMedia by remember(media.id) { mutableStateOf(false) }
    // Last known position and the wall-clock millisecond it was recorded;
    // fallbackPlaybackPositionMs extends from these between player polls.
    var playbackAnchorMs by remember(media.id) { mutableStateOf(0L) }
    var playbackAnchorRealtimeMs by remember(media.id) { mutableStateOf(0L) }

    // Returns to the thumbnail with a paused player; the player is released only when this page
    // leaves composition. durationMs is deliberately kept, so a video that played to the end still
    // knows its length.
    fun resetPlaybackToThumbnail() {
        player.pause()
        hasStarted = false
        isPlaying = false
        playbackPositionMs = 0L
        hasPreparedMedia = false
        isDraggingProgress = false
        playbackAnchorMs = 0L
        playbackAnchorRealtimeMs = 0L
    }

    DisposableEffect(player) {
        onDispose { player.release() }
    }

    // Leaving the current page returns the video to its thumbnail and also clears the known
    // duration.
    LaunchedEffect(isCurrentPage) {
        if (!isCurrentPage) {
            resetPlaybackToThumbnail()
            durationMs = 0L
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Tapping the play button only sets flags and the anchor; the effect keyed on hasStarted
        // then calls play.
        if (!hasStarted) {
            media.thumbnailPath?.let { thumbnail ->
                AlbumLocalImage(
                    path = thumbnail,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
            Image(
                bitmap = imageResource(CommonDrawableResource.iconPlayLarge),
                contentDescription = null,
                modifier = Modifier
                    .size(38.dp)
                    .clickable {
                        hasStarted = true
                        isPlaying = true
                        playbackAnchorMs = playbackPositionMs
                        playbackAnchorRealtimeMs = Clock.System.now().toEpochMilliseconds()
                    },
                contentScale = ContentScale.Fit,
            )
        } else {
            player.VideoView(
                modifier = Modifier.fillMaxSize(),
            )
            // Rewind floors at 0 and forward caps at the duration when known; each seek re-anchors
            // so the estimate continues from the new position. Example: 58000 ms forward with a
            // duration of 60000 gives 60000, which the poll loop then treats as the end. Dragging
            // the slider only moves the shown position; the player seeks once on release.
            AlbumPreviewVideoControls(
                isPlaying = isPlaying,
                playbackPositionMs = playbackPositionMs,
                durationMs = durationMs,
                onPlayPause = {
                    if (isPlaying) {
                        // Keeps the larger of the shown position and the anchor estimate, so
                        // pausing between polls does not step the slider back.
                        playbackPositionMs = playbackPositionMs.coerceAtLeast(
                            fallbackPlaybackPositionMs(
                                anchorPositionMs = playbackAnchorMs,
                                anchorRealtimeMs = playbackAnchorRealtimeMs,
                            ),
                        )
                        player.pause()
                        isPlaying = false
                    } else {
                        // Resume issues play for the file again and then seeks to the saved
                        // position when it is above zero, before re-anchoring.
                        player.play(media.filePath)
                        hasPreparedMedia = true
                        if (playbackPositionMs > 0L) {
                            player.seekTo(playbackPositionMs)
                        }
                        hasStarted = true
                        isPlaying = true
                        playbackAnchorMs = playbackPositionMs
                        playbackAnchorRealtimeMs = Clock.System.now().toEpochMilliseconds()
                    }
                },
                onRewind = {
                    val targetPositionMs = (playbackPositionMs - VIDEO_SEEK_STEP_MS).coerceAtLeast(0L)
                    player.seekTo(targetPositionMs)
                    playbackPositionMs = targetPositionMs
                    playbackAnchorMs = targetPositionMs
                    playbackAnchorRealtimeMs = Clock.System.now().toEpochMilliseconds()
                },
                onForward = {
                    val targetPositionMs = (playbackPositionMs + VIDEO_SEEK_STEP_MS)
                        .coerceAtMost(if (durationMs > 0L) durationMs else Long.MAX_VALUE)
                    player.seekTo(targetPositionMs)
                    playbackPositionMs = targetPositionMs
                    playbackAnchorMs = targetPositionMs
                    playbackAnchorRealtimeMs = Clock.System.now().toEpochMilliseconds()
                },
                onSeek = {
                    isDraggingProgress = true
                    playbackPositionMs = it
                },
                onSeekFinished = {
                    player.seekTo(playbackPositionMs)
                    playbackAnchorMs = playbackPositionMs
                    playbackAnchorRealtimeMs = Clock.System.now().toEpochMilliseconds()
                    isDraggingProgress = false
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(bottom = 50.dp),
            )
        }
    }

    // A new item always starts from its thumbnail with no known duration.
    LaunchedEffect(media.id) {
        resetPlaybackToThumbnail()
        durationMs = 0L
    }

    // Runs when hasStarted turns true; hasPreparedMedia keeps a resume from the controls from
    // being followed by a second play.
    LaunchedEffect(hasStarted, media.id) {
        if (hasStarted && !hasPreparedMedia) {
            player.play(media.filePath)
            hasPreparedMedia = true
            playbackAnchorMs = playbackPositionMs
            playbackAnchorRealtimeMs = Clock.System.now().toEpochMilliseconds()
        }
    }

    // A duration read from file metadata fills the slider before playback; a result of zero or
    // less is ignored.
    LaunchedEffect(media.filePath) {
        val metadataDuration = readVideoDurationMs(media.filePath)
        if (metadataDuration > 0L) {
            durationMs = metadataDuration
        }
    }

    // Restarts whenever hasStarted or isPlaying changes and loops only while both are true, so
    // pausing or reaching the end stops polling.
    LaunchedEffect(hasStarted, isPlaying, media.id) {
        // Starting at 0 makes the first iteration always sync with the player.
        var lastSyncTimeMs = 0L
        while (hasStarted && isPlaying) {
            // Suspends until the next frame, so the loop runs once per frame.
            withFrameNanos { }
            val nowMs = Clock.System.now().toEpochMilliseconds()
            // While the slider is dragged the loop leaves the position alone, so the drag is not
            // overwritten.
            if (!isDraggingProgress) {
                val shouldSync = nowMs - lastSyncTimeMs >= VIDEO_PLAYER_POSITION_SYNC_INTERVAL_MS
                if (shouldSync) {
                    val nativeDurationMs = player.durationMs()
                    if (nativeDurationMs > 0L) {
                        durationMs = nativeDurationMs
                    }
                    lastSyncTimeMs = nowMs
                }

                // Between syncs the native value is 0 and the estimate is used; a positive native
                // position also resets the anchor to it and to now.
                val nativePositionMs = if (shouldSync) player.currentPositionMs() else 0L
                val fallbackPositionMs = fallbackPlaybackPositionMs(
                    anchorPositionMs = playbackAnchorMs,
                    anchorRealtimeMs = playbackAnchorRealtimeMs,
                )
                var resolvedPositionMs = when {
                    nativePositionMs > 0L -> {
                        playbackAnchorMs = nativePositionMs
                        playbackAnchorRealtimeMs = nowMs
                        nativePositionMs
                    }
                    else -> fallbackPositionMs
                }
                // Example: duration 10000 with an estimate of 10040 shows 10000.
                if (durationMs > 0L) {
                    resolvedPositionMs = resolvedPositionMs.coerceAtMost(durationMs)
                }
                playbackPositionMs = resolvedPositionMs
                // Reaching the end resets to the thumbnail, which sets isPlaying false and ends
                // this loop.
                if (durationMs > 0L && playbackPositionMs >= durationMs) {
                    resetPlaybackToThumbnail()
                }
            }
        }
    }
}

@Composable
private fun AlbumPreviewVideoControls(
    isPlaying: Boolean,
    playbackPositionMs: Long,
    durationMs: Long,
    onPlayPause: () -> Unit,
    onRewind: () -> Unit,
    onForward: () -> Unit,
    onSeek: (Long) -> Unit,
    onSeekFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            AlbumPreviewIconControlButton(
                resource = CommonDrawableResource.iconCommonEventPrevious,
                sizeDp = 24,
                onClick = onRewind,
            )
            Spacer(modifier = Modifier.width(50.dp))
            AlbumPreviewIconControlButton(
                resource = if (isPlaying) CommonDrawableResource.iconCommonEventPlay else CommonDrawableResource.iconCommonEventPause,
                sizeDp = 48,
                onClick = onPlayPause,
            )
            Spacer(modifier = Modifier.width(50.dp))
            AlbumPreviewIconControlButton(
                resource = CommonDrawableResource.iconCommonEventNext,
                sizeDp = 24,
                onClick = onForward,
            )
        }
        // With no known duration the slider's duration is the position itself. Example: duration 0
        // and position 4000 give 4000 of 4000.
        PrinodexVideoProgressSlider(
            positionMs = playbackPositionMs,
            durationMs = if (durationMs > 0L) durationMs else playbackPositionMs,
            onProgressChange = onSeek,
            onProgressChangeFinished = onSeekFinished,
        )
    }
}

/**
 * A fixed-size square icon that runs onClick when tapped; the play/pause, rewind and forward
 * buttons all use it.
 */
@Composable
private fun AlbumPreviewIconControlButton(
    resource: org.jetbrains.compose.resources.DrawableResource,
    sizeDp: Int,
    onClick: () -> Unit,
) {
    Image(
        bitmap = imageResource(resource),
        contentDescription = null,
        modifier = Modifier
            .size(sizeDp.dp)
            .clickable(onClick = onClick),
        contentScale = ContentScale.Fit,
    )
}
