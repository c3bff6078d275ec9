/*
 * Draws the debug-tools configuration rows in Compose: one composable picks a row layout from the
 * item's type and hands user actions to caller callbacks, using small helpers for the text field,
 * switch and arrow. Values shown come from the passed ConfigViewItem; the only state kept here is
 * the text being typed into an input row, so callers must supply updated items for switches and
 * enum values to change on screen.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.prinodex.drarilia.features.debugtools.api.model.configitem.ConfigType
import com.prinodex.drarilia.features.debugtools.api.model.configitem.GroupConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.InputConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.SwitchInputConfigItem
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem

/**
 * Single-line field whose keyboard Done action calls onDone when one is given and otherwise
 * triggers nothing.
 */
@Composable
fun ConfigTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onDone: (() -> Unit)? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = { Text(placeholder) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }),
        modifier = modifier,
    )
}

/**
 * Stateless: checked follows configViewItem.enable, so the switch moves only when the caller
 * passes an item with the new value.
 */
@Composable
fun ConfigSwitchControl(
    configViewItem: ConfigViewItem,
    onSwitchChanged: (Boolean) -> Unit,
) {
    Switch(checked = configViewItem.enable, onCheckedChange = onSwitchChanged)
}

@Composable
fun ConfigNavigationControl() {
    Text(text = ">", style = MaterialTheme.typography.h6)
}

/**
 * Lays out one item and, for a group, its children recursively; every row ends with a divider.
 */
@Composable
fun ConfigControlItem(
    item: ConfigViewItem,
    onClick: () -> Unit,
    onExportFileClick: (String) -> Unit = {},
    onSwitchCheckedChange: (Boolean) -> Unit = {},
    onValueConfirm: (String) -> Unit = {},
    onSettingsClick: () -> Unit = {},
) {
    val configItem = item.configItem
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        when (item.type) {
            // Group title, then each child wrapped in a new ConfigViewItem and drawn with the same
            // callbacks, so a child's events reach the caller without saying which child raised
            // them.
            ConfigType.GROUP -> {
                Text(text = item.title, style = MaterialTheme.typography.subtitle1)
                (configItem as? GroupConfigItem)?.children?.forEach { child ->
                    ConfigControlItem(
                        ConfigViewItem(child),
                        onClick,
                        onExportFileClick,
                        onSwitchCheckedChange,
                        onValueConfirm,
                        onSettingsClick,
                    )
                }
            }

            // A tap exports when the item is a NavigationConfigItem whose file path type resolves
            // to a non-empty path, and otherwise calls onClick.
            ConfigType.NAVIGATION -> Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    val path = (configItem as? NavigationConfigItem)?.filePathType?.resolveFilePath()
                    if (path.isNullOrEmpty()) onClick() else onExportFileClick(path)
                },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = item.title, modifier = Modifier.weight(1f))
                ConfigNavigationControl()
            }

            ConfigType.SWITCH -> Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = item.title, modifier = Modifier.weight(1f))
                ConfigSwitchControl(configViewItem = item, onSwitchChanged = onSwitchCheckedChange)
            }

            // Shows the current value on the right, blank when null; the whole row is tappable and
            // calls onClick.
            ConfigType.ENUM -> Row(
                modifier = Modifier.fillMaxWidth().clickable { onClick() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = item.title, modifier = Modifier.weight(1f))
                Text(text = item.value.orEmpty())
            }

            ConfigType.INPUT, ConfigType.SWITCH_INPUT -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = item.title, modifier = Modifier.weight(1f))
                    // Only SWITCH_INPUT adds the switch beside the title; INPUT shows the title
                    // alone.
                    if (item.type == ConfigType.SWITCH_INPUT) {
                        ConfigSwitchControl(configViewItem = item, onSwitchChanged = onSwitchCheckedChange)
                    }
                }
                // Local text survives recomposition but resets to item.value whenever the key or
                // the stored value changes, e.g. after the caller saves a new value.
                var text by remember(item.itemKey, item.value) { mutableStateOf(item.value.orEmpty()) }
                // The placeholder comes from whichever input item type this is, else it is empty.
                val placeholder = (configItem as? InputConfigItem)?.placeholder
                    ?: (configItem as? SwitchInputConfigItem)?.placeholder
                    ?: ""
                // Every keystroke is both shown and sent to onValueConfirm; no onDone is passed,
                // so the Done key triggers no callback.
                ConfigTextInput(
                    value = text,
                    onValueChange = {
                        text = it
                        onValueConfirm(it)
                    },
                    placeholder = placeholder,
                )
            }
        }
        // Sits inside the column, so group children each get their own divider and the group adds
        // one after them.
        Divider(modifier = Modifier.padding(top = 8.dp))
    }
}
