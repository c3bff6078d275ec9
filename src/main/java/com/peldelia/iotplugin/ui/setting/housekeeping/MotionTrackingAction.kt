/*
 * Callable that asks the fragment to set motion tracking to 1, labeled with the motion tracking
 * string.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.entity.SettingItemEntity

internal class MotionTrackingAction(private val fragment: HousekeepingFragment) : () -> Unit {
    override fun invoke() {
        fragment.setTrackValue(
            SettingItemEntity.SettingType.TYPE_MOTION_TRACKING,
            1,
            fragment.getString(R.string.motion_tracking)
        )
    }
}
