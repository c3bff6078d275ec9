package com.gw.player.entity

import com.gw.player.constants.AudioCodecId

/**
 * The defaults describe mono 16-bit PCM with sampleRate 0, so a default instance is invalid.
 */
data class AudioFormat(
    var codecId : AudioCodecId = AudioCodecId.PCM, // 音频编码id
    var sampleRate : Int = 0,        //音频采样率
    var frameSize : Int =  0,         //音频帧大小
    var channels : Int = 1,         //音频通道数
    var bitWidth : Int = 16,        //音频位宽
    var codecOption : Int = 0        //音频编码私有参数
){
    //获取音频是否有效 采样率>0 表示该音频信息有效
    val isValid: Boolean
        get() = sampleRate > 0
}
