/*
 * Builds the row lambda for a lazy list of config items. Each row looks up its item by index and
 * passes value and switch edits from EnvVarItem to the view model, with a null value sent as an
 * empty string. A click either shows a tip or requests deletion.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem
import com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel.EnvVarsScreenViewModel

fun EnvVarsItemContent(
    items: List<ConfigViewItem>,
    viewModel: EnvVarsScreenViewModel,
    staticItemTip: MutableState<String?>,
    itemPendingDelete: MutableState<ConfigViewItem?>
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    EnvVarItem(
        configViewItem = item,
        onValueChange = { newValue ->
            viewModel.updateConfigItemValue(item, newValue.orEmpty())
        },
        onSwitchChange = { newValue ->
            viewModel.updateConfigItemSwitchValue(item, newValue)
        },
        onClick = {
            // Preset items cannot be deleted; show a tip instead of asking for confirmation
            if (viewModel.isStaticItem(item.itemKey)) {
                // Only the tip state is written here, with the item's title in the message, so the
                // item stays in the list.
                staticItemTip.value = "「${item.title}」是预置配置项，不允许删除"
            } else {
                // This only records the item; the delete itself happens wherever itemPendingDelete
                // is observed.
                itemPendingDelete.value = item
            }
        }
    )
}
