/*
 * Sets loadType from the view model's getRealType. When no ProWritable is cached, it first fetches
 * device data through getDeviceMsg. If that fetch fails, loadType keeps its earlier value.
 */
package com.landalia.smart_guard

import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import kotlin.jvm.internal.Ref

private suspend fun LoadTypeCoroutine(
    model: KeyBoardViewModel,
    contact: Contact,
    startTime: Long,
    loadType: Ref.IntRef
) {
    if (DeviceInfoUtils.getInstance().getProWritable(contact.contactId) != null) {
        loadType.element = model.getRealType(contact, startTime)
    } else {
        if (model.getDeviceMsg(contact)) {
            loadType.element = model.getRealType(contact, startTime)
        }
    }
}
