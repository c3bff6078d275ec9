/*
 * Bundles a mutable list of tracked objects with a pts value and a stream index.
 */
package com.gw.player.entity

data class TrackingObjectData(val objects: MutableList<TrackingObjectInfo>,val pts: Long,val streamIndex:Int)
