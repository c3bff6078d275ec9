/*
 * Answers monitor device queries in AP mode by reading device info and the device list from the
 * AP-mode component; the interface's type checks and refresh call these overrides.
 */
package com.landalia.impl_monitor.player.diff_function

import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.contact.Contact
import com.landalia.g_saas.kits.GDeviceUtils
import com.landalia.lib_compo_mediator.GwCompoMediator

class ApMonitorDiffFunctionImpl() : IMonitorDiffFunction {

    override fun getDeviceById(deviceId: String?): Contact? {
        // Yields null when the id is null or the AP-mode component is not registered.
        return deviceId?.let { id ->
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
                ?.obtainDevInfoWithDevId(id)
        }
    }

    override fun getDevList(): List<Contact>? {
        return GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.obtainDevList()
    }

    override fun getGDevList(): List<Contact> {
        return ArrayList<Contact>().apply {
            getDevList()?.forEach { contact ->
                if (GDeviceUtils.isGDevice(contact.contactId)) {
                    add(contact)
                }
            }
        }
    }
}
