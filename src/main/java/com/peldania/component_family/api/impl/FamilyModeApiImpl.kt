package com.peldania.component_family.api.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.gw.cp_config.api.IAppConfigApi
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.Device
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.listener.DeleteDeviceCallback
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.component_family.api.interfaces.ILocalDeviceApi
import com.peldania.cp_app_setting.entity.DevContact
import com.peldania.lib_http.entities.ScanShareQRCodeResult
import com.peldania.lib_http.mapActionFlow
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 家庭模式设备接口：设备来自设备列表组件(IDevListApi)与 GWIoT 的设备列表(云端的 Jalvovel 设备)，每台设备以 DevContact 表示。
 */
@Singleton
class FamilyModeApiImpl @Inject constructor(
    private val httpService: HttpServiceWrapper,
    private val appConfigApi: IAppConfigApi
) : FamilyModeApi, ILocalDeviceApi {

    private var userId = ""

    /** The last online state and power GWIoT announced per device (updateDeviceOnlineStatus, updateDevicePowerOn). */
    private val onlineStates = ConcurrentHashMap<String, Int>()
    private val powerStates = ConcurrentHashMap<String, Boolean>()

    /** Follows GWIoT's list, which each query of the cloud updates. */
    private val devices = MediatorLiveData<List<IDevice>?>().apply { addSource(GWIoT.deviceList) { load(userId) } }

    private fun devListApi(): IDevListApi? = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)

    private fun Contact.toDevice(userId: String): IDevice = DevContact(
        type = 1,
        deviceId = contactId ?: "",
        userId = userId,
        remarkName = contactName,
        relation = if (isMaster) 1 else 0,
        permission = permission.toInt(),
        modifyTime = modifyTime ?: "",
        isMaster = isMaster,
        online = if (onLineState == 1) 1 else 0,
        powerOn = onLineState == 1,
        productId = null,
        productModule = null,
        sn = null,
        hasShared = null,
        originJson = null
    )

    /** A device of the SDK's list: the Jalvovel devices the cloud holds for the signed-in user. */
    private fun Device.toDevice(): IDevice = DevContact(
        type = 1,
        deviceId = deviceId,
        userId = "",
        remarkName = remarkName,
        relation = if (relation == Device.Relation.Master) 1 else 0,
        permission = saas.permission.toIntOrNull() ?: 0,
        modifyTime = "",
        isMaster = relation == Device.Relation.Master,
        online = onlineStates[deviceId],
        powerOn = powerStates[deviceId],
        productId = saas.productId,
        productModule = saas.productModel,
        sn = saas.sn,
        hasShared = null,
        originJson = null
    )

    private fun load(userId: String): List<IDevice> {
        this.userId = userId
        // a device GWIoT lists comes as GWIoT holds it (its role, product and sn; a Contact has no sn)
        val jalvovel = (GWIoT.deviceList.value ?: emptyList()).map { it.toDevice() }
        val listed = devListApi()?.obtainDevListForJava()?.map { c -> jalvovel.firstOrNull { it.deviceId == c.contactId } ?: c.toDevice(userId) } ?: emptyList()
        val list = listed + jalvovel.filter { device -> listed.none { it.deviceId == device.deviceId } }
        devices.postValue(list)
        return list
    }

    override fun getDeviceList(userId: String): List<IDevice> = load(userId)

    /** A device GWIoT lists from the cloud comes as GWIoT holds it; any other from the device list component. */
    override fun deviceInfo(id: String): IDevice? = GWIoT.deviceList.value?.firstOrNull { it.deviceId == id }?.toDevice()
        ?: devListApi()?.obtainDevInfoWithDevId(id)?.toDevice("")

    /** A product of the Jalvovel solution, as the app config the cloud serves names it. */
    override fun isJalvovelDevice(pid: String): Boolean = "jalvovel".equals(appConfigApi.getProductSolution(pid, null), true)

    override fun watchDeviceList(userId: String): LiveData<List<IDevice>?> {
        load(userId)
        return devices
    }

    override fun watchOnlineDevice(userId: String): LiveData<List<IDevice>?> =
        watchDeviceList(userId).map { list -> list?.filter { it.isOnline() } }

    /** The family's devices read again from the lists (the init provider calls it on each change of GWIoT's list; the Prinodex list syncs itself then). */
    override suspend fun refreshDevice() {
        load(userId)
    }

    override suspend fun addDevice(device: IDevice): Boolean {
        devListApi()?.syncDevFromServer()
        return true
    }

    override suspend fun reName(deviceId: String, devName: String): Boolean {
        val api = devListApi() ?: return false
        api.updateDeviceName(deviceId, devName)
        return true
    }

    override fun deviceVasExpireTime(deviceId: String): Long? = devListApi()?.obtainDevInfoWithDevId(deviceId)?.vasExpireTime

    override fun is4GDevice(deviceId: String): Boolean? = devListApi()?.obtainDevInfoWithDevId(deviceId)?.isSupport4g

    override fun isFourGDevice(deviceId: String): Boolean? = is4GDevice(deviceId)

    override fun deleteDevice(device: IDevice): Flow<HttpAction<Any>> = callbackFlow {
        val api = devListApi()
        if (api == null) {
            trySend(HttpAction.Fail(IllegalStateException("dev list api is null")))
            close()
        } else {
            api.deleteDevice(device.deviceId, object : DeleteDeviceCallback {
                override fun onStartDeleteDevice(device: Contact) {
                    trySend(HttpAction.Loading())
                }

                override fun onSuccess(device: Contact) {
                    trySend(HttpAction.Success(device))
                    close()
                }

                override fun onDeviceNotExist() {
                    trySend(HttpAction.Success(Unit))
                    close()
                }

                override fun onError(device: Contact, errorCode: String, throwable: Throwable?) {
                    trySend(HttpAction.Fail(throwable ?: Exception(errorCode)))
                    close()
                }
            })
        }
        awaitClose()
    }

    override fun addDeviceByScanShareCode(
        qrcodeToken: String,
        deviceId: String,
        remarkName: String?
    ): Flow<HttpAction<ScanShareQRCodeResult>> =
        // A refusal comes as ResponseNotSuccessException with the cloud's code, which the family
        // page turns into its message.
        httpService.scanShareQrcode(qrcodeToken, remarkName).mapActionFlow()

    override fun deviceSupportCloud(deviceId: String): Boolean? = devListApi()?.obtainDevInfoWithDevId(deviceId)?.isSupportVas

    override fun watchDevice(deviceId: String): LiveData<IDevice?> = devices.map { list -> list?.firstOrNull { it.deviceId == deviceId } }

    override fun updateDeviceOnlineStatus(deviceId: String, status: Int) {
        onlineStates[deviceId] = status
        load(userId)
    }

    override fun updateDevicePowerOn(deviceId: String, powerOn: Boolean) {
        powerStates[deviceId] = powerOn
        load(userId)
    }
}
