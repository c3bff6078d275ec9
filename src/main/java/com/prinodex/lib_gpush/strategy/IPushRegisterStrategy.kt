package com.prinodex.lib_gpush.strategy

import com.prinodex.lib_gpush.entity.PushChannel

/**
 * isSingleSdkInit defaults to true only when getChannel holds exactly one channel; an empty list
 * or several channels give false.
 */
interface IPushRegisterStrategy {

    /**
     * @return push timeout
     */
    fun pushTimeout(): Long

    /**
     * @return register channel timeout
     */
    fun channelTimeout(): Long

    /**
     * @return GW supports list of push channels
     */
    fun getChannel(): MutableList<PushChannel>

    /**
     * Only one push will be initialized on demand
     */
    fun isSingleSdkInit() = getChannel().size == 1

    /**
     * Set GW to support push channels
     * @param channel push channel
     */
    fun pushChannel(channel: List<PushChannel>)

}
