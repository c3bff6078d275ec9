/*
 * One-shot device-info listener: on the first update it unregisters itself from the API and sends
 * true to the channel, so a coroutine waiting on that channel can resume.
 */
package com.landalia.device_setting.tdevice.eventRecordSetting

import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.listener.IDevInfoUpdateCallback
import kotlinx.coroutines.channels.Channel

class DevInfoUpdateChannelCallback(val api: IDevListApi, val channel: Channel<Boolean>) : IDevInfoUpdateCallback {
    override fun onDevInfoUpdate(deviceId: String) {
        api.removeDevInfoUpdateCallback(this)
        channel.trySend(true)
    }
}
