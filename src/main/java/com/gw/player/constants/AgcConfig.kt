package com.gw.player.constants

/**
 * @Description:       {功能模块或功能描述：AGC（Automatic Gain Control）配置参数。}
 */
 data class AgcConfig(
    var enable: Boolean = false, // 开启控制
    var targetLevelDbfs: Int = 3,// 混音分贝
    var digitalCompressionGaindB: Int = 15,// 增益
    var limiterEnable: Boolean = true, // 开启限制器
    var mode: AudioAgcMode = AudioAgcMode.ADAPTIVE_DIGITAL //MODE
)
