/*
 * Shows a local media album as a date-grouped grid with device and date filters, a select mode
 * with deletion, and a full-screen preview that replaces the list while open. AlbumScreen owns the
 * view model and the current preview request; it collects the view model's state and passes it
 * down with one callback per view-model action, so every child composable is stateless.
 * AlbumListContent stacks the top bar, the filter bar, a body that shows loading, empty or grid
 * content, the filter popups drawn over that body, and an optional delete bar. The grid flattens
 * date groups into header and row entries, draws a vertical timeline behind them, and pads short
 * rows to three equal columns. Closing the preview sets the request back to null, which brings the
 * list back and asks the view model to load media again.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen

import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumUiEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prinodex.kmpbase.resource.CommonDrawableResource
import com.prinodex.kmpbase.resource.CommonStringResource
import com.prinodex.kmpbase.theme.PrinodexColors
import com.prinodex.kmpbase.uiwidget.datefilter.PrinodexDateFilterPopup
import com.prinodex.drarilia.features.album.api.AlbumDeviceInfo
import com.prinodex.drarilia.features.album.api.AlbumMediaType
import com.prinodex.drarilia.features.album.api.AlbumPreviewRequest
import com.prinodex.drarilia.features.album.impl.ui.AlbumBackHandler
import com.prinodex.drarilia.features.album.impl.ui.AlbumLocalImage
import com.prinodex.drarilia.features.album.impl.ui.AlbumTitleBar
import com.prinodex.drarilia.features.album.impl.ui.album_preview.AlbumPreviewScreen
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumDateGroup
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumListEntry
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumMediaItem
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumUiState
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.toAlbumListEntries

import org.jetbrains.compose.resources.imageResource
import org.jetbrains.compose.resources.stringResource

/**
 * Entry composable: picks between the preview and the list from one nullable request, and routes
 * the system back action and the title bar's back action to the same rule.
 */
@Composable
fun AlbumScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The view model is created here and kept by remember, so it lives only as long as this
    // composable stays in the composition and is not shared with any other screen.
    val viewModel = remember { AlbumViewModel() }
    // Every change to the collected state recomposes the whole screen, including the callbacks
    // that read isSelectMode when they are invoked.
    val uiState by viewModel.uiState.collectAsState()
    // Null means the list is showing; a non-null value is the request passed to the preview
    // screen.
    val previewRequestState = remember { mutableStateOf<AlbumPreviewRequest?>(null) }
    // Stays false until a preview has been shown at least once, so the first composition, where
    // the request is also null, does not trigger a reload.
    val hasPreviewBeenOpened = remember { mutableStateOf(false) }

    // Keyed on the view model, so the collector starts once and lasts as long as that instance;
    // OpenPreview is currently the only event handled, and it just stores the request.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is AlbumUiEvent.OpenPreview -> previewRequestState.value = event.request
            }
        }
    }

    // 从预览返回后重新加载媒体
    LaunchedEffect(previewRequestState.value) {
        // Trace: at start the request is null and the flag is false, so nothing runs; opening a
        // preview sets the flag; closing it makes the request null again with the flag still true,
        // so loadMedia runs. The flag is never cleared, so every later close reloads too.
        if (previewRequestState.value == null && hasPreviewBeenOpened.value) viewModel.loadMedia()
        if (previewRequestState.value != null) hasPreviewBeenOpened.value = true
    }

    // Disabled while the preview is showing, so this handler does not react to back presses while
    // the preview is on screen. In select mode back only leaves select mode; otherwise it leaves
    // the screen.
    AlbumBackHandler(enabled = previewRequestState.value == null) {
        if (uiState.isSelectMode) viewModel.exitSelectMode() else onBack()
    }

    val previewRequest = previewRequestState.value
    // The preview fully replaces the list rather than drawing over it, so the list's composition
    // state is dropped while the preview is open.
    if (previewRequest != null) {
        AlbumPreviewScreen(
            request = previewRequest,
            onBack = { previewRequestState.value = null },
            modifier = modifier,
        )
    } else {
        // Each callback is a bound reference to a view-model method; the onBack lambda repeats the
        // back handler's rule so the title bar icon and the system back behave the same.
        AlbumListContent(
            state = uiState,
            onBack = { if (uiState.isSelectMode) viewModel.exitSelectMode() else onBack() },
            onToggleSelectMode = viewModel::toggleSelectMode,
            onToggleSelectAll = viewModel::toggleSelectAll,
            onToggleDeviceFilter = viewModel::toggleDeviceFilter,
            onDeviceSelected = viewModel::selectDevice,
            onDismissDeviceFilter = viewModel::dismissDeviceFilter,
            onToggleDateFilter = viewModel::toggleDateFilter,
            onDateSelected = viewModel::selectDate,
            onClearDateFilter = viewModel::clearDateFilter,
            onDismissDateFilter = viewModel::dismissDateFilter,
            onMediaClick = viewModel::onMediaClick,
            onMediaLongPress = viewModel::onMediaLongPress,
            onDelete = viewModel::deleteSelected,
            modifier = modifier,
        )
    }
}

