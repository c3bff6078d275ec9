package com.landalia.iotvideo.player.api

import com.gw.player.constants.AgcConfig
import com.gw.player.constants.AudioNSMode
import com.landalia.iotvideo.player.entity.AudioFormat
import com.landalia.iotvideo.player.intercom.AECConfig
import com.landalia.iotvideo.player.intercom.AudioFilterFormat

/**
 * 对讲接口
 */
interface IIntercom {

    /**
     * 获取当前正在对讲的人数
     * @return Int
     */
    val intercomNum: Int

    /**
     * 是否正在对讲
     * @return Boolean
     */
    val isIntercomActive: Boolean


    /**
     * 设置是否发送音频数据(recorder)
     * @param isSendAudio Boolean
     */
    fun setSendAudio(isSendAudio: Boolean)

    /**
     * 降噪模式
     */
    var nsMode: AudioNSMode?

    /**
     * 音频自动增益
     */
    var agcConfig: AgcConfig?

    /**
     * 声学回声消除
     */
    var aecConfig: AECConfig?


    /**
     * 设置对讲监听器
     * @param listener Listener 对讲监听回调
     */
    fun setListener(listener: Listener)

    /**
     * 发起设备对讲申请
     * @param cb IIoTCallback<Int>? 仅表示请求发送的结果
     */
    fun startIntercom(cb: IIoTCallback<Int>? = null)

    /**
     * 结束设备对讲
     * @param cb IIoTCallback<Int>? 仅表示请求发送的结果
     */
    fun endIntercom(cb: IIoTCallback<Int>? = null)

    /**
     * 设置PlayerGetter
     */
    fun setPlayerGetter(playerGetter: () -> ILivePlayer) {}


    /**
     * 配置音频格式
     */
    fun configAudioFormat(audioFormat: AudioFormat);

    /**
     * 配置滤波器格式
     */
    fun configFilterFormat(filterFormat: AudioFilterFormat);

    /**
     * 释放IIntercom内部持有的资源
     */
    fun release() {}

    /**
     * onTalkingNumChange gives the current total of talking users, not a change count. The
     * callbacks of startIntercom and endIntercom report only whether the request was sent, not
     * whether intercom actually started or ended. setPlayerGetter and release default to empty
     * bodies, so an implementation that ignores them does nothing.
     */
    interface Listener {
        /**
         * 对讲用户数量变化
         * @param num Int 当前对讲用户总数
         */
        fun onTalkingNumChange(num: Int)
    }


}
