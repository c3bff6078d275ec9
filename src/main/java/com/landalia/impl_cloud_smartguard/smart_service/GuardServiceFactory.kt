/*
 * Picks one IDevGuardService implementation for each device id and forwards event loading,
 * deletion, date lists, search, hot keys, bird detail and play URLs to it, logging most calls
 * first. Each public method calls createGuardService again, so the choice follows whatever device
 * info the mediator returns at that moment. getDeviceLoadStatus delivers a LoadStatus through a
 * callbackFlow. IoT devices are judged from setting and pay-server components, and other devices
 * from their Contact and the chosen implementation. The date-bound queries check dateCanLoadEvent
 * first and give an empty list when it is false.
 */
package com.landalia.impl_cloud_smartguard.smart_service

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.INordaRelApi
import com.landalia.contact.Contact
import com.landalia.impl_cloud_smartguard.smart_service.api.IDevGuardService
import com.landalia.impl_cloud_smartguard.smart_service.impl.DoNothingImpl
import com.landalia.impl_cloud_smartguard.smart_service.impl.GDevGuardServiceImpl
import com.landalia.impl_cloud_smartguard.smart_service.impl.LocalDevGuardServiceImpl
import com.landalia.impl_cloud_smartguard.smart_service.impl.VDevGuardServiceImpl
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import event.EventItem

/**
 * 工厂向业务提供方法
 * 1）返回设备状态
 * 2）查询云录列表(含搜索)
 * 3）删除云录事件
 *
 */
object GuardServiceFactory {
    private const val TAG = "GuardServiceFactory"
    /**
     * getDeviceLoadStatus emits these values. NORMAL allows loading, TO_OPEN_GUARD means a
     * required switch or upload flag is off, and REGION_NOT_SUPPORT_VAS means neither VAS nor
     * traffic support was reported. No code in this object produces TO_OPEN_CLOUD.
     */
    enum class LoadStatus(){
        NORMAL,

        /** 开启云录*/
        TO_OPEN_CLOUD,
        TO_OPEN_GUARD,

        REGION_NOT_SUPPORT_VAS,

    }

    /**
     * 返回设备的加载状态
     */
    fun getDeviceLoadStatus(
        deviceId :String
    ):Flow<LoadStatus>{
        return if (IoTDeviceUtils.isIoTDevice(deviceId)){
            getVDevLoadStatus(deviceId)
        } else {
            getGDevLoadStatus(deviceId)
        }
    }

    /**
     * 开启开发V卫士从 [IDevModelInfoApi]判断
     */
    private fun getVDevLoadStatus(deviceId: String):Flow<LoadStatus> = callbackFlow {
        // A missing model info, or a null writable, makes the code read the device first and
        // compute the status inside the readDevice callback. If the IDevIotReadApi component is
        // absent, nothing is sent and the flow stays open until the collector stops.
        val params = GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.getDevModelInfo(deviceId)
        val writable = params?.writable

        if (writable == null) {
            GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
                ?.readDevice(deviceId) {
                    val loadStatus = checkGuardModelInfoForLoadStatus(deviceId)
                    trySend(loadStatus)
                    // Only one status is sent per collection. cancel() then stops the producer
                    // scope instead of leaving it open.
                    cancel()
                }
        } else {
            val loadStatus = checkGuardModelInfoForLoadStatus(deviceId)
            trySend(loadStatus)
            cancel()
        }
        // awaitClose keeps the callbackFlow block suspended while the readDevice callback is still
        // pending. callbackFlow requires this call at the end of its block.
        awaitClose { cancel() }
    }

