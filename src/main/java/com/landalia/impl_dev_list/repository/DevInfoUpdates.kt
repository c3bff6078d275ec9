package com.landalia.impl_dev_list.repository

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.listener.IDevInfoUpdateCallback
import com.landalia.base_appenv.AppEnv
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.contact.ContactDB

/**
 * Writes one changed field of a cached device: the change is saved and the list notified; an
 * unknown device or an equal value changes nothing.
 */
private fun DevListCacheManager.updateCachedDev(deviceId: String, update: (Contact) -> Boolean) {
    val contact = mDevListMap[deviceId]
    if (contact == null) {
        RaltaraLogUtils.e("DevListCacheManager", "could not find dev from map, devId:$deviceId")
        return
    }
    if (update(contact)) {
        ContactDB.updateContact(AppEnv.APP, contact, false)
        notifyDataChange()
    }
}

internal fun DevListCacheManager.devMcuVersionUpdate(deviceId: String, mcuVersion: String) {
    updateCachedDev(deviceId) {
        (it.devMcuVersion != mcuVersion).also { changed -> if (changed) it.devMcuVersion = mcuVersion }
    }
}

internal fun DevListCacheManager.devPermissionUpdate(deviceId: String, devPermission: Long) {
    updateCachedDev(deviceId) {
        (it.permission != devPermission).also { changed -> if (changed) it.permission = devPermission }
    }
}

/**
 * The master started permission management on the device (startPermissionManage 1).
 */
internal fun DevListCacheManager.devStartPermissionManagerUpdate(deviceId: String) {
    updateCachedDev(deviceId) {
        (it.startPermissionManage != 1).also { changed -> if (changed) it.startPermissionManage = 1 }
    }
}

/**
 * reviseTime, when given, is the time of the version check and is kept as the modify time.
 */
internal fun DevListCacheManager.devVersionUpdate(
    deviceId: String,
    devVersionInfo: String,
    reviseTime: String?
) {
    updateCachedDev(deviceId) {
        val changed = it.cur_version != devVersionInfo
        it.cur_version = devVersionInfo
        reviseTime?.let { time -> it.modifyTime = time }
        changed || reviseTime != null
    }
}

internal fun refreshContactPropertyFailed(refreshComplete: ((Boolean) -> Unit)?) {
    refreshComplete?.invoke(false)
}

/**
 * Drops the callback when its owner is destroyed.
 */
internal fun DevListCacheManager.devInfoUpdateCallbackObserver(callback: IDevInfoUpdateCallback) =
    object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeDevInfoUpdateCallback(callback)
        }
    }
