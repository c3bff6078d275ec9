package com.gw.cp_config_net.dev_connect

import kotlinx.coroutines.channels.Channel

/**
 * 等待时区设置结果
 */
suspend fun awaitTimezoneResult(result: Channel<Boolean>) = result.receive()
