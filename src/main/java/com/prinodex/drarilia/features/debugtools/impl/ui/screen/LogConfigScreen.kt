/*
 * Composable screen that lists the configuration items of one navigation entry and edits them
 * through a view model. The model is created once and initialized in an effect keyed on it. The
 * scaffold supplies the item list and a file-path click handler. Switch and value edits go
 * straight to the model. Tapping an ENUM item stores it and opens a selector, and the chosen
 * option is written back through updateConfigItemValue.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.prinodex.drarilia.features.debugtools.api.model.configitem.ConfigType
import com.prinodex.drarilia.features.debugtools.api.model.configitem.EnumConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigControlItem
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigEnumSelector
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigListScaffold
import com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel.LogConfigScreenViewModel

/**
 * remember has no keys, so the same model survives recompositions even if a different
 * navigationConfig is passed in later.
 */
@Composable
fun LogConfigScreen(navigationConfig: NavigationConfigItem, onBack: () -> Unit) {
    // 进入组合时创建实例
    val model =
            remember { LogConfigScreenViewModel(navigationConfig) }

    // 初始化配置
    LaunchedEffect(model) { model.initialize() }

    // 枚举选择器状态
    val showEnumSelector = remember { mutableStateOf(false) }
    // Holds the tapped item; dismissing does not clear it, so only showEnumSelector decides
    // whether the selector is visible.
    val selectedItem = remember { mutableStateOf<ConfigViewItem?>(null) }

    ConfigListScaffold(title = model.navigationConfig.name, viewModel = model, onBack = onBack) {
            configViewItems,
            onFilePathClick ->
        configViewItems.forEach { item ->
            ConfigControlItem(
                    item = item,
                    onClick = {
                        when (item.type) {
                            // Only ENUM items react to a plain click; other types are edited
                            // through the switch or value callbacks.
                            ConfigType.ENUM -> {
                                selectedItem.value = item
                                showEnumSelector.value = true
                            }
                            else -> {}
                        }
                    },
                    onExportFileClick = onFilePathClick,
                    onSwitchCheckedChange = { model.updateConfigItemSwitchValue(item, it) },
                    onValueConfirm = { model.updateConfigItemValue(item, it) },
            )
        }
    }

    // 枚举选择器选择
    if (showEnumSelector.value && selectedItem.value != null) {
        // If the item's configItem is not an EnumConfigItem, the safe cast gives null and the
        // selector shows an empty option list.
        val enumItem =
                selectedItem.value!!.configItem as? EnumConfigItem
        val options = enumItem?.options ?: emptyList()
        // A selection goes through the same update path as typed values and then closes the
        // selector; dismissal only hides it.
        ConfigEnumSelector(
                title = selectedItem.value!!.title,
                options = options,
                selectedValue = selectedItem.value!!.value,
                onSelect = {
                    model.updateConfigItemValue(selectedItem.value!!, it)
                    showEnumSelector.value = false
                },
                onDismiss = { showEnumSelector.value = false },
        )
    }
}
