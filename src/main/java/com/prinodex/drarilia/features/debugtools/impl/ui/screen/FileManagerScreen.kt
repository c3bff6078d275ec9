/*
 * Shows a debug file browser whose state all lives in FileManagerScreenViewModel: the directory,
 * file list, loading flag, log text, edit mode and selection are flows collected here, and user
 * actions are sent back as model calls. While no directory is chosen it lists root directories.
 * Otherwise it shows the path, an optional log line, and then a spinner, an empty-directory
 * message or the file rows. A long press opens a single-item delete dialog. The top bar's right
 * button toggles an edit mode that adds checkboxes and a bottom bar for select-all, share and
 * batch delete. Only the two dialog flags are held in this composable.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.prinodex.kmpbase.platform.filesystem.PlatformFileInfo
import com.prinodex.drarilia.features.debugtools.api.model.input.RootDirectory
import com.prinodex.drarilia.features.debugtools.impl.ui.common.DebugToolTopBar
import com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel.FileManagerScreenViewModel

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
public fun FileManagerScreen(
    onBack: () -> Unit,
    initialPath: String? = null,
) {
    // remember has no key, so the view-model is built once per composition and initialPath is read
    // only then; later values passed for initialPath are ignored.
    val model = remember { FileManagerScreenViewModel(initialPath) }
    // Each flow is collected only while the lifecycle is at least STARTED, so the screen does not
    // recompose from model updates while it is in the background.
    val currentDir by model.currentDir.collectAsStateWithLifecycle()
    val files by model.files.collectAsStateWithLifecycle()
    val loading by model.isLoading.collectAsStateWithLifecycle()
    val log by model.log.collectAsStateWithLifecycle()
    val isEditing by model.isEditing.collectAsStateWithLifecycle()
    val selectedFiles by model.selectedFiles.collectAsStateWithLifecycle()
    // Plain remember, not rememberSaveable: an open dialog is lost on configuration change.
    // pendingDelete doubles as the single-file dialog flag, so a non-null value means that dialog
    // is shown.
    var showDeleteDialog by remember { mutableStateOf(false) }
    var pendingDelete by remember { mutableStateOf<PlatformFileInfo?>(null) }

    // 多选删除确认对话框
    if (showDeleteDialog) {
        // Read at composition time, so the dialog text follows the live selection size as it
        // recomposes.
        val count = selectedFiles.size
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    model.deleteSelected()
                    showDeleteDialog = false
                }) { Text("删除") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text("取消") }
            },
            title = { Text("确认删除") },
            text = { Text("确定要删除选中的 $count 项吗？") },
        )
    }

    // 单文件删除确认对话框
    pendingDelete?.let { file ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            confirmButton = {
                TextButton(onClick = {
                    model.deleteFile(file)
                    pendingDelete = null
                }) { Text("删除") }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) { Text("取消") }
            },
            title = { Text("确认删除") },
            text = {
                Text(
                    "确定要删除\u201C${file.name}\u201D吗？" +
                        if (file.isDirectory) "（将递归删除目录内容）" else "",
                )
            },
        )
    }

    // Back first leaves edit mode, then asks the model to go up a level, and calls onBack only
    // when navigateBack returns false, so leaving the screen needs one press per directory level.
    Scaffold(
        topBar = {
            DebugToolTopBar(
                title = if (currentDir.isEmpty()) "文件管理" else extractDirName(currentDir),
                onBackClick = {
                    if (isEditing) model.toggleEditing() else if (!model.navigateBack()) onBack()
                },
                rightText = when {
                    // The root selector has nothing to edit, so at the root the right button is
                    // hidden and its click handler is null.
                    currentDir.isEmpty() -> null
                    isEditing -> "完成"
                    else -> "编辑"
                },
                onRightClick = if (currentDir.isNotEmpty()) ({ model.toggleEditing() }) else null,
            )
        },
        bottomBar = {
            if (isEditing) {
                // The current files list is passed to toggleSelectAll so the model can select
                // against exactly what is on screen.
                BottomActionBar(
                    selectedCount = selectedFiles.size,
                    totalCount = files.size,
                    onSelectAll = { model.toggleSelectAll(files) },
                    onShare = { model.shareSelected() },
                    onDelete = { showDeleteDialog = true },
                    shareSupported = model.isShareSupported,
                )
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty currentDir is the "no root chosen yet" state; choosing a root card sets it
            // through navigateTo.
            if (currentDir.isEmpty()) {
                RootDirectorySelector(
                    directories = model.getRootDirectories(),
                    onSelect = { model.navigateTo(it.path) },
                )
            } else {
                PathBar(currentDir)

                // Debug log display
                if (log.isNotEmpty()) {
                    // The log line is shown between the path and the list only when the model has
                    // put text in it.
                    Text(
                        text = log,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.caption,
                    )
                }

                // Loading is checked before emptiness, so while a directory is being read the
                // spinner shows even if the previous list is still held.
                if (loading) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else if (files.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = "空目录",
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.body1,
                        )
                    }
                } else {
                    // Every row tap, whether on a file or a directory and whether or not edit mode
                    // is on, goes to navigateTo. In edit mode only the checkbox toggles the
                    // selection, keyed by path.
                    FileList(
                        list = files,
                        editing = isEditing,
                        selected = selectedFiles,
                        onItemClick = { info -> model.navigateTo(info.path) },
                        onItemToggle = { info -> model.toggleSelection(info.path) },
                        onItemLongClick = { info -> pendingDelete = info },
                    )
                }
            }
        }
    }
}

// ===== Sub-Components ==========================================

@Composable
private fun BottomActionBar(
    selectedCount: Int,
    totalCount: Int,
    onSelectAll: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
    shareSupported: Boolean,
) {
    // The share and delete buttons are enabled only when at least one item is selected.
    val hasSelection = selectedCount > 0
    Surface(
        modifier = Modifier.fillMaxWidth(),
        elevation = 8.dp,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only counts are compared: with 3 of 3 selected the label reads as deselect-all,
            // while 0 of 0 keeps the select-all label because totalCount must be above zero.
            TextButton(onClick = onSelectAll) {
                Text(
                    text = if (selectedCount == totalCount && totalCount > 0) "取消全选" else "全选",
                    color = MaterialTheme.colors.primary,
                )
            }
            // When sharing is unsupported the share button is left out entirely rather than
            // disabled, so the row holds two buttons instead of three.
            if (shareSupported) {
                TextButton(onClick = onShare, enabled = hasSelection) {
                    Text(
                        text = "分享",
                        color = if (hasSelection) Color(0xFF00AA00) else Color.Gray,
                    )
                }
            }
            TextButton(onClick = onDelete, enabled = hasSelection) {
                Text(
                    text = "删除",
                    color = if (hasSelection) Color(0xFFE53935) else Color.Gray,
                )
            }
        }
    }
}

/**
 * combinedClickable, used below for the long press, requires this opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun FileItemRow(
    info: PlatformFileInfo,
    editing: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onToggle: () -> Unit,
    onLongClick: () -> Unit,
) {
    // The highlight colour is applied both as a modifier background and as the card's own colour.
    // When the row is not selected, the modifier background is transparent and the card uses the
    // theme surface.
    val bgColor = if (selected) Color(0xFFE3F2FD) else Color.Transparent
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 2.dp)
            .background(bgColor)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
        backgroundColor = if (selected) bgColor else MaterialTheme.colors.surface,
        elevation = 1.dp,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The checkbox ignores the boolean it receives and just calls onToggle, so the checked
            // state always comes back from the model's selection set.
            if (editing) {
                Checkbox(
                    checked = selected,
                    onCheckedChange = { onToggle() },
                    modifier = Modifier.size(24.dp),
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // File/folder icon
            Text(
                text = if (info.isDirectory) "\uD83D\uDCC1" else "\uD83D\uDCC4",
                style = MaterialTheme.typography.h6.copy(fontSize = 20.sp),
            )
            // The weighted column takes the remaining width, which keeps the directory chevron
            // pinned to the right edge.
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name is limited to one line, so long names are clipped instead of growing
                // the row.
                Text(
                    text = info.name,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.copy(fontSize = 14.sp),
                )
                Text(
                    text = if (info.isDirectory) {
                        "目录"
                    } else {
                        // Directories show a fixed label with no size or time. Files show, for
                        // example, "1.5 KB | 2024-03-05 09:07:02" built by the two helpers below.
                        formatSize(info.sizeBytes) + " | " + formatTime(info.modifiedAtMillis)
                    },
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.caption.copy(fontSize = 11.sp),
                )
            }
            // The chevron marks rows that can be entered; file rows have none.
            if (info.isDirectory) {
                Text(
                    text = "\u203A",
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.4f),
                    style = MaterialTheme.typography.h6.copy(fontSize = 22.sp),
                )
            }
        }
    }
}

@Composable
private fun FileList(
    list: List<PlatformFileInfo>,
    editing: Boolean,
    selected: Set<String>,
    onItemClick: (PlatformFileInfo) -> Unit,
    onItemToggle: (PlatformFileInfo) -> Unit,
    onItemLongClick: (PlatformFileInfo) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        // No key is given, so rows are identified by position; after a delete or reload, items
        // shift positions rather than keeping their identity.
        items(list.size) { index ->
            val info = list[index]
            // Selection is looked up by path, so a row stays highlighted as long as its path is in
            // the model's set.
            FileItemRow(
                info = info,
                editing = editing,
                selected = selected.contains(info.path),
                onClick = { onItemClick(info) },
                onToggle = { onItemToggle(info) },
                onLongClick = { onItemLongClick(info) },
            )
        }
    }
}

@Composable
private fun PathBar(path: String) {
    // The full path is shown on up to two lines, while the top bar shows only its last segment.
    Text(
        text = path,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
        maxLines = 2,
        style = MaterialTheme.typography.caption.copy(fontSize = 11.sp),
    )
}

@Composable
private fun RootDirectorySelector(
    directories: List<RootDirectory>,
    onSelect: (RootDirectory) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "选择目录",
            style = MaterialTheme.typography.h6,
        )
        // One clickable card is built per root, and tapping it hands the whole RootDirectory to
        // onSelect, which navigates to its path.
        directories.forEach { root ->
            Card(
                modifier = Modifier.fillMaxWidth().clickable { onSelect(root) },
                elevation = 2.dp,
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = root.label,
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.typography.body1.copy(fontSize = 16.sp),
                    )
                    Spacer(Modifier.height(4.dp))
                    // The root path is capped at one line, so a long path is clipped under its
                    // label.
                    Text(
                        text = root.path,
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                        maxLines = 1,
                        style = MaterialTheme.typography.caption,
                    )
                }
            }
        }
    }
}

// ===== Helpers =================================================

private fun extractDirName(path: String): String {
    // Trailing slashes are stripped first, so "/data/files/" gives "files" rather than an empty
    // string. A bare "/" trims to "", and lastIndexOf then returns -1, so the title is empty.
    val trimmed = path.trimEnd('/')
    val lastSlash = trimmed.lastIndexOf('/')
    return if (lastSlash >= 0) trimmed.substring(lastSlash + 1) else trimmed
}

/**
 * Binary units with one decimal that is truncated, not rounded: the value is scaled by 10 and
 * integer-divided, then split into quotient and remainder. For 1536 bytes, 15360 / 1024 = 15,
 * giving "1.5 KB". For 1048575 bytes, 10485750 / 1024 = 10239, giving "1023.9 KB".
 */
