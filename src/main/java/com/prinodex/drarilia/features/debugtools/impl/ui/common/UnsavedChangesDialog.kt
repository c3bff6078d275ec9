/*
 * Shows a modal prompt about unsaved edits that keeps no state of its own. The caller decides when
 * it appears and handles each outcome through the three callbacks.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
fun UnsavedChangesDialog(
    onSaveAndExit: () -> Unit,
    onDiscard: () -> Unit,
    onCancel: () -> Unit
) {
    // Tapping outside the dialog or pressing back calls onCancel, which is separate from the
    // discard button, so the caller can keep the user on the page.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(
                onClick = onSaveAndExit,
                content = { Text("保存并退出") }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDiscard,
                content = { Text("放弃") }
            )
        },
        title = { Text("未保存的修改") },
        text = { Text("检测到未保存的修改，是否保存或放弃？") }
    )
}