/**
 * Lays out the list page top to bottom; the middle Box takes all height left by the bars, and the
 * popups are drawn inside that Box so they cover only the content area.
 */
@Composable
private fun AlbumListContent(
    state: AlbumUiState,
    onBack: () -> Unit,
    onToggleSelectMode: () -> Unit,
    onToggleSelectAll: () -> Unit,
    onToggleDeviceFilter: () -> Unit,
    onDeviceSelected: (String) -> Unit,
    onDismissDeviceFilter: () -> Unit,
    onToggleDateFilter: () -> Unit,
    onDateSelected: (String) -> Unit,
    onClearDateFilter: () -> Unit,
    onDismissDateFilter: () -> Unit,
    onMediaClick: (AlbumMediaItem) -> Unit,
    onMediaLongPress: (AlbumMediaItem) -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AlbumPageBackground),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Outside select mode the title-bar action enters select mode; inside it the same action
        // toggles select-all.
        AlbumTopBar(
            isSelectMode = state.isSelectMode,
            isAllVisibleSelected = state.isAllVisibleSelected,
            onBack = onBack,
            onSelect = if (state.isSelectMode) onToggleSelectAll else onToggleSelectMode,
        )

        // An empty device name or date in the state means no filter is set, so ifEmpty swaps in
        // the localized "all devices" or "no time filter" label.
        AlbumFilterBar(
            deviceText = state.deviceName.ifEmpty { stringResource(CommonStringResource.prinodexAlbumAllDevices) },
            timeText = state.selectedDate.ifEmpty { stringResource(CommonStringResource.prinodexAlbumFilterTimeNone) },
            isDeviceFilterPopupOpen = state.isDeviceFilterPopupOpen,
            isDateFilterPopupOpen = state.isDateFilterPopupOpen,
            onToggleDeviceFilter = onToggleDeviceFilter,
            onToggleDateFilter = onToggleDateFilter,
        )
        Divider(
            color = AlbumDividerColor,
            thickness = 0.5.dp,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // Loading is checked first, so a loading state shows the message even when it still
            // holds groups from earlier.
            when {
                state.isLoading -> AlbumMessage(
                    stringResource(CommonStringResource.prinodexAlbumLoading),
                )

                state.visibleGroups.isEmpty() -> AlbumEmptyState()

                else -> AlbumGroupedGrid(
                    groups = state.visibleGroups,
                    isSelectMode = state.isSelectMode,
                    selectedIds = state.selectedIds,
                    onMediaClick = onMediaClick,
                    onMediaLongPress = onMediaLongPress,
                )
            }

            // The full-size box acts as a tap-catcher: a tap anywhere outside the popup dismisses
            // it. Because it is declared after the grid in the same Box, it is drawn on top of the
            // grid and blocks touches to it while open.
            if (state.isDeviceFilterPopupOpen) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onDismissDeviceFilter() },
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // The no-op clickable with no indication consumes taps on the popup itself, so
                    // they do not fall through to the outer box and close the popup.
                    AlbumDeviceFilterPopup(
                        devices = state.devices,
                        selectedDeviceId = state.selectedDeviceId,
                        allDevicesText = stringResource(CommonStringResource.prinodexAlbumAllDevices),
                        onDeviceSelected = onDeviceSelected,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {},
                        ),
                    )
                }
            }

            // Same overlay and tap-consuming pattern as the device popup. If both flags were true
            // at once, the date popup would be drawn on top because it comes later.
            if (state.isDateFilterPopupOpen) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onDismissDateFilter() },
                    contentAlignment = Alignment.TopCenter,
                ) {
                    PrinodexDateFilterPopup(
                        eventDates = state.availableDates.toSet(),
                        selectedDate = state.selectedDate,
                        onDateSelected = onDateSelected,
                        onCancel = onClearDateFilter,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {},
                        ),
                    )
                }
            }
        }

        // The delete bar appears only in select mode and stays clickable only while at least one
        // id is selected.
        if (state.isSelectMode) {
            AlbumSelectionBar(
                enabled = state.selectedIds.isNotEmpty(),
                onDelete = onDelete,
            )
        }
    }
}

