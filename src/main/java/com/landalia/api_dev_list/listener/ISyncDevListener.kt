/*
 * Receives device sync results; only success and error must be implemented, while start and
 * completion default to no-ops.
 */
package com.landalia.api_dev_list.listener

import com.cydara.entity.DeviceSync

interface ISyncDevListener {
    fun onStart() {
    }

    fun onSuccess(deviceAll: List<DeviceSync?>?)
    fun onError(error_code: String?, msg: Throwable?)
    fun onCompleted() {
    }
}
