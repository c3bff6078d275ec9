/*
 * Builds the row lambda for a lazy file list. Each row finds its file by index and counts as
 * selected when its path is in selectedFiles; taps are routed by whether editing mode is on.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.prinodex.kmpbase.platform.filesystem.PlatformFileInfo

fun FileListItemContent(
    items: List<PlatformFileInfo>,
    isEditing: Boolean,
    selectedFiles: Set<String>,
    onToggleSelect: (PlatformFileInfo) -> Unit,
    onDirectoryClick: (PlatformFileInfo) -> Unit,
    onFileLongClick: (PlatformFileInfo) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val fileInfo = items[index]
    val isSelected = fileInfo.path in selectedFiles
    FileItemRow(
        info = fileInfo,
        editing = isEditing,
        selected = isSelected,
        onClick = {
            if (isEditing) {
                // While editing, a tap toggles selection for directories as well, instead of
                // opening them.
                onToggleSelect(fileInfo)
            } else if (fileInfo.isDirectory) {
                // Outside editing, tapping a plain file does nothing.
                onDirectoryClick(fileInfo)
            }
        },
        onToggle = {
            onToggleSelect(fileInfo)
        },
        onLongClick = {
            if (!isEditing) {
                // A long press is ignored while editing.
                onFileLongClick(fileInfo)
            }
        }
    )
}