    /**
     * Missing components fall back to defaults: both switches count as off, VAS counts as
     * supported and traffic as unsupported. So without a pay-server component, the region check
     * passes.
     */
    private fun checkGuardModelInfoForLoadStatus(deviceId: String):LoadStatus{
        val settingApi = GwCompoMediator.getInstance()
            .getCompoApi(INordaRelApi::class.java)
        val uploadImageGuard = settingApi
            ?.hasOpenUpload(deviceId) ?: false
        val openGuard = settingApi
            ?.hasOpenAlert(deviceId) ?: false
        val isDevSupportVas = GwCompoMediator.getInstance()
            .getCompoApi(IDevPayServerApi::class.java)
            ?.devSupportVas(deviceId) ?: true
        val isDevSupportTraffic = GwCompoMediator.getInstance()
            .getCompoApi(IDevPayServerApi::class.java)
            ?.devSupportTraffic(deviceId) ?: false
        // Example: VAS false and traffic true passes the check. VAS false and traffic false gives
        // REGION_NOT_SUPPORT_VAS whatever the switches are.
        if (isDevSupportVas || isDevSupportTraffic) {
            // When support is present, a closed alert switch gives TO_OPEN_GUARD and an open one
            // gives NORMAL.
            return if (!openGuard){
                LoadStatus.TO_OPEN_GUARD
            } else {
                if (uploadImageGuard) {
                    LoadStatus.NORMAL
                } else {
                    LoadStatus.NORMAL

                }
            }
        } else {
            return LoadStatus.REGION_NOT_SUPPORT_VAS
        }
    }

    /**
     * The contact is read once for the status checks. isDevSupportVas reads it again and defaults
     * to true when no contact is found. The result depends on which implementation
     * createGuardService picks, and any implementation other than the two matched gives NORMAL.
     */
    private fun getGDevLoadStatus(deviceId: String):Flow<LoadStatus> = callbackFlow {
        val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(deviceId)
        val service = createGuardService(deviceId)
        val isDevSupportVas = GwCompoMediator.getInstance()
            .getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(deviceId)
            ?.let{ it.isSupportVas } ?: true
        val result = when (service) {
            is VDevGuardServiceImpl -> {
                // A device is refused only when it lacks both VAS and 4G support. Example:
                // isSupportVas false with devSupportTraffic true still goes on to the contact
                // check.
                if (!isDevSupportVas && !is4G(deviceId)) {
                    LoadStatus.REGION_NOT_SUPPORT_VAS
                } else {
                    // A missing contact gives TO_OPEN_GUARD, even when the region check passed.
                    if (contact != null && getGSupportVUploadStatus(contact)) {
                        LoadStatus.NORMAL
                    } else {
                        LoadStatus.TO_OPEN_GUARD
                    }
                }
            }
            is GDevGuardServiceImpl -> {
                if (!isDevSupportVas && !is4G(deviceId)) {
                    LoadStatus.REGION_NOT_SUPPORT_VAS
                } else {
                    // getGGuardStatus counts a null contactConfig as open, because null != 0 is
                    // true in Kotlin.
                    if (contact != null && getGGuardStatus(contact)) {
                        LoadStatus.NORMAL
                    } else {
                        LoadStatus.TO_OPEN_GUARD
                    }
                }

            }
            else -> {
                LoadStatus.NORMAL
            }
        }
        // One value is sent, then the scope is cancelled. awaitClose only satisfies the
        // callbackFlow contract.
        trySend(result)
        cancel()
        awaitClose { cancel() }
    }

    /**
     * 返回设备是否支持流量（4G）
     */
    private fun is4G(deviceId: String): Boolean{
        // Returns false when the pay-server component is not registered.
        return GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
            ?.devSupportTraffic(deviceId) ?: false
    }


    /**
     * Answered entirely by the selected implementation.
     */
    fun isLoadEnd(deviceId: String, dateTime: Long):Boolean{
        return createGuardService(deviceId).isLoadEnd(deviceId, dateTime)
    }

    /**
     * 开启云录
     */
    fun openGuard(deviceId: String):Flow<Boolean>{
        // 根据设备的类型或者设备是否支持v云去决定具体是哪个实现类
        RaltaraLogUtils.i(TAG,"openGuard(deviceId=${deviceId})")
        // The returned flow comes straight from the implementation that createGuardService picks
        // for this device.
        return createGuardService(deviceId).openGuard(deviceId)
    }


