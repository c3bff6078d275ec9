/*
 * Holds an update for one device. The constructor fixes the device, version and start time, while
 * the progress fields are mutable.
 */
package com.landalia.api_backstage_task.entity

import com.landalia.lib_json_kit.IJsonEntity

data class UpdateDev(
    val deviceId: String,
    val currentVersion: String,
    val startUpdateTime: Long
): IJsonEntity {

    /**
     * Body properties are left out of the data-class equals, hashCode and copy, so copy() resets
     * both to 0.
     */
    var lastProgressTime: Long = 0

    var updateProgress: Int = 0

    /**
     * Leaves out lastProgressTime.
     */
    override fun toString(): String {
        return "UpdateDev(deviceId='$deviceId', currentVersion='$currentVersion', startUpdateTime=$startUpdateTime, updateProgress=$updateProgress)"
    }
}
