/*
 * Receives the clicks raised by an AP device list row, each passing that row's LocalDevice.
 */
package com.landalia.impl_ap_mode.protocol

import com.landalia.lib_saas.entity.LocalDevice

interface IApDevListItemClickListener {

    fun onPlaybackClick(apDevInfo: LocalDevice)

    fun onSettingClick(apDevInfo: LocalDevice)

    fun onHeaderViewClick(apDevInfo: LocalDevice)

    fun onDefenceClick(apDevInfo: LocalDevice)
}
