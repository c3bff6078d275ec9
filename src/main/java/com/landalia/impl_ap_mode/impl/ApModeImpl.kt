/*
 * Implements IApModeApi by reading the device cache in ApDevListRepository and turning its
 * LocalDevice entries into Contact or IoTDevice objects through LocalToContactKits. Exiting AP
 * mode is passed on to the UI handler held in the companion's apiImplInUI. AP mode counts as
 * active while an ApModeDevListActivity is in ActivityLifecycleManager's activity list.
 */
package com.landalia.impl_ap_mode.impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.contact.Contact
import com.landalia.impl_ap_mode.kits.LocalToContactKits
import com.landalia.impl_ap_mode.protocol.IApModeApiImplInUI
import com.landalia.impl_ap_mode.repository.ApDevListRepository
import com.landalia.impl_ap_mode.ui.ApModeDevListActivity
import com.landalia.lib_base_architecture.view.PlaceHolderActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_saas.entity.LocalDevice
import com.landalia.t_saas.bean.IoTDevice
import com.landalia.t_saas.kits.IoTDeviceUtils

class ApModeImpl : IApModeApi {
    /**
     * Maps a route string to an activity class; any unknown url falls back to PlaceHolderActivity
     * rather than failing.
     */
    override fun getActivityClass(targetUrl: String): Class<*> {
        return when (targetUrl) {
            "ACTIVITY_URL_AP_LIST" -> {
                ApModeDevListActivity::class.java
            }
            else -> PlaceHolderActivity::class.java
        }
    }

    override fun exitApMode() {
        // If no UI handler has been registered, the exit request is dropped without effect.
        apiImplInUI?.exitApMode()
    }

    override fun obtainLocalDevList(): List<LocalDevice> {
        return ApDevListRepository.mCacheDevList
    }

    override fun isAllowUseApMode(): Boolean {
        return ApDevListRepository.isUserAllowUseApMode
    }

    /**
     * Finds the first cached device whose contactId equals devId and converts it with the current
     * user id; returns null when nothing matches.
     */
    override fun obtainDevInfoWithDevId(devId: String): Contact? {
        var localDevice =
            ApDevListRepository.mCacheDevList.find { devId == it.contactId }
        localDevice?.let {
            val accountApi =
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            // A missing account API or a null user id leaves activeUser empty on the Contact.
            val userId = accountApi?.getUserId() ?: ""
            return LocalToContactKits.localDevToContact(it, userId)
        }
        return null
    }

    override fun obtainDevList(): List<Contact> {
        val resList = mutableListOf<Contact>()
        // Converts cached devices in cache order, looking up the user id again for each one; an
        // empty cache returns an empty list.
        ApDevListRepository.mCacheDevList.forEach {
            val accountApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            val userId = accountApi?.getUserId() ?: ""
            resList.add(LocalToContactKits.localDevToContact(it, userId))
        }
        return resList
    }

    override fun obtainIotDevList(): List<Contact> {
        val resList = mutableListOf<Contact>()
        ApDevListRepository.mCacheDevList.forEach {
            // Keeps only the entries that IoTDeviceUtils classifies as IoT and skips the rest.
            if (IoTDeviceUtils.isIoTDevice(it.contactId)) {
                val accountApi =
                    GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
                val userId = accountApi?.getUserId() ?: ""
                resList.add(LocalToContactKits.localDevToContact(it, userId))
            }
        }
        return resList
    }

    override fun isApMode(): Boolean {
        // Returns true as soon as any ApModeDevListActivity is found, wherever it sits in the
        // list.
        val currentActivityList = ActivityLifecycleManager.getActivityList()
        currentActivityList.forEach {
            if (it is ApModeDevListActivity) {
                return true
            }
        }
        return false
    }


    override fun obtainIoTDeviceList(): List<IoTDevice> {
        val iotDeviceList = mutableListOf<IoTDevice>()
        ApDevListRepository.mCacheDevList.forEach {
            if (IoTDeviceUtils.isIoTDevice(it.contactId)) {
                // Unlike obtainIotDevList, this builds IoTDevice wrappers and needs no user id.
                iotDeviceList.add(LocalToContactKits.localDeviceCast2IoTDevice(it))
            }
        }
        return iotDeviceList
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    companion object {

        private const val TAG: String = "ApModeImpl"

        /**
         * ui 处理接口
         */
        var apiImplInUI: IApModeApiImplInUI? = null
            set(value) {
                field = value
                // Each assignment is logged with its new value, including a reset to null.
                RaltaraLogUtils.i(TAG, "set apiImplInUI:$value")
            }
    }
}
