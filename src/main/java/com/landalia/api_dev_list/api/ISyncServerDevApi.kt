/*
 * Adds, updates and deletes server-side device records from Contact objects and converts between
 * DeviceSync and Contact; both conversions may return null.
 */
package com.landalia.api_dev_list.api

import com.landalia.api_dev_list.listener.DeleteDeviceCallback
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.cydara.entity.DeviceSync

@CompoApiClass(apiImplPath = "com.landalia.impl_dev_list.impl.SyncServerDevApiImpl")
interface ISyncServerDevApi : IBaseCompoApi {

    fun updateServerDevice(contact: Contact)
    fun addServerDevice(contact: Contact)
    /**
     * listener defaults to null, so a deletion can be requested without a callback.
     */
    fun delServerDevice(contact: Contact, listener : DeleteDeviceCallback? = null)

    fun serverDev2LocalDev(device: DeviceSync): Contact?

    fun localDev2ServerDev(contact: Contact):DeviceSync?
}