    /**
     * 移除缓存的云录事件。
     */
    fun removeCacheEvent(deviceId:String, alarmIds: List<String>, dateTime: Long, isVGuard:Boolean){
        RaltaraLogUtils.i(TAG,"removeCacheEvent(deviceId=${deviceId}, alarmIds=${alarmIds}, dateTime=${dateTime}, isVGuard=${isVGuard})")
        // isVGuard is passed through unchanged. This object does not derive it from the device.
        createGuardService(deviceId).removeCacheEvent(deviceId,alarmIds,dateTime,isVGuard)
    }

    /**
     * 加载一段时间内的云录事件
     */
    fun loadGuardEvents(
        deviceId: String,
        startTime : Long,
        lastAlarmId : String
    ):Flow<List<EventItem>>{
        RaltaraLogUtils.i(TAG,"loadGuardEvents(deviceId=${deviceId}, startTime=${startTime}, lastAlarmId=${lastAlarmId})")
        // 需要先判断当前日期是否支持加载云录。
        if (!createGuardService(deviceId).dateCanLoadEvent(deviceId,startTime)){
            RaltaraLogUtils.i(TAG,"loadGuardEvents dateCanLoadEvent return false")
            // The result is a flow that emits one empty list, so collectors always get a value.
            return flowOf(arrayListOf())
        } else {
            return createGuardService(deviceId).loadGuardEvents(deviceId,startTime, lastAlarmId)
        }
    }

    /**
     * 删除云录事件。
     */
    fun deleteDevGuardEvents(
        deviceId: String,
        deleteAlarmEvent: List<EventInfo>,
        dateTime: Long,
        callBack:(Boolean) -> Unit
    ) {
        RaltaraLogUtils.i(TAG,"deleteDevGuardEvents(deviceId=${deviceId}, alarmIds=${deleteAlarmEvent}, dateTime=${dateTime})")
        // The id list depends on the implementation. GDevGuardServiceImpl receives each event's
        // numeric id as a string, and every other implementation receives alarmId. Example: an
        // event with id 15 sends "15" only for GDevGuardServiceImpl.
        val deleteList = mutableListOf<String>()
        // 取出 alarmId
        if (createGuardService(deviceId) == GDevGuardServiceImpl){
            deleteAlarmEvent.forEach { event -> deleteList.add(event.id.toString()) }
        } else {
            deleteAlarmEvent.forEach { event -> deleteList.add(event.alarmId) }
        }
        // callBack is handed to the implementation, and this method never invokes it itself.
        createGuardService(deviceId).deleteGuardEvents(deviceId, deleteList, dateTime, callBack)
    }

    /**
     * 加载可播放的日期列表
     */
    fun loadGuardDates(deviceId: String):Flow<List<Long>>{
        RaltaraLogUtils.i(TAG,"loadGuardDates(deviceId=${deviceId})")
        // The implementation decides which dates count as playable.
        return createGuardService(deviceId).getGuardDates(deviceId)
    }

    /**
     * 查询热词，按所在日期的零点查询
     */
    fun queryHotKey(deviceId: String, startTime: Long):Flow<List<String>>{
        RaltaraLogUtils.i(TAG,"queryHotKey(deviceId=${deviceId}, startTime=${startTime})")
        if (!createGuardService(deviceId).dateCanLoadEvent(deviceId, startTime)){
            return flowOf(arrayListOf())
        } else {
            // The gate checks the original startTime. The query then uses the start of that day,
            // so any time within a day yields the same hot keys.
            val hotKeyStartTime = GwTimeUtils.getTodayStart(startTime)
            return createGuardService(deviceId).querySearchHotKey(deviceId, hotKeyStartTime)
        }
    }