/**
 * Builds the title bar, whose subtitle text works as the select action and whose icon changes with
 * select mode.
 */
@Composable
private fun AlbumTopBar(
    isSelectMode: Boolean,
    isAllVisibleSelected: Boolean,
    onBack: () -> Unit,
    onSelect: () -> Unit,
) {
    // Example: in select mode with every visible item selected, the label reads cancel, yet the
    // click still calls the select-all toggle supplied by the caller, which is expected to clear
    // the selection.
    val selectText = when {
        isSelectMode && isAllVisibleSelected -> stringResource(CommonStringResource.prinodexAlbumCancel)
        isSelectMode -> stringResource(CommonStringResource.prinodexAlbumSelectAll)
        else -> stringResource(CommonStringResource.prinodexAlbumSelect)
    }
    AlbumTitleBar(
        title = stringResource(CommonStringResource.prinodexAlbumTitle),
        onBack = onBack,
        icon = if (isSelectMode) {
            CommonDrawableResource.iconCloseSelMode
        } else {
            CommonDrawableResource.iconCommonBackBlack
        },
        iconSize = if (isSelectMode) 15.dp else 24.dp,
        subtitle = selectText,
        onSubtitleClick = onSelect,
    )
}

/**
 * Two equal-width tap targets split by a thin 16dp divider; each one toggles its own popup.
 */
@Composable
private fun AlbumFilterBar(
    deviceText: String,
    timeText: String,
    isDeviceFilterPopupOpen: Boolean,
    isDateFilterPopupOpen: Boolean,
    onToggleDeviceFilter: () -> Unit,
    onToggleDateFilter: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(59.dp)
            .background(PrinodexColors.white),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        FilterText(
            text = deviceText,
            expanded = isDeviceFilterPopupOpen,
            modifier = Modifier
                .weight(1f)
                .clickable { onToggleDeviceFilter() },
        )
        Box(
            modifier = Modifier
                .height(16.dp)
                .width(1.dp)
                .background(PrinodexColors.controlDivider),
        )
        FilterText(
            text = timeText,
            expanded = isDateFilterPopupOpen,
            modifier = Modifier
                .weight(1f)
                .clickable { onToggleDateFilter() },
        )
    }
}

/**
 * Centers the label across the full cell and pins the arrow to the end edge, so the text stays
 * centered whatever the arrow's state.
 */
