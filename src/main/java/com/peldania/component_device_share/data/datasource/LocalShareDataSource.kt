/*
 * Exposes a user's device list as observable LiveData taken from the injected FamilyModeApi,
 * instead of a one-time read.
 */
package com.peldania.component_device_share.data.datasource

import androidx.lifecycle.LiveData
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import javax.inject.Inject

class LocalShareDataSource @Inject constructor(
    private val familyModeApi: FamilyModeApi
) {
    /**
     * 获得用户拥有的设备列表
     * @return 已绑定设备列表
     */
    fun watchDevices(userId: String): LiveData<List<IDevice>?> {
        // The LiveData is returned as given; its value type is nullable, so observers must handle
        // a null list.
        return familyModeApi.watchDeviceList(userId)
    }
}
