package com.peldelia.iotplugin.ui.widget.dragselectrecycler

/**
 * RANGE selects every position between the drag's first item and the current one (and unselects
 * positions that fall out of that range again); PATH only selects the items the finger passes.
 */
enum class Mode {
    RANGE,
    PATH
}
