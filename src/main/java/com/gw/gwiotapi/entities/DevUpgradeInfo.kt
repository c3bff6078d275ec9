/*
 * Holds a device's current and latest versions with a description; checkTime defaults to the
 * platform clock when the object is built.
 */
package com.gw.gwiotapi.entities

import com.gw.gwiotapi.getPlatform

data class DevUpgradeInfo(
    val devId:      String,
    val currentVer: String,
    val latestVer:  String,
    val desc:       String,
    val checkTime:  Long = getPlatform().currentTimeMillis()
)
