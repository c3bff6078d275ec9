/*
 * Lets callers fetch a BLE tankey for a device, map a serial number to a device ID and list
 * localized system scene names. Remote calls go to RemoteConfigDataSource and the scene list comes
 * from LocalConfigDataSource.
 */
package com.gw.cp_config_net.datasource

import com.gw.cp_config_net.entity.http.BleTankeyRespone
import com.gw.cp_config_net.entity.http.DeviceInfoEntity
import com.peldania.lib_http.RespResult

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigNetRepository @Inject constructor(
    private val localDataSource: LocalConfigDataSource,
    private val remoteDataSource: RemoteConfigDataSource
) {
    companion object {
        private const val TAG = "DeviceRepository"
    }


    suspend fun getBleConfigTankey(deviceId: String): BleTankeyRespone? {
        return remoteDataSource.getBleConfigTankey(deviceId)
    }

    suspend fun getDevIdBySn(snCode: String): RespResult<DeviceInfoEntity> {
        return remoteDataSource.devSN2DeviceId(snCode)
    }
    fun getLocalScene(): List<String>? {
        return localDataSource.getDevNames()
    }

}
