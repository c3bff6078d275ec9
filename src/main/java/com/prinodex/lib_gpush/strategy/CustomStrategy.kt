/*
 * Register strategy holding a caller-supplied channel list and one timeout value, which it reports
 * as both the push timeout and the channel timeout.
 */
package com.prinodex.lib_gpush.strategy

import com.prinodex.lib_gpush.entity.PushChannel

/**
 * Description：Custom strategy
 */
class CustomStrategy : IPushRegisterStrategy {

    private val timeOut: Long
    private val channel: MutableList<PushChannel>

    constructor(channel: MutableList<PushChannel>, timeOut: Long = 10000L) {
        // Keeps the caller's list object itself, so later edits by either side are shared.
        this.channel = channel
        this.timeOut = timeOut
    }

    override fun getChannel(): MutableList<PushChannel> {
        return channel
    }

    override fun channelTimeout(): Long {
        return timeOut
    }

    override fun isSingleSdkInit(): Boolean {
        return super.isSingleSdkInit()
    }

    override fun pushChannel(channel: List<PushChannel>) {
        // Replaces the contents in place rather than appending, so the same list object is kept.
        this.channel.clear()
        this.channel.addAll(channel)
    }

    override fun pushTimeout(): Long {
        return timeOut
    }

}
