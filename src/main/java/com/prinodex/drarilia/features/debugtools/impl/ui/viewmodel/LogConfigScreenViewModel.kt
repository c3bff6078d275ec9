/*
 * Builds the log configuration screen's items from a navigation config item's children. It leaves
 * out navigation entries with empty paths and converts the rest through the base view model's
 * helpers.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel

import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem

class LogConfigScreenViewModel(
    val navigationConfig: NavigationConfigItem,
) : DebugToolBaseViewModel() {

    override fun loadConfigViewItems(): List<ConfigViewItem> {
        // 跳过空路径的导航项
        return navigationConfig.children
            .filterNot { isNavigationWithEmptyPath(it) }
            .map { createConfigViewItemFromConfigItem(it) }
    }
}