    /**
     * 查询当天的搜索事件，按所在日期的零点查询
     */
    fun querySearchAlarm(deviceId: String, searchKey:String, startTime: Long):Flow<List<EventItem>>{
        RaltaraLogUtils.i(TAG, "querySearchAlarm(deviceId=${deviceId}, searchKey=${searchKey}, startTime=${startTime})")
        if (!createGuardService(deviceId).dateCanLoadEvent(deviceId, startTime)){
            // This branch emits a single empty list instead of querying.
            return callbackFlow{
                trySend(arrayListOf())
                cancel()
            }
        } else {
            // Searches use the day's start, just like queryHotKey.
            val searchStartTime = GwTimeUtils.getTodayStart(startTime)
            return createGuardService(deviceId).iisSearchAlarm(deviceId, searchKey, searchStartTime)
        }
    }

    /**
     * 查询鸟类详细信息
     */
    fun queryBirdDetail(deviceId: String, alarmId: String): Flow<BirdIdentify?> {
        // Delegated without logging or a date check.
        return createGuardService(deviceId).getBirdDetail(deviceId, alarmId)
    }

    /**
     * 获取播放的地址
     */
    fun getPlayUrl(
        deviceId: String,
        eventInfo: EventInfo
    ):Flow<String>{
        // Only the start time, end time and alarmId from the EventInfo reach the implementation.
        RaltaraLogUtils.i(TAG,"getPlayUrl(deviceId=${deviceId}, startTime=${eventInfo.startTime}, endTime=${eventInfo.endTime}, alarmId=${eventInfo.alarmId})")
        return createGuardService(deviceId)
            .getPlayUrl(deviceId, eventInfo.startTime, eventInfo.endTime, eventInfo.alarmId)
    }

    private fun getGGuardStatus(contact: Contact) : Boolean {
        // True whenever uploadImageCloud is anything but 0, including when contactConfig is null.
        return contact.contactConfig?.uploadImageCloud != 0
    }

    private fun getGSupportVUploadStatus(contact: Contact): Boolean{
        // Open only when uploadCLoudStatus is exactly 0.
        return contact.uploadCLoudStatus == 0
    }

    private fun getEventOpened(contact: Contact?): Boolean{
        // Requires a contact whose cloudEventStatus is exactly 2.
        return contact != null && contact.cloudEventStatus == 2
    }

    private fun isVCloud(contact: Contact?) :Boolean{
        return contact != null && contact.gSupportSaasCloud
    }

    /**
     * Cloud counts as supported when supportVas equals 2 or gSupportSaasCloud is true. A null
     * contact yields false.
     */
    private fun getSupportCloud(contact: Contact?):Boolean{
        val supportVas = contact != null && contact.supportVas == 2
        val supportVUploadVas = contact != null && contact.gSupportSaasCloud
        return supportVas || supportVUploadVas
    }

    /**
     * 通过设备id获取创建云录实例。
     */
    private fun createGuardService(deviceId: String): IDevGuardService{
        // IoT ids always get VDevGuardServiceImpl. Devices with no cloud support and no 4G get
        // DoNothingImpl only when addType is 0, and LocalDevGuardServiceImpl otherwise, including
        // a null contact. The remaining devices get VDevGuardServiceImpl when gSupportSaasCloud is
        // set. After that, GDevGuardServiceImpl requires cloudEventStatus 2, and anything else
        // falls back to LocalDevGuardServiceImpl. Example: supportVas 2, gSupportSaasCloud false
        // and cloudEventStatus 1 gives LocalDevGuardServiceImpl.
        val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(deviceId)

        return if (IoTDeviceUtils.isIoTDevice(deviceId)){
            VDevGuardServiceImpl
        } else if (!getSupportCloud(contact) && !is4G(deviceId)) {
            if (contact?.addType == 0){
                // 不支持云录
                DoNothingImpl
            } else {
                LocalDevGuardServiceImpl
            }
        } else {
            if (isVCloud(contact)){
                VDevGuardServiceImpl
            } else {
                if (getEventOpened(contact)){
                    GDevGuardServiceImpl
                } else {
                    LocalDevGuardServiceImpl
                }
            }
        }
    }




}