private fun formatSize(bytes: Long): String = when {
    bytes < 1024 -> "$bytes B"
    // For 5767168 bytes, 57671680 / 1048576 = 55, giving "5.5 MB". Negative sizes fall into the
    // first branch and print as plain bytes.
    bytes < 1024 * 1024 -> "${(bytes * 10 / 1024) / 10}.${(bytes * 10 / 1024) % 10} KB"
    bytes < 1024L * 1024 * 1024 -> "${(bytes * 10 / (1024 * 1024)) / 10}." +
        "${(bytes * 10 / (1024 * 1024)) % 10} MB"
    else -> "${(bytes * 10 / (1024 * 1024 * 1024)) / 10}." +
        "${(bytes * 10 / (1024 * 1024 * 1024)) % 10} GB"
}

@Suppress("MagicNumber")
private fun formatTime(millis: Long): String {
    // Zero and negative timestamps are shown as "--" instead of being converted to a date.
    if (millis <= 0) return "--"
    val instant = Instant.fromEpochMilliseconds(millis)
    // The conversion uses the device's current time zone, so the same file shows a different clock
    // time after the zone changes.
    val local = instant.toLocalDateTime(TimeZone.currentSystemDefault())
    // This produces "year-MM-dd HH:mm:ss". Month, day and time fields are zero-padded to two
    // digits, so March becomes "03", but the year is printed as is.
    return "${local.year}-${
        local.monthNumber.toString().padStart(2, '0')
    }-${local.dayOfMonth.toString().padStart(2, '0')} " +
        "${local.hour.toString().padStart(2, '0')}:" +
        "${local.minute.toString().padStart(2, '0')}:" +
        local.second.toString().padStart(2, '0')
}
