/*
 * Holds one device's upgrade state; updateProgress and lastProgressTime are body properties, so
 * data-class equals, hashCode and copy ignore them.
 */
package com.gw.cp_upgrade.entrties

import com.landalia.lib_json_kit.IJsonEntity

data class UpdateDevEntity(
    val deviceId: String,
    val currentVersion: String,
    var startUpdateTime: Long,
) : IJsonEntity {

    /**升级进度*/
    var updateProgress: Int = 0

    var lastProgressTime:Long = 0

    /**
     * Overridden so that those two body properties are printed too.
     */
    override fun toString(): String {
        return "UpdateDevEntity(deviceId='$deviceId', currentVersion='$currentVersion', startUpdateTime=$startUpdateTime, updateProgress=$updateProgress, lastProgressTime=$lastProgressTime)"
    }

}
