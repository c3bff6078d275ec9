/*
 * One device's new-firmware entry; isDescExpanded is mutable state, collapsed by default.
 */
package com.gw.cp_upgrade.entrties

data class DevVersionInfoEntity(
    val devIcon: String,
    val devName: String,
    val devNewVerCode: String,
    val devNewVerDesc: String,
    val devUpgradeState: UpdateDevEntity?,
    var isDescExpanded: Boolean = false,
)
