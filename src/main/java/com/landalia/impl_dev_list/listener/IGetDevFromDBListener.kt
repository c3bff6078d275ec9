/*
 * Callbacks for loading DeviceSync records from the local database: the device list on success, or
 * the error.
 */
package com.landalia.impl_dev_list.listener

import com.cydara.entity.DeviceSync

interface IGetDevFromDBListener {
    fun onSuccess(devices: List<DeviceSync>)
    fun onFailure(msg: Throwable)
}