@Composable
private fun FilterText(
    text: String,
    expanded: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = PrinodexColors.black,
            fontSize = 13.sp,
        )
        // The arrow flips between up and down according to whether this filter's popup is open.
        Image(
            bitmap = imageResource(
                if (expanded) CommonDrawableResource.iconShowUp else CommonDrawableResource.iconDropDownMore,
            ),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 10.dp)
                .size(16.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

// ---------------------------------------------------------------------------
// 设备筛选弹层
// ---------------------------------------------------------------------------

@Composable
private fun AlbumDeviceFilterPopup(
    devices: List<AlbumDeviceInfo>,
    selectedDeviceId: String,
    allDevicesText: String,
    onDeviceSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Height is capped at 360dp, so a long device list scrolls inside the popup instead of
    // covering the whole content area.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 360.dp)
            .background(PrinodexColors.white),
    ) {
        // 空设备 ID 表示“全部设备”
        item(key = "all_devices") {
            // The "all devices" row is checked whenever the selected id is empty, and picking it
            // sends an empty id back.
            AlbumDeviceFilterRow(
                text = allDevicesText,
                selected = selectedDeviceId.isEmpty(),
                onClick = { onDeviceSelected("") },
            )
        }
        // Rows are keyed by deviceId, so device ids must be unique; LazyColumn throws on duplicate
        // keys.
        items(
            items = devices,
            key = { device -> device.deviceId },
        ) { device ->
            AlbumDeviceFilterRow(
                text = device.deviceName,
                selected = device.deviceId == selectedDeviceId,
                onClick = { onDeviceSelected(device.deviceId) },
            )
        }
    }
}

/**
 * One selectable row, with a divider under it, used for each device in the filter popup.
 */
@Composable
internal fun AlbumDeviceFilterRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = if (selected) PrinodexColors.primary else PrinodexColors.textCalendar,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            )
            // When selected, the row shows a check icon.
            if (selected) {
                Image(
                    bitmap = imageResource(CommonDrawableResource.iconSelected),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .size(20.dp),
                    contentScale = ContentScale.Fit,
                )
            } else {
                // An empty spacer the same size as the check icon keeps the text's width fixed, so
                // the label does not shift when the selection changes.
                Spacer(
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .size(20.dp),
                )
            }
        }
        Divider(
            color = AlbumDividerColor,
            thickness = 0.5.dp,
        )
    }
}

// ---------------------------------------------------------------------------
// 按日期分组的网格列表
// ---------------------------------------------------------------------------

@Composable
private fun AlbumGroupedGrid(
    groups: List<AlbumDateGroup>,
    isSelectMode: Boolean,
    selectedIds: Set<String>,
    onMediaClick: (AlbumMediaItem) -> Unit,
    onMediaLongPress: (AlbumMediaItem) -> Unit,
) {
    // The flattened entries are rebuilt only when groups is no longer equal to the previous value,
    // not on every recomposition caused by selection changes.
    val listEntries = remember(groups) { groups.toAlbumListEntries() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(AlbumPageBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        // 时间轴竖线
        Box(
            modifier = Modifier
                .offset(x = 19.dp)
                .width(0.5.dp)
                .fillMaxHeight()
                .background(AlbumTimelineColor),
        )

        // The bottom content padding keeps the last row 24dp clear of the bottom edge when
        // scrolled to the end.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp),
        ) {
            // Key and contentType come from each entry, so keys must be unique across headers and
            // rows; contentType lets Compose reuse header and row layouts separately.
            items(
                items = listEntries,
                key = AlbumListEntry::key,
                contentType = AlbumListEntry::contentType,
            ) { entry ->
                when (entry) {
                    is AlbumListEntry.DateHeader -> AlbumDateHeader(entry.dateText.toAlbumDateDisplayText())

                    is AlbumListEntry.MediaRow -> MediaGridRow(
                        items = entry.items,
                        isFirstRow = entry.rowIndex == 0,
                        isLastRow = entry.isLastInGroup,
                        isSelectMode = isSelectMode,
                        selectedIds = selectedIds,
                        onMediaClick = onMediaClick,
                        onMediaLongPress = onMediaLongPress,
                    )
                }
            }
        }
    }
}

