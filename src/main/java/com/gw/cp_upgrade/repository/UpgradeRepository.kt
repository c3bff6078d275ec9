/*
 * Forwards device-version queries to the remote upgrade data source and returns its results
 * unchanged: one call covers a batch of devices, the other a single device with its current
 * version.
 */
package com.gw.cp_upgrade.repository

import com.gw.cp_upgrade.datasource.RemoteUpgradeDataSource
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.entities.VersionInfoEntity
import com.peldania.lib_http.entities.VersionInfoListEntity

import javax.inject.Inject

class UpgradeRepository @Inject constructor(
    private val remoteDataSource: RemoteUpgradeDataSource
) {
    companion object {
        private const val TAG = "UpgradeRepository"
    }
    suspend fun getAllDevsVersion(devVersionList: List<Map<String,Any>>) : RespResult<VersionInfoListEntity>{
        return remoteDataSource.getDevUpdateList(devVersionList)
    }
    /**
     * The device id and current version are passed through without any checks here.
     */
    suspend fun queryDeviceNewVersion(deviceId : String,currentVersion : String): RespResult<VersionInfoEntity>{
        return remoteDataSource.getDevVersionById(deviceId, currentVersion)
    }
}
