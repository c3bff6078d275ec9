/*
 * Keeps the VAS fields of cached contacts in step with server data. updateSupportVasInfo takes a
 * full support list and skips it when its JSON equals the last one. Otherwise it rebuilds
 * mSupportVasMap and writes changed supportVas and cloudEventStatus values to FList and ContactDB,
 * then calls notifyDataChange once. vasInfoUpdate handles a single DeviceSync and leaves the field
 * merge to DeviceInfoUpdateUtils. When that reports a change, it saves the contact, notifies and
 * informs each registered device-update callback.
 */
package com.landalia.impl_dev_list.repository

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.database_shared.olddb.contact.ContactDB
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.impl_dev_list.utils.DeviceInfoUpdateUtils
import com.cydara.entity.DeviceSync
import com.cydara.entity.SupportVasResult

internal fun updateSupportVasInfo(supportRet: SupportVasResult) {
    val supportVasList = supportRet.data
    // A null list returns without logging or notifying, and the cached JSON stays as it was.
    if (supportVasList == null) {
        return
    }
    val data = GsonKit.entityToJsonStr(supportRet)
    if (DevListCacheManager.mSupportVasRetJsonStr == data) {
        RaltaraLogUtils.i("DevListCacheManager", "onUpdateVasInfo:vas info in cache is newest")
        return
    }
    DevListCacheManager.mSupportVasRetJsonStr = data
    // The map is cleared and refilled, so absent devices vanish, and a duplicate deviceId keeps
    // its last entry.
    DevListCacheManager.mSupportVasMap.clear()
    for (dataBean in supportVasList) {
        val tmpDataBean = SupportVasResult.DataBean()
        tmpDataBean.deviceId = dataBean.deviceId
        tmpDataBean.deviceName = dataBean.deviceName
        tmpDataBean.area = dataBean.area
        tmpDataBean.areaSupport = dataBean.areaSupport
        tmpDataBean.status = dataBean.status
        tmpDataBean.eventStatus = dataBean.eventStatus
        DevListCacheManager.mSupportVasMap[tmpDataBean.deviceId] = tmpDataBean
    }
    RaltaraLogUtils.i(
        "DevListCacheManager",
        "onUpdateVasInfo start, devListMap size:" + DevListCacheManager.mDevListMap.size
    )
    for (entry in DevListCacheManager.mDevListMap.entries) {
        val contact = entry.value
        var needNotify = false
        // Looked up by contactId, whereas the AI update uses realContactID.
        val dataBean = DevListCacheManager.mSupportVasMap[contact.contactId]
        if (dataBean != null) {
            // update vas status
            if (contact.supportVas != dataBean.status.strToInt()) {
                contact.supportVas = dataBean.status.strToInt()
                needNotify = true
            }
            // update vas event status
            if (contact.cloudEventStatus != dataBean.eventStatus.strToInt()) {
                contact.cloudEventStatus = dataBean.eventStatus.strToInt()
                needNotify = true
            }
            if (needNotify) {
                // DataBase Update
                if (!IFListApi.DEPRECATED_FLIST) {
                    val fListApi = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)
                    fListApi!!.fListInstance.updateNoOperateDB(contact)
                }
            }
            if (needNotify) {
                ContactDB.updateContact(AppEnv.APP, contact, false)
            }
        }
    }
    RaltaraLogUtils.i("DevListCacheManager", "onUpdateVasInfo successful")
    DevListCacheManager.notifyDataChange()
}

internal suspend fun DevListCacheManager.vasInfoUpdate(deviceSync: DeviceSync, updateComplete: () -> Unit) {
    val contactId = deviceSync.deviceID
    val contact = mDevListMap[contactId]
    if (contact != null) {
        // Only a true result leads to the save, the notification and the callbacks.
        val result = DeviceInfoUpdateUtils.updatePayServerInfo(contact, deviceSync)
        if (result) {
            ContactDB.updateContact(AppEnv.APP, contact, false)

            notifyDataChange()
            // Each listener receives the deviceID string after notifyDataChange has run.
            for (callback in curDevUpdateCallbackList) {
                callback.onDevInfoUpdate(contactId)
            }
        }
    } else {
        RaltaraLogUtils.i(
            "DevListCacheManager",
            ""
        )
    }
    // Called on every path, including when the device is not in the cache.
    updateComplete()
}
