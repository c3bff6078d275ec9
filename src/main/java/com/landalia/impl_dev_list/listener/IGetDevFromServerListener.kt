/*
 * Callbacks from a server device fetch: the device list, region confirmation, customer-service
 * message count and an AI jump URL.
 */
package com.landalia.impl_dev_list.listener

import com.landalia.base_utils.listener.IBaseListener
import com.cydara.entity.DeviceSync

interface IGetDevFromServerListener : IBaseListener {
    fun onSuccess(devices: List<DeviceSync>)

    fun onConfirmArea()

    fun onCustomerService(msgCount: Int)

    fun onReceiveAIJumpUrl(aiJumpUrl: String)
}
