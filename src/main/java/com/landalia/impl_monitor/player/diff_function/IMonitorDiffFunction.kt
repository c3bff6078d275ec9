/*
 * Defines the device queries the monitor player needs, with defaults backed by the device-list
 * component, fetched from the mediator on every call. The type checks go through getDeviceById and
 * the G filter goes through getDevList, so an implementation that overrides those two changes
 * where they read from.
 */
package com.landalia.impl_monitor.player.diff_function

import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.contact.Contact
import com.landalia.g_saas.kits.GDeviceUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_saas.utils.IoTDeviceUtils

interface IMonitorDiffFunction {

    fun refreshContact(contact: Contact) {
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.refreshDevDefenceState(contact)
    }

    fun getDeviceById(deviceId: String?): Contact? {
        return deviceId?.let { id ->
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(id)
        }
    }

    fun isPanoramaDevice(deviceId: String?): Boolean {
        return getDeviceById(deviceId)?.isPanorama() ?: false
    }

    fun isHXSTDevice(deviceId: String?): Boolean {
        // True only for a non-negative configFunction with bit 9 set, e.g. 512 gives (512 shr 9)
        // and 1 = 1; a missing device gives false.
        return getDeviceById(deviceId)?.let { contact ->
            contact.configFunction >= 0 && 1 == (contact.configFunction shr 9 and 1)
        } ?: false
    }

    fun getDevList(): List<Contact>? {
        return GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.obtainDevListForJava()
    }

    fun getGDevList(): List<Contact> {
        return ArrayList<Contact>().apply {
            getDevList()?.forEach { contact ->
                if (GDeviceUtils.isGDevice(contact.contactId)) {
                    add(contact)
                }
            }
        }
    }

    fun isTDevice(deviceId: String?): Boolean {
        return IoTDeviceUtils.isIoTDevice(getDeviceById(deviceId))
    }
}
