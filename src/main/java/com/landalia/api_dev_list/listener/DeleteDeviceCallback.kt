/*
 * Reports device deletion progress: start, success, device not found, or failure with an error
 * code and cause.
 */
package com.landalia.api_dev_list.listener

import com.landalia.contact.Contact

interface DeleteDeviceCallback {
    fun onStartDeleteDevice(device: Contact)

    fun onSuccess(device: Contact)

    fun onDeviceNotExist()

    fun onError(device: Contact, errorCode: String, throwable: Throwable?)
}
