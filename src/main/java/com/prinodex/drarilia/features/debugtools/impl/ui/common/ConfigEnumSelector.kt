/*
 * Shows a single-choice dialog of string options with radio buttons, displayed only while
 * selectedValue is non-null. Tapping an option passes it to onSelect and then calls onDismiss.
 * Cancel and outside taps call only onDismiss, so the caller holds all state.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prinodex.kmpbase.logger.GWLog

@Composable
fun ConfigEnumSelector(
    title: String,
    options: List<String>,
    selectedValue: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Runs on every recomposition, not only when the dialog first appears.
    GWLog.d("ConfigEnumSelector", "ConfigEnumSelector 被调用，title: $title, options: $options, selectedValue: $selectedValue")
    // 只要selectedValue不为null就显示弹窗
    if (selectedValue != null) {
        // With an empty confirmButton there is no confirm step, so a choice takes effect on tap.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {},
            dismissButton = {
                Button(onClick = onDismiss) {
                    Text("取消")
                }
            },
            title = {
                Text(title, fontSize = 18.sp)
            },
            text = {
                LazyColumn {
                    // Duplicate strings give separate rows, and all of them show as selected when
                    // they equal selectedValue. An empty list leaves only the title and cancel
                    // button.
                    items(options) { option ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // onSelect runs before onDismiss, so the caller sees the new
                                    // value before being asked to close.
                                    onSelect(option)
                                    onDismiss() // 选择后自动关闭弹窗
                                }
                                .padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The button needs its own onClick matching the row's, so tapping the
                            // button itself also selects and closes.
                            RadioButton(
                                selected = (selectedValue == option),
                                onClick = {
                                    onSelect(option)
                                    onDismiss() // 选择后自动关闭弹窗
                                }
                            )
                            Text(
                                text = option,
                                modifier = Modifier.padding(start = 8.dp),
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
        )
    }
}
