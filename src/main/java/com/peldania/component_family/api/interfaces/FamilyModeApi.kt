/*
 * Declares access to a user's family devices. It offers synchronous lookups by user or device id,
 * LiveData streams that watch the list, online devices or a single device, and suspend calls for
 * refresh, add and rename that report success as a Boolean. Deletion and adding a device through a
 * scanned share code return a Flow of HttpAction instead.
 */
package com.peldania.component_family.api.interfaces

import androidx.lifecycle.LiveData
import com.peldania.lib_http.entities.ScanShareQRCodeResult
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.Flow

interface FamilyModeApi {
    fun getDeviceList(userId: String): List<IDevice>
    fun deviceInfo(id: String): IDevice?
    fun isJalvovelDevice(pid: String): Boolean
    fun watchDeviceList(userId: String): LiveData<List<IDevice>?>
    fun watchOnlineDevice(userId: String): LiveData<List<IDevice>?>
    suspend fun refreshDevice()
    suspend fun addDevice(device: IDevice): Boolean
    suspend fun reName(deviceId: String, devName: String): Boolean
    fun deviceVasExpireTime(deviceId: String): Long?
    fun is4GDevice(deviceId: String): Boolean?
    fun isFourGDevice(deviceId: String): Boolean?
    fun deleteDevice(device: IDevice): Flow<HttpAction<Any>>
    fun addDeviceByScanShareCode(qrcodeToken:String, deviceId: String, remarkName: String? = null): Flow<HttpAction<ScanShareQRCodeResult>>
    fun deviceSupportCloud(deviceId: String): Boolean?
    fun watchDevice(deviceId: String): LiveData<IDevice?>
}
