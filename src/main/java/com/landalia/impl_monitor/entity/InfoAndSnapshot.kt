/*
 * Pairs tracked-object infos, empty by default, with an optional tracking object.
 */
package com.landalia.impl_monitor.entity

import com.gw.player.tracking.ITrackingObjectData

data class InfoAndSnapshot(
    val infos: List<TrackedObjInfo> = emptyList(),
    val trackingObj: ITrackingObjectData? = null
)
