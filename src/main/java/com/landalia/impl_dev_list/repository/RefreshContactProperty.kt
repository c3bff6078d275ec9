/*
 * Sets one field of a cached device contact by name through reflection, then passes the change on
 * to the other stores. The contact comes from DevListCacheManager.mDevListMap. The new value is
 * written only when its runtime type matches the field and the value differs. It is then mirrored
 * to FList when that component is enabled, saved through ContactDB and announced with
 * notifyDataChange. Every handled branch ends by posting refreshComplete(true) on Main.
 */
package com.landalia.impl_dev_list.repository

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.database_shared.olddb.contact.ContactDB
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun refreshContactProperty(
    scope: CoroutineScope,
    devId: String,
    propertyName: String,
    propertyValue: Any,
    refreshComplete: ((Boolean) -> Unit)? = null
) {
    val targetContact = DevListCacheManager.mDevListMap.get(devId)
    if (targetContact != null) {
        try {
            // getDeclaredField searches only the contact's own runtime class, so a field declared
            // in a superclass raises NoSuchFieldException and is handled by the catch below.
            val field = targetContact::class.java.getDeclaredField(propertyName).apply {
                isAccessible = true
            }
            val fieldValue = field.get(targetContact)
            // field.get boxes primitives, so an Int field compares as Integer with an Int
            // argument, while passing a Long for it is a mismatch. A null current value skips this
            // check and accepts any type.
            if (fieldValue != null && fieldValue::class.java != propertyValue::class.java) {
                scope.launch(Dispatchers.Main) { refreshComplete?.invoke(true) }
                RaltaraLogUtils.e(
                    "DevListCacheManager",
                    "onUpdateDevUploadCloudState error, 更新项的数据类型不匹配，请检查数据是否正确"
                )
            } else {
                // Compares with equals, so an equal value causes no writes and no notification.
                if (propertyValue != fieldValue) {
                    field.isAccessible = true
                    field.set(targetContact, propertyValue)
                    if (!IFListApi.DEPRECATED_FLIST) {
                        val fListApi = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)
                        fListApi!!.fListInstance.updateNoOperateDB(targetContact)
                    }
                    RaltaraLogUtils.i("DevListCacheManager", "onDevVersionUpdate successful")
                    DevListCacheManager.mDevListMap[devId] = targetContact
                    ContactDB.updateContact(AppEnv.APP, targetContact, false)
                    DevListCacheManager.notifyDataChange()
                    scope.launch(Dispatchers.Main) { refreshComplete?.invoke(true) }
                } else {
                    RaltaraLogUtils.i("DevListCacheManager", "value is same")
                    scope.launch(Dispatchers.Main) { refreshComplete?.invoke(true) }
                }
            }
        } catch (e: NoSuchFieldException) {
            RaltaraLogUtils.i(
                "DevListCacheManager",
                "NoSuchFieldException，设备信息中没有找到 $propertyName 的属性"
            )
            scope.launch(Dispatchers.Main) { refreshComplete?.invoke(true) }
        }
    } else {
        RaltaraLogUtils.e(
            "DevListCacheManager",
            "could not find dev from map, devId:$devId"
        )
        scope.launch(Dispatchers.Main) { refreshComplete?.invoke(true) }
    }
}
