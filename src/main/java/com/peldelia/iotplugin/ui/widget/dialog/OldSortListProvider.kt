/*
 * Returns a new empty ArrayList of preset points on every call, so callers never share one list.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import com.peldelia.iotplugin.entity.PresetPointEntity

internal object OldSortListProvider : () -> java.util.ArrayList<PresetPointEntity> {

    override fun invoke(): java.util.ArrayList<PresetPointEntity> {
        return java.util.ArrayList()
    }
}
