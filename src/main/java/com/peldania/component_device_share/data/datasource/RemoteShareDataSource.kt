/*
 * Suspending source that asks FamilyModeApi to refresh devices, then reads the given user's device
 * list.
 */
package com.peldania.component_device_share.data.datasource

import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import javax.inject.Inject

class RemoteShareDataSource @Inject constructor(
    private val familyModeApi: FamilyModeApi
) {

    /**
     * 先刷新设备，再返回用户的设备列表
     */
    suspend fun getShareDev(userId: String): List<IDevice> {
        // Called before the read so the list comes after the refresh; if it throws, no list is
        // returned.
        familyModeApi.refreshDevice()
        return familyModeApi.getDeviceList(userId)
    }
}
