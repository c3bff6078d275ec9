/*
 * Shows the player parameter configuration page: builds a view model from the navigation config
 * item, initializes it once, and lets ConfigListScaffold supply the items to draw, each as a
 * ConfigControlItem. Switch toggles and confirmed values go back to the view model, while row
 * clicks and settings taps do nothing.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigControlItem
import com.prinodex.drarilia.features.debugtools.impl.ui.common.ConfigListScaffold
import com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel.PlayerConfigScreenViewModel

/**
 * 播放器参数配置页面
 */
@Composable
internal fun PlayerConfigScreen(
    navigationConfig: NavigationConfigItem,
    onBack: () -> Unit
) {
    // remember has no key, so later recompositions keep the first view model even if a different
    // navigationConfig is passed.
    val viewModel = remember { PlayerConfigScreenViewModel(navigationConfig) }
    
    // Keyed on the view model, so initialize runs once per remembered instance rather than on
    // every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.initialize()
    }

    // The scaffold gives both the item list and the file-path click handler, which is passed on
    // unchanged as each row's export callback.
    ConfigListScaffold(
        title = navigationConfig.name,
        viewModel = viewModel,
        onBack = onBack
    ) { configViewItems, onFilePathClick ->
        configViewItems.forEach { item ->
            ConfigControlItem(
                item = item,
                onClick = { /* 参数配置不需要点击跳转 */ },
                onExportFileClick = onFilePathClick,
                onSwitchCheckedChange = { value ->
                    viewModel.updateConfigItemSwitchValue(item, value)
                },
                onValueConfirm = { value ->
                    viewModel.updateConfigItemValue(item, value)
                },
                onSettingsClick = {
                    // 参数配置暂不需要设置功能
                }
            )
        }
    }
}
