/*
 * Returns a user's device list in one blocking call by handing off to the injected FamilyModeApi.
 */
package com.peldania.component_device_share.data.datasource

import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import javax.inject.Inject

class FamilyModelDeviceDatasource @Inject constructor(
    private val familyModeApi: FamilyModeApi
) {
    /**
     * 获取用户拥有的设备列表
     *
     * @param userId 用户的UID
     * @return 已绑定设备列表
     */
    fun getDeviceList(userId: String): List<IDevice> {
        // Returns whatever list FamilyModeApi holds at call time; unlike RemoteShareDataSource,
        // nothing is refreshed first.
        return familyModeApi.getDeviceList(userId)
    }
}
