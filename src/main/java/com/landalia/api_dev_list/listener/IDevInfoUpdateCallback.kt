/*
 * Notifies listeners that one device's information changed, identified by its id.
 */
package com.landalia.api_dev_list.listener

interface IDevInfoUpdateCallback {
    fun onDevInfoUpdate(deviceId: String)
}
