/*
 * Rebuilds the cached AI-support table from a server result and copies each device's support flag
 * onto the matching cached contacts. The result is serialized to JSON and compared with the last
 * stored string, so an identical payload returns early. Otherwise mSupportAIInfoMap is refilled
 * and every contact in mDevListMap is checked against it. Changed contacts go to FList, unless it
 * is deprecated, and to ContactDB before a single notifyDataChange.
 */
package com.landalia.impl_dev_list.repository

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.database_shared.olddb.contact.ContactDB
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.cydara.entity.SupportAIResult

internal fun updateAiInfo(supportRet: SupportAIResult) {
    val supportAIList = supportRet.data
    if (supportAIList == null) {
        RaltaraLogUtils.e("DevListCacheManager", "onUpdateAIInfo support ai data is null")
        return
    }
    val data = GsonKit.entityToJsonStr(supportRet)
    if (DevListCacheManager.mSupportAIRetJsonStr == data) {
        RaltaraLogUtils.i("DevListCacheManager", "onUpdateAIInfo:ai info in cache is newest")
        return
    }
    DevListCacheManager.mSupportAIRetJsonStr = data
    // The map is cleared before refilling, so devices missing from the new result drop out, and a
    // repeated deviceId keeps its last entry.
    DevListCacheManager.mSupportAIInfoMap.clear()
    for (dataBean in supportAIList) {
        val tmpDataBean = SupportAIResult.DataBean()
        tmpDataBean.deviceId = dataBean.deviceId
        tmpDataBean.deviceName = dataBean.deviceName
        tmpDataBean.area = dataBean.area
        tmpDataBean.areaSupport = dataBean.areaSupport
        tmpDataBean.support = dataBean.support
        DevListCacheManager.mSupportAIInfoMap[tmpDataBean.deviceId] = tmpDataBean
    }
    RaltaraLogUtils.i("DevListCacheManager", "onUpdateAIInfo update data start")
    for (entry in DevListCacheManager.mDevListMap.entries) {
        val contact = entry.value
        var needNotify = false
        // Matched by realContactID, not by contactId as the VAS update does.
        val dataBean = DevListCacheManager.mSupportAIInfoMap[contact.realContactID]
        if (dataBean != null) {
            if (contact.supportAI != dataBean.support) {
                contact.supportAI = dataBean.support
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
    // Runs once for each changed payload, even when no contact changed.
    DevListCacheManager.notifyDataChange()
    RaltaraLogUtils.i("DevListCacheManager", "onUpdateAIInfo update data successful")
}
