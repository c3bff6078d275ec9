/*
 * Register strategy that always reports single-SDK init and uses one timeout, from the constructor
 * or 40000 by default, for both push and channel timeouts.
 */
package com.prinodex.lib_gpush.strategy

import com.prinodex.lib_gpush.entity.PushChannel
import com.prinodex.lib_gpush.utils.DevicePushUtils

class SingleStrategy : IPushRegisterStrategy {

    constructor() {
        // Property initializers run before any secondary constructor body, so brandChannel is
        // already resolved here; a null device channel leaves the list empty.
        brandChannel?.let { mChannel.add(it) }
    }

    private var mPushTime = 40000L
    private var mChannel: MutableList<PushChannel> = mutableListOf()

    private var brandChannel = DevicePushUtils.getDevicePushChannel()

    constructor(pushTimeout: Long) {
        this.mPushTime = pushTimeout
        brandChannel?.let { mChannel.add(it) }
    }

    constructor(pushTimeout: Long, channel: PushChannel?) {
        this.mPushTime = pushTimeout
        // Uses the given channel instead of the device channel; null leaves the list empty.
        channel?.let { mChannel.add(it) }
    }

    override fun pushTimeout(): Long {
        return mPushTime
    }

    override fun channelTimeout(): Long {
        return mPushTime
    }

    override fun getChannel(): MutableList<PushChannel> {
        return mChannel
    }

    override fun isSingleSdkInit(): Boolean {
        return true
    }

    override fun pushChannel(channel: List<PushChannel>) {
        // Appends, so existing entries stay and duplicates are possible.
        mChannel.addAll(channel)
    }
}
