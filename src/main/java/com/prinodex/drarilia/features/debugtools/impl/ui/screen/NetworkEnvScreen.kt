/*
 * Renders a debug screen for one network configuration, with a grid of preset buttons above a list
 * of editable config items. A view model is built from the passed config, initialized once, and
 * its selected preset name is collected as state so the matching button is highlighted. Preset
 * clicks, switch toggles and value edits are all handed to that view model. The shared scaffold
 * receives the same view model and supplies the items and file-click callback to the content
 * lambda.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.prinodex.drarilia.features.debugtools.api.model.configitem.NetWorkConfig
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigControlItem
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigListScaffold
import com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel.NetworkEnvScreenViewModel

@Composable
fun NetworkEnvScreen(networkConfig: NetWorkConfig, onBack: () -> Unit) {
    // remember has no keys, so the view model survives recomposition but is not rebuilt if a
    // different networkConfig is passed later.
    val viewModel = remember { NetworkEnvScreenViewModel(networkConfig) }
    // Keyed on the view model, so initialize runs once when the screen enters composition rather
    // than on every recomposition.
    LaunchedEffect(viewModel) { viewModel.initialize() }

    // Collection pauses while the lifecycle is below STARTED.
    val selectedPresetName by viewModel.selectedPresetName.collectAsStateWithLifecycle()

    ConfigListScaffold(
        title = networkConfig.name,
        viewModel = viewModel,
        onBack = onBack,
        header = {
            val presets = viewModel.getPresets()
            if (presets.isNotEmpty()) {
                // The whole preset block, including the trailing spacer, is skipped when there are
                // no presets.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Presets go two per row, so five presets give rows of 2, 2 and 1.
                    presets.chunked(2).forEach { rowItems ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            rowItems.forEach { preset ->
                                val isSelected = preset.name == selectedPresetName
                                // Selection is matched by name, so if the selected name equals no
                                // preset, no button is highlighted.
                                val backgroundColor = if (isSelected) MaterialTheme.colors.primary else Color.Transparent
                                val contentColor = if (isSelected) Color.White else MaterialTheme.colors.primary
                                val borderColor = if (isSelected) MaterialTheme.colors.primary else Color.Gray.copy(alpha = 0.5f)

                                // Each button takes equal weight, so a lone button in the last row
                                // stretches to the full width.
                                OutlinedButton(
                                    onClick = { viewModel.applyPreset(preset) },
                                    modifier = Modifier.weight(1f),
                                    border = BorderStroke(1.dp, borderColor),
                                    colors = ButtonDefaults.outlinedButtonColors(
                                        backgroundColor = backgroundColor,
                                        contentColor = contentColor
                                    )
                                ) {
                                    Text(preset.name)
                                }
                            }
                        }
                    }
                }
                Spacer(Modifier.height(4.dp))
            }
        },
        content = { configViewItems, onFileConfigClick ->
            configViewItems.forEach {
                // The two empty lambdas turn those callbacks into no-ops here.
                ConfigControlItem(it, {}, onFileConfigClick,
                    { checked -> viewModel.updateConfigItemSwitchValue(it, checked) },
                    { value -> viewModel.updateConfigItemValue(it, value) }, {}
                )
            }
        }
    )
}
