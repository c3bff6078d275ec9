/*
 * Callable that asks the fragment to set human tracking to 1, labeled with the pedestrian tracking
 * string.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.entity.SettingItemEntity

internal class HumanTrackingAction(private val fragment: HousekeepingFragment) : () -> Unit {
    override fun invoke() {
        fragment.setTrackValue(
            SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING,
            1,
            fragment.getString(R.string.pedestrian_tracking)
        )
    }
}