/**
 * A fixed marker string stands for items with no date and is swapped for the localized "unknown
 * date" text; any other value is shown as it is.
 */
@Composable
private fun String.toAlbumDateDisplayText(): String =
    if (this == "__album_date_unknown__") {
        stringResource(CommonStringResource.prinodexAlbumUnknownDate)
    } else {
        this
    }

@Composable
internal fun AlbumDateHeader(date: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The dot's 14dp start padding is what places it on the timeline drawn in
        // AlbumGroupedGrid, so changing either value moves the dot off the line.
        DateDot(modifier = Modifier.padding(start = 14.dp))
        Text(
            text = date,
            modifier = Modifier.padding(start = 14.dp),
            color = AlbumDateTextColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

@Composable
private fun DateDot(modifier: Modifier = Modifier) {
    Image(
        bitmap = imageResource(CommonDrawableResource.iconDate),
        contentDescription = null,
        modifier = modifier.size(10.dp),
        contentScale = ContentScale.Fit,
    )
}

/**
 * Lays out one row of cells; padding depends on whether the row is first or last in its date
 * group.
 */
@Composable
private fun MediaGridRow(
    items: List<AlbumMediaItem>,
    isFirstRow: Boolean,
    isLastRow: Boolean,
    isSelectMode: Boolean,
    selectedIds: Set<String>,
    onMediaClick: (AlbumMediaItem) -> Unit,
    onMediaLongPress: (AlbumMediaItem) -> Unit,
) {
    // The cell lambdas read the callbacks through state, so a click always calls the newest
    // callback passed in, even if that lambda was built during an earlier composition.
    val currentOnMediaClick by rememberUpdatedState(onMediaClick)
    val currentOnMediaLongPress by rememberUpdatedState(onMediaLongPress)
    // The 30dp start padding leaves room for the timeline. Worked width: on a 360dp row, 360 − 30
    // − 15 − 2×3 = 309dp is left for cells, so each cell is 103dp wide and about 58dp tall at
    // 16:9.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 30.dp,
                top = if (isFirstRow) 15.dp else 3.dp,
                end = 15.dp,
                bottom = if (isLastRow) 18.dp else 0.dp,
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        // key(item.id) ties each cell's composition state to its item rather than to its position
        // in the row.
        items.forEach { item ->
            key(item.id) {
                val selected = selectedIds.contains(item.id)
                MediaCell(
                    item = item,
                    isSelectMode = isSelectMode,
                    selected = selected,
                    modifier = Modifier.weight(1f),
                    onClick = { currentOnMediaClick(item) },
                    onLongClick = { currentOnMediaLongPress(item) },
                )
            }
        }
        // 不足一行时用占位补齐，保持每列宽度一致
        repeat(3 - items.size) {
            // With one item the loop adds two spacers, so the cell stays one third wide; with
            // three it adds none. With more than three the count is negative, so repeat runs zero
            // times and the cells share the width.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Draws one thumbnail cell with video and selection overlays. The click handling depends on
 * whether a long-press handler is given; the only caller in this file always passes one.
 */
@Composable
private fun MediaCell(
    item: AlbumMediaItem,
    isSelectMode: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The 16:9 aspect ratio derives the height from the weighted width. The placeholder color
    // shows through whenever no thumbnail is drawn.
    val itemModifier = modifier
        .aspectRatio(16f / 9f)
        .background(PrinodexColors.mediaPlaceholder)
    val surfaceModifier = when (onLongClick) {
        null -> itemModifier.clickable(onClick = onClick)
        else -> itemModifier.combinedClickable(
            onClick = onClick,
            onLongClick = onLongClick,
        )
    }
    Box(
        modifier = surfaceModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        AlbumMediaThumbnail(
            item = item,
            modifier = Modifier.fillMaxSize(),
        )
        // Drawing order matters: the scrim covers the thumbnail, and the play badge goes above the
        // scrim so it is not darkened.
        if (item.type == AlbumMediaType.Video) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AlbumVideoMaskColor),
            )
            PlayBadge(modifier = Modifier.align(Alignment.Center))
        }
        // The selection indicator is drawn last, so it sits above both the thumbnail and any video
        // scrim.
        if (isSelectMode) {
            SelectionIndicator(
                selected = selected,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp),
            )
        }
    }
}

