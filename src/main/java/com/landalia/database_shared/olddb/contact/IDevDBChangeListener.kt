/*
 * Callback interface notified when a device Contact is inserted, updated or deleted; deletion also
 * carries a nullable user id.
 */
package com.landalia.database_shared.olddb.contact

import com.landalia.contact.Contact

/**
 * @description IDevDBChangeListener
 */
interface IDevDBChangeListener {

    fun onInsertDev(devInfo: Contact)

    fun onDeleteDev(userId: String?, devInfo: Contact)

    fun onUpdateDev(devInfo: Contact)
}
