package com.peldelia.iotplugin.hostmonitor

import android.view.Surface

/***
 * @Des: 控制接口
 ***/
interface IIPCControlListener {

    /**
     * 开始播放
     */
    fun onPlay()

    /**
     * 暂停播放
     */
    fun onPause()

    /**
     * 停止视频播放以及对讲
     */
    fun onStop()

    /**
     * 云台控制
     */
    fun ptzControl(ptzType : Byte)

    /**
     * 开启对讲
     */
    fun onStartTalk()

    /**
     * 停止对讲
     */
    fun onStopTalk()

    /**
     * 准备视频播放
     */
    fun preparePlay(resolution: Int)

    /**
     * 是否对讲中
     */
    fun isTalking() : Boolean

    /**
     * 是否播放中
     */
    fun isPlaying() : Boolean

    /**
     * surface 创建
     */
    fun onSurfaceCreate(surface : Surface, width : Int, height : Int)

    /**
     * surface 销毁
     */
    fun onSurfaceDestroy()

    /**
     * surface尺寸发生变化
     */
    fun onSurfaceViewSizeChange(width : Int, height : Int)
}