/**
 * Photos load from their own path; videos load only from a thumbnail path.
 */
@Composable
private fun AlbumMediaThumbnail(
    item: AlbumMediaItem,
    modifier: Modifier = Modifier,
) {
    when (item.type) {
        AlbumMediaType.Photo -> AlbumLocalImage(
            path = item.path,
            contentDescription = item.name,
            modifier = modifier,
        )

        // If a video has no thumbnail path, let is skipped and nothing is drawn, leaving the
        // cell's placeholder background visible under the scrim and badge.
        AlbumMediaType.Video -> item.thumbnailPath?.let { thumbnailPath ->
            AlbumLocalImage(
                path = thumbnailPath,
                contentDescription = item.name,
                modifier = modifier,
            )
        }
    }
}

@Composable
private fun PlayBadge(modifier: Modifier = Modifier) {
    Image(
        bitmap = imageResource(CommonDrawableResource.iconPlaySmall),
        contentDescription = null,
        modifier = modifier.size(24.dp),
        contentScale = ContentScale.Fit,
    )
}

@Composable
private fun SelectionIndicator(
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    Image(
        bitmap = imageResource(
            if (selected) CommonDrawableResource.iconChatimgChecked else CommonDrawableResource.iconChatimgNotChecked,
        ),
        contentDescription = null,
        modifier = modifier.size(17.dp),
        contentScale = ContentScale.Fit,
    )
}

/**
 * The whole bar, divider included, is the delete target, and its clickability follows enabled.
 */
@Composable
private fun AlbumSelectionBar(
    enabled: Boolean,
    onDelete: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AlbumPageBackground)
            .navigationBarsPadding()
            .clickable(enabled = enabled, onClick = onDelete),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Divider(
            color = AlbumDividerColor,
            thickness = 0.5.dp,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.5.dp),
            contentAlignment = Alignment.Center,
        ) {
            // When disabled, the delete icon is dimmed to 45% opacity through a graphics layer,
            // which gives the only visible sign that the bar can't be tapped.
            Image(
                bitmap = imageResource(CommonDrawableResource.iconScreenshotDelete),
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp, 21.dp)
                    .graphicsLayer(alpha = if (enabled) 1f else 0.45f),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Shown when loading is done and no visible groups remain, for example after a filter matches
 * nothing.
 */
@Composable
private fun AlbumEmptyState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                bitmap = imageResource(CommonDrawableResource.iconEmptyImage),
                contentDescription = null,
                modifier = Modifier
                    .width(204.dp)
                    .height(135.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = stringResource(CommonStringResource.prinodexAlbumEmpty),
                modifier = Modifier.padding(top = 5.dp),
                color = PrinodexColors.textTertiary,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Centered single-message body, used here for the loading text.
 */
@Composable
private fun AlbumMessage(message: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = message,
            color = PrinodexColors.textTertiary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}


/**
 * Color aliases for this screen; the divider and the timeline share one color, so changing
 * PrinodexColors.divider changes both.
 */
private val AlbumPageBackground = PrinodexColors.pageBackground
private val AlbumDividerColor = PrinodexColors.divider
private val AlbumTimelineColor = PrinodexColors.divider
private val AlbumDateTextColor = PrinodexColors.textMuted
private val AlbumVideoMaskColor = PrinodexColors.scrim
