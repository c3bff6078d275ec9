/*
 * Builds a flat list for the player config screen from the navigation config's children. Entries
 * that isNavigationWithEmptyPath flags are left out. A group adds its own row, followed by the
 * rows of its children that pass the same check. Only one level of group nesting is flattened
 * here.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.viewmodel

import com.prinodex.drarilia.features.debugtools.api.model.configitem.GroupConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.NavigationConfigItem
import com.prinodex.drarilia.features.debugtools.impl.model.ConfigViewItem

/**
 * 播放器配置页面 ViewModel
 */
class PlayerConfigScreenViewModel(
    private val navigationConfig: NavigationConfigItem
) : DebugToolBaseViewModel() {

    override fun loadConfigViewItems(): List<ConfigViewItem> {
        val configViewItems = mutableListOf<ConfigViewItem>()
        
        // For children [Group g with kids x and y, where y is flagged; flagged nav n], the result
        // is [g, x].
        navigationConfig.children.forEach { configItem ->
            // 过滤条件: 路径为空的导航项
            val shouldFilter = isNavigationWithEmptyPath(configItem)
            
            if (!shouldFilter) {
                // A group that is itself flagged is skipped together with all of its children,
                // because the check on the children only runs inside this branch.
                if (configItem is GroupConfigItem) {
                    configViewItems.add(createConfigViewItemFromConfigItem(configItem))
                    
                    // 同样过滤组内的子项
                    configItem.children.forEach { childConfigItem ->
                        val shouldFilterChild = isNavigationWithEmptyPath(childConfigItem)
                        
                        if (!shouldFilterChild) {
                            configViewItems.add(createConfigViewItemFromConfigItem(childConfigItem))
                        }
                    }
                } else {
                    configViewItems.add(createConfigViewItemFromConfigItem(configItem))
                }
            }
        }
        
        return configViewItems
    }
}
